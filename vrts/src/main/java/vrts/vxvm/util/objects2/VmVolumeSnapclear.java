package vrts.vxvm.util.objects2;

/**
 * This Operation clears the snapshot association of a Volume object.
 */
public class VmVolumeSnapclear extends VmOperation
{
    /**
     * Construct an operation on the specified Volume object.
     *
     * @param targetObject the Volume object
     */
    public VmVolumeSnapclear(VmObject targetObject)
    {
	// Code 3018 selects snap-clear. It takes no parameters, only the target volume.
	super(0, 3018);
	setObject(targetObject);
    }

}
