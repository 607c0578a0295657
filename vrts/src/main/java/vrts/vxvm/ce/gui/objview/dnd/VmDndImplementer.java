package vrts.vxvm.ce.gui.objview.dnd;

/** Marks the view whose boxes a VmDndWatcher drags: the outermost one is the source target. */
public interface VmDndImplementer {
}
