package vrts.ob.gui.core.event;

/** Stand-in for the console's view listener that ignores every event until a subclass handles it. */
public class VIPViewAdapter implements VIPViewListener {
    public void viewAdded(VIPViewEvent event) {
    }

    public void viewShown(VIPViewEvent event) {
    }

    public void viewRemoved(VIPViewEvent event) {
    }
}
