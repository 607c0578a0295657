package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * This Operation sets the comment string for a Volume object.
 */
public class VmVolumeSetcomment extends VmOperation
{
    /**
     *       The comment string; an empty comment is sent as a single space.
     */
    public void setValue(String v) throws XError
    {  
	
	// A null or empty comment is never sent; it becomes a single space, so clearing a comment
	// sends " ".
	if(v == null || v.length() == 0)
	    v = new String(" ");

	setParameter("value", v); 

	
    }

    /**
     * Construct an operation on the specified Volume object.
     *
     * @param targetObject the Volume object
     */
    public VmVolumeSetcomment(VmObject targetObject)
    {
	// Code 3027 selects set-comment.
	super(0, 3027);
	setObject(targetObject);
    }

}
