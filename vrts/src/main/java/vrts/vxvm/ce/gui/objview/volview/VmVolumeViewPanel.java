/*
 * Lays out storage boxes in a vertical BoxLayout of left-flowing rows. buildRows makes one row per
 * volume, and addPlexColumn makes a vertical column per plex holding the plex box above one box
 * per subdisk. addBox records every box in boxes so cleanup can release it. Each plex column is
 * also recorded in plexColumns, which setExpanded walks to show or hide them together. The
 * expanded flag makes columns built later start in the current state. setVolumes tears everything
 * down with cleanup before rebuilding, and print renders the whole panel on a single page.
 */
package vrts.vxvm.ce.gui.objview.volview;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.onegui.vm.util.VNumUtil;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.objview.VxBoxRepository;
import vrts.vxvm.ce.gui.objview.VxStorageBox;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * The drawing of the volume view: one row per volume, the volume's box followed by a column per
 * plex, the plex's box above the boxes of its subdisks; a click on a box selects its object.
 * Collapsing hides the plex columns.
 */
public class VmVolumeViewPanel extends JPanel implements Printable {

    /**
     * Handed to every box built here; VmDissociatedFrame listens on the same object it passes in.
     */
    private VmObjectSelection selection;
    /**
     * Every ObjectBox created, in build order; cleanup calls cleanup on each one and then empties
     * the vector.
     */
    private Vector boxes = new Vector();
    private Vector plexColumns = new Vector();
    /**
     * Copied onto each new plex column, so columns built after collapseAll also start hidden.
     */
    private boolean expanded = true;

    /** A box of the view: the object's name and details, one per line. */
    static class ObjectBox extends VxStorageBox {
        ObjectBox(VmObject object, VmObjectSelection selection, String text, ImageIcon icon) {
            super(object, selection, text, icon);
        }
    }

    private final void addBox(JPanel parent, VmObject obj, String text, ImageIcon icon) {
        ObjectBox box = new ObjectBox(obj, selection, text, icon);
        boxes.addElement(box);
        parent.add(box);
    }

    /**
     * Turns a raw size into the short display text shown in the boxes, using the block size
     * reported for the object's IData.
     */
    private final String size(VmObject obj, long size) {
        return VNumUtil.sizeToGridDisplayUnits(size, (byte) 5, VNumUtil.SHORT_DISPLAY, 2,
                                               VxVmCommon.getBlockSize(obj.getIData()));
    }

    private final JPanel newRow() {
        // Left-aligned flow with 8-pixel horizontal and 4-pixel vertical gaps; transparent so the
        // panel background shows through.
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 4));
        row.setOpaque(false);
        // JPanel defaults to centred alignment; giving every row LEFT_ALIGNMENT makes the Y-axis
        // BoxLayout line the rows up on their left edges.
        row.setAlignmentX(LEFT_ALIGNMENT);
        return row;
    }

    private final void addPlexColumn(JPanel row, VmPlex plex) {
        JPanel col = new JPanel();
        col.setLayout(new BoxLayout(col, BoxLayout.Y_AXIS));
        col.setOpaque(false);
        // Plex text is its name, layout type and state, one per line.
        addBox(col, plex, plex.getName() + "\n" + plex.getTypeString() + "\n" + plex.getVxvmstateString(),
               VxVmImages.PLEX);
        Vector subdisks = plex.getSubdisks();
        for (int k = 0; k < subdisks.size(); k++) {
            VmSubdisk sd = (VmSubdisk) subdisks.elementAt(k);
            VmDisk disk = sd.getDisk();
            // A subdisk with no disk gets only the name and size lines; one on a disk gets a third
            // line with the disk name.
            addBox(col, sd, sd.getName() + "\n" + size(sd, sd.getSize()) + (disk != null ? "\n" + disk.getName() : ""),
                   VxVmImages.SUBDISK);
        }
        // A new column follows the current expanded flag rather than always showing.
        col.setVisible(expanded);
        // Registering the column here is what lets expandAll and collapseAll reach it.
        plexColumns.addElement(col);
        row.add(col);
    }

    /** One row with a column for each of the plexes, none of them under a volume box. */
    public void addPlexes(Vector plexes) {
        // Builds a row with no volume box; its columns are still tracked in plexColumns, so they
        // collapse like the others.
        JPanel row = newRow();
        for (int j = 0; j < plexes.size(); j++)
            addPlexColumn(row, (VmPlex) plexes.elementAt(j));
        add(row);
    }

    private final void buildRows(Vector volumes) {
        // A null vector builds nothing; VmDissociatedFrame passes null and adds its plexes
        // afterwards.
        if (volumes == null)
            return;
        for (int i = 0; i < volumes.size(); i++) {
            VmVolume vol = (VmVolume) volumes.elementAt(i);
            JPanel row = newRow();
            addBox(row, vol, vol.getName() + "\n" + size(vol, vol.getSize()) + "\n" + vol.getTypeString()
                   + "\n" + vol.getVxvmstateString(), VxVmImages.VOLUME);
            Vector plexes = vol.getPlexes();
            for (int j = 0; j < plexes.size(); j++)
                addPlexColumn(row, (VmPlex) plexes.elementAt(j));
            add(row);
        }
    }

    public void setVolumes(Vector volumes) {
        // Releases the old boxes and removes all rows first, so a refresh does not stack new rows
        // under the old ones.
        cleanup();
        buildRows(volumes);
        revalidate();
        repaint();
    }

    public void addAt(Component c, int index) {
        add(c, index);
    }

    public void expandAll() {
        setExpanded(true);
    }

    public void collapseAll() {
        setExpanded(false);
    }

    /**
     * Shared by expandAll and collapseAll; revalidate is needed because hiding columns changes
     * each row's preferred width.
     */
    private final void setExpanded(boolean b) {
        expanded = b;
        for (int i = 0; i < plexColumns.size(); i++)
            ((Component) plexColumns.elementAt(i)).setVisible(b);
        revalidate();
        repaint();
    }

    /** One page: the view scaled down, if need be, to the page's imageable width and height. */
    public int print(Graphics g, PageFormat pf, int pageIndex) {
        // The whole view goes on page 0, and any later index ends the job.
        if (pageIndex > 0)
            return NO_SUCH_PAGE;
        Graphics2D g2d = (Graphics2D) g;
        Dimension d = getPreferredSize();
        // Scale is capped at 1, so a small view prints at full size. For example, a 1000 x 500
        // view on a 500 x 700 imageable area gives min(1, min(0.5, 1.4)) = 0.5. A zero width or
        // height divides to infinity, and the view then prints at scale 1.
        double scale = Math.min(1.0, Math.min(pf.getImageableWidth() / d.width,
                                              pf.getImageableHeight() / d.height));
        // Moves to the imageable origin before scaling, so the page margins themselves are not
        // scaled.
        g2d.translate(pf.getImageableX(), pf.getImageableY());
        g2d.scale(scale, scale);
        printAll(g2d);
        return PAGE_EXISTS;
    }

    public String dumpRepository() {
        return VxBoxRepository.getRepository().dump();
    }

    /**
     * Also run by setVolumes before each rebuild; it leaves the panel empty but still usable.
     */
    public void cleanup() {
        for (int i = 0; i < boxes.size(); i++) {
            ((ObjectBox) boxes.elementAt(i)).cleanup();
        }
        boxes.removeAllElements();
        plexColumns.removeAllElements();
        removeAll();
    }

    public VmVolumeViewPanel(VmObjectSelection selection, VScrollPane scrollpane, Vector volumes,
                             VmDiskGroup diskgroup) {
        this.selection = selection;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // Takes the scroll pane's background, so the transparent rows and columns blend in with
        // it.
        setBackground(scrollpane.getBackground());
        buildRows(volumes);
    }
}
