package vrts.ob.ci.dom.notify;

/** Stand-in for the host library's notification of a server event, named by its event id. */
public class EventNotification {
    private final String notificationId;

    public EventNotification(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getNotificationId() {
        return notificationId;
    }
}
