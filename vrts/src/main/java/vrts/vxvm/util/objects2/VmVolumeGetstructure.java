package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.utils.XError;

/**
 * This Operation returns a nested list of the referenced objects.
 *
 * @see vrts.ob.ci.dom.Database
 */
public class VmVolumeGetstructure extends VmOperation
{
    /**
     * Returns the database 
     * @return vrts.ob.ci.dom.Database value
     */
    public Database getDatabase()  throws XError 
    {
	// database holds the referenced objects, and root is returned untyped as Object.
	return getParameterDatabase("database");
    }

    /**
     * Returns the root 
     * @return Object value
     */
    public Object getRoot()  throws XError
    {
	return getParameterObject("root");
    }

    /**
     * Construct an operation on the specified Volume object.
     *
     * @param targetObject the Volume object
     */
    public VmVolumeGetstructure(VmObject targetObject)
    {
	// Code 3026 selects the structure query.
	super(0, 3026);
	setObject(targetObject);
    }

}
