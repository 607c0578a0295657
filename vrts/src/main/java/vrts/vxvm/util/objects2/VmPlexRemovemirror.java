/*
 * Builds the operation created by VmPlex.removemirrorOp for the given operand, with a force flag
 * set through setForce.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmPlexRemovemirror extends VmOperation {

    public void setForce(boolean val) throws XError {
        setParameter("force", val);
    }


    public VmPlexRemovemirror(VmObject operand) {
        super(0,4004);
        setObject(operand);
    }
}
