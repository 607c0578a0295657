package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.util.Bug;

/**
 * This Operation repairs a volume using a list of disks.
 */
public class VmVolumeRepair extends VmOperation
{
    /**
     *        Names of disks which have failed.
     */
    public void setDisks(Vector v) throws XError
    {  
	// With debug logging on, v must be non-null, because its size is read before the parameter is
	// set.
	if(Bug.DEBUGLOG) Bug.log(this," value.size() = "+v.size());
	if(Bug.DEBUGLOG) Bug.log(this," value = "+v);

	setParameter("disks", v); 
    }

    /**
     * Construct an operation on the specified Volume object.
     *
     * @param targetObject the Volume object
     */
    public VmVolumeRepair(VmObject targetObject)
    {
	// Code 3029 selects the repair.
	super(0, 3029);
	setObject(targetObject);
    }

}
