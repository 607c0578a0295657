package edu.umd.cs.jazz.event;

import java.awt.event.MouseEvent;

import edu.umd.cs.jazz.ZSceneGraphObject;

/**
 * Stand-in for the zoomable-canvas library's mouse event: a mouse event of the canvas with the path
 * to the scene object under the mouse.
 */
public class ZMouseEvent extends MouseEvent {
    private final Path path;

    /** The path to the object an event is on. */
    public static class Path {
        private final ZSceneGraphObject object;

        Path(ZSceneGraphObject object) {
            this.object = object;
        }

        public ZSceneGraphObject getObject() {
            return object;
        }
    }

    public ZMouseEvent(MouseEvent e, int id, ZSceneGraphObject object) {
        super(e.getComponent(), id, e.getWhen(), e.getModifiers(), e.getX(), e.getY(), e.getClickCount(),
                e.isPopupTrigger(), e.getButton());
        path = new Path(object);
    }

    public Path getPath() {
        return path;
    }
}
