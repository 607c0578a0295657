/*
 * Draws the cell exactly as NameCellRenderer does, then takes the same row object from the row
 * header and grays the text when the object is a free-space gap. Selected gaps are left in the
 * selection colours.
 */
package vrts.vxvm.ce.gui.widgets.renderers;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.views.table.ObTableModel;
import vrts.vxvm.util.Codes;

/**
 * Name cell of the subdisk table: subdisks as by NameCellRenderer, free gaps in gray.
 */
public class SubdiskCellRenderer extends NameCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        Vector rowHeader = ((ObTableModel)table.getModel()).getRowHeader();
        IData data = (IData)rowHeader.elementAt(row);
        // Without the isSelected check, a selected gap would lose its selection foreground.
        if (data != null && data.isA(Codes.vrts_vxvm_gap) && !isSelected)
            setForeground(Color.gray);
        return this;
    }
}
