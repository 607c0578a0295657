package vrts.ob.ci.dom;

import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventNotification;

/** Stand-in for the host library's listener that ignores every event. */
public class DefaultDatabaseListener implements IDatabaseListener {
    public void onChange(ChangeNotification n) {
    }

    public void onEvent(EventNotification n) {
    }

    public void onConnectionBreak(IContainer c) {
    }
}
