package vrts.vxfs.util.objects;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

/** Lists the nodes of the cluster a file system's host is in (output "node_names"). */
public class VxClusterInfo extends VmOperation
{
    public VxClusterInfo(VmObject mobject)
    {
        super(0, 503);
        setObject(mobject);
        setInterface("{703c2856-1dd2-11b2-a4dd-080020b057b0}");
    }

    public Vector getNode_names() throws XError
    {
        return getParameterVector("node_names");
    }
}
