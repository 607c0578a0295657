/*
 * Wraps the misc-type data record and reads system-wide settings from it: version strings and
 * numbers, device paths, block size, a set of lic_ flags and counts, and disk group version
 * bounds. Each single-property getter looks up one name and falls back to an empty string, 0 or
 * false when the property is absent. When the property is present, its value must be of the cast
 * type (Int32, Uint32 or Bool), or the cast throws. getLic_hotrelocation_spare combines three of
 * the flags, and five factory methods return operation objects aimed at this instance.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;

public class VmMisc extends VmMiscAbs {

	public String toString() {
		return new String(getName());
	}

	public String getName() {
		// Overrides only to return the base name unchanged.
		return super.getName();
	}

	public String getVmprov_version() {
		String retval = "";
		// String properties are read through toString on the value, so unlike the numeric getters
		// they accept any value type.
		Property property = data.getProperty("VMPROV_VERSION");
		if (property != null)
			retval = property.getValue().toString();
		return retval;
	}

	public int getVold_version() {
		int retval = 0;
		// VOLD_VERSION is read as a signed Int32; a missing property gives 0.
		Property property = data.getProperty("VOLD_VERSION");
		if (property != null)
			retval = ((Int32) property.getValue()).intValue();
		return retval;
	}

	public int getVol_kernel_version() {
		int retval = 0;
		Property property = data.getProperty("VOL_KERNEL_VERSION");
		if (property != null)
			retval = ((Int32) property.getValue()).intValue();
		return retval;
	}

	public String getBlockpath() {
		String retval = "";
		// An absent blockpath gives an empty string, not null.
		Property property = data.getProperty("blockpath");
		if (property != null)
			retval = property.getValue().toString();
		return retval;
	}

	public int getBlocksize() {
		int retval = 0;
		// A missing blocksize property returns 0.
		Property property = data.getProperty("blocksize");
		if (property != null)
			retval = ((Int32) property.getValue()).intValue();
		return retval;
	}

	public boolean getLayered_prohibition() {
		boolean retval = false;
		// Absence reads as false, so a missing flag looks the same as one set to false.
		Property property = data.getProperty("layered_prohibition");
		if (property != null)
			retval = ((Bool) property.getValue()).booleanValue();
		return retval;
	}

	public boolean getLic_concat() {
		boolean retval = false;
		// Each lic_ boolean getter follows this pattern, so an absent flag and a false flag cannot
		// be told apart.
		Property property = data.getProperty("lic_concat");
		if (property != null)
			retval = ((Bool) property.getValue()).booleanValue();
		return retval;
	}

	public boolean getLic_cvm_full() {
		boolean retval = false;
		Property property = data.getProperty("lic_cvm_full");
		if (property != null)
			retval = ((Bool) property.getValue()).booleanValue();
		return retval;
	}

	public boolean getLic_cvm_lite() {
		boolean retval = false;
		Property property = data.getProperty("lic_cvm_lite");
		if (property != null)
			retval = ((Bool) property.getValue()).booleanValue();
		return retval;
	}

	public boolean getLic_dg_sj() {
		boolean retval = false;
		Property property = data.getProperty("lic_dg_sj");
		if (property != null)
			retval = ((Bool) property.getValue()).booleanValue();
		return retval;
	}

	public boolean getLic_fmr() {
		boolean retval = false;
		Property property = data.getProperty("lic_fmr");
		if (property != null)
			retval = ((Bool) property.getValue()).booleanValue();
		return retval;
	}

	public boolean getLic_mirror() {
		boolean retval = false;
		Property property = data.getProperty("lic_mirror");
		if (property != null)
			retval = ((Bool) property.getValue()).booleanValue();
		return retval;
	}

	public int getLic_num_dg() {
		int retval = 0;
		// The lic_num_ counts are stored as Uint32 but returned through intValue as a Java int.
		Property property = data.getProperty("lic_num_dg");
		if (property != null)
			retval = ((Uint32) property.getValue()).intValue();
		return retval;
	}

	public int getLic_num_disks() {
		int retval = 0;
		Property property = data.getProperty("lic_num_disks");
		if (property != null)
			retval = ((Uint32) property.getValue()).intValue();
		return retval;
	}

	public int getLic_num_mirrors() {
		int retval = 0;
		Property property = data.getProperty("lic_num_mirrors");
		if (property != null)
			retval = ((Uint32) property.getValue()).intValue();
		return retval;
	}

	public boolean getLic_orm() {
		boolean retval = false;
		Property property = data.getProperty("lic_orm");
		if (property != null)
			retval = ((Bool) property.getValue()).booleanValue();
		return retval;
	}

	public boolean getLic_raid5() {
		boolean retval = false;
		Property property = data.getProperty("lic_raid5");
		if (property != null)
			retval = ((Bool) property.getValue()).booleanValue();
		return retval;
	}

	public boolean getLic_relayout() {
		boolean retval = false;
		Property property = data.getProperty("lic_relayout");
		if (property != null)
			retval = ((Bool) property.getValue()).booleanValue();
		return retval;
	}

	public boolean getLic_span() {
		boolean retval = false;
		Property property = data.getProperty("lic_span");
		if (property != null)
			retval = ((Bool) property.getValue()).booleanValue();
		return retval;
	}

	public boolean getLic_srvm() {
		boolean retval = false;
		Property property = data.getProperty("lic_srvm");
		if (property != null)
			retval = ((Bool) property.getValue()).booleanValue();
		return retval;
	}

	public boolean getLic_stripe() {
		boolean retval = false;
		Property property = data.getProperty("lic_stripe");
		if (property != null)
			retval = ((Bool) property.getValue()).booleanValue();
		return retval;
	}

	public boolean getLic_tf() {
		boolean retval = false;
		Property property = data.getProperty("lic_tf");
		if (property != null)
			retval = ((Bool) property.getValue()).booleanValue();
		return retval;
	}

	public boolean getLic_vm_full() {
		boolean retval = false;
		Property property = data.getProperty("lic_vm_full");
		if (property != null)
			retval = ((Bool) property.getValue()).booleanValue();
		return retval;
	}

	public boolean getLic_root_mirror() {
		boolean retval = false;
		Property property = data.getProperty("lic_root_mirror");
		if (property != null)
			retval = ((Bool) property.getValue()).booleanValue();
		return retval;
	}

	// Hot relocation and spares count as licensed when mirror, RAID-5
	// and stripe are all licensed.
	public boolean getLic_hotrelocation_spare() {
		// Example: mirror true, raid5 true and stripe false give false; any of the three missing
		// also counts as false.
		if (getLic_mirror()
				&& getLic_raid5()
				&& getLic_stripe())
			return true;
		else
			return false;
	}

	public String getRawpath() {
		String retval = "";
		// Like blockpath, rawpath is returned as text and is empty when absent.
		Property property = data.getProperty("rawpath");
		if (property != null)
			retval = property.getValue().toString();
		return retval;
	}

	public int getVold_dgvers_maxsupp() {
		int retval = 0;
		// maxsupp and minsupp are read separately, and each defaults to 0 when absent, so a record
		// missing both reports 0 for each.
		Property property = data.getProperty("vold_dgvers_maxsupp");
		if (property != null)
			retval = ((Int32) property.getValue()).intValue();
		return retval;
	}

	public int getVold_dgvers_minsupp() {
		int retval = 0;
		Property property = data.getProperty("vold_dgvers_minsupp");
		if (property != null)
			retval = ((Int32) property.getValue()).intValue();
		return retval;
	}

	public String getVxvm_version() {
		String retval = "";
		// vxvm_version is read as a string, separate from the numeric VOLD_VERSION and
		// VOL_KERNEL_VERSION getters.
		Property property = data.getProperty("vxvm_version");
		if (property != null)
			retval = property.getValue().toString();
		return retval;
	}

	public boolean getDmp_enabled() {
		boolean retval = false;
		// dmp_enabled follows the same boolean pattern and is false when absent.
		Property property = data.getProperty("dmp_enabled");
		if (property != null)
			retval = ((Bool) property.getValue()).booleanValue();
		return retval;
	}

	public VmMiscDestroy destroyOp() {
		// Each factory builds a new operation on every call with this object as its target;
		// nothing is cached.
		return new VmMiscDestroy(this);
	}

	public VmMiscDiskadd diskaddOp() {
		return new VmMiscDiskadd(this);
	}

	public VmMiscDiskencap diskencapOp() {
		return new VmMiscDiskencap(this);
	}

	public VmMiscSetopts setoptsOp() {
		return new VmMiscSetopts(this);
	}

	public VmMiscDiskcheck diskcheckOp() {
		return new VmMiscDiskcheck(this);
	}

	public VmMisc(IData dc) throws InvalidTypeException {
		super(dc);
		// The base constructor runs before the type check, so a record of another type throws
		// InvalidTypeException only after super has accepted it.
		if (!dc.isA(Codes.vrts_vxvm_misc))
			throw new InvalidTypeException();
	}
}
