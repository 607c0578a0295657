/*
 * Builds operation 10013 on the operand through its own interface id; setObjects passes the given
 * Vector as the ids parameter.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

public class VmStatReqData extends VmOperation {

    public void setObjects(Vector val) throws XError {
        setParameter("ids", val);
    }


    public VmStatReqData(VmObject operand) {
        super(0,10013);
        setObject(operand);
        setInterface("{6b14f543-38e3-461a-aa93-723fc03652a4}");
    }
}
