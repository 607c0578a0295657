/*
 * Builds statistics operation 10001, which starts history collection for the objects passed to
 * setObjects, stored as the "ids" parameter. The constructor also sets the statistics interface.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

/** Starts collecting historical statistics for the given objects. */
public class VmStatStartHist extends VmOperation {

    public void setObjects(Vector objects) throws XError {
        setParameter("ids", objects);
    }

    public VmStatStartHist(VmObject target) {
        super(0, 10001);
        setObject(target);
        setInterface("{6b14f543-38e3-461a-aa93-723fc03652a4}");
    }
}
