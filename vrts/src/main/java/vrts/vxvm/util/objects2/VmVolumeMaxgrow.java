package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

/**
 * This Operation determines the maximum grow size for a Volume object.
 */
public class VmVolumeMaxgrow extends VmOperation
{
    /**
     * Disks to be used. 
     */
    public void setDisks(Vector v) throws XError
    {  setParameter("disks", v); }

    /**
     * Construct an operation on the specified Volume object.
     *
     * @param targetObject the Volume object
     */
    public VmVolumeMaxgrow(VmObject targetObject)
    {
	// Shares code 3025 with VmVolumeMaxSize. Its only input is the optional disk list.
	super(0, 3025);
	setObject(targetObject);
    }

}
