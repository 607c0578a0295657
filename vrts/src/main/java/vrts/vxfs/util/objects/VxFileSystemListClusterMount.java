package vrts.vxfs.util.objects;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

/** Lists the cluster nodes a cluster file system is mounted on (output "node_names"). */
public class VxFileSystemListClusterMount extends VmOperation
{
    public VxFileSystemListClusterMount(VmObject mobject)
    {
        super(0, 501);
        setObject(mobject);
        setInterface("{703c2856-1dd2-11b2-a4dd-080020b057b0}");
    }

    public Vector getNode_names() throws XError
    {
        return getParameterVector("node_names");
    }
}
