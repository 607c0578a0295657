package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

/**
* Encapsulate the OB Operation object "Split"
**/
public class VmDiskGroupSplit extends VmOperation {

   /**
   * Set the name of the destination disk group
   * @param dgname destination disk group name
   */
    public void setDGname(String dgname) throws XError {
        // Destination disk group name.
        setParameter("dgname", dgname);
    }

   /**
   * Set the name of the new disk group name
   * @param val new disk group name
   */
    public void setNewname(String val) throws XError {
        // The parameter name is "newdgname", although the setter is setNewname.
        setParameter("newdgname", val);
    }

   /**
   * Sets the vector of disk access ids.
   * All the objects with these media names are moved
   * @param val vector of disk media names
   */
    public void setDaids(Vector val) throws XError {
        // Sent under the parameter name "objects", as in the move operation.
        setParameter("objects",val);
    }

    /**
     * Specify Flags for command
     *
     * @param val flags
     */
    public void setFlags(int val) throws XError {
        // Sent through setUint32Parameter rather than as a plain signed value.
        setUint32Parameter("flags", val);
    }

     /**
     * set the expand flag
     *
     */
     public void setExpand (boolean val) throws XError {
		// Sent as the expand parameter.
		setParameter ("expand", val);
	}

    /**
    * @param val override the override flag
    */
    public void setOverride (boolean val) throws XError {
        // Sent as the override parameter.
        setParameter ("override", val);
    }

    /**
     * set the verify flag; errors are not shown while verifying
     *
     */
     public void setVerify (boolean val) throws XError {
        setParameter ("verify", val);
        // Verifying hides errors, and setVerify(false) turns them back on.
        setShowErrors (!val);
    }


   /**
    * Constructor for Split operation
    *
    * @param obj Object this operation operates on.
    * @see VmObject
    */
    public VmDiskGroupSplit(VmObject obj) {
        // Operation code 2013, bound to obj.
        super(0, 2013);
        setObject(obj);
    }
}
