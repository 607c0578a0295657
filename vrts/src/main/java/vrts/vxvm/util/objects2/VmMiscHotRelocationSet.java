/*
 * Sends a single Int32 hot_relocation_policy value with code 6012 against the given object.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmMiscHotRelocationSet extends VmOperation {

    public void setHotRelocationPolicy( int i )
	throws XError
    {
	setParameter( "hot_relocation_policy", i );
    }
    
    public VmMiscHotRelocationSet(VmObject o) {
        super( 0, 6012 );
	setObject(o);
    }

}
