/*
 * Repairs selected mirrors of a volume through a non-modal dialog. The dialog lists the volume's
 * data plexes in a three-column table: a checkbox, the plex name and the names of the disks under
 * the plex's subdisks. The constructor builds the table and fills it with sendDataToTable.
 * getSelectedPlex maps checked rows back to VmPlex objects by name. On OK an empty selection is
 * refused with a warning that keeps the dialog open. Otherwise performOperation builds a fresh
 * VmMirrorRepair, sets the selected plexes as its plex ids and calls the injected action's
 * doOperation. The configured operation is exposed through getVolumeRepairOp and stays null until
 * OK first gets past the selection check.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableModel;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.renderers.VCheckBoxCellRenderer;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDifTableCellRenderer;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmMirrorRepair;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

public class VmRepairMirroredVolumeDialog extends VmTaskDialog {
	private IData object;
	private IAction action;
	private VmVolume volume;
	private VmMirrorRepair volRepairOp;
	/**
	 * Holds the VmPlex objects in the same order as the table rows; sendDataToTable replaces it on
	 * each fill.
	 */
	private Vector plexsInList;

	private int nSelIndex;

	// request layout
	private GridBagConstraints gbc;

	// table
	private JTable table;
	private String[] columns;
	private ImageIcon[] icons;
	private JLabel label;
	private VCheckBoxCellRenderer chR;
	private VBaseFrame baseframe;

	/**
	 * Every row starts unchecked. The disk column joins the disk name of each subdisk with commas;
	 * for example, a plex whose subdisks lie on disks d1 and d2 shows "d1,d2", and a plex without
	 * subdisks shows an empty string.
	 */
	private final void sendDataToTable() {
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		plexsInList.removeAllElements();
		this.plexsInList = volume.getDataPlexes();
		Object data[][] = new Object[plexsInList.size()][3];
		for (int i = 0; i < plexsInList.size(); i++) {
			VmPlex plex = (VmPlex) plexsInList.elementAt(i);
			Vector subdisks = plex.getSubdisks();
			String subdiskName = "";
			for (int j = 0; j < subdisks.size(); j++) {
				VmDisk disk = ((VmSubdisk) subdisks.elementAt(j)).getDisk();
				if (j > 0) {
                    subdiskName += ',';
				}
				subdiskName += disk.getName();
			}
			data[i][0] = new Boolean(false);
			data[i][1] = plex.getName();
			data[i][2] = subdiskName;
		}

		// Now add the converted data to the model
        // First delete the previous content.....
        int nRows = model.getRowCount();
        // Row 0 is removed nRows times because the rows shift up after each removal; removing
        // index i instead would skip every other row.
        for (int i=0; i<nRows; i++){
            model.removeRow(0);
        }
		for (int i = 0; i < plexsInList.size(); i++) {
			model.addRow(data[i]);
		}
	}

	/**
	 * The names of checked rows are collected first. Then plexsInList is walked in order, and each
	 * plex whose name equals a checked name, ignoring case, is kept. The result follows list
	 * order, and the break adds each plex at most once. Column 0 is cast to Boolean, which holds
	 * both for the initial values and for what the checkbox editor writes back.
	 */
	public Vector getSelectedPlex() {
		Vector vSelectedPlexes = new Vector();
		Vector vSelectedPlexNames = new Vector();
		Object chObj = null;
		String Name = "";
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		for (int i = 0; i < model.getRowCount(); i++) {
			if (((Boolean) model.getValueAt(i, 0)).booleanValue()) {
				vSelectedPlexNames.addElement((String) model.getValueAt(i, 1));
			}
		}
		for (int i = 0; i < plexsInList.size(); i++) {
			VmPlex plex = ((VmPlex) plexsInList.elementAt(i));
			for (int j = 0; j < vSelectedPlexNames.size(); j++) {
				if (((String) vSelectedPlexNames.elementAt(j)).equalsIgnoreCase(plex.getName())) {
					vSelectedPlexes.addElement(plex);
					break;
				}
			}
		}
		return vSelectedPlexes;

	}

	protected void okAction(ActionEvent e) {
		setWaitCursor(true);
		Vector plexInDisks = new Vector();
		// Check atleast any plex is selected or not.
		if (this.getSelectedPlex().size() < 1) {
			VOptionPane.showMessageDialog(baseframe, VxVmCommon.resource.getText("RepairVolume_ERROR_MESSAGE"),
					VxVmCommon.resource.getText("RepairVolume_TITLE"), JOptionPane.WARNING_MESSAGE);
			setWaitCursor(false);
			return;
		}

		this.setWaitCursor(true);
		// An XError is shown by performOperation; any other exception is only logged. The dialog
		// still closes.
		try {
			performOperation();
		} catch (Exception xerr) {
			Bug.warn(xerr);
		}
		super.okAction(e);
		setWaitCursor(false);
	}

	public void helpAction(ActionEvent e) {
		showHelpDocument("RepairMirrorDialog");
	}

	public VmMirrorRepair getVolumeRepairOp() {
		return this.volRepairOp;
	}

	/**
	 * Each call replaces volRepairOp with a new operation. An XError from the action is logged and
	 * shown in an error box titled with the repair title; any other exception propagates to
	 * okAction, which only logs it.
	 */
	private final void performOperation() throws Exception {
		volRepairOp = new VmMirrorRepair(volume);
		try {
			Vector plexInDisks = new Vector();
			Vector plexList = new Vector();
			Vector vselectedPlexesInTable = this.getSelectedPlex();
			for (int i = 0; i < vselectedPlexesInTable.size(); i++) {
				plexList.addElement((VmPlex) vselectedPlexesInTable.elementAt(i));
			}
			this.volRepairOp.setPlexids(plexList);
			action.doOperation();
		} catch (XError xerr) {
			Bug.warn(xerr);
			VOptionPane.showMessageDialog(baseframe, xerr.getMessage(),
					VxVmCommon.resource.getText("RepairVolume_TITLE"), JOptionPane.ERROR_MESSAGE);
		}

	}

	/**
	 * The label holding "A" is never shown; it is used only to measure the table's row height. The
	 * icons are ordered to match the columns: checkbox, plex, disk.
	 */
	private final void initFields() {
		nSelIndex = 0;
		columns = new String[3];
		icons = new ImageIcon[] { VxVmImages.CHECK_SMALL, VxVmImages.PLEX_MIRROR, VxVmImages.DISK };
		label = new JLabel("A");
	}

	/**
	 * Creates a dialog to repair a mirrored volume.
	 * 
	 * @param frame
	 *            VBaseFrame.
	 * @param obj
	 *            VmVolume used by the pane and to which the task needs to be
	 *            applied to.
	 * @param act
	 *            action that performs the repair.
	 */

	public VmRepairMirroredVolumeDialog(VBaseFrame frame, VmVolume obj, IAction act) {
		super(frame, false, "RepairVolume_TITLE", obj);
		initFields();
		object = obj.getIData();
		volume = obj;
		action = act;
		baseframe = frame;
		gbc = new GridBagConstraints();

		VContentPanel cp = new VContentPanel();

		String volName = VxVmCommon.resource.getText("VOLUME_NAME_ID") + " " + volume.getName();
		VLabel lblName = new VLabel(volName);
		lblName.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VOLUME_NAME_DESCR"));

		// gx stays 0 while gy grows one row per widget: the name at row 0 spanning four columns,
		// the info text at row 1 and the table at row 2.
		int gx = 0, gy = 0;
		// place volume name in caption textfield
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.anchor = gbc.WEST;
		gbc.gridwidth = 4;
		cp.add(lblName, gbc);

		// Information label.
		VLabel infoLabel = new VLabel(VxVmCommon.resource.getText("RepairVolume_DESCRIPTION"), JLabel.LEFT);
		++gy; // New row
		gbc.gridy = gy;
		gbc.anchor = gbc.WEST;
		gbc.weighty = 0.0;
		gbc.gridwidth = 2;
		gbc.fill = gbc.NONE;
		gbc.insets = VGuiGlobals.insets_20_0_0_0;
		cp.add(infoLabel, gbc);

		// Only the checkbox column can be edited; the plex and disk columns are read-only.
		DefaultTableModel dm = new DefaultTableModel() {
			public final boolean isCellEditable(int rowIndex, int colIndex) {
				if (colIndex == 0) {
					return true;
				} else {
					return false;
				}
			}
		};
		// table.getColumn looks columns up by these header values, so the three values must differ
		// from one another.
		columns[0] = "";
		columns[1] = VxVmCommon.resource.getText("Tab_MIRRORS");
		columns[2] = VxVmCommon.resource.getText("Tab_DISKS");
		dm.addColumn(columns[0]);
		dm.addColumn(columns[1]);
		dm.addColumn(columns[2]);
		table = new JTable(dm);
		table.getAccessibleContext().setAccessibleName(VxVmCommon.resource.getText("RepairVolume_TABLE_NAME"));
		table.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("RepairVolume_TABLE_DESCR"));
		// sendDataToTable calls removeAllElements on this vector, so it must exist before the
		// first fill.
		plexsInList = new Vector();
		chR = new VCheckBoxCellRenderer();
		table.getColumn(columns[0]).setCellRenderer(chR);
		table.getColumn(columns[0]).setCellEditor(new DefaultCellEditor(new VoCheckBox()));
		sendDataToTable(); // Fill up the data to the table from the volume.
		Dimension labdim = label.getPreferredSize();
		table.setRowHeight((int) labdim.getHeight());
		table.getColumn(columns[0]).setPreferredWidth(16);
		table.getColumn(columns[1]).setPreferredWidth(210);
		table.getColumn(columns[2]).setPreferredWidth(210);
		VDifTableCellRenderer vrPlex = new VDifTableCellRenderer();
		vrPlex.setIcon(icons[0]);
		vrPlex.setBorder(new javax.swing.border.BevelBorder(BevelBorder.RAISED));
		table.getColumn(columns[0]).setHeaderRenderer(vrPlex);
		VDifTableCellRenderer vrVolume = new VDifTableCellRenderer();
		vrVolume.setIcon(icons[1]);
		vrVolume.setBorder(new javax.swing.border.BevelBorder(BevelBorder.RAISED));
		table.getColumn(columns[1]).setHeaderRenderer(vrVolume);
		VDifTableCellRenderer vrDisk = new VDifTableCellRenderer();
		vrDisk.setIcon(icons[2]);
		vrDisk.setBorder(new javax.swing.border.BevelBorder(BevelBorder.RAISED));
		table.getColumn(columns[2]).setHeaderRenderer(vrDisk);
		// Viewport
		table.setPreferredScrollableViewportSize(new Dimension(300, 100));
		VScrollPane sc = new VScrollPane(table);
		++gy;
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.fill = gbc.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.gridwidth = 2;
		gbc.insets = VGuiGlobals.emptyInsets;
		cp.add(sc, gbc);

		setVContentPanel(cp);
	}
}
