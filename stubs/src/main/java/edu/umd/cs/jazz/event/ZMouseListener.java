package edu.umd.cs.jazz.event;

/** Stand-in for the zoomable-canvas library's listener of mouse events on a visual component. */
public interface ZMouseListener {
    void mouseClicked(ZMouseEvent e);

    void mousePressed(ZMouseEvent e);

    void mouseReleased(ZMouseEvent e);

    void mouseEntered(ZMouseEvent e);

    void mouseExited(ZMouseEvent e);
}
