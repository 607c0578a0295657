package vrts.common.preferences.event;

import java.awt.Font;

/** Stand-in for the console library's event of a font preference. */
public class FontEvent extends PreferenceEvent {
    public FontEvent(Object source, String name, Font value) {
        super(source, name, value);
    }

    public Font getFontValue() {
        return (Font) getValue();
    }
}
