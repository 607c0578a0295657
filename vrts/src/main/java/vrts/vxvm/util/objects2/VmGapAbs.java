/*
 * Provides disk-based lookups for gap objects. getDisk wraps the first disk parent of this data in
 * its parent container. The other three getters derive the disk group, disk name and group name
 * from that disk.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;

abstract class VmGapAbs extends VmObject {

	public VmDisk getDisk() {
		IContainer container = data.getParentContainer();
		VmDisk disk = null;
		try {
			Vector disks = container.getObjects(data
					.getParents(Codes.vrts_vxvm_disk));
			if (disks != null) {
				try {
					disk = new VmDisk((IData) disks.elementAt(0));
				} catch (InvalidTypeException e) {
				}
			}
		} catch (XError x) {
			// A lookup error, or a rejected type, leaves disk null, so getDiskGroup then returns
			// null and the name getters return an empty string.
			disk = null;
		}
		return disk;
	}

	public VmDiskGroup getDiskGroup() {
		VmDisk disk = getDisk();
		if (disk == null)
			return null;
		return disk.getDiskGroup();
	}

	public String getDiskName() {
		String rval = "";
		VmDisk disk = getDisk();
		if (disk != null)
			rval = disk.getName();
		return rval;
	}

	public String getDGName() {
		String rval = "";
		VmDisk disk = getDisk();
		if (disk != null)
			rval = disk.getDgname();
		return rval;
	}

	VmGapAbs(IData dc) throws InvalidTypeException {
		super(dc);
	}
}
