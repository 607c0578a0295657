/*
 * Builds the operation created by VmPlex.attachmirrorOp, targeting the given operand, with a
 * volumeid parameter set through setVolumeid.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmPlexAttachmirror extends VmOperation {

    public void setVolumeid(VmObject val) throws XError {
        setParameter("volumeid", val);
    }


    public VmPlexAttachmirror(VmObject operand) {
        super(0,4001);
        setObject(operand);
    }
}
