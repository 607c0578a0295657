/*
 * Renders a Boolean table cell as a left-aligned check box in the table's normal or selection
 * colours, and can draw a checked, selected cell as unchecked once too many rows are checked. Each
 * call counts the rows whose column 0 is true, so the model must be a DefaultTableModel with a
 * non-null Boolean in that column.
 */
package vrts.onegui.vm.renderers;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

public class VCheckBoxCellRenderer extends JCheckBox implements TableCellRenderer {

    /**
     * Limit on the number of checked rows. The value 0, set by initFields, turns the limit off.
     */
    public int nMaxSelRowNimber;

    public Component getTableCellRendererComponent(JTable table, Object value, boolean delim, boolean hasFocus, int row, int column) {
        int selectedRows = 0;
        int numRows = table.getRowCount();
        
        DefaultTableModel dataModel = (DefaultTableModel)table.getModel();
        
        for (int i = 0; i < numRows; i++)
        {
            Boolean bCurrentValue = (Boolean)dataModel.getValueAt(i, 0);
            if (bCurrentValue.booleanValue())
                selectedRows++;
        }
        
        // use the table's selection colours, like the other cells
        if (delim)
        {
            this.setForeground(table.getSelectionForeground());
            this.setBackground(table.getSelectionBackground());
        }
        else
        {
            this.setForeground(table.getForeground());
            this.setBackground(table.getBackground());
        }
        
        boolean bValue = ((Boolean)value).booleanValue();
        if (nMaxSelRowNimber >0 && delim && bValue){
			
			// One checked row is left out of the count. With a limit of 2 and 3 rows checked, 3 -
			// 1 = 2 reaches the limit and the box is drawn unchecked, while the model value stays
			// true.
			int nSelRows = selectedRows -1;
			if ( nSelRows>= nMaxSelRowNimber ) {
					setSelected(false);
					return this;
			}
        }

		setSelected(bValue);	
        return this;
    }

    private final void initFields () {	
		nMaxSelRowNimber=0;
    }

	
    public VCheckBoxCellRenderer() {
    	super();
		initFields();
        this.setHorizontalAlignment(SwingConstants.LEFT);
    }

}
