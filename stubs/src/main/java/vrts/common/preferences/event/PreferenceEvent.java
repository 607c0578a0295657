package vrts.common.preferences.event;

import java.util.EventObject;

/** Stand-in for the console library's preference event: a named preference of a store was set. */
public class PreferenceEvent extends EventObject {
    private final String name;
    private final Object value;

    public PreferenceEvent(Object source, String name, Object value) {
        super(source);
        this.name = name;
        this.value = value;
    }

    public String getPreferenceName() {
        return name;
    }

    protected Object getValue() {
        return value;
    }
}
