package vrts.vxvm.ce.gui.objview.dnd;

import vrts.vxvm.util.objects2.VmObject;

/** Holds the object being dragged in the object views until a VmDndTarget takes it. */
public class VmClipContainer {
    private static VmObject contents;

    public static void setContents(VmObject obj) {
        contents = obj;
    }

    public static VmObject getContents() {
        return contents;
    }
}
