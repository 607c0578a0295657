/*
 * Builds the operation from VmSubdisk.divideOp for the given operand; setNumber and setSeedname
 * add the number and seedname parameters.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmSubdiskDivide extends VmOperation {

    public void setNumber(int val) throws XError {
        setParameter("number", val);
    }


    public void setSeedname(String val) throws XError {
        setParameter("seedname", val);
    }


    public VmSubdiskDivide(VmObject operand) {
        super(0,5004);
        setObject(operand);
    }
}
