package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * This Operation makes a Volume object snapshot.
 */
public class VmVolumeSnapshot extends VmOperation
{
    /**
     * The plex to be snapped. 
     */
    public void setPlexid(VmObject v) throws XError
    {  setParameter("plexid", v); }

    /**
     * Request a RO snapshot
     */
    public void setReadonly(boolean v) throws XError
    {  setParameter("readonly", v); }

    /**
     * Name of the snapshot to be created 
     */
    public void setSnapshotname(String v) throws XError
    {  setParameter("snapshotname", v); }

    /**
     * Construct an operation on the specified Volume object.
     *
     * @param targetObject the Volume object
     */
    public VmVolumeSnapshot(VmObject targetObject)
    {
	// Code 3016 selects snapshot. plexid, readonly and snapshotname are each sent only when set.
	super(0, 3016);
	setObject(targetObject);
    }

}
