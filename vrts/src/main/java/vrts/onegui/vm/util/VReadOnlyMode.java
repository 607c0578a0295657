package vrts.onegui.vm.util;

import java.util.Observable;

/** Whether the console only shows objects without changing them; observers get a Boolean on each change. */
public class VReadOnlyMode extends Observable {
    private static final VReadOnlyMode mode = new VReadOnlyMode();
    private boolean readOnly;

    public static VReadOnlyMode getReadOnlyMode() {
	return mode;
    }

    public boolean isReadOnly() {
	return readOnly;
    }
}
