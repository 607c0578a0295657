package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

/** Moves all subdisks off a disk, onto the target disks or, with none, where the server chooses. */
public class VmDiskEvacuate extends VmOperation {

    public void setTargets(Vector targets) throws XError {
        setParameter("targets", targets);
    }

    public VmDiskEvacuate(VmObject target) {
        super(0, 1004);
        setObject(target);
    }
}
