package vrts.ob.gui.widgets.wizard;

/** Stand-in for the console's listener told which page a wizard is about to show. */
public interface IPageShowing {
    void showingPage(String pageName);
}
