package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

/**
 * This operation joins a set of Subdisk objects.
 */
public class VmSubdiskJoin extends VmOperation
{
    /**
     * The name of the resultant joinedsubdisk
     */
    public void setNewsdname(String v) throws XError
    {  setParameter("newsdname", v); }

    /**
     * The ids of the subdisks to join
     */
    public void setSdids(Vector v) throws XError
    {  setParameter("sdids", v); }

    /**
     * Construct an operation on the specified Subdisk object.
     *
     * @param targetObject the Subdisk object
     */
    public VmSubdiskJoin(VmObject targetObject)
    {
	// Code 5001 selects the join. The constructor target is a single subdisk; the full set to join
	// is passed separately through setSdids.
	super(0, 5001);
	setObject(targetObject);
    }

}
