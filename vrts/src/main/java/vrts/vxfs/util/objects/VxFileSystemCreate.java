/*
 * Holds the create request's parameters on the given object. The getters read them back from the
 * parameter set, giving "" or false for any parameter not yet set.
 */
package vrts.vxfs.util.objects;

import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

/** Creates a file system on a volume or partition, and mounts it when asked. */
public class VxFileSystemCreate extends VmOperation
{
    public VxFileSystemCreate(VmObject mobject)
    {
        super(0, 501);
        setObject(mobject);
        setInterface("{93b228b0-2b64-11d3-b74b-00105a24bfbf}");
    }

    public void setType(String s) throws XError
    {
        setSimpleStringParameter("fs_type", s);
    }

    /**
     * Returns "" until setType has been called.
     */
    public String getType()
    {
        return getInput("fs_type");
    }

    public void setMount_also(boolean flag) throws XError
    {
        setParameter("mount_also", flag);
    }

    /**
     * An unset flag reads as false; a set flag must hold a Bool.
     */
    public boolean getMount_also()
    {
        Property property = ps.getProperty("mount_also");
        return property != null && ((Bool)property.getValue()).booleanValue();
    }

    public void setMount_point(String s) throws XError
    {
        setParameter("mount_point", s);
    }

    public String getMount_point()
    {
        return getInput("mount_point");
    }

    /**
     * Shared by the string getters, so an absent parameter gives "" and never null.
     */
    private String getInput(String key)
    {
        Property property = ps.getProperty(key);
        return property == null ? "" : property.getValue().toString();
    }
}
