package vrts.vxfs.util.objects;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * Class extending VmOperation and used for creating validating label operations.
 */
public class VxFileSystemValidateLabel extends VmOperation 
{
	/**
	 *  XError thrown if the label does not exist
	 * @param label A String object containing label value
	 */
    public void setLabel(String label)
        throws XError
    {
        setParameter("label", label);
    }

	/**
     * Constructor creates a VxFileSystemValidateLabel object
	 * @param theObject a VmObject
     */
    public VxFileSystemValidateLabel(VmObject theObject)
    {
        // 517 picks label validation under the interface that VxFileSystemUnmount also uses; the
        // number and the interface string only work as a pair.
        super(0, 517);
        setObject(theObject);
        setInterface("{93b228b0-2b64-11d3-b74b-00105a24bfbf}");
    }
}
