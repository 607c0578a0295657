/*
 * Sets up operation 8002 against the target controller, with "enclosures" and "force" passed as
 * parameters through setParameter.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

/** Disables a controller, for the given enclosures. */
public class ControllerCtlrop_disable extends VmOperation {

    public void setEnclosures(Vector enclosures) throws XError {
        setParameter("enclosures", enclosures);
    }

    public void setForce(boolean force) throws XError {
        setParameter("force", force);
    }

    public ControllerCtlrop_disable(VmObject target) {
        super(0, 8002);
        setObject(target);
    }
}
