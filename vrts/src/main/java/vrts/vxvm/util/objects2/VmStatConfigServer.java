package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/** Sets the statistics server's collection rate and history file size (bytes). */
public class VmStatConfigServer extends VmOperation {

    public void setCollectionRate(int rate) throws XError {
        setParameter("collection_rate", rate);
    }

    public void setFileSize(int size) throws XError {
        setParameter("file_size", size);
    }

    public VmStatConfigServer(VmObject target) {
        super(0, 10003);
        setObject(target);
        setInterface("{6b14f543-38e3-461a-aa93-723fc03652a4}");
    }
}
