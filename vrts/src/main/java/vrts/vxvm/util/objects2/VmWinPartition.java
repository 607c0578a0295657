package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;

/**
 * A partition of a Windows container volume; the volume it holds is its parent volume.
 */
public class VmWinPartition extends VmObject
{
    /**
     * Returns the volume on this partition, or null.
     */
    public VmVolume getVolume()
    {
	Vector v = VmObjectFactory.createVolumes(VmObjectFactory.getParents(data, Codes.vrts_vxvm_volume));
	return v.size() > 0 ? (VmVolume)v.elementAt(0) : null;
    }

    public VmWinPartition(IData data) throws InvalidTypeException
    {
	super(data);
	if (!data.isA(Codes.vrts_vxvm_partition))
	{
	    throw new InvalidTypeException();
	}
    }
}
