package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

/**
* Encapsulate the OB Operation object "Move"
**/
public class VmDiskGroupMove extends VmOperation {

   /**
   * Set the name of the source disk group
   * @param val disk group name from which objects could be moved.
   */
     public void setDGname(String val) throws XError {
        // Name of the source disk group.
        setParameter("dgname",val);
    }

   /**
   * Set the destination disk group
   * @param val destination disk group
   */
    public void setDestdg(VmDiskGroup val) throws XError {
        // The destination is passed as a VmDiskGroup object.
        setParameter("destdg",val);
    }

   /**
   * Sets the vector of disk access ids.
   * All the objects with these media names are moved
   * @param val vector of disk media names
   */
    public void setDaids(Vector val) throws XError {
        // Sent under the parameter name "objects", not "daids".
        setParameter("objects",val);
    }

    /**
     * Specify Flags for command
     * @param val flags
     */
    public void setFlags(int val) throws XError {
        // Sent through setUint32Parameter rather than as a plain signed value.
        setUint32Parameter("flags", val);
    }

     /**
     * specify whether to extend the destination disk group
     *
     */
     public void setExpand(boolean val) throws XError {
		// Extends the destination disk group.
		setParameter("expand", val);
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
        // As in the join operation, verifying hides errors and a real run shows them.
        setShowErrors (!verify);
    }




   /**
    * Constructor for Move operation
    *
    * @param obj Object this operation operates on.
    * @see VmObject
    */
    public VmDiskGroupMove(VmObject obj) {
        // Operation code 2018, bound to obj.
        super(0, 2018);
        setObject(obj);
    }





}
