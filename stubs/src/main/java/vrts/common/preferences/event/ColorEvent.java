package vrts.common.preferences.event;

import java.awt.Color;

/** Stand-in for the console library's event of a colour preference. */
public class ColorEvent extends PreferenceEvent {
    public ColorEvent(Object source, String name, Color value) {
        super(source, name, value);
    }

    public Color getColorValue() {
        return (Color) getValue();
    }
}
