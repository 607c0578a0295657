package vrts.vxvm.ce.gui.objview.dnd;

/** A component that takes what VmDndWatcher drops on it; the dragged object is in VmClipContainer. */
public interface VmDndTarget {
    public void processDrop();
}
