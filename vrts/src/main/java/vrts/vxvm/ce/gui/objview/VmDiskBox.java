package vrts.vxvm.ce.gui.objview;

import java.awt.Dimension;
import java.util.Vector;

import vrts.onegui.vm.util.VNumUtil;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmRegion;

/**
 * One disk of the disk view: its name, size and state on the left, then its subdisks and gaps in
 * the order of their offsets. Collapsing the disk shrinks its regions to small blocks.
 */
class VmDiskBox extends VxStorageBox {

    private static final int GAP = 4;
    private Vector regions;

    private static String textOf(VmDisk disk) {
        return disk.getName() + "\n"
            + VNumUtil.sizeToGridDisplayUnits(disk.getPublen(), (byte) 5, VNumUtil.SHORT_DISPLAY, 3,
                                              VxVmCommon.getBlockSize(disk.getIData()))
            + "\n" + disk.getVxvmstateString();
    }

    /** The subdisks and gaps of the disk, by offset. */
    private final void buildRegions() {
        Vector all = new Vector();
        Vector v = ((VmDisk) props).getSubdisks();
        if (v != null)
            all.addAll(v);
        v = ((VmDisk) props).getGaps();
        if (v != null)
            all.addAll(v);
        regions = new Vector();
        while (!all.isEmpty()) {
            int first = 0;
            for (int i = 1; i < all.size(); i++)
                if (((VmRegion) all.elementAt(i)).getOffset()
                    < ((VmRegion) all.elementAt(first)).getOffset())
                    first = i;
            VmDiskRegionBox box = new VmDiskRegionBox((VmRegion) all.remove(first), selection);
            regions.addElement(box);
            add(box);
        }
    }

    public Vector getRegions() {
        return regions;
    }

    /** The disk's own text and image, then room for the regions to its right. */
    public void measure() {
        super.measure();
        if (regions == null || regions.isEmpty())
            return;
        Dimension d = getSize();
        int w = d.width, h = 0;
        for (int i = 0; i < regions.size(); i++) {
            Dimension r = ((VmDiskRegionBox) regions.elementAt(i)).getSize();
            w += r.width + GAP;
            h = Math.max(h, r.height);
        }
        setSize(w + border_margin_width, Math.max(d.height, h + 2 * border_margin_height));
        setMinimumSize(getSize());
    }

    public void doLayout() {
        if (regions == null)
            return;
        int x = getWidth() - border_margin_width + GAP;
        for (int i = 0; i < regions.size(); i++)
            x -= ((VmDiskRegionBox) regions.elementAt(i)).getWidth() + GAP;
        for (int i = 0; i < regions.size(); i++) {
            VmDiskRegionBox r = (VmDiskRegionBox) regions.elementAt(i);
            r.setLocation(x, (getHeight() - r.getHeight()) / 2);
            x += r.getWidth() + GAP;
        }
    }

    /** Only the regions change; the disk keeps its text. */
    public void setExpanded(boolean e) {
        for (int i = 0; i < regions.size(); i++)
            ((VmDiskRegionBox) regions.elementAt(i)).setExpanded(e);
        measure();
        invalidate();
        repaint();
    }

    public void cleanup() {
        for (int i = 0; i < regions.size(); i++)
            ((VmDiskRegionBox) regions.elementAt(i)).cleanup();
        removeAll();
        super.cleanup();
    }

    public VmDiskBox(VmDisk disk, VmObjectSelection selection) {
        super(disk, selection, textOf(disk), VxVmImages.DISK);
        setLayout(null);
        buildRegions();
        measure();
    }
}
