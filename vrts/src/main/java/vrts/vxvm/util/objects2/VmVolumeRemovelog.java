package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

/**
 * This Operation removes a log from a Volume object.
 */
public class VmVolumeRemovelog extends VmOperation
{
    /**
     * Disks to remove log from. 
     */
    public void setDisks(Vector v) throws XError
    {  setParameter("disks", v); }

    /**
     * Sets the fmr flag.
     */
    public void setFmr(boolean v) throws XError
    {  setParameter("fmr", v); }

    /**
     * No. of logs to remove. 
     */
    public void setNcopies(int v) throws XError
    {  setParameter("ncopies", v); }

    /**
     * Ignore warnings 
     */
    public void setOverride(boolean v) throws XError
    {  setParameter("override", v); }

    /**
     * Verify the operation only.
     */
    public void setVerify(boolean v) throws XError
    {  
	// The last setVerify call decides both verify and error display.
	setParameter("verify", v); 
	//If one is doing a verify then no need to do these
	setShowErrors(!v); 
    }

    /**
     * Construct an operation on the specified Volume object.
     *
     * @param targetObject the Volume object
     */
    public VmVolumeRemovelog(VmObject targetObject)
    {
	// Code 3009. Unlike add-log, there is no isOverrideSet here, so override can be set but not
	// read back.
	super(0, 3009);
	setObject(targetObject);
    }

}
