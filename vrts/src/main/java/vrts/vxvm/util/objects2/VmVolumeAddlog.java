package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.utils.XError;

/**
 * This Operation adds a log to a Volume object.
 */
public class VmVolumeAddlog extends VmOperation
{
    /**
     * List of disks to contain the logs for this volume.
     */
    public void setDisks(Vector v) throws XError
    {  setParameter("disks", v); }

    /**
     * Sets the fmr flag.
     */
    public void setFmr(boolean v) throws XError
    {  setParameter("fmr", v); }

    /**
     * ignore warnings 
     */
    public boolean isOverrideSet() throws XError 
    {
	// Call only after setOverride. The "override" property is read without a null check, so an
	// unset value would throw here.
	Property p = ps.getProperty("override");
	return ((Bool)p.getValue()).booleanValue();
    }
 /**
     * ignore warnings 
     */
    public void setOverride(boolean v) throws XError
    {  
	setParameter("override", v); 
    }
    
   
    /**
     * Verify the operation only.
     */
    public void setVerify(boolean v) throws XError
    {  
	// Turning verify on turns error display off, and turning it off turns display back on, so the
	// last setVerify call decides both.
	setParameter("verify", v); 
	//If one is doing a verify then no need to do these
	setShowErrors(!v); 
    }

    /**
     * Construct an operation on the specified Volume object.
     *
     * @param targetObject the Volume object
     */
    public VmVolumeAddlog(VmObject targetObject)
    {
	// Code 3008 selects add-log.
	super(0, 3008);
	setObject(targetObject);
    }

}
