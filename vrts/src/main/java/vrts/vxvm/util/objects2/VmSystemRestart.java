package vrts.vxvm.util.objects2;

import vrts.util.Bug;

/**
 * This operation restarts the system object.
 */
public class VmSystemRestart extends VmOperation
{
    /**
     * Construct an operation on the specified System object.
     *
     * @param targetObject the System object
     */
    public VmSystemRestart(VmObject targetObject)
    {
	// Code 11001 selects the restart. The target is a system object, not a volume or subdisk.
	super(0, 11001);
	Bug.log("*****SHIIII");
	setObject(targetObject);
    }

}
