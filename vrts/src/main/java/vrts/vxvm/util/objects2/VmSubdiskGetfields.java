package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * This Operation returns the fields of a Subdisk object.
 */
public class VmSubdiskGetfields extends VmOperation
{
    /**
     * Returns the plex name 
     */
    public String getPlexname()  throws XError 
    {
	// The value comes from this operation's "plexname" parameter, not from the target subdisk's
	// own properties.
	return getParameterString("plexname");
    }

    /**
     * Construct an operation on the specified Subdisk object.
     *
     * @param targetObject the Subdisk object
     */
    public VmSubdiskGetfields(VmObject targetObject)
    {
	// Code 5005 selects the subdisk get-fields request. The target is bound before any parameter
	// is read.
	super(0, 5005);
	setObject(targetObject);
    }

}
