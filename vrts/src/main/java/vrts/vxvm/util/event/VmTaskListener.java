package vrts.vxvm.util.event;

import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;

/**
 * Told when a watched task is removed, with the properties the removal carried.
 */
public interface VmTaskListener extends VmObjectListener {
    public void removed(VxObjID taskid, PropertySet events);
}
