/*
 * Wraps a vrts_fs_type record and reads what that file system type supports from its properties.
 * Each getter looks up one named property and returns a neutral default when it is missing: an
 * empty string, 0, false, or null for the two vector getters. The isX tests compare the string
 * from getType, and the factory's type filter uses isVxfs. The constructor rejects records of any
 * other type.
 */
package vrts.vxfs.util.objects;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.objects2.VmObject;

/** <code>VxFileSystemType</code> Represents an vxfs, ufs, jfs, or jfs2 file 
    system or windows file system.
*/
public class VxFileSystemType extends VmObject
{
	
	/**
	 * An absent type gives an empty string, so toString and every isX test still work, returning
	 * empty or false.
	 */
	public String getType() {
		Property property = data.getProperty("type_of_file_system");
		if(property != null)
			return property.getValue().toString();
        else
            return "";
	}
	
	public String getVendor() {
		Property property = data.getProperty("vendor");
		if(property != null)
			return property.getValue().toString();
        else
            return "";
	}
	
	/**
	 * The value is read as Uint64 and returned as long. An absent property gives 0, which callers
	 * cannot tell apart from a stored 0.
	 */
	public long getMax_size() {
		Property property = data.getProperty("max_size");
		if(property != null)
			return ((Uint64)property.getValue()).longValue();
        else
            return 0;
	}
	
	public long getMin_size() {
		Property property = data.getProperty("min_size");
		if(property != null)
			return ((Uint64)property.getValue()).longValue();
        else
            return 0;
	}
	
	/**
	 * An absent limit reads as 0.
	 */
	public int getLabel_max_length() {
		Property property = data.getProperty("label_max_length");
		if(property != null)
			return ((Uint32)property.getValue()).intValue();
        else
            return 0;
	}
	
	public String getLabel_illegal_chars() {
		Property property = data.getProperty("label_illegal_chars");
		if(property != null)
			return property.getValue().toString();
        else
            return "";
	}
	
	/**
	 * The option codes are returned as raw integers, with no interpretation in this class.
	 */
	public int getDefrag_option() {
		Property property = data.getProperty("defrag_option");
		if(property != null)
			return ((Uint32)property.getValue()).intValue();
        else
            return 0;
	}
	
	public int getGrow_option() {
		Property property = data.getProperty("grow_option");
		if(property != null)
			return ((Uint32)property.getValue()).intValue();
        else
            return 0;
	}
	
	public int getShrink_option() {
		Property property = data.getProperty("shrink_option");
		if(property != null)
			return ((Uint32)property.getValue()).intValue();
        else
            return 0;
	}
	
	/**
	 * Unlike the scalar getters, an absent list returns null, so callers must null-check before
	 * iterating. The vector's elements are returned without any cast.
	 */
	public Vector getAlloc_unit_size() {
		Property property = data.getProperty("alloc_unit_size");
		if(property != null)
			return (Vector)property.getValue();
        else
            return null;
	}
	
	public Vector getBlock_size() {
		Property property = data.getProperty("block_size");
		if(property != null)
			return (Vector)property.getValue();
        else
            return null;
	}
	
	public int getInode_size_in_bytes() {
		Property property = data.getProperty("inode_size_in_bytes");
		if(property != null)
			return ((Uint32)property.getValue()).intValue();
        else
            return 0;
	}
	
	/**
	 * Every capability flag defaults to false when its property is absent, so a type without the
	 * property is reported as unable to do that thing.
	 */
	public boolean getCan_create() {
		Property property = data.getProperty("can_create");
		if(property != null)
			return ((Bool)property.getValue()).booleanValue();
        else
            return false;
	}
	
	public boolean getCan_delete() {
		Property property = data.getProperty("can_delete");
		if(property != null)
			return ((Bool)property.getValue()).booleanValue();
        else
            return false;
	}
	
	public boolean getCan_checkfs() {
		Property property = data.getProperty("can_checkfs");
		if(property != null)
			return ((Bool)property.getValue()).booleanValue();
        else
            return false;
	}
	
	public boolean getCan_quick_format() {
		Property property = data.getProperty("can_quick_format");
		if(property != null)
			return ((Bool)property.getValue()).booleanValue();
        else
            return false;
	}
	
	public boolean getCan_mount_read_only() {
		Property property = data.getProperty("can_mount_read_only");
		if(property != null)
			return ((Bool)property.getValue()).booleanValue();
        else
            return false;
	}
	
	public boolean getCan_be_removable() {
		Property property = data.getProperty("can_be_removable");
		if(property != null)
			return ((Bool)property.getValue()).booleanValue();
        else
            return false;
	}
	
	public boolean getCan_compress() {
		Property property = data.getProperty("can_compress");
		if(property != null)
			return ((Bool)property.getValue()).booleanValue();
        else
            return false;
	}
	
	public boolean getCan_encrypt() {
		Property property = data.getProperty("can_encrypt");
		if(property != null)
			return ((Bool)property.getValue()).booleanValue();
        else
            return false;
	}
	
	public boolean getCan_support_label() {
		Property property = data.getProperty("can_support_label");
		if(property != null)
			return ((Bool)property.getValue()).booleanValue();
        else
            return false;
	}
	
	public boolean getCan_enable_quota() {
		Property property = data.getProperty("can_enable_quota");
		if(property != null)
			return ((Bool)property.getValue()).booleanValue();
        else
            return false;
	}
	
	public boolean getCan_be_multi_device() {
		Property property = data.getProperty("can_be_multi_device");
		if(property != null)
			return ((Bool)property.getValue()).booleanValue();
        else
            return false;
	}
	
	public boolean getCan_support_largefiles() {
		Property property = data.getProperty("can_support_largefiles");
		if(property != null)
			return ((Bool)property.getValue()).booleanValue();
        else
            return false;
	}
	
	public boolean getCan_support_mount_point() {
		Property property = data.getProperty("can_support_mount_point");
		if(property != null)
			return ((Bool)property.getValue()).booleanValue();
        else
            return false;
	}
	
	/**
	 * The property key is read exactly as spelled, can_can_support_unmount. Renaming the key on
	 * either side breaks the lookup.
	 */
	public boolean getCan_can_support_unmount() {
		Property property = data.getProperty("can_can_support_unmount");
		if(property != null)
			return ((Bool)property.getValue()).booleanValue();
        else
            return false;
	}
	
    /**
     * Displaying the object, for example in a list, shows its type name, or nothing when the
     * property is absent.
     */
    public String toString()
    {
        return getType();
    }
	
    /**
     * This is an exact, case-sensitive match: "vxfs" matches but "VxFS" does not.
     */
    public boolean isVxfs()
    {
        return getType().equals("vxfs");
    }
	
    public boolean isUfs()
    {
        return getType().equals("ufs");
    }
	
    /**
     * This is the only case-insensitive test: "HFS", "hfs" and "Hfs" all match.
     */
    public boolean isHfs()
    {
        return getType().equalsIgnoreCase("hfs");
    }
	
    public boolean isJfs()
    {
        return getType().equals("jfs");
    }
	
    public boolean isJfs2()
    {
        return getType().equals("jfs2");
    }

    public boolean isExt2()
    {
		return getType().equals("ext2");
    }
	
    public boolean isExt3()
    {
		return getType().equals("ext3");
    }
	
    public VxFileSystemType(IData idata) throws InvalidTypeException
    {
        super(idata);
        // The check runs after the base constructor has taken the record, so a wrong type still
        // throws, but only after super has run. The factory tests isA first, so its path never
        // reaches the throw.
        if(!idata.isA("vrts_fs_type"))
            throw new InvalidTypeException();
        else
            return;
    }
}
