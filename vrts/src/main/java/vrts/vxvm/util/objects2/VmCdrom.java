package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import java.util.Vector;

import vrts.vxvm.util.Codes;
import vrts.util.exceptions.InvalidTypeException;

/**
 * This class represents a vrts_vxvm_cdrom object.
 */
public class VmCdrom extends VmObject
{
    /**
     * Returns the volumes on this CD-ROM; null when it holds none.
     */
    public Vector getVolumesOnDisk()
    {
	Vector volumes = VmObjectFactory.createVolumes(VmObjectFactory.getChildren(data, Codes.vrts_vxvm_base_volume));
	return volumes.size() == 0 ? null : volumes;
    }

    public VmCdrom(IData data) throws InvalidTypeException
    {
	super(data);
	if (!data.isA("vrts_vxvm_cdrom"))
	{
	    throw new InvalidTypeException();
	}
    }
}
