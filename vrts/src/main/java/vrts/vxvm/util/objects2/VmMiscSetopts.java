/*
 * Sends a field/value string pair with code 6006 against the given object; a null or empty string
 * is left out.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmMiscSetopts extends VmOperation {

    public void setField( String s )
	throws XError
    {
	setParameter( "field", s );
    }
    
    public void setValue( String s )
	throws XError
    {
	setParameter( "value", s );
    }
    
    public VmMiscSetopts(VmObject o) {
        super( 0, 6006 );
	setObject(o);
    }
}
