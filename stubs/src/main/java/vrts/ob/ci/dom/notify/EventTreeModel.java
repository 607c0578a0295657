package vrts.ob.ci.dom.notify;

import java.util.regex.Pattern;

import vrts.ob.ci.dom.IContainer;

/** Stand-in for the host library's event-id matcher: a pattern's "*" stands for any part of the id. */
public class EventTreeModel {
    public static boolean eventMatch(IContainer container, String eventId, String pattern) {
        if (eventId == null || pattern == null) {
            return false;
        }
        String[] parts = pattern.split("\\*", -1);
        StringBuffer regex = new StringBuffer();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                regex.append(".*");
            }
            regex.append(Pattern.quote(parts[i]));
        }
        return eventId.matches(regex.toString());
    }
}
