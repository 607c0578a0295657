package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

/**
 * Asks what merging foreign disks into a disk group would do (outputs "DISKMERGE CONFIG TID",
 * "DISKMERGE N DM RID", "DISKMERGE DM RIDS PB" and the volumes in "DISKMERGE DATA DB").
 */
public class VmMiscDiskMergeQuery extends VmOperation {

    public void setDaids(Vector disks) throws XError {
        setParameter("daids", disks);
    }

    public void setTargetID(VmObject diskGroup) throws XError {
        setParameter("targetid", diskGroup);
    }

    public void setFLAG(long flag) throws XError {
        setParameter("flag", flag);
    }

    public VmMiscDiskMergeQuery(VmObject target) {
        super(0, 6008);
        setObject(target);
    }
}
