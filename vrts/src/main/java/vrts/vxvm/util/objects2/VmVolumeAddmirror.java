package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.VxVmLibCommon;

/**
 * Command to add a mirror(plex) on to a volume.
 */
public class VmVolumeAddmirror extends VmOperation
{
    /**
     * number of columns for mirrors 
     */
    public void setColumns(int v) throws XError
    {  setParameter("columns", v); }

    /**
     * use specific disks 
     */
    public void setDisks(Vector v) throws XError
    {  setParameter("disks", v); }

    /**
     * layout type of the mirrors 
     */
    public void setLayout(int v) throws XError
    {  setParameter("layout", v); }

    /**
     * list of disks to use for this mirror
     */
    public void setMirror_disks(Vector v) throws XError
    {  setParameter("mirror_disks", v); }

    /**
     * number of mirrors to add 
     */
    public void setNmirrors(int v) throws XError
    {  setParameter("nmirrors", v); }

    /**
     *Ignore warnings 
     */
    public boolean isOverrideSet() throws XError 
    {
	// Call only after setOverride; the property is read without a null check.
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
     * This is a rootable root volume 
     */
    public void setRootvol(boolean v) throws XError
    {  setParameter("rootvol", v); }

    /**
     * list of disks to strip over
     */
    public void setStripe_disks(Vector v) throws XError
    {  setParameter("stripe_disks", v); }

    /**
     * Unit size used when striping this mirror.
     */
    public void setUnitsize(int v) throws XError
    {  setParameter("unitsize", v); }


    /**
     * Verify but do not action change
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
	// The allocation string is built from both vectors and sent as a plain string, not as a Vector
	// like setDisks.
	setSimpleStringParameter("alloc_priority",VxVmLibCommon.createAllocString(assignedDisks, a)); }

     /**
     * set the stripe storage parameters for command
     */
    public void setStripeAcross(int how) throws XError 
    {
	// VxVmLibCommon turns how into a command string; the int itself is never sent.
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
    public VmVolumeAddmirror(VmObject targetObject)
    {
	// Code 3005 selects add-mirror.
	super(0, 3005);
	setObject(targetObject);
    }

}
