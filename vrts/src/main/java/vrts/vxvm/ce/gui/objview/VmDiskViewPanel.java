/*
 * Stacks one VmDiskBox per disk with absolute positions and rebuilds them whenever the disk list
 * changes. The list comes from a disk group (setDiskGroup, which refreshView re-reads) or from a
 * plain vector (setDisks). Every rebuild goes through buildBoxes, which cleans up the old boxes,
 * clears the shared selection and calls validation to re-measure and lay out. Preference changes
 * walk each box's regions, and print draws the panel on a single page.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.event.VmDiskGroupListener;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * The disks of the disk view, one VmDiskBox each, stacked in a column inside the view's scroll
 * pane. An independent view (one in its own frame) follows the changes of its disk group.
 */
public class VmDiskViewPanel extends JPanel {

    /**
     * Gap in pixels between boxes and around them; doLayout and getPreferredSize must use it the
     * same way.
     */
    private static final int MARGIN = 10;

    private VmObjectSelection selection;
    /**
     * May be null, which gives a panel with no boxes.
     */
    private Vector disktable;
    /**
     * Null when the disks were given directly; refreshView then keeps disktable and setIndependent
     * does nothing.
     */
    private VmDiskGroup dgprops;
    private Vector diskboxes = new Vector();
    /**
     * Set only by setIndependent; setDiskGroup moves it to the new group.
     */
    private VmDiskGroupListener dgListener;

    private final void buildBoxes() {
        // Old boxes are cleaned up first, so they leave the box repository and stop listening to
        // the selection before new boxes for the same objects are made.
        for (int i = 0; i < diskboxes.size(); i++)
            ((VmDiskBox) diskboxes.elementAt(i)).cleanup();
        removeAll();
        // Boxes that go away leave no selected object behind.
        if (!diskboxes.isEmpty())
            selection.clearSelection();
        diskboxes.removeAllElements();
        if (disktable != null) {
            for (int i = 0; i < disktable.size(); i++) {
                VmDiskBox box = new VmDiskBox((VmDisk) disktable.elementAt(i), selection);
                diskboxes.addElement(box);
                add(box);
            }
        }
        // The new boxes are measured and placed at once instead of waiting for the next layout
        // pass.
        validation();
    }

    /** Each disk re-measured, then the column laid out again. */
    public void validation() {
        // Boxes are measured before doLayout, which stacks them by their current heights.
        for (int i = 0; i < diskboxes.size(); i++)
            ((VmDiskBox) diskboxes.elementAt(i)).measure();
        doLayout();
        revalidate();
        repaint();
    }

    /**
     * Example: boxes 40 and 60 high land at y 10 and 60, and y ends at 130. Each box's own
     * doLayout runs so its regions sit right-aligned in its current size.
     */
    public void doLayout() {
        int y = MARGIN;
        for (int i = 0; i < diskboxes.size(); i++) {
            VmDiskBox box = (VmDiskBox) diskboxes.elementAt(i);
            box.setLocation(MARGIN, y);
            box.doLayout();
            y += box.getHeight() + MARGIN;
        }
    }

    /**
     * Matches doLayout: for the boxes above the height is 10+40+10+60+10 = 130; widths 200 and 300
     * give 300+20 = 320.
     */
    public Dimension getPreferredSize() {
        int w = 0, h = MARGIN;
        for (int i = 0; i < diskboxes.size(); i++) {
            Dimension d = ((VmDiskBox) diskboxes.elementAt(i)).getSize();
            w = Math.max(w, d.width);
            h += d.height + MARGIN;
        }
        return new Dimension(w + 2 * MARGIN, h);
    }

    /** Puts a component (the outline of a dragged box) in front of the disks. */
    public void addAt(Component c, int index) {
        add(c, index);
    }

    public void setDiskGroup(VmDiskGroup dg) {
        // Must run before dgprops changes, since removeDiskGroupListener unregisters from the old
        // group held in dgprops.
        removeDiskGroupListener();
        dgprops = dg;
        disktable = dg.getAllDisks();
        // Only an independent view, which already has a listener, starts following the new group.
        if (dgListener != null)
            dg.addDiskGroupListener(dgListener);
        buildBoxes();
    }

    public void setDisks(Vector disks) {
        removeDiskGroupListener();
        // The listener object is kept, but without a group nothing is registered.
        dgprops = null;
        disktable = disks;
        buildBoxes();
    }

    /** Selects the object, so its boxes show selected. */
    public void setObserveObject(IData data) {
        // Clearing first makes the object the only selection; if the factory finds no object,
        // nothing stays selected.
        selection.clearSelection();
        VmObject o = VmObjectFactory.findObject(data);
        if (o != null)
            selection.addSelection(o);
    }

    /** Follows the disk group: a disk or volume added or removed rebuilds the view. */
    public void setIndependent() {
        // Registers at most once, and only when there is a disk group to listen to.
        if (dgListener != null || dgprops == null)
            return;
        dgListener = new VmDiskGroupListener() {
            public void addDisk(VmDiskGroup dg, VmDisk disk) { refreshView(); }
            public void removeDisk(VmDiskGroup dg, VxObjID id) { refreshView(); }
            public void dissociatePlex(VmPlex plex) { refreshView(); }
            public void addVolume(VmDiskGroup dg, VmVolume volume) { refreshView(); }
            public void removeVolume(VmDiskGroup dg, VxObjID id) { refreshView(); }
            public void change(VmObject o) { refreshView(); }
            // Removal and task events do not rebuild the view.
            public void remove(VmObject o) {}
            public void addTask(VmObject o, VmProgress task) {}
            public void removeTask(VmObject o, VxObjID id) {}
        };
        dgprops.addDiskGroupListener(dgListener);
    }

    private final void removeDiskGroupListener() {
        // Only unregisters; dgListener stays set so setDiskGroup can register it again.
        if (dgListener != null && dgprops != null)
            dgprops.removeDiskGroupListener(dgListener);
    }

    public void expandAll() {
        setExpanded(true);
    }

    public void collapseAll() {
        setExpanded(false);
    }

    private final void setExpanded(boolean e) {
        for (int i = 0; i < diskboxes.size(); i++)
            ((VmDiskBox) diskboxes.elementAt(i)).setExpanded(e);
        // Box sizes may change with expansion, so the whole column is re-measured and re-stacked.
        validation();
    }

    /** Re-reads the subdisk texts after a change of the volume detail preferences. */
    public void showVolumeDetailsInSubdisks() {
        for (int i = 0; i < diskboxes.size(); i++) {
            Vector r = ((VmDiskBox) diskboxes.elementAt(i)).getRegions();
            for (int j = 0; j < r.size(); j++)
                ((VmDiskRegionBox) r.elementAt(j)).updateText();
        }
        // The new texts can change region widths, so the column is measured again.
        validation();
    }

    public void showFullVolumeInfo() {
        // updateText reads both volume preferences, so one refresh serves both.
        showVolumeDetailsInSubdisks();
    }

    public void projectSubdiskToVolume() {
        // Each region re-checks the projection preference against the volumes of the currently
        // selected subdisks.
        for (int i = 0; i < diskboxes.size(); i++) {
            Vector r = ((VmDiskBox) diskboxes.elementAt(i)).getRegions();
            for (int j = 0; j < r.size(); j++)
                ((VmDiskRegionBox) r.elementAt(j)).updateProjection();
        }
    }

    /** Reads the disks again from the server's objects and rebuilds the boxes. */
    public void refreshView() {
        // Only a panel built from a disk group re-reads its disk list; a plain vector is kept.
        if (dgprops != null)
            disktable = dgprops.getAllDisks();
        // Relations are loaded before the rebuild because each new box reads its disk's subdisks
        // and gaps.
        VxVmLibCommon.getAllRelationsToDisks(disktable);
        buildBoxes();
    }

    /** The whole panel on one page, scaled down to fit when it is larger. */
    public int print(Graphics g, PageFormat pf, int pageIndex) {
        if (pageIndex > 0)
            return Printable.NO_SUCH_PAGE;
        Graphics2D g2 = (Graphics2D) g;
        g2.translate(pf.getImageableX(), pf.getImageableY());
        Dimension d = getPreferredSize();
        // The preferred size is at least 20 by 10, so the divisions are never by zero. Example: a
        // 1000x500 panel on a 500x700 area gives min(1, 0.5, 1.4) = 0.5.
        double scale = Math.min(1.0, Math.min(pf.getImageableWidth() / d.width,
                                              pf.getImageableHeight() / d.height));
        g2.scale(scale, scale);
        printAll(g2);
        return Printable.PAGE_EXISTS;
    }

    public String dumpRepository() {
        return VxBoxRepository.getRepository().dump();
    }

    public void cleanup() {
        // Unregisters while dgListener is still set, then drops it.
        removeDiskGroupListener();
        dgListener = null;
        for (int i = 0; i < diskboxes.size(); i++)
            ((VmDiskBox) diskboxes.elementAt(i)).cleanup();
        diskboxes.removeAllElements();
        removeAll();
        selection = null;
    }

    public VmDiskViewPanel(VmObjectSelection selection, VScrollPane scrollPane, Vector disktable,
                           VmDiskGroup dgprops) {
        // Null layout: box positions come only from doLayout.
        super(null);
        this.selection = selection;
        this.disktable = disktable;
        this.dgprops = dgprops;
        setBackground((Color) VxVmCommon.vup.get("background"));
        // Even with a disk group, the view does not follow it until setIndependent is called.
        buildBoxes();
    }
}
