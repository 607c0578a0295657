package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
* Encapsulate the OB Operation object "deport"
*
*/
public class VmDiskGroupDeport extends VmOperation {

   /**
   * Set a new disk group name for force deport
   * @param val disk group name which will be used if the deport forces the modification of the disk group name
   */
    public void setNewname(String val) throws XError {
        // Used only when a forced deport has to change the disk group name.
        setParameter("newname",val);
    }

   /**
   * Set the name of the host for forced deport
   * @param val host name to deport to
   */
    public void setNewhost(String val) throws XError {
        // Host the group is deported to in a forced deport.
        setParameter("newhost",val);
    }

   /**
    * Constructor for deport operation
    *
    * @param obj Object this operation operates on.
    * @see VmObject
    */
    public VmDiskGroupDeport(VmObject obj) {
        // Each disk group operation class passes its own code; this one is 2001.
        super(0, 2001);
        setObject(obj);
    }
}
