package vrts.vxfs.util.objects;

import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

/** Removes a file system's cluster mount configuration. */
public class VxFileSystemDeleteClusterMount extends VmOperation
{
    /**
     * A parameterless operation; the constructor only sets its codes, target and interface.
     */
    public VxFileSystemDeleteClusterMount(VmObject mobject)
    {
        super(0, 502);
        setObject(mobject);
        setInterface("{703c2856-1dd2-11b2-a4dd-080020b057b0}");
    }
}
