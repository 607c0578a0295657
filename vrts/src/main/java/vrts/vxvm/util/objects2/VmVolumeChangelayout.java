package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

/**
 * This Operation relayouts a Volume object.
 */
public class VmVolumeChangelayout extends VmOperation
{
    /**
     * Target layout type desired.
     */
    public void setDest_layout(int v) throws XError
    {  setParameter("dest_layout", v); }

    /**
     * Number of columns desired. 
     */
    public void setDest_ncol(int v) throws XError
    {  setParameter("dest_ncol", v); }

    /**
     * Target stripe width desired.
     */
    public void setDest_stwidth(int v) throws XError
    {  setParameter("dest_stwidth", v); }

    /**
     * Opt. set of disks to be reused in vol. 
     */
    public void setDisks(Vector v) throws XError
    {  setParameter("disks", v); }

    /**
     * whether to keep the same size or not 
     */
    public void setKeepsize(boolean v) throws XError
    {  setParameter("keepsize", v); }

    /**
     * Name of plex to be dropped when converged to original.
     */
    public void setPlexname(String v) throws XError
    {  setParameter("plexname", v); }

    /**
     * List of temporary disks for use by create or reconv. 
     */
    public void setTmpdisks(Vector v) throws XError
    {  setParameter("tmpdisks", v); }

    /**
     * Size of temporary copy.
     */
    public void setTmpsize(String v) throws XError
    {  setParameter("tmpsize", v); }

    /**
     * Construct an operation on the specified Volume object.
     *
     * @param targetObject the Volume object
     */
    public VmVolumeChangelayout(VmObject targetObject)
    {
	// Code 3012 selects the relayout. tmpsize is a String, unlike the int layout fields, so the
	// size text passes through unparsed. Only the parameters that are set are sent.
	super(0, 3012);
	setObject(targetObject);
    }

}
