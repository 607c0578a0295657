package vrts.vxvm.util.event;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Told of subdisks added to or removed from a watched plex, and of the plex attached or dissociated.
 */
public interface VmPlexListener extends VmObjectListener {
    public void addSubdisk(VmPlex plex, VmSubdisk subdisk);

    public void removeSubdisk(VmPlex plex, VxObjID id);

    public void attachPlex(VmVolume volume, VmPlex plex);

    public void dissociatePlex(VmPlex plex);
}
