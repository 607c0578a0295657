package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * This Operation merges a Volume snapshot.
 */
public class VmVolumeSnapback extends VmOperation
{

    /**
     * resync from replica
     */
    public void setResyncfromreplica(boolean v) throws XError
    {  setParameter("resyncfromreplica", v); }

    /**
     * Sets the dash_b flag.
     */
    public void setDash_b(boolean v) throws XError
    {  setParameter("dash_b", v); }


    /**
     * Construct an operation on the specified Volume object.
     *
     * @param targetObject the Volume object
     */
    public VmVolumeSnapback(VmObject targetObject)
    {
	// Code 3017 selects snapback. Each flag is sent only if its setter is called.
	super(0, 3017);
	setObject(targetObject);
    }

}
