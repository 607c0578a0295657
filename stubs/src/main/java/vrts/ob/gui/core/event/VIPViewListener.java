package vrts.ob.gui.core.event;

/** Stand-in for the console's listener of its views' life: told when a view is added, shown, removed. */
public interface VIPViewListener {
    void viewAdded(VIPViewEvent event);

    void viewShown(VIPViewEvent event);

    void viewRemoved(VIPViewEvent event);
}
