/*
 * Wraps the data of a vrts_fs_basic object and reads its properties by key. The helpers return "",
 * 0 or false when a property is absent, so callers cannot tell a missing property from an empty or
 * zero one. Questions about the type and the volumes go through VxFileSystemObjectFactory, and the
 * grow, shrink and defragment checks rely on the type object it returns.
 */
package vrts.vxfs.util.objects;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmVolume;

/** A file system (vrts_fs_basic) on a volume or partition. */
public class VxFileSystem extends VmObject
{
    /**
     * An absent property gives ""; a present one gives its value's toString.
     */
    private String getString(String key) {
        Property property = data.getProperty(key);
        if(property != null)
            return property.getValue().toString();
        else
            return "";
    }

    /**
     * A present value must be a Uint64; a value of any other class makes the cast throw
     * ClassCastException.
     */
    private long getLong(String key) {
        Property property = data.getProperty(key);
        if(property != null)
            return ((Uint64)property.getValue()).longValue();
        else
            return 0;
    }

    /**
     * A present value must be a Bool, or the cast throws.
     */
    private boolean getBoolean(String key) {
        Property property = data.getProperty(key);
        if(property != null)
            return ((Bool)property.getValue()).booleanValue();
        else
            return false;
    }

    public String getType() {
        return getString("type_of_file_system");
    }

    public String getMount_point() {
        return getString("mount_point");
    }

    public String getBlock_device() {
        return getString("block_device");
    }

    public String getRaw_device() {
        return getString("raw_device");
    }

    public String getLabel() {
        return getString("label");
    }

    public long getSize_in_bytes() {
        return getLong("size_in_bytes");
    }

    public long getFree_space_in_bytes() {
        return getLong("free_space_in_bytes");
    }

    public boolean isMounted() {
        return getBoolean("mounted");
    }

    public boolean isRoot() {
        return getBoolean("root");
    }

    public boolean isSnapshot() {
        return getBoolean("snapshot");
    }

    public boolean isCluster() {
        return getBoolean("cluster");
    }

    public boolean inFstab() {
        return getBoolean("in_fstab");
    }

    public boolean getQlogEnabled() {
        return getBoolean("qlog_enabled");
    }

    public boolean isMonitoringCapacity() {
        return getBoolean("capmon_enabled");
    }

    /**
     * This property is read as a Uint32, not a Uint64 as getLong would, and an absent one gives 0.
     */
    public int getCapmon_threshold_percent() {
        Property property = data.getProperty("capmon_threshold_percent");
        if(property != null)
            return ((Uint32)property.getValue()).intValue();
        else
            return 0;
    }

    public long getCapmon_alert_throttle_interval() {
        return getLong("capmon_alert_throttle_interval");
    }

    /**
     * Looked up through the factory each time it is called; it can be null, which the can* checks
     * allow for.
     */
    public VxFileSystemType getFileSystemTypeObject() {
        return VxFileSystemObjectFactory.getFileSystemType(this);
    }

    public VmVolume getVolume() {
        return VxFileSystemObjectFactory.getVolume(this);
    }

    /** The volumes the file system is on. */
    public Vector getVolumes() {
        // Takes the children of the file system's data that are of the volume type and wraps them
        // as volume objects.
        return VxFileSystemObjectFactory.createVolumes(VxFileSystemObjectFactory.getChildren(data, Codes.vrts_vxvm_volume));
    }

    /**
     * Whether its type can grow, shrink or defragment a file system: the type's option is nonzero.
     */
    public boolean canGrow() {
        // An unknown type (null) counts as unable to grow.
        VxFileSystemType type = getFileSystemTypeObject();
        return type != null && type.getGrow_option() != 0;
    }

    public boolean canShrink() {
        VxFileSystemType type = getFileSystemTypeObject();
        return type != null && type.getShrink_option() != 0;
    }

    public boolean canDefrag() {
        VxFileSystemType type = getFileSystemTypeObject();
        return type != null && type.getDefrag_option() != 0;
    }

    public VxFileSystem(IData idata) throws InvalidTypeException
    {
        // The data is stored by the superclass first; an object of another class is then refused
        // with InvalidTypeException.
        super(idata);
        if(!idata.isA("vrts_fs_basic"))
            throw new InvalidTypeException();
    }
}
