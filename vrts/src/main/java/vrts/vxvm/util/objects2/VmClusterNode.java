/*
 * Wraps a vrts_vxvm_cluster_node object. It reads the clusterid string, empty when absent, and the
 * active, ismaster, joining and leaving flags through VmProps. The constructor raises
 * InvalidTypeException for IData of any other type.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;

/**
 * This class represents a vrts_vxvm_cluster_node object.
 */
public class VmClusterNode extends VmObject
{
    public String getClusterid()
    {
	return VmProps.getString(data, "clusterid", "");
    }

    public boolean getActive()
    {
	return VmProps.getBool(data, "active");
    }

    public boolean getIsmaster()
    {
	return VmProps.getBool(data, "ismaster");
    }

    public boolean getJoining()
    {
	return VmProps.getBool(data, "joining");
    }

    public boolean getLeaving()
    {
	return VmProps.getBool(data, "leaving");
    }

    public VmClusterNode(IData data) throws InvalidTypeException
    {
	super(data);
	if (!data.isA("vrts_vxvm_cluster_node"))
	{
	    throw new InvalidTypeException();
	}
    }
}
