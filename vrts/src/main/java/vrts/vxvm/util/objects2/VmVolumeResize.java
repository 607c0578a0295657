package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.VxVmLibCommon;

/**
 * This Operation resizes/grows a volume to a requested size.
 */
public class VmVolumeResize extends VmOperation
{
    /**
     * The disks to use when growing 
     */
    public void setDisks(Vector v) throws XError
    {  setParameter("disks", v); }

    /**
     * The new size to grow to 
     */
    public void setNewsize(String v) throws XError
    {  setParameter("newsize", v); }

    /**
     * Call only after setOverride; "override" is read without a null check.
     */
    public boolean isOverrideSet() throws XError 
    {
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
     * Sets the force flag.
     */
    public void setForce(boolean v) throws XError
    {  setParameter("force", v); }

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
     * set the storage parameters for command
     */
    public void setAssignedStorage(Vector assignedDisks,Vector a) throws XError
    {  
	// Sent as a single built string under "alloc_priority", separate from the disks Vector.
	setSimpleStringParameter("alloc_priority",VxVmLibCommon.createAllocString(assignedDisks, a)); 
    }

     /**
     * set the stripe storage parameters for command
     */
    public void setStripeAcross(int how) throws XError 
    {
	setSimpleStringParameter("stripe_priority",VxVmLibCommon.getStripeCommand(how));
    }
    /**
     * set the mirror storage parameters for command
     */
    public void setMirrorAcross(int how) throws XError 
    {
	setSimpleStringParameter("mirror_priority",VxVmLibCommon.getMirrorCommand(how));
    }
    /**
     * Construct an operation on the specified Volume object.
     *
     * @param targetObject the Volume object
     */
    public VmVolumeResize(VmObject targetObject)
    {
	// Code 3011 selects the resize. newsize is a String, so the size text passes through unparsed.
	super(0, 3011);
	setObject(targetObject);
    }

}
