package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

/**
 * This Operation removes mirror(s) from a Volume object.
 */
public class VmVolumeRemovemirror extends VmOperation
{
    /**
     * Names of disks to remove copies from.
     */
    public void setDisks(Vector v) throws XError
    {  setParameter("disks", v); }

    /**
     * No. of copies to remove 
     */
    public void setNcopies(int v) throws XError
    {  setParameter("ncopies", v); }

    /**
     * Construct an operation on the specified Volume object.
     *
     * @param targetObject the Volume object
     */
    public VmVolumeRemovemirror(VmObject targetObject)
    {
	// Code 3024. disks and ncopies are independent parameters, and this class does not check that
	// they agree.
	super(0, 3024);
	setObject(targetObject);
    }

}
