package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * This operation splits a Subdisk object into two subdisks.
 */
public class VmSubdiskSplit extends VmOperation
{
    /**
     * The first subdisk's size 
     */
    public void setLength(long v) throws XError
    {  setParameter("length", v); }

    /**
     * Name of second resulting subdisk 
     */
    public void setNewsdname(String v) throws XError
    {  setParameter("newsdname", v); }

    /**
     * Construct an operation on the specified Subdisk object.
     *
     * @param targetObject the Subdisk object
     */
    public VmSubdiskSplit(VmObject targetObject)
    {
	// Code 5002 selects the split. setLength gives the first piece's size and setNewsdname names
	// the second piece.
	super(0, 5002);
	setObject(targetObject);
    }

}
