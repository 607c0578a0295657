package vrts.ob.ci.dom;

import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventNotification;

/** Stand-in for the host library's listener of a container's events. */
public interface IDatabaseListener {
    void onChange(ChangeNotification n);

    void onEvent(EventNotification n);

    void onConnectionBreak(IContainer c);
}
