/*
 * Shows a dialog that lists the disks in a disk group from which subdisks have been relocated, and
 * runs an unrelocate operation for the disk the user picks. The constructor builds one
 * radio-button row per distinct orig_dmname found among the group's relocated subdisks. When
 * OSType is nonzero it also adds a column of relocated subdisk names, an alternate disk field, a
 * Browse button and an exact-offsets check box. OK and Apply first call validateData, which
 * records the selected row and the optional alternate disk, then performOperation, which builds
 * and runs the operation. If no row can be built, the constructor disposes the dialog and sets
 * bNoOp instead.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.VoStringUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.renderers.VoRadioButtonRenderer;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDifTableCellRenderer;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.voltasks.BrowseDisk;
import vrts.vxvm.ce.gui.widgets.RadioButtonEditor;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupUnrelocate_disk;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmSubdisk;

// Dialog used to move relocated subdisks back to their original disk
// -------------------------------------------------------------------------
public class VmUnrelocateDiskDialog
				extends VmTaskDialog
				implements ActionListener {

    private VoComboBox diskGroupCombo;
    private VLabel dgnLabel;
    private JTable table;

    /**
     * The disk group's IData, used as the context for object lookups, name validation, disk checks
     * and the Browse dialog.
     */
    private IData object;
    private IAction action;
    /**
     * Disk media name of the selected row, written by validateData and read by performOperation,
     * so validation must run before the operation.
     */
    private String selDisk;
    /**
     * Set to true only when the constructor found no relocated subdisks and disposed the dialog.
     */
    public boolean bNoOp;
    private VBaseFrame frame;

    /**
     * Zero gives a three-column table with no alternate disk controls; any other value adds the
     * fourth column and the controls, and makes validation and the operation read them.
     */
    private int OSType;

    /**
     * These controls are created only when OSType is nonzero and stay null otherwise, so every use
     * of them sits behind the same OSType test.
     */
    private VoCheckBox cbExact;
    private VoTextField newDisk;
    private VButton disksBrowse;

    private VLabel lblNewDisk;

    /**
     * Disk chosen in the alternate disk field, set by validateData and null when the field is
     * empty.
     */
    private VmObject newDiskObject;

    private VmDiskGroup currentDg;
    /**
     * performOperation replaces this with a fresh instance on every OK or Apply, so a value passed
     * to setUnrelocateDiskOp is overwritten by the next run.
     */
    private VmDiskGroupUnrelocate_disk unrelocateDiskOp;

    /**
     * Keeps the wait cursor on while validating and running; if performOperation throws, the
     * exception is logged and super.okAction is skipped, and the action buttons are re-enabled in
     * every case.
     */
    protected void okAction(ActionEvent e) {
	setWaitCursor(true);
	if (validateData()) {
	    try {
		performOperation();
		super.okAction(e);
	    } catch (Exception ex) {
		Bug.log(this, ex);
	    }
	}
	setWaitCursor(false);
	enableDoAction(true);
    }

    /**
     * Same flow as okAction, except the action buttons are re-enabled only when validation fails.
     */
    protected void applyAction(ActionEvent e) {
	setWaitCursor(true);
	if (validateData()) {
	    try {
		performOperation();
		super.applyAction(e);
	    } catch (Exception ex) {
		Bug.log(this, ex);
	    }
	} else {
	    enableDoAction(true);
	}
	setWaitCursor(false);
    }

    protected void cancelAction(ActionEvent e) {
        super.cancelAction(e);
    }

    public void helpAction(ActionEvent e) {
	showHelpDocument("UnrelocateDiskDialog");
    }

    /**
    * Sets the VmDiskGroupUnrelocate_disk operation.
    * @see vrts.vxvm.util.objects2.VmDiskGroupUnrelocate_disk
    **/
    public void setUnrelocateDiskOp(VmDiskGroupUnrelocate_disk op) {
	unrelocateDiskOp = op;
    }

    /** Returns the VmDiskGroupUnrelocate_disk operation so its attributes
    * can be accessed.
    * @see vrts.vxvm.util.objects2.VmDiskGroupUnrelocate_disk
    **/
    public VmDiskGroupUnrelocate_disk getUnrelocateDiskOp() {
	return unrelocateDiskOp;
    }

    public IAction getAction() {
	return action;
    }

    /**
     * Counts the entries from idx to the end whose orig_dmname equals toInspect and reports true
     * when there is more than one. For names [a, b, a]: at idx 0 "a" counts 2 and is repeated,
     * while at idx 1 "b" and at idx 2 "a" each count 1, so only the last occurrence of each name
     * is kept.
     */
    private final boolean isRepeated(Vector relocl, String toInspect, int idx) {
	IData iData;
	Property propObj;
	String propVal;
	int repeated = 0;
	for (int i = idx; i < relocl.size(); i++) {
	    propVal = "";
	    iData = (IData)relocl.elementAt(i);
	    propObj = iData.getProperty("orig_dmname");
	    if (propObj != null) {
		propVal = propObj.getValue().toString();
	    }
	    if (propVal.length() > 0 &&
				toInspect.equals(propVal)) {
		repeated++;
	    }
	}
	if (repeated <= 1) {
	    return false;
	}
	return true;
    }

    /**
     * Scans the rows for the first selected radio button and returns its column 2 value, the disk
     * media name; returns an empty string when nothing is selected. The ButtonGroup built in the
     * constructor keeps at most one button selected.
     */
    private final String getSelDisk() {
	String str = "";
	DefaultTableModel dtm = (DefaultTableModel)table.getModel();

	for (int i = 0; i < dtm.getRowCount(); i++) {
	    VoRadioButton radio = null;
	    radio = (VoRadioButton)dtm.getValueAt(i, 0);
	    boolean sel = radio.isSelected();
	    if (sel) {
		str = dtm.getValueAt(i, 2).toString();
		Bug.log("Dmname = " + str);
		break;
	    }
	}
	return str;
    }

    /** Performs the actual operation (assumes data has been validated).
    **/
    private final void performOperation() throws Exception {
	try {
	    // Each run gets a new operation bound to the dialog's disk group.
	    unrelocateDiskOp = new VmDiskGroupUnrelocate_disk(currentDg);
	    unrelocateDiskOp.setDmname(selDisk);
	    // The exact flag and the alternate disk are sent only when the matching controls exist.
	    if (OSType != 0) {
		    unrelocateDiskOp.setExact(cbExact.isSelected());

		    if (newDiskObject != null) {
			    unrelocateDiskOp.setNew_dm(newDiskObject);
		    }
	    }

		unrelocateDiskOp.doOperation();

	} catch (XError e) {
		// An XError is logged and rethrown, so okAction and applyAction skip their
		// superclass actions.
		Bug.log(this, e);
		throw e;
	}
    }

    /** Returns true if the user has entered valid data before pressing OK or
    * Yes.  Returns false otherwise.
    **/
    public boolean validateData() {
	// Without a selected row, a message is shown and nothing else is checked.
	selDisk = getSelDisk();
	if (selDisk.length() <= 0) {
	    VOptionPane.showMessageDialog(frame,
					VxVmCommon.resource.getText(
							"Unrelocate_SELECT_ERROR_ID"));
	    return false;
	}
	// With OSType zero there are no alternate disk controls, so a selection is enough.
	if (OSType == 0) {
	    return true;
	}
	String newD = newDisk.getText();
	if (newD.length() <= 0) { // it is optional
	    // Clearing this keeps an alternate disk from an earlier validation from being reused once
	    // the field is emptied.
	    newDiskObject = null;
	    return true;
	}
	// Commas become spaces before tokenising, so both "d1,d2" and "d1 d2" yield two tokens and are
	// rejected.
	Vector  newV = VoStringUtil.parseString(
		newD.replace(',', ' '));
	if (newV.size() > 1) {
		VOptionPane.showMessageDialog(frame,
			    VxVmCommon.resource.getText(
				    "VmUnrelocateDiskDialog_TOOMANY_DISKS"));
		    return false;
	}
	String msg = VxVmCommon.resource.getText("VxGuiUtil_DISK");
	// The whole field text, not the parsed token, is what gets validated and looked up.
	String newDiskName = newD;
	if (!VxVmCommon.validateObjectName(msg,
				newDiskName, object)) {
		return false;
	}
	// A well-formed name still fails if no disk of that name exists in this context.
	if (!(VxVmCommon.diskExists(object, newDiskName))) {
		showWarning(VxVmCommon.resource.getText("Unrelocate_Disk"),
				VxVmCommon.resource.getText(
				"ChangeVolLayoutDialog_INVALID_DISK") +
				newD);
		return false;
	}
	newDiskObject = VxVmCommon.getDiskObjectByName(object, newDiskName);
	return true;
    }

    public void actionPerformed(ActionEvent ae) {
	// Any action event re-enables the OK and Apply buttons, even one from a source other than
	// Browse.
	enableDoAction(true);
	if (ae.getSource().equals(disksBrowse)) {
	    Vector selObjects;
	    BrowseDisk bd =
		new BrowseDisk(frame,
				object, null);
	    // An empty selection leaves the field unchanged; otherwise the first selected object is
	    // taken as a VmDisk and its dmname is written to the field, which also fires the field's
	    // document listener.
	    selObjects = bd.getSelectedObjects();
		if (selObjects.size() == 0) {
			return;
		}
		VmObject vmObj = (VmObject)selObjects.elementAt(0);
		VmDisk vmDisk = (VmDisk)vmObj;
		newDisk.setText(vmDisk.getDmname());
	}
    }

    /**
     * Collects the names of the group's subdisks whose first relocated child record has an
     * orig_dmname equal to the argument. The constructor passes a row's disk media name here to
     * fill the fourth column.
     */
    public String searchRelocatedSubdisksName(String subdiskName) {
	StringBuffer sb = new StringBuffer();
	String oldSubdiskName = subdiskName;
	    IData subData;
	    Vector finalData = VmObjectFactory.getObjects(object,
				"vrts_vxvm_subdisk_relocated");
	    // Returns an empty string when the group has no relocated subdisk records or no disks.
	    if (finalData == null || finalData.size() <= 0) {
		return sb.toString();
	    }
	    VmDisk vmDisk;
	    Vector vDisks = currentDg.getDisks();
	    if (vDisks == null || vDisks.size() <= 0) {
		return sb.toString();
	    }
	    Vector origSubdisks = new Vector();
	    for (int i = 0; i < vDisks.size(); i++) {
		vmDisk = (VmDisk)vDisks.elementAt(i);
		Vector vSubdisks = vmDisk.getSubdisks();
		VmSubdisk opSub;
		for (int j = 0; j < vSubdisks.size(); j++) {
		    opSub = (VmSubdisk)vSubdisks.elementAt(j);
		    // finalData is reused here for the relocated child records of one subdisk, and only
		    // the first child's orig_dmname is compared.
		    finalData = VmObjectFactory.getChildren(opSub.getIData(),
				"vrts_vxvm_subdisk_relocated");
		    if (finalData != null && finalData.size() > 0) {
			        Property subdiskProp = null;
				    String origSubdisk = "";
				    subData = (IData)finalData.elementAt(0);
				subdiskProp = subData.getProperty(
					"orig_dmname");
				if (subdiskProp != null) {
				    origSubdisk = subdiskProp.getValue().toString();
				}
				if (origSubdisk.equals(oldSubdiskName)) {
				    sb.append(opSub.getName() + ' ');
				}
		    }
		}
	    }
	// Names are collected space-separated and then joined with commas, so "sd1 sd2 " becomes
	// "sd1,sd2".
	return sb.toString().trim().replace(' ', ',');
    }

    /**
     * Called first in the constructor, before the group, the IData and OSType are assigned.
     */
    private final void initFields() {
	diskGroupCombo = new VoComboBox(12);
	dgnLabel = new VLabel(VxVmCommon.resource.getText(
			"Unrelocate_MSG_ID"));
	bNoOp = false;
	newDiskObject = null;
	currentDg = null;
    }

    public VmUnrelocateDiskDialog(VBaseFrame frame, VmDiskGroup vmDg,
					IAction action) {
	super(frame, false, "Unrelocate_Disk", vmDg);
	initFields();
	object = vmDg.getIData();
	currentDg = vmDg;
	this.action = action;
	this.frame = frame;
	// OSType is read once here and fixes the table layout and which controls exist for the life of
	// the dialog.
	OSType = VxVmCommon.getOSType(object);

		// main panel
		VContentPanel mainPanel = new VContentPanel();

		// first component of VContentPanel
		JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		String dgName = "";
		if (currentDg != null) {
		dgName = currentDg.getName();
		}
		VLabel partLabel = new VLabel(dgName + ':');
		// The top panel shows only the explanatory message label.
		topPanel.add(dgnLabel);

		// second component
		JPanel diskAreaPanel = new JPanel();

		// Radio Button setup
		UIManager.put("RadioButton.focus",
					UIManager.getLookAndFeel().getDefaults().getColor("control"));
		Vector relocl = new Vector();
		Vector disks = currentDg.getDisks();
		Vector subdisks = new Vector();
		IData iData;
		Property propObj;
		String propVal;
		Object[][] vals = null;
		// The relocated subdisk records of the group drive both passes below.
		relocl = currentDg.getRelocatedSubdisks();
		int relocSubs = 0;
		// First pass only counts the rows, so the value array can be sized before it is filled.
		for (int i = 0; i < relocl.size(); i++) {
			propVal = "";
			iData = (IData)relocl.elementAt(i);
			propObj = iData.getProperty("orig_dmname");
			if (propObj != null) {
				propVal = propObj.getValue().toString();
			}
			if (propVal.length() > 0) {
				// Skips every occurrence of a name except the last one, giving one row per
				// original disk.
				if (isRepeated(relocl, propVal, i)) {
				continue;
				}
				String dmname = propVal;
				String daname = "";
				VmDisk vmDisk;
				for (int j = 0; j < disks.size(); j++) {
				vmDisk = (VmDisk)disks.elementAt(j);
				if (dmname.equals(vmDisk.getDmname())) {
					daname = vmDisk.getDaname();
					break;
				}
				}
				relocSubs++;
			}
		}
		if (currentDg != null) {
			if (OSType != 0) {
				vals = new Object[relocSubs][4];
			} else {
				vals = new Object[relocSubs][3];
			}
			// Second pass fills the rows; relocSubs is reset here and ends equal to the row count
			// again.
			relocSubs = 0;
			for (int i = 0; i < relocl.size(); i++) {
				propVal = "";
				iData = (IData)relocl.elementAt(i);
				propObj = iData.getProperty("orig_dmname");
				if (propObj != null) {
					propVal = propObj.getValue().toString();
				}
				if (propVal.length() > 0) {
					if (isRepeated(relocl, propVal, i)) {
						continue;
					}
					String dmname = propVal;
					// The device column shows "-" when the original disk media name is not among
					// the group's current disks.
					String daname = "-";
					VmDisk vmDisk;
					boolean exist = false;
					for (int j = 0; j < disks.size(); j++) {
						vmDisk = (VmDisk)disks.elementAt(j);
						if (dmname.equals(vmDisk.getDmname())) {
							daname = vmDisk.getDaname();
							exist = true;
							break;
						}
					}
					vals[relocSubs][0] = new VoRadioButton("");
					vals[relocSubs][2] = dmname;
					if (exist) {
						vals[relocSubs][1] = daname;
					} else {
						vals[relocSubs][1] = "-";
					}
					if (OSType != 0) {
					    // The fourth column lists the relocated subdisk names for this disk,
					    // comma-separated.
					    vals[relocSubs][3] = searchRelocatedSubdisksName(dmname);
					}
					relocSubs++;
				}
			}
		}
		// With no rows there is nothing to unrelocate, so the dialog is disposed before any table
		// is built and bNoOp tells the caller.
		if (relocSubs == 0) {
			VOptionPane.showMessageDialog(this,
						VxVmCommon.resource.getText(
							"Unrelocate_ERROR_ID"),
						VxVmCommon.resource.getText(
						"Unrelocate_Disk"),
							JOptionPane.WARNING_MESSAGE);
			this.setVisible(false);
			this.dispose();
			bNoOp = true;
			return;
		}
		// Only column 0 is editable, so the radio-button editor can change the selection while the
		// other cells stay read-only.
		DefaultTableModel dtmodel = new DefaultTableModel() { // overriding the
						// default model to make the first column editable
			public final boolean isCellEditable(int rowIndex,
						int columnIndex) {
				if (columnIndex == 0) {
					return true;
				} else {
					return false;
				}
			}
		};
		String[] columnNames = null;
		if (OSType != 0) {
			columnNames = new String[4];
		} else {
			columnNames = new String[3];
		}
		columnNames[0] =  "";
		columnNames[1] =  VxVmCommon.resource.getText("DISK_DEVICE_ID");
		columnNames[2] =  VxVmCommon.resource.getText("DISK_NAME_ID");
		dtmodel.addColumn(columnNames[0]);
		dtmodel.addColumn(columnNames[1]);
		dtmodel.addColumn(columnNames[2]);
		if (OSType != 0) {
			columnNames[3] = VxVmCommon.resource.getText(
			    "VmUnrelocateDiskDialog_RELOCATED_SUBDISK");
			dtmodel.addColumn(columnNames[3]);
		}
		// Rows come from vals and column identifiers from columnNames, which the renderer, editor
		// and width lookups below find columns by.
		dtmodel.setDataVector(vals, columnNames);
		table = new JTable(dtmodel);
		// add all to ButtonGroup - otherwise radio button functionality
		// won't work
		ButtonGroup bg = new ButtonGroup();
		VoRadioButton b = null;
		// relocSubs equals the row count here, so every row's button joins the group and choosing
		// one clears the others.
		for (int i = 0; i < relocSubs; i++) {
		    b = (VoRadioButton)dtmodel.getValueAt(i, 0);
		    bg.add(b);
		}
			// The radio renderer draws the buttons, and the editor routes clicks in column 0 to
			// them.
			table.getColumn(columnNames[0]).setCellRenderer(
				new VoRadioButtonRenderer());
			table.getColumn(columnNames[0]).setCellEditor(
				new RadioButtonEditor(new VoCheckBox()));

		table.getTableHeader();
		ImageIcon[] icons = null;
		// Header icons follow the column count chosen by OSType.
		if (OSType != 0) {
			icons = new ImageIcon[4];
			icons[0] = VxVmImages.CHECK_SMALL;
			icons[1] = VxVmImages.DISK;
			icons[2] = VxVmImages.DISK;
			icons[3] = VxVmImages.SUBDISK;
		} else {
			icons = new ImageIcon[3];
			icons[0] = VxVmImages.CHECK_SMALL;
			icons[1] = VxVmImages.DISK;
			icons[2] = VxVmImages.DISK;
		}
		VDifTableCellRenderer vDTCR =
					new VDifTableCellRenderer();
		vDTCR.setIcon(icons[0]);
		vDTCR.setBorder(new BevelBorder(BevelBorder.RAISED));
		table.getColumn(columnNames[0]).setHeaderRenderer(
								vDTCR);

		VDifTableCellRenderer vDTCR2 =
				new VDifTableCellRenderer();
		vDTCR2.setIcon(icons[1]);
		vDTCR2.setBorder(new BevelBorder(BevelBorder.RAISED));
		table.getColumn(columnNames[1]).setHeaderRenderer(
							vDTCR2);

		VDifTableCellRenderer vDTCR3 =
				new VDifTableCellRenderer();
		vDTCR3.setIcon(icons[2]);
		vDTCR3.setBorder(new BevelBorder(BevelBorder.RAISED));
		table.getColumn(columnNames[2]).setHeaderRenderer(
							vDTCR3);
		// Widths 16, 180 and 180 fit a 300-wide viewport; the four-column layout widens the
		// viewport to 400 and gives the subdisk column 300.
		table.setPreferredScrollableViewportSize(new Dimension(300, 100));
		table.getColumn(columnNames[0]).setPreferredWidth(16);
		table.getColumn(columnNames[1]).setPreferredWidth(180);
		table.getColumn(columnNames[2]).setPreferredWidth(180);
		if (OSType != 0) {
		VDifTableCellRenderer vDTCR4 = new VDifTableCellRenderer();
		vDTCR4.setIcon(icons[3]);
		vDTCR4.setBorder(new BevelBorder(BevelBorder.RAISED));
		table.getColumn(columnNames[3]).setHeaderRenderer(vDTCR4);
		table.setPreferredScrollableViewportSize(new Dimension(400,
						100));
		table.getColumn(columnNames[3]).setPreferredWidth(300);
			    }
		table.getAccessibleContext().setAccessibleName(
				VxVmCommon.resource.getText("Unrelocate_TABLE"));
		table.getAccessibleContext().setAccessibleDescription(
			VxVmCommon.resource.getText("Unrelocate_TABLE_DESCR"));
		diskAreaPanel.add(new JScrollPane(table));

		// Main panel rows: 0 holds the message, 1 the table and, when OSType is nonzero, 2 the
		// alternate disk controls.
		mainPanel.add(topPanel, new GridBagConstraints(0, 0, GridBagConstraints.REMAINDER, 1,
							1.0, 1.0, GridBagConstraints.WEST,
							GridBagConstraints.NONE,
							new Insets(0, 0, 0, 0),
							0, 0));

		mainPanel.add(diskAreaPanel, new GridBagConstraints(0, 1, GridBagConstraints.REMAINDER, 1,
							1.0, 1.0, GridBagConstraints.SOUTHWEST,
							GridBagConstraints.NONE,
							new Insets(0, 0, 0, 0),
							0, 0));

		// Alternate disk row: label, text field and Browse button on grid row 0, and the
		// exact-offsets check box below them on row 1.
		if (OSType != 0) {
			JPanel newDiskPanel = new JPanel(new GridBagLayout());
			GridBagConstraints cr = new GridBagConstraints();

			lblNewDisk = new VLabel(VxVmCommon.resource.getText(
					"VmUnrelocateDiskDialog_ALTERNATE_DISK"));
			cr.gridx = 0;
			cr.gridy = 0;
			cr.anchor = GridBagConstraints.WEST;
			cr.insets = new Insets(5, 4, 0, 0);
			lblNewDisk.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic(
					    "VmUnrelocateDiskDialog_ALTERNATE_DISK"));
			lblNewDisk.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText(
					 "VmUnrelocateDiskDialog_ALTERNATE_DISK_DESCR"));
			newDiskPanel.add(lblNewDisk, cr);
			newDisk = new VoTextField(15);
			// Inserting or removing text re-enables the action buttons; attribute changes are
			// ignored.
			newDisk.getDocument().addDocumentListener(
				new DocumentListener() {
				    public final void insertUpdate(DocumentEvent e) {
					enableDoAction(true);
				    }

				    public final void changedUpdate(DocumentEvent e) {
				    }

				    public final void removeUpdate(DocumentEvent e) {
					enableDoAction(true);
				    }
				});
			cr.gridx = 1;
			cr.insets = new Insets(5, 0, 0, 0);
			newDiskPanel.add(newDisk, cr);
			disksBrowse = new VButton(VxVmCommon.resource.getText("BROWSE_ID"));
			disksBrowse.addActionListener(this);
			cr.gridx = 2;
			cr.insets = new Insets(5, 4, 0, 0);
			newDiskPanel.add(disksBrowse, cr);

			// Exact offsets starts selected, so it is sent as true unless the user clears it.
			cbExact = new VoCheckBox(VxVmCommon.resource.getText(
			    "VmUnrelocateDiskDialog_EXACT_OFFSETS"), true);
			cbExact.setMnemonic(VxVmCommon.resource.getMnemonic("VmUnrelocateDiskDialog_EXACT_OFFSETS"));
			cbExact.getAccessibleContext().setAccessibleDescription(
			    VxVmCommon.resource.getText("VmUnrelocateDiskDialog_EXACT_OFFSETS_DESCR"));
			cr.gridx = 0;
			cr.gridy = 1;
			cr.insets = new Insets(0, 3, 0, 0);
			newDiskPanel.add(cbExact, cr);
			mainPanel.add(newDiskPanel, new GridBagConstraints(0, 2, // gridx, gridy
				    GridBagConstraints.REMAINDER, 1, // REMAINDER - last in row
				    1.0, 1.0, // weightx, weighty
				    GridBagConstraints.WEST,
				    GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
				    0, 0));
		}
		// The panel is installed only after the table has rows; the empty case returned earlier
		// without setting one.
		setVContentPanel(mainPanel);
	}
}
