package vrts.common.preferences;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.HashMap;
import java.util.Vector;

import vrts.common.preferences.event.ColorEvent;
import vrts.common.preferences.event.FontEvent;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.common.preferences.event.VDimensionEvent;

/** Stand-in for the console library's preference map: setting a preference tells its listeners, with an event typed by the value. */
public class VHashMap extends HashMap {
    private final Vector listeners = new Vector();

    public void addPreferenceListener(PreferenceListener l) {
        if (!listeners.contains(l)) {
            listeners.addElement(l);
        }
    }

    public void removePreferenceListener(PreferenceListener l) {
        listeners.removeElement(l);
    }

    public Object put(Object key, Object value) {
        Object old = super.put(key, value);
        String name = String.valueOf(key);
        PreferenceEvent event;
        if (value instanceof Color) {
            event = new ColorEvent(this, name, (Color) value);
        } else if (value instanceof Font) {
            event = new FontEvent(this, name, (Font) value);
        } else if (value instanceof Dimension) {
            event = new VDimensionEvent(this, name, (Dimension) value);
        } else {
            event = new PreferenceEvent(this, name, value);
        }
        Vector copy = (Vector) listeners.clone();
        for (int i = 0; i < copy.size(); i++) {
            ((PreferenceListener) copy.elementAt(i)).preferenceChanged(event);
        }
        return old;
    }
}
