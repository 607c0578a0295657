/*
 * Builds a request against one object that carries a single node name, under codes 0 and 505.
 */
package vrts.vxfs.util.objects;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

public class VxFileSystemSetPrimary extends VmOperation
{
    public VxFileSystemSetPrimary(VmObject mobject) {
        super(0, 505);
        setObject(mobject);
        setInterface("{703c2856-1dd2-11b2-a4dd-080020b057b0}");
    }
	
    public void setNode_name(String s) throws XError 
	{
        setParameter("node_name", s);
    }
}
