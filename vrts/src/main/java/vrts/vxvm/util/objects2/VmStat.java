package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;

/**
 * The server's statistics object, which keeps the historical statistics of volumes and disks.
 */
public class VmStat extends VmObject
{
    static final String TYPE = "vrts_vxvm_stat";

    public VmStat(IData data) throws InvalidTypeException
    {
	super(data);
	if (!data.isA(TYPE))
	{
	    throw new InvalidTypeException();
	}
    }
}
