package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * This Operation renames a Volume object
 */
public class VmVolumeRename extends VmOperation
{
    /**
     *       New name of the Volume object.
     */
    public void setNewname(String v) throws XError
    {  setParameter("newname", v); }

    /**
     * Construct an operation on the specified Volume object.
     *
     * @param targetObject the Volume object
     */
    public VmVolumeRename(VmObject targetObject)
    {
	// Code 3004. The new name is passed as given, with no checks here.
	super(0, 3004);
	setObject(targetObject);
    }

}
