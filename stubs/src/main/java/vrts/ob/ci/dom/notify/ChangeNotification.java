package vrts.ob.ci.dom.notify;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;

/** Stand-in for the host library's notification of a change to one object (added, deleted, changed, related). */
public class ChangeNotification extends EventNotification {
    private final IData data;

    public ChangeNotification(String notificationId, IData data) {
        super(notificationId);
        this.data = data;
    }

    public IData getData() {
        return data;
    }

    public VxObjID getObjectId() {
        return data.getId();
    }

    public String getObjectType() {
        return data.getType();
    }
}
