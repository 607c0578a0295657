package vrts.onegui.vm.util;

/** The one lock that updates of the displayed objects synchronize on. */
public class VUpdateLock {
    private static final VUpdateLock lock = new VUpdateLock();

    private VUpdateLock() {
    }

    public static VUpdateLock getVUpdateLock() {
	return lock;
    }
}
