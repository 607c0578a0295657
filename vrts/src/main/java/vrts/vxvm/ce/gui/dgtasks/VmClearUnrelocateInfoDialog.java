/*
 * Shows the disks of a disk group that were the original homes of relocated subdisks and lets the
 * user pick one, then clears its unrelocate information on OK. The constructor scans the group's
 * relocated subdisks twice: once to count the rows, then to fill a fixed-size array. Each original
 * disk name appears once, and only if it matches a disk in the group. If nothing qualifies, the
 * dialog warns, disposes itself and sets bNoOp. Otherwise the rows become a radio-button table.
 * okAction reads the checked row's disk name into selDisk. It then builds a
 * VmDiskGroupClearHotRelocationInfo for that disk and hands control to the IAction.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableModel;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.renderers.VoRadioButtonRenderer;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDifTableCellRenderer;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.RadioButtonEditor;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupClearHotRelocationInfo;

/**
 * VmClearUnrelocateInfoDialog is used to collect information for
 * operation "Clear Unrelocate Info"
 */

public class VmClearUnrelocateInfoDialog extends VmTaskDialog {
    private VoComboBox diskGroupCombo;
    private VLabel dgnLabel;
    private JTable table;
    /**
     * Both object and currentDg are set to the same disk group passed to the constructor, and all
     * lookups in this class go through currentDg.
     */
    private VmDiskGroup object;
    private VmDiskGroup currentDg;
    private IAction action;
    /**
     * Disk name from column 2 of the checked row, refreshed on every OK; it is an empty string
     * when no row is checked.
     */
    private String selDisk;
    /**
     * Set to true when the constructor finds no qualifying disk and has already disposed the
     * dialog; in that case the table is never built.
     */
    public boolean bNoOp;
    /**
     * performOperation replaces this with a fresh operation on each OK, so a value given through
     * setClearUnrelocateInfoOp does not outlive the next OK.
     */
    private VmDiskGroupClearHotRelocationInfo clearUnrelocateInfoOp;

    /**
     * The wait cursor stays on through the whole operation and is turned off on both the failure
     * and success paths.
     */
    protected void okAction(ActionEvent e) {
        setWaitCursor(true);
        try {
            selDisk = getSelDisk();
            performOperation();
        } catch (Exception ex) {
            ex.printStackTrace();
            setWaitCursor(false);
            VOptionPane.showMessageDialog(
				this,
				ex.toString(),
				VxVmCommon.resource.getText("ClearInfo_Disk"),
				JOptionPane.ERROR_MESSAGE
			);
            return;
        }
        super.okAction(e);
        setWaitCursor(false);
    }

    protected void cancelAction(ActionEvent e) {
        super.cancelAction(e);
    }

    public void helpAction(ActionEvent e) {
        showHelpDocument("ClearUnrelocateInfoDialog");
    }

    /*
     * *************************************************
     * **************** Getter Methods *****************
     * *************************************************
     */

    /**
     * Method used to set the clear unrelocate info operation
     */

    public void setClearUnrelocateInfoOp(VmDiskGroupClearHotRelocationInfo op) {
	clearUnrelocateInfoOp = op;
    }

    /**
     * Method used to get the clear unrelocate info operation
     */

    public VmDiskGroupClearHotRelocationInfo getClearUnrelocateInfoOp() {
        return clearUnrelocateInfoOp;
    }

    /**
     * Method used to get action reference
     */

    public IAction getAction() {
        return action;
    }

    /*
     * ***************************************************
     * ************* Private Method Section **************
     * ***************************************************
     */

    /**
     * Checks whether dmname is the original disk of more than one
     * relocated subdisk from index onwards
     */

    private final boolean isRepeated(Vector vec, String dmname, int index) {
        int occurrences = 0;

        for (int i = index; i < vec.size(); i++) {
            IData rec = (IData)vec.elementAt(i);
            Property prop;
            String origDmname = "";
            prop = rec.getProperty("orig_dmname");
            if (prop != null)
                origDmname = prop.getValue().toString();

            // Records without an orig_dmname property, or with an empty value, are never counted.
            if (origDmname.length() > 0) {
                if (dmname.equals(origDmname))
                    occurrences++;
            }
        }

        if (occurrences > 1)
            return true;
        else
            return false;
    }

    /**
     * Method used to get the selected disk
     */

    private final String getSelDisk() {
        String dmname = "";
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        for (int i = 0; i < model.getRowCount(); i++) {
            VoRadioButton vsb = (VoRadioButton) model.getValueAt(i, 0);
            vsb.isSelected();
            if (vsb.isSelected() == true) {
                dmname = model.getValueAt(i, 2).toString();
                Bug.log("Dmname = " + dmname);
                break;
            }
        }
        return dmname;
    }

    /**
     * Method used to perform clear operation its called on Ok
     */

    private final void performOperation() throws Exception {
        clearUnrelocateInfoOp = new VmDiskGroupClearHotRelocationInfo(currentDg);
        clearUnrelocateInfoOp.setDmname(selDisk);
        action.doOperation();
    }

    /**
     * Method used to initialize the fields used in this dialog
     */

    private final void initFields() {

        diskGroupCombo = new VoComboBox(12);
        dgnLabel = new VLabel(VxVmCommon.resource
			.getText("ClearInfo_MSG_ID"));
        bNoOp = false;

    }

    /*
     * ***************************************************
     * ************** Constructor Section ****************
     * ***************************************************
     */

    /**
     * Constructor for VmClearUnrelocateInfoDialog
     */

    public VmClearUnrelocateInfoDialog(VBaseFrame baseframe,
			VmDiskGroup object, IAction action) {
        // The fields are set up before the table is built, so dgnLabel exists when the layout adds
        // it.
        super(baseframe, false, "ClearInfo_Disk", object);
        initFields();
        this.object = object;
        this.currentDg = this.object;
        this.action = action;

        VContentPanel vcontentPanel = new VContentPanel();
        VPanel panel1 = new VPanel();
        // UIManager.put changes the shared look-and-feel default, so the radio-button focus colour
        // becomes the control colour for every radio button created afterwards, not just this
        // table's.
        UIManager.put("RadioButton.focus", UIManager.getLookAndFeel()
			.getDefaults().getColor("control"));
        Vector dssubdisksproperties = new Vector();
        Vector dsdisksproperties = currentDg.getDisks();
        Vector drec = new Vector();
        String daname = "";
        int count = 0;
        Object[][] obj = null;
        String origDmname = "";

        // First pass only counts qualifying rows so the array can be sized. It applies the same
        // three tests as the second pass: a non-empty original name, last occurrence in the list,
        // and a matching disk whose device name is non-empty.
        Vector relocatedSubdisks = currentDg.getRelocatedSubdisks();

        for (int i = 0; i < relocatedSubdisks.size(); i++) {
            IData rec = (IData)relocatedSubdisks.elementAt(i);
            Property prop;
            origDmname = "";
            prop = rec.getProperty("orig_dmname");
            if (prop != null)
                origDmname = prop.getValue().toString();

            if (origDmname.length() > 0) {
                if (isRepeated(relocatedSubdisks, origDmname, i) == false) {
                    daname = "";
                    for (int j = 0; j < dsdisksproperties.size(); j++) {
                        VmDisk disk = (VmDisk)dsdisksproperties.elementAt(j);
                        if (origDmname.equals(disk.getDmname())) {
                            daname = disk.getDaname();
                            break;
                        }
                    }
                    // An original disk no longer found in the group yields an empty daname and
                    // gets no row.
                    if (daname.length() > 0)
                        count++;
                }
            }
        }

        if (currentDg != null) {
            Vector dto = currentDg.getRelocatedSubdisks();

            // The second pass must use exactly the same tests as the first, or it would write past
            // the end of the array or leave null rows.
            obj = new Object[count][3];
            count = 0;
            for (int l = 0; l < dto.size(); l++) {
                IData rec = (IData)dto.elementAt(l);
                Property prop;
                origDmname = "";
                prop = rec.getProperty("orig_dmname");
                if (prop != null)
                    origDmname = prop.getValue().toString();

                if (origDmname.length() > 0) {
                    if (isRepeated(dto, origDmname, l) == false) {
                        daname = "";
                        for (int j = 0; j < dsdisksproperties.size(); j++) {
                            VmDisk disk = (VmDisk)dsdisksproperties.elementAt(j);
                            if (origDmname.equals(disk.getDmname())) {
                                daname = disk.getDaname();
                                break;
                            }
                        }
                        if (daname.length() > 0) {
                            obj[count][0] = new VoRadioButton("");
                            obj[count][1] = daname;
                            obj[count][2] = origDmname;
                            count++;
                        }
                    }
                }
            }
        }

        // With no rows, the constructor returns before any table or content panel is set up, so
        // callers must check bNoOp before showing the dialog.
        if( count == 0 )
        {
            VOptionPane.showMessageDialog(
				this,
				VxVmCommon.resource.getText("ClearInfo_ERROR_ID"),
				VxVmCommon.resource.getText("ClearInfo_Disk"),
				JOptionPane.WARNING_MESSAGE
			);
	    this.setVisible( false );
            this.dispose();
            bNoOp = true;
            return;
        }
        // Only the radio-button column is editable; the device and disk name columns are
        // read-only.
        DefaultTableModel model = new DefaultTableModel() {
            public final boolean isCellEditable(int row, int column) {
                if (column == 0)
                    return true;
                return false;
            }
        };

        String colNames[] = new String[3];
        colNames[0] = "";
        colNames[1] = VxVmCommon.resource.getText("DISK_DEVICE_ID");
        colNames[2] = VxVmCommon.resource.getText("DISK_NAME_ID");

        model.addColumn(colNames[0]);
        model.addColumn(colNames[1]);
        model.addColumn(colNames[2]);
        // setDataVector replaces the columns added just above with colNames and loads the rows
        // from obj.
        model.setDataVector(obj, colNames);

        table = new JTable(model);
        // Grouping the row buttons makes checking one clear the others, which is what getSelDisk
        // relies on.
        ButtonGroup group = new ButtonGroup();
        for (int i = 0; i < count; i++) {
            VoRadioButton vsb = (VoRadioButton) model.getValueAt(i, 0);
            group.add(vsb);
        }

        table.getColumn(colNames[0]).setCellRenderer(
			 new VoRadioButtonRenderer());

        // The editor lets a click on column 0 change the radio button stored in the model, and the
        // renderer draws it.
        table.getColumn(colNames[0]).setCellEditor(
			new RadioButtonEditor(new VoCheckBox()));

        table.getTableHeader();

        ImageIcon[] icon = { VxVmImages.CHECK_SMALL, VxVmImages.DISK,
			VxVmImages.DISK };
        VDifTableCellRenderer cellRenderer = new VDifTableCellRenderer();
        cellRenderer.setIcon(icon[0]);
        cellRenderer.setBorder(new BevelBorder(BevelBorder.RAISED));
        table.getColumn(colNames[0]).setHeaderRenderer(cellRenderer);

        cellRenderer = new VDifTableCellRenderer();
        cellRenderer.setIcon(icon[1]);
        cellRenderer.setBorder(new BevelBorder(BevelBorder.RAISED));
        table.getColumn(colNames[1]).setHeaderRenderer(cellRenderer);

        cellRenderer = new VDifTableCellRenderer();
        cellRenderer.setIcon(icon[2]);
        cellRenderer.setBorder(new BevelBorder(BevelBorder.RAISED));
        table.getColumn(colNames[2]).setHeaderRenderer(cellRenderer);
        // Column 0 gets a narrow width to fit just the radio button; the two name columns share
        // the rest evenly.
        table.setPreferredScrollableViewportSize(new Dimension(300, 100));
	table.getColumn(colNames[0]).setPreferredWidth(16);
	table.getColumn(colNames[1]).setPreferredWidth(210);
	table.getColumn(colNames[2]).setPreferredWidth(210);
        table.getAccessibleContext().setAccessibleName(
			VxVmCommon.resource.getText("ClearInfo_TABLE"));
        table.getAccessibleContext().setAccessibleDescription(
			VxVmCommon.resource.getText("ClearInfo_TABLE_DESCR"));

        JScrollPane vs = new JScrollPane(table);
        panel1.add(vs);

        // Row 0 holds the message label at its natural size. Row 1 holds the table panel with full
        // weight and BOTH fill, so only the table grows when the dialog is resized.
        vcontentPanel.setConstraints(0, 0, 0, 1, 0, 0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				VGuiGlobals.emptyInsets,
				0, 0);
	vcontentPanel.add(dgnLabel);

        vcontentPanel.setConstraints(0, 1, 0, 1, 1.0, 1.0,
				GridBagConstraints.WEST,
				GridBagConstraints.BOTH,
				VGuiGlobals.emptyInsets,
				0, 0);
        vcontentPanel.add(panel1);

        setVContentPanel(vcontentPanel);

    }
}
