package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * Encapsulate the OB Operation object "Join"
 **/
public class VmDiskGroupJoin extends VmOperation {

   /**
   * Set the id of the disk group to be merged
   * @param val disk group id to be merged
   */
    public void setTargetdgid(String val) throws XError {
        // Id of the disk group to merge.
        setParameter("targetdgid",val);
    }

   /**
   * Set the name of the disk group to be merged
   * @param val disk group name to be merged
   */
    public void setTargetdgname(String val) throws XError {
        // Name of the disk group to merge.
        setParameter("targetdgname",val);
    }

    /**
    * set the disk group (VmDiskGroup) to which the
    * disk group is to be merged
    * @param dgId the disk group to merge into
    * @see VmDiskGroup
    */
    public void setDgid (VmDiskGroup dgId) throws XError {
        // Passes the VmDiskGroup object itself as the dgid parameter, not a string id.
        setParameter("dgid",dgId);
    }

    /**
    * set the disk group name to which the disk group is to be merged
    * @param name diskgroup name
    */
    public void setDGname (String name) throws XError {
        // Name of the disk group to merge into.
        setParameter("dgname",name);
    }

    /**
     * set the ClearHostID value for the operation
     * @param clearhostid ClearHostID value for the operation
     */
    public void setClearHostID (boolean clearhostid) throws XError {
        // Sent as the clearhostid parameter.
        setParameter("clearhostid",clearhostid);
    }


    /**
     * @param override the override flag
    */
    public void setOverride(boolean override) throws XError {
        // Sent as the override parameter.
        setParameter("override", override);
    }


     /**
      * set the verify flag; errors are not shown while verifying
      */
     public void setVerify (boolean verify) throws XError {
        setParameter("verify", verify);
        // Error display is always the inverse of verify. Verifying hides errors, and
        // setVerify(false) turns them back on.
        setShowErrors (!verify);
     }

   /**
    * Constructor for disk group join operation
    *
    * @param obj Object this operation operates on.
    * @see VmObject
    */
    public VmDiskGroupJoin(VmObject obj) {
        // Operation code 2014, bound to obj.
        super(0, 2014);
        setObject(obj);
    }





}
