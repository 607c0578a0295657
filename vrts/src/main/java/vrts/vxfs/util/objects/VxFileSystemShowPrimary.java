/*
 * Defines a request against one object whose node_names result is read back as a vector.
 */
package vrts.vxfs.util.objects;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

public class VxFileSystemShowPrimary extends VmOperation
{
    public VxFileSystemShowPrimary(VmObject mobject) {
        super(0, 504);
        setObject(mobject);
        setInterface("{703c2856-1dd2-11b2-a4dd-080020b057b0}");
    }
	
    public Vector getNode_names() throws XError 
	{
		Vector vector = getParameterVector("node_names");
		// A single empty entry is treated as no nodes and replaced by an empty vector, so callers
		// can test size() alone.
		if (vector.size() == 1 && vector.elementAt(0).toString().length() == 0)
			vector = new Vector();
		return vector;
	}
}
