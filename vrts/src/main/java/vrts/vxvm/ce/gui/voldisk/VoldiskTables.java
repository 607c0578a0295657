package vrts.vxvm.ce.gui.voldisk;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import vrts.onegui.vm.util.VNumUtil;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * The matrix of the volume-to-disk view: one row per disk (followed by its subdisks when expanded),
 * one column per volume; a cell holds the space the volume takes on the disk (or subdisk), with an
 * image that follows the statistics flag.
 */
class VoldiskTables extends AbstractTableModel {

    boolean bStatMonitoring;
    VoldiskScrollableTable grid;

    private Vector volumes;
    private Vector disks;
    private Vector volumeSubdisks = new Vector();
    private Vector rows = new Vector();
    private Vector cells = new Vector();
    private boolean expanded;

    /** A cell of the matrix: the image and the size text the renderer shows. */
    static class Cell {
        Icon icon;
        String text;

        public String toString() {
            return text;
        }
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return volumes.size() + 1;
    }

    public String getColumnName(int col) {
        return col == 0 ? "" : ((VmVolume) volumes.elementAt(col - 1)).getName();
    }

    /** Column 0 holds the disk or subdisk of the row, the others a Cell or null. */
    public Object getValueAt(int row, int col) {
        return col == 0 ? rows.elementAt(row) : ((Object[]) cells.elementAt(row))[col - 1];
    }

    VmObject getRowObject(int row) {
        return (VmObject) rows.elementAt(row);
    }

    VmVolume getVolumeAt(int col) {
        return (VmVolume) volumes.elementAt(col - 1);
    }

    void setExpanded(boolean expanded) {
        this.expanded = expanded;
        resetImages();
    }

    /** Rebuilds the rows and recomputes every cell, its image chosen by bStatMonitoring. */
    void resetImages() {
        rows.removeAllElements();
        cells.removeAllElements();
        for (int i = 0; i < disks.size(); i++) {
            VmDisk disk = (VmDisk) disks.elementAt(i);
            Vector subdisks = disk.getSubdisks();
            rows.addElement(disk);
            cells.addElement(makeCells(subdisks));
            if (expanded) {
                for (int j = 0; j < subdisks.size(); j++) {
                    Vector one = new Vector();
                    one.addElement(subdisks.elementAt(j));
                    rows.addElement(subdisks.elementAt(j));
                    cells.addElement(makeCells(one));
                }
            }
        }
        fireTableDataChanged();
    }

    private final Object[] makeCells(Vector subdisks) {
        Object[] row = new Object[volumes.size()];
        for (int c = 0; c < row.length; c++) {
            VmVolume volume = (VmVolume) volumes.elementAt(c);
            Vector ids = (Vector) volumeSubdisks.elementAt(c);
            long size = 0;
            Cell cell = null;
            for (int i = 0; i < subdisks.size(); i++) {
                VmSubdisk sd = (VmSubdisk) subdisks.elementAt(i);
                if (!ids.contains(sd.getId()))
                    continue;
                if (cell == null)
                    cell = new Cell();
                size += sd.getSize();
                // In statistics mode a monitored subdisk shows the I/O image, otherwise the volume's.
                if (bStatMonitoring)
                    cell.icon = sd.isInstantStatOn() ? VxVmImages.NORMAL_IO : cell.icon;
                else
                    cell.icon = VxVmImages.VOLUME;
            }
            if (cell != null)
                cell.text = VNumUtil.sizeToGridDisplayUnits(size, (byte) 5, VNumUtil.SHORT_DISPLAY, 2,
                                                            VxVmCommon.getBlockSize(volume.getIData()));
            row[c] = cell;
        }
        return row;
    }

    VoldiskTables(VoldiskScrollableTable grid, VmDiskGroup dg, Vector vcols, boolean statMonitoring) {
        this.grid = grid;
        this.bStatMonitoring = statMonitoring;
        volumes = (vcols != null) ? vcols : dg.getVolumes();
        disks = dg.getDisks();
        for (int c = 0; c < volumes.size(); c++) {
            Vector subdisks = ((VmVolume) volumes.elementAt(c)).getSubdisksForVolume();
            Vector ids = new Vector();
            for (int i = 0; i < subdisks.size(); i++)
                ids.addElement(((VmSubdisk) subdisks.elementAt(i)).getId());
            volumeSubdisks.addElement(ids);
        }
        resetImages();
    }
}
