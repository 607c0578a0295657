package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * This Operation tells whether the Volume is open.
 */
public class VmVolumeIsopen extends VmOperation
{
    /**
     * Returns the open 
     * @return boolean value
     */
    public boolean getOpen()  throws XError
    {
	return getParameterboolean("open");
    }

    /**
     * Construct an operation on the specified Volume object.
     *
     * @param targetObject the Volume object
     */
    public VmVolumeIsopen(VmObject targetObject)
    {
	// Code 3021 selects the open check; read the answer with getOpen after the operation has run.
	super(0, 3021);
	setObject(targetObject);
    }

}
