package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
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
	Property p = data.getProperty("hasalert");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Bool)p.getValue()).booleanValue();
	else
	    return false;
    }

    /**
     * Return the imported property value.
     */
    public boolean getImported()
    {
	Property p = data.getProperty("imported");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Bool)p.getValue()).booleanValue();
	else
	    return false;
    }

    /**
     * Return the disabled property value.
     */
    public boolean getDisabled()
    {
	Property p = data.getProperty("disabled");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Bool)p.getValue()).booleanValue();
	else
	    return false;
    }

    /**
     * Return the current property value.
     */
    public boolean getCurrent()
    {
	Property p = data.getProperty("current");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Bool)p.getValue()).booleanValue();
	else
	    return false;
    }

    /**
     * Return the numdisks property value.
     */
    public int getNumdisks()
    {
	Property p = data.getProperty("numdisks");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Int32)p.getValue()).intValue();
	else
	    return 0;
    }

    /**
     * Return the numvolumes property value.
     */
    public int getNumvolumes()
    {
	Property p = data.getProperty("numvolumes");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Int32)p.getValue()).intValue();
	else
	    return 0;
    }

    public String getDgid()
    {
	Property p = data.getProperty("dgid");
	if (p != null)
	    return p.getValue().toString();
	else
	    return "";
    }

    public long getSize()
    {
	Property p = data.getProperty("size");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Uint64)p.getValue()).longValue();
	else
	    return 0;
    }

    public long getFreespace()
    {
	Property p = data.getProperty("freespace");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Uint64)p.getValue()).longValue();
	else
	    return 0;
    }

    public boolean getShared()
    {
	Property p = data.getProperty("shared");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Bool)p.getValue()).booleanValue();
	else
	    return false;
    }

    public boolean getActive()
    {
	Property p = data.getProperty("active");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Bool)p.getValue()).booleanValue();
	else
	    return false;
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
