/*
 * Builds statistics operation 10002, which stops history collection for the objects passed to
 * setObjects, stored as the "ids" parameter. The constructor also sets the statistics interface.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

/** Stops collecting historical statistics for the given objects. */
public class VmStatStopHist extends VmOperation {

    public void setObjects(Vector objects) throws XError {
        setParameter("ids", objects);
    }

    public VmStatStopHist(VmObject target) {
        super(0, 10002);
        setObject(target);
        setInterface("{6b14f543-38e3-461a-aa93-723fc03652a4}");
    }
}
