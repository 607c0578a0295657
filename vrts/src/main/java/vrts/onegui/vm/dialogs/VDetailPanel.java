package vrts.onegui.vm.dialogs;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.onegui.vm.util.VUpdatePreferences;
import vrts.onegui.vm.widgets.VContentPanel;

/**
 * The optional part of a dialog, shown under the content when the user opens it. The controls
 * are made by build() the first time the panel is shown.
 */
public abstract class VDetailPanel extends VContentPanel implements VUpdatePreferences {
    protected boolean built;

    public abstract void build();

    /** The controls take the preferences when built; nothing changes afterwards. */
    public void updatePreferences(PreferenceEvent event) {
    }
}
