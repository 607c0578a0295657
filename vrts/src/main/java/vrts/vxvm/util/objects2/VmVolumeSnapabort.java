package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * This Operation aborts a Volume object snapshot.
 */
public class VmVolumeSnapabort extends VmOperation
{
    /**
     * Plexid of the plex to be aborted. 
     */
    public void setPlexid(VmObject v) throws XError
    {  setParameter("plexid", v); }

    /**
     * Construct an operation on the specified Volume object.
     *
     * @param targetObject the Volume object
     */
    public VmVolumeSnapabort(VmObject targetObject)
    {
	// Code 3022 selects snap-abort; plexid names the plex to abort.
	super(0, 3022);
	setObject(targetObject);
    }

}
