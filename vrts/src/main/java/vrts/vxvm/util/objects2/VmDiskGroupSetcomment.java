package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
* Encapsulate the OB Operation object Setcomment.
 **/
public class VmDiskGroupSetcomment extends VmOperation {

   /**
   * sets the comment for the disk group
   * @param value input the comment to be set.
   */
    public void setValue(String value) throws XError {
        // an empty comment is sent as a single space
        if (value == null || value.length() == 0)
            value = " ";

        // A null value is treated like an empty one. Any other string, including whitespace only,
        // is sent unchanged.
        setParameter("value", value);
    }

     /**
    * Constructor for setting the comment on a disk group
    *
    * @param obj Object this operation operates on.
    * @see VmObject
     */
    public VmDiskGroupSetcomment(VmObject obj) {
        // Operation code 2011, bound to obj.
        super(0, 2011);
        setObject(obj);
    }
}
