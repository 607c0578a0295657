/*
 * Builds operation 6009, which merges the disks given by id into the target disk group. Each
 * setter stores one named parameter on the operation. The three property setters pass whole
 * properties, taken from the merge query's result, straight to the operation.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.Property;
import vrts.ob.ci.utils.XError;

/** Merges foreign disks into a disk group, with the properties its query returned. */
public class VmMiscDiskMerge extends VmOperation {

    public void setDaids(Vector disks) throws XError {
        setParameter("daids", disks);
    }

    public void setTargetID(VmObject diskGroup) throws XError {
        setParameter("targetid", diskGroup);
    }

    public void setFLAG(long flag) throws XError {
        setParameter("flag", flag);
    }

    public void setMergeCfgProp(Property p) throws XError {
        setParameter(p);
    }

    public void setMergeNDmRidProp(Property p) throws XError {
        setParameter(p);
    }

    public void setMergeDmRidsProp(Property p) throws XError {
        setParameter(p);
    }

    public VmMiscDiskMerge(VmObject target) {
        super(0, 6009);
        setObject(target);
    }
}
