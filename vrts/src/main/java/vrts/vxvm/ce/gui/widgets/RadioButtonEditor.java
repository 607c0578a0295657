/*
 * A table cell editor whose cell value is itself a radio button. getTableCellEditorComponent
 * stores that button and returns it as the editor, and getCellEditorValue and getComponent hand
 * back the same object. setEnabled acts only on the most recently edited button.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;

import vrts.onegui.vm.widgets.VoRadioButton;

// table cell editor that edits a radio button held as the cell value
public class RadioButtonEditor extends DefaultCellEditor implements ItemListener {

    VoRadioButton button;

    boolean bEnabled;

    // enables or disables a radio button
    public void setEnabled(boolean bEnabled) {

        // button is set only by getTableCellEditorComponent, so calls made before any cell is
        // edited change nothing, not even bEnabled.
        if (null == button) {
            return;
        }

        this.bEnabled = bEnabled;
        button.setEnabled(bEnabled);
        if (!bEnabled) {
            button.removeItemListener(this);
        }
        else {
            button.addItemListener(this);
        }
    }

    public void setBtnActivity() {
        if (button == null) {
            return;
        }
        button.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // button enabled?
                if (!button.isEnabled()) {
                    return;
                }
            }
        });
    }

    // **             getTableCellEditorComponent             **
    public Component getTableCellEditorComponent(JTable table,
            Object value,
            boolean isSelected,
            int row, int column) {
        if (value == null)
        // nothing to edit
        {
            // A null cell yields no editor component.
            return null;
        }
        // Any non-null value that is not a VoRadioButton throws ClassCastException here.
        this.button = (VoRadioButton) value;
        // Removing before adding keeps this editor registered once even when the same button is
        // edited repeatedly.
        button.removeItemListener(this);
        button.addItemListener(this);
        return (Component) value;
    }

    // returns the radio button being edited
    public Object getCellEditorValue() {
        return button;
    }

    public void itemStateChanged(ItemEvent e) {
    }


    // returns the radio button being edited
    public Component getComponent() {
        return button;
    }

    private final void init() {
        bEnabled = true;
    }

    // ctor
    public RadioButtonEditor(JCheckBox aButton) {
        // getComponent returns the edited radio button rather than this check box.
        super(aButton);
        init();
    }
}
