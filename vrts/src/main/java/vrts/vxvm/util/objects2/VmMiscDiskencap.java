/*
 * Collects encapsulation inputs for dispatch with code 6004 against the given object.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

/**
 * Encapsulate disks
 */
public class VmMiscDiskencap extends VmOperation {

    public void setCreatedg(boolean b) throws XError {
	setParameter("createdg", b);
    }

    public void setDaids(Vector v) throws XError {
	// All entries must be Strings or all VmObjects, because the first element decides how every
	// element is converted.
	setParameter("daids", v);
    }

    public void setDgname(String s) throws XError {
	setParameter("dgname", s);
    }

    public void setDmseedname(String s) throws XError {
	setParameter("dmseedname", s);
    }

    public void setDmnames(Vector v) throws XError {
	setParameter("dmnames", v);
    }

    public void setReboot(boolean b) throws XError {
	setParameter("reboot", b);
    }

    public VmMiscDiskencap(VmObject o) {
        super( 0, 6004 );
	setObject(o);
    }

}
