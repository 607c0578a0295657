package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
* Encapsulate the OB Operation object Unrelocate_disk
 */
public class VmDiskGroupUnrelocate_disk extends VmOperation {

   /**
   * set disk media name
   * @param val disk media name
   */
    public void setDmname(String val) throws XError {
        // Media name of the disk whose relocated data is moved back.
        setParameter("dmname",val);
    }

   /**
   * set if restore to original position exactly
   * @param val yes or no
   */
    public void setExact(boolean val) throws XError {
        // Whether to restore the data to exactly its original position.
        setParameter("exact",val);
    }

    /**
    * Set new target names
    *
    * @param val object id of new target disk
    */
    public void setNew_dm(VmObject val) throws XError{
        // The new target is passed as a VmObject, not as a name.
        setParameter("new_dm",val);
    }

     /**
    * Constructor for unrelocate_disk operation
    *
    * @param obj Object this operation operates on.
    * @see VmObject
    */
    public VmDiskGroupUnrelocate_disk(VmObject obj) {
        // Operation code 2007, bound to obj.
        super(0, 2007);
        setObject(obj);
    }
}
