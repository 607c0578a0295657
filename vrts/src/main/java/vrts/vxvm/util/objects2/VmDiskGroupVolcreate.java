/*
 * Collects the settings for a VmOperation numbered 2006 against one VmObject. Most setters store
 * layout, sizing, disk lists and flags as named parameters. Three setters instead turn disk or
 * dimension choices into priority strings through VxVmLibCommon and store them with
 * setSimpleStringParameter. Two getters read back whatever the base class holds under "maxsizeout"
 * and "objectid".
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.VxVmLibCommon;

public class VmDiskGroupVolcreate extends VmOperation {

	public void setComment(String comment) throws XError {
		setParameter("comment", comment);
	}

	public void setDisks(Vector disks) throws XError {
		setParameter("disks", disks);
	}

	public void setEnable_logging(boolean enable_logging) throws XError {
		setParameter("enable_logging", enable_logging);
	}

	public void setInitzero(boolean initzero) throws XError {
		setParameter("initzero", initzero);
	}

	public void setLayout(int layout) throws XError {
		setParameter("layout", layout);
	}

	public void setMaxsize(boolean maxsize) throws XError {
		setParameter("maxsize", maxsize);
	}

	public void setMirror_disks(Vector mirror_disks) throws XError {
		setParameter("mirror_disks", mirror_disks);
	}

	public void setMirrored(boolean mirrored) throws XError {
		setParameter("mirrored", mirrored);
	}

	public void setNcolumns(int ncolumns) throws XError {
		setParameter("ncolumns", ncolumns);
	}

	public void setNmirrors(int nmirrors) throws XError {
		setParameter("nmirrors", nmirrors);
	}

	public void setNotlayered(boolean notlayered) throws XError {
		setParameter("notlayered", notlayered);
	}

	public void setNstripe_disks(int nstripe_disks) throws XError {
		setParameter("nstripe_disks", nstripe_disks);
	}

	public void setOverride(boolean override) throws XError {
		setParameter("override", override);
	}

	public void setSize(String size) throws XError {
		setParameter("size", size);
	}

	public void setStripe_disks(Vector stripe_disks) throws XError {
		setParameter("stripe_disks", stripe_disks);
	}

	public void setStripeunit(int stripeunit) throws XError {
		setParameter("stripeunit", stripeunit);
	}

	public void setVerify(boolean updateManager) throws XError {
		// Verify and error display are set as opposites: verify true hides errors, and verify
		// false shows them.
		setParameter("verify", updateManager);
		setShowErrors(!updateManager);
	}

	public void setVolname(String volname) throws XError {
		setParameter("volname", volname);
	}

	public void setAssignedStorage(Vector disks, Vector storages)
			throws XError {
		// The vectors themselves are not stored; VxVmLibCommon combines both into one allocation
		// string, kept as a plain string under alloc_priority.
		setSimpleStringParameter("alloc_priority",
				(VxVmLibCommon.createAllocString(disks, storages)));
	}

	public void setStripeAcross(int dim) throws XError {
		// dim itself is not kept; only the stripe command string that VxVmLibCommon returns for it
		// is stored under stripe_priority.
		setSimpleStringParameter("stripe_priority",
				(VxVmLibCommon.getStripeCommand(dim)));
	}

	public void setMirrorAcross(int dim) throws XError {
		// Works like setStripeAcross, but uses the mirror command string and the mirror_priority
		// key.
		setSimpleStringParameter("mirror_priority",
				(VxVmLibCommon.getMirrorCommand(dim)));
	}

	public void setOrdered(boolean value) throws XError {
		setParameter("ordered", value);
	}

	public String getMaxsizeout() throws XError {
		return getParameterString("maxsizeout");
	}

	public Object getObjectid() throws XError {
		return getParameterObject("objectid");
	}

	public VmDiskGroupVolcreate(VmObject target) {
		// The base class takes the number 2006, and the target is attached after the super call.
		super(0x000, 2006);
		setObject(target);
	}

}
