package vrts.common.preferences.event;

import java.awt.Dimension;

/** Stand-in for the console library's event of a size preference. */
public class VDimensionEvent extends PreferenceEvent {
    public VDimensionEvent(Object source, String name, Dimension value) {
        super(source, name, value);
    }
}
