package vrts.vxvm.ce.gui.objview;

import java.util.Vector;

import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.onegui.vm.util.VNumUtil;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.actions.SubDiskMoveAction;
import vrts.vxvm.ce.gui.objview.dnd.VmClipContainer;
import vrts.vxvm.ce.gui.objview.dnd.VmDndTarget;
import vrts.vxvm.ce.gui.objview.dnd.VmDndWatcher;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.util.objects2.VmGap;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmRegion;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * One region of a disk in the disk view: a subdisk or a free gap, showing its name (or, with
 * volume details on, its volume) and size. Subdisks can be dragged onto a gap to move them there;
 * with projection on, the subdisks of the volumes of the selected subdisks are shown projected.
 */
public class VmDiskRegionBox extends VxStorageBox implements VmDndTarget {

    private VmDndWatcher watcher;

    /** The volumes, each once, of the subdisks in the selection. */
    public static Vector createVolumeSelectionFromSubdisk(VmObjectSelection selection) {
        Vector vols = new Vector();
        Vector sel = selection.getSelectionPropertiesVector();
        for (int i = 0; i < sel.size(); i++) {
            if (sel.elementAt(i) instanceof VmSubdisk) {
                VmVolume vol = ((VmSubdisk) sel.elementAt(i)).getVolume();
                if (vol != null && !vols.contains(vol))
                    vols.addElement(vol);
            }
        }
        return vols;
    }

    private static boolean pref(String name) {
        return ((Boolean) VxVmCommon.vup.get(name)).booleanValue();
    }

    private static String size(VmObject o, long size) {
        return VNumUtil.sizeToGridDisplayUnits(size, (byte) 5, VNumUtil.SHORT_DISPLAY, 3,
                                               VxVmCommon.getBlockSize(o.getIData()));
    }

    private static String textOf(VmRegion region) {
        VmObject o = (VmObject) region;
        String sz = size(o, region.getSize());
        if (region instanceof VmGap)
            return VxVmCommon.resource.getText("VmDiskRegionBox_FREE") + "\n" + sz;
        VmSubdisk sd = (VmSubdisk) region;
        VmVolume vol = sd.getVolume();
        if (vol == null || !pref("diskViewVolumeDetail"))
            return sd.getName() + "\n" + sz;
        if (!pref("diskViewShowFullVolumeInfo"))
            return vol.getName() + "\n" + sz;
        return vol.getName() + " (" + size(vol, vol.getSize()) + ")\n" + sd.getName() + "\n" + sz;
    }

    /** Re-reads the text, as the volume detail preferences ask for. */
    public void updateText() {
        setText(textOf((VmRegion) props));
    }

    public void updateProjection() {
        VmVolume vol = props instanceof VmSubdisk ? ((VmSubdisk) props).getVolume() : null;
        setProjected(vol != null && pref("diskViewSdVolumeMap")
                     && createVolumeSelectionFromSubdisk(selection).contains(vol));
    }

    public void selectionChanged(VmObjectSelectionChangedEvent e) {
        super.selectionChanged(e);
        updateProjection();
    }

    /**
     * A subdisk dropped on a gap opens the subdisk move dialog set to the gap's disk and offset;
     * any other drop is refused.
     */
    public void processDrop() {
        VmObject dragged = VmClipContainer.getContents();
        if (dragged instanceof VmSubdisk && props instanceof VmGap) {
            new SubDiskMoveAction((VmSubdisk) dragged, (VmGap) props).actionPerformed(null);
        } else {
            VOptionPane.showWarningDialog(VGuiUtil.getVFrameParent(this, true),
                    VxVmCommon.resource.getText("VmDndWatcher_WARNING_MESSAGE_TITLE"),
                    VxVmCommon.resource.getText("VmDndWatcher_DND_FAILED_MESSAGE"), true);
        }
    }

    public void cleanup() {
        if (watcher != null) {
            removeMouseListener(watcher);
            removeMouseMotionListener(watcher);
            watcher.cleanup();
            watcher = null;
        }
        super.cleanup();
    }

    public VmDiskRegionBox(VmRegion region, VmObjectSelection selection) {
        super((VmObject) region, selection, textOf(region),
              region instanceof VmGap ? VxVmImages.GAP : VxVmImages.SUBDISK);
        if (region instanceof VmSubdisk) {
            watcher = new VmDndWatcher(this, selection);
            addMouseListener(watcher);
            addMouseMotionListener(watcher);
        }
        updateProjection();
    }
}
