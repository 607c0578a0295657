package vrts.vxvm.util.event;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Told of plexes added to or removed from a watched volume.
 */
public interface VmVolumeListener extends VmObjectListener {
    public void addPlex(VmVolume volume, VmPlex plex);

    public void removePlex(VmVolume volume, VxObjID id);
}
