package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.util.exceptions.InvalidTypeException;

/**
 * This class represents a vrts_vxvm_cluster_node object.
 */
public class VmClusterNode extends VmObject
{
    public String getClusterid()
    {
	Property p = data.getProperty("clusterid");
	if (p != null)
	    return p.getValue().toString();
	else
	    return "";
    }

    public boolean getActive()
    {
	Property p = data.getProperty("active");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Bool)p.getValue()).booleanValue();
	else
	    return false;
    }

    public boolean getIsmaster()
    {
	Property p = data.getProperty("ismaster");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Bool)p.getValue()).booleanValue();
	else
	    return false;
    }

    public boolean getJoining()
    {
	Property p = data.getProperty("joining");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Bool)p.getValue()).booleanValue();
	else
	    return false;
    }

    public boolean getLeaving()
    {
	Property p = data.getProperty("leaving");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Bool)p.getValue()).booleanValue();
	else
	    return false;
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
