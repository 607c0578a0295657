package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
* Encapsulate the OB Operation object Getfields.
 **/
public class VmDiskGroupGetfields extends VmOperation {

   /**
   * accessor method for activation_mode
   * @return activation mode
   */
    public String getActivation_mode() throws XError {
        // Reads back the activation_mode parameter as a string. XError propagates to the caller.
        return getParameterString("activation_mode");
    }

     /**
   * accessor method for comment
   * @return comment string
   */
    public String getComment() throws XError {
        // Comment text, read the same way as the activation mode.
        return getParameterString("comment");
    }

     /**
    * Constructor for getting the fields
    *
    * @param obj Object this operation operates on.
    * @see VmObject
     */
    public VmDiskGroupGetfields(VmObject obj) {
        // Operation code 2012, bound to obj.
        super(0, 2012);
        setObject(obj);
    }
}
