/*
 * Watches a single subdisk purely through the base object watcher: onChange adds no handling of
 * its own, and no events are registered beyond the base ones. The subclass keeps its own typed
 * reference to the listener and to the subdisk.
 */
package vrts.vxvm.util.event;

import java.util.HashMap;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.vxvm.util.objects2.VmSubdisk;

public class VmSubdiskWatcher
        extends VmObjectWatcher {
    /**
     * The listener is passed to the base class, which is the one that actually delivers change,
     * remove and task callbacks.
     */
    public void addSubdiskListener(VmSubdiskListener subdiskListener) {
        super.addObjectListener(subdiskListener);
        this.subdiskListener = subdiskListener;
    }

    // DatabaseListener
    public void onChange(ChangeNotification change) {
        super.onChange(change);
    } // onChange

    public void cleanup() {
        subdiskListener = null;
        sd = null;

        super.cleanup();
    }

    private final void initFields() {
        container = null;
        sd = null;
        subdiskListener = null;
        subdisk_ids = new HashMap();
    }

    public VmSubdiskWatcher(VmSubdisk sd) {
        super(sd);
        initFields();
        this.sd = sd;
        container = this.sd.getIContainer();
    }

    private VmSubdiskListener subdiskListener;
    private HashMap subdisk_ids;

    private VmSubdisk sd;
    private IContainer container;
} // class
