package vrts.onegui.vm.util;

import vrts.common.preferences.event.PreferenceEvent;

/** A widget that follows changes of the user's preferences (colours, fonts). */
public interface VUpdatePreferences {
    void updatePreferences(PreferenceEvent event);
}
