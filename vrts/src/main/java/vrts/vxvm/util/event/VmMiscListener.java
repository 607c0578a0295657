package vrts.vxvm.util.event;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Told of disk groups and volumes added to or removed from the host, and when the server's cache listens.
 */
public interface VmMiscListener extends VmObjectListener {
    public void addDiskGroup(VmDiskGroup dg);

    public void removeDiskGroup(VxObjID id);

    public void addVolume(VmVolume volume);

    public void removeVolume(VxObjID id);

    public void listen();
}
