package vrts.common.preferences.event;

import java.util.EventListener;

/** Stand-in for the console library's listener of a preference store. */
public interface PreferenceListener extends EventListener {
    void preferenceChanged(PreferenceEvent event);
}
