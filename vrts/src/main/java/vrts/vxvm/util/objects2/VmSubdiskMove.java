package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * This operation moves a subdisk to a different location on disk.
 */
public class VmSubdiskMove extends VmOperation
{
    /**
     * Destination disk
     */
    public void setDest_diskid(VmObject v) throws XError
    {  setParameter("dest_diskid", v); }

    /**
     * Destination offset
     */
    public void setDmoffset(long v) throws XError
    {  setParameter("dmoffset", v); }

    /**
     * Sets the hot_delete flag.
     */
    public void setHot_delete(boolean v) throws XError
    {  setParameter("hot_delete", v); }

    /**
     * Sets the hot_preserve flag.
     */
    public void setHot_preserve(boolean v) throws XError
    {  setParameter("hot_preserve", v); }

    /**
     * New Subdisk name 
     */
    public void setNewsdname(String v) throws XError
    {  setParameter("newsdname", v); }

    /**
     * remove after move 
     */
    public void setRemove(boolean v) throws XError
    {  setParameter("remove", v); }

    /**
     * Construct an operation on the specified Subdisk object.
     *
     * @param targetObject the Subdisk object
     */
    public VmSubdiskMove(VmObject targetObject)
    {
	// Code 5003 selects the move. Destination disk and offset are separate parameters, and
	// dmoffset is a long. Each flag becomes a parameter only when its setter is called.
	super(0, 5003);
	setObject(targetObject);
    }

}
