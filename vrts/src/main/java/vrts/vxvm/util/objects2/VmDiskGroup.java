package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;

/**
 * This class represents a Vm disk group.
 */
public class VmDiskGroup extends VmDiskGroupAbs
{
    public String toString()
    {
	return new String(getName());
    }

    /**
     * Return the hasalert property value.
     */
    public boolean getHasalert()
    {
	return VmProps.getBool(data, "hasalert");
    }

    /**
     * Return the imported property value.
     */
    public boolean getImported()
    {
	return VmProps.getBool(data, "imported");
    }

    /**
     * Return the disabled property value.
     */
    public boolean getDisabled()
    {
	return VmProps.getBool(data, "disabled");
    }

    /**
     * Return the current property value.
     */
    public boolean getCurrent()
    {
	return VmProps.getBool(data, "current");
    }

    /**
     * Return the numdisks property value.
     */
    public int getNumdisks()
    {
	return VmProps.getInt(data, "numdisks");
    }

    /**
     * Return the numvolumes property value.
     */
    public int getNumvolumes()
    {
	return VmProps.getInt(data, "numvolumes");
    }

    public String getDgid()
    {
	return VmProps.getString(data, "dgid", "");
    }

    public long getSize()
    {
	return VmProps.getLong(data, "size");
    }

    public long getFreespace()
    {
	return VmProps.getLong(data, "freespace");
    }

    public boolean getShared()
    {
	return VmProps.getBool(data, "shared");
    }

    public boolean getActive()
    {
	return VmProps.getBool(data, "active");
    }

    public VmDiskGroup(IData data) throws InvalidTypeException
    {
	super(data);
	if (!data.isA(Codes.vrts_vxvm_diskgroup))
	{
	    throw new InvalidTypeException();
	}
    }
}
