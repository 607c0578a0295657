/*
 * Builds the inputs for a disk check dispatched with code 6007 against the given object, and
 * returns the response's results vector, or null when that vector is absent.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

/**
 * Check if disks to be added to a disk group can be included.
 */
public class VmMiscDiskcheck extends VmOperation {

    public void setDisks(Vector disks) throws XError {
	// Uses the same daids key as the disk-add operation; a null or empty vector adds nothing.
	setParameter("daids", disks);
    }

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
	// Verifying turns off automatic error display, so failures surface only as the thrown XError.
	setShowErrors(!b);
    }
    
    public Vector getResults()
	throws XError
    {
	// Only valid after doOperation has filled the response.
	return getParameterVector("results");
    }
    
    public VmMiscDiskcheck(VmObject forObject) {
        super( 0, 6007 );
	setObject(forObject);
    }

}
