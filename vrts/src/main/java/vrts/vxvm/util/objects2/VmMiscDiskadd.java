/*
 * Collects disk-add inputs into the inherited parameter set for dispatch with code 6003 against
 * the given object, then reads objectid from the response.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

public class VmMiscDiskadd extends VmOperation {

    public void setComment( String s )
	throws XError
    {
	setParameter( "comment", s );
    }
    
    public void setCreatedg( boolean b )
	throws XError
    {
	setParameter( "createdg", b );
    }
    
    public void setDaids( Vector v )
	throws XError
    {
	setParameter( "daids", v );
    }
    
    /**
     * A null or empty name is skipped, which leaves any earlier value in place.
     */
    public void setDgname( String s )
	throws XError
    {
	setParameter( "dgname", s );
    }

    public void setDmseedname( String s )
	throws XError
    {
	setParameter( "dmseedname", s );
    }
    
    public void setDmnames( Vector v )
	throws XError
    {
	setParameter( "dmnames", v );
    }
    
    public void setOverride( boolean b )
	throws XError
    {
	setParameter( "override", b );
    }
    
    public void setShared( boolean b )
	throws XError
    {
	setParameter( "shared", b );
    }
    
    public void setVerify( boolean b )
	throws XError
    {
	setParameter( "verify", b );
	// While verifying, showErrors is cleared so doOperation does not pass a failed response to the
	// error handler.
	setShowErrors(!b);
    }
    
    public Object getObjectid()
	throws XError
    {
	// Reads the response, so call it after doOperation; returns null when objectid is absent.
	return getParameterObject("objectid");
    }

    public VmMiscDiskadd(VmObject o) {
        super( 0, 6003 );
	setObject(o);
    }

}
