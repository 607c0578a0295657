/*
 * Dispatched with code 6020; after doOperation, getRootDiskName returns root_disk, or an empty
 * string if it is absent.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmMiscGetrootdisk extends VmOperation {    

    public String getRootDiskName() throws XError {
	return getParameterString("root_disk");
    }

    public VmMiscGetrootdisk(VmObject o) {
	super( 0, 6020 );
	setObject(o);
    }

}
