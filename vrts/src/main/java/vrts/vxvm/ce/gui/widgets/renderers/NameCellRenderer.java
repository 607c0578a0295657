/*
 * Lets ObTableCellRenderer set up the cell, then takes the row's object from the model's row
 * header at the same index. It wraps the object through VmObjectFactory, shows its name, and uses
 * its icon with the vxvmIcon overlay image composited on top.
 */
package vrts.vxvm.ce.gui.widgets.renderers;

import java.awt.Component;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JTable;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.views.table.ObTableCellRenderer;
import vrts.ob.gui.views.table.ObTableModel;
import vrts.ob.gui.widgets.imagetools.ImageTools;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Draws the name of the row's object with its icon and overlay badge.
 */
public class NameCellRenderer extends ObTableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The table's model must be an ObTableModel; the row index goes straight into the row
        // header.
        Vector rowHeader = ((ObTableModel)table.getModel()).getRowHeader();
        IData data = (IData)rowHeader.elementAt(row);
        // A null row object keeps whatever the base renderer set.
        if (data == null)
            return this;
        VmObject obj = VmObjectFactory.createVmObject(data);
        setText(obj.getName());
        ImageIcon icon = VxVmCommon.vxvmIcon.getIcon(obj);
        // Clears the icon when there is none, since the renderer is reused from row to row.
        if (icon != null)
            setIcon(new ImageIcon(ImageTools.overlayIcon(icon.getImage(), VxVmCommon.vxvmIcon.getOverlay(obj))));
        else
            setIcon(null);
        return this;
    }
}
