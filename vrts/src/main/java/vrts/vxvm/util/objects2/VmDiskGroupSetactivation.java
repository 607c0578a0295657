package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
* Encapsulate the OB Operation object "Set activation mode"
**/
public class VmDiskGroupSetactivation extends VmOperation {

   /**
   * set mode value
   * @param val new activation mode
   */
    public void setMode(String val) throws XError {
        // New activation mode, sent unchanged as a string.
        setParameter("mode",val);
    }

   /**
    * Constructor for setActivationMode operation
    *
    * @param obj Object this operation operates on.
    * @see VmObject
    */
    public VmDiskGroupSetactivation(VmObject obj) {
        // Operation code 2008, bound to obj.
        super(0, 2008);
        setObject(obj);
    }
}
