package edu.umd.cs.jazz.util;

import javax.swing.JScrollPane;

/** Stand-in for the zoomable-canvas library's scroll pane: scrolls a canvas whose scene is larger than the view. */
public class ZScrollPane extends JScrollPane {
    public ZScrollPane(ZCanvas canvas) {
        super(canvas);
    }
}
