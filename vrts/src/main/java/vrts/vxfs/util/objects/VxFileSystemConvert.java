/*
 * A parameterless operation aimed at the given object; the constructor only sets its codes, target
 * and interface.
 */
package vrts.vxfs.util.objects;

import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

/** Converts a file system to VxFS. */
public class VxFileSystemConvert extends VmOperation
{
    public VxFileSystemConvert(VmObject mobject)
    {
        super(0, 506);
        setObject(mobject);
        setInterface("{93b228b0-2b64-11d3-b74b-00105a24bfbf}");
    }
}
