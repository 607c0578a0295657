package vrts.vxvm.util.event;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmProgress;

/**
 * Told of changes to a watched object and of tasks added to or removed from it.
 */
public interface VmObjectListener {
    public void change(VmObject o);

    public void remove(VmObject o);

    public void addTask(VmObject o, VmProgress task);

    public void removeTask(VmObject o, VxObjID id);
}
