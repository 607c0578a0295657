/*
 * Builds the throttle operation from VmProgress.throttleOp on the same interface as pause and
 * resume; setThrottle supplies its throttle parameter as an int.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmProgressThrottle extends VmOperation {

    public void setThrottle(int val) throws XError {
        setParameter("throttle", val);
    }


    public VmProgressThrottle(VmObject operand) {
        super(0,7001);
        setObject(operand);
        setInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
    }
}
