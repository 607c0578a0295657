/*
 * getTableCellRendererComponent computes the row object's usage percentage and stores it in a
 * field that paintComponent reads next. The text is the percentage, or "-" for -1. usedPercent
 * takes a disk's public length and unallocated space, or the size and free bytes of the mounted
 * file system of a file system, volume or partition. paintComponent draws a bar behind the text
 * only when a figure exists.
 */
package vrts.vxvm.ce.gui.widgets.renderers;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JTable;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.views.table.ObTableCellRenderer;
import vrts.ob.gui.views.table.ObTableModel;
import vrts.sysdisk.util.objects.SysDiskObjectFactory;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Draws how full the row's object is as a bar with its percentage: a disk by its allocated space, a
 * file system, volume or partition by the used space of its mounted file system. Others show "-".
 */
public class VmCapacityBarRenderer extends ObTableCellRenderer {

    /**
     * Holds the figure for the cell being painted now, since one renderer serves every row.
     */
    private int percent;

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        Vector rowHeader = ((ObTableModel)table.getModel()).getRowHeader();
        percent = usedPercent((IData)rowHeader.elementAt(row));
        setText(percent < 0 ? "-" : percent + "%");
        // Any icon is cleared so only text and bar appear.
        setIcon(null);
        return this;
    }

    /**
     * The used share of the object in percent, or -1 when it has none.
     */
    public static int usedPercent(IData data) {
        // A missing row object has no figure.
        if (data == null)
            return -1;
        long total = 0, free = 0;
        try {
            if (data.isA(Codes.vrts_vxvm_disk)) {
                VmDisk disk = VmObjectFactory.createDisk(data);
                total = disk.getPublen();
                free = disk.getUnallocated();
            } else {
                // Stays null for any other type, so the check below returns -1.
                VmObject obj = null;
                if (data.isA("vrts_fs_basic"))
                    obj = VxFileSystemObjectFactory.createFileSystem(data);
                else if (data.isA(Codes.vrts_vxvm_base_volume))
                    obj = VxFileSystemObjectFactory.getFileSystem(VmObjectFactory.createVolume(data));
                else if (data.isA("vrts_dskpro_partition"))
                    obj = VxFileSystemObjectFactory.getFileSystem(SysDiskObjectFactory.createPartition(data));
                VxFileSystem fs = (VxFileSystem) obj;
                // A missing or unmounted file system gives no figure.
                if (fs == null || !fs.isMounted())
                    return -1;
                total = fs.getSize_in_bytes();
                free = fs.getFree_space_in_bytes();
            }
        } catch (InvalidTypeException e) {
            // A type error from the factories counts as no figure.
            return -1;
        }
        // A zero or negative total would divide by zero.
        if (total <= 0)
            return -1;
        // The multiplication is done in long and integer division rounds down. Example: total 300,
        // free 100 gives 200*100/300 = 66.
        return (int)((total - free) * 100 / total);
    }

    protected void paintComponent(Graphics g) {
        if (percent >= 0) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(new Color(120, 160, 220));
            // The bar's width is proportional to the inner width. Example: width 102 at 50 percent
            // gives 100*50/100 = 50 pixels.
            g.fillRect(1, 2, (getWidth() - 2) * percent / 100, getHeight() - 4);
            g.setColor(Color.gray);
            g.drawRect(1, 2, getWidth() - 3, getHeight() - 5);
            // the label draws only its text over the bar
            setOpaque(false);
            super.paintComponent(g);
            // Opacity is restored so the renderer paints normally for the next cell.
            setOpaque(true);
            return;
        }
        // With no figure, only the base label painting runs, showing "-".
        super.paintComponent(g);
    }
}
