/*
 * Sets up operation 8001 against the target controller. Unlike the disable operation it takes only
 * the "enclosures" parameter, with no force.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

/** Enables a controller, for the given enclosures. */
public class ControllerCtlrop_enable extends VmOperation {

    public void setEnclosures(Vector enclosures) throws XError {
        setParameter("enclosures", enclosures);
    }

    public ControllerCtlrop_enable(VmObject target) {
        super(0, 8001);
        setObject(target);
    }
}
