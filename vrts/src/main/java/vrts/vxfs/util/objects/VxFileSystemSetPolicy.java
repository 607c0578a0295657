/*
 * Builds a request against one object that carries a vector of policy node names as a single
 * parameter, under codes 0 and 507.
 */
package vrts.vxfs.util.objects;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

public class VxFileSystemSetPolicy extends VmOperation
{
    public VxFileSystemSetPolicy(VmObject mobject) {
        super(0, 507);
        setObject(mobject);
        setInterface("{703c2856-1dd2-11b2-a4dd-080020b057b0}");
    }
	
    public void setPolicy_node_names(Vector vector) throws XError 
	{
        setParameter("policy_node_names", vector);
    }
}
