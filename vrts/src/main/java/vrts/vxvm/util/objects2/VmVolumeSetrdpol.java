package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * This Operation sets the plex read policy for a Volume object.
 */
public class VmVolumeSetrdpol extends VmOperation
{
    /**
     *        The plex which is to be preferred for reading.
     */
    public void setPlexid(VmObject v) throws XError
    {  setParameter("plexid", v); }

    /**
     * Preferred.
     */
    public void setPrefer(boolean v) throws XError
    {  setParameter("prefer", v); }

    /**
     *        Round read policy.
     */
    public void setRound(boolean v) throws XError
    {  setParameter("round", v); }

    /**
     * Selected read policy.
     */
    public void setSelect(boolean v) throws XError
    {  setParameter("select", v); }

    /**
     * Construct an operation on the specified Volume object.
     *
     * @param targetObject the Volume object
     */
    public VmVolumeSetrdpol(VmObject targetObject)
    {
	// Code 3002. prefer, round and select are separate flags, and this class does not stop more
	// than one from being set.
	super(0, 3002);
	setObject(targetObject);
    }

}
