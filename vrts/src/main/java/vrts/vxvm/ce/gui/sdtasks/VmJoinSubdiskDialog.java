package vrts.vxvm.ce.gui.sdtasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;
import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.TreeTable2ListPanel;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.ce.gui.widgets.VxVmDiskTreeTable2ListPanel;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmSubdiskJoin;

public class VmJoinSubdiskDialog extends VmTaskDialog
{
	private Vector selSubdiskList;
	private IData object;

	// dialog content
	private TreeTable2ListPanel tree2list;

	// gievn subdisk and disk
	private VmDisk disk;
	private VmSubdisk selSubdisk;

	/**
	 * Returns the subdisks on the same disk that are adjacent to the
	 * selected subdisk, together with the selected subdisk itself.
	 */
	private final Vector getSDiskEnabledForJoin(Vector subdisks)
	{
		Vector verifySubdisks = new Vector();
		// An empty plex list returns an empty vector, so the available list offers nothing.
		if (subdisks.size() == 0)
			return verifySubdisks;
		// offset and destOffset are the start and end of a window that grows by one subdisk on
		// each match. For example, a selected subdisk at offset 100 with size 50 gives destOffset
		// 150. A subdisk at 150 with size 30 is then added, and destOffset becomes 180.
		long offset = selSubdisk.getOffset();
		long size = selSubdisk.getSize();
		long destOffset = offset + size;
		// The list is scanned again from the start after each match, so a neighbour is caught
		// whatever its place in plex order. With the window at 100..150, a subdisk at 180 listed
		// before the one at 150 is still added.
		for (int i = 0; i < subdisks.size(); i++)
		{
			VmSubdisk subdisk = (VmSubdisk) subdisks.elementAt(i);
			subdisk.getDisk();
			VmDisk subdiskDisk = subdisk.getDisk();

			// Adjacency is measured only between offsets on the selected subdisk's disk, so
			// subdisks on other disks are never offered.
			if (subdiskDisk.equals(disk) == false)
			{
				continue;
			}
			if (verifySubdisks.contains(subdisk))
				continue;
			long subdiskOffset = subdisk.getOffset();
			long subdiskSize = subdisk.getSize();
			if (subdiskOffset == destOffset)
			{
				verifySubdisks.addElement(subdisk);
				destOffset = subdiskOffset + subdiskSize;
				i = -1;

			}
			else if (subdiskOffset + subdiskSize == offset)
			{
				verifySubdisks.addElement(subdisk);
				offset = subdiskOffset;
				i = -1;
			}
			else if (subdisk.equals(selSubdisk))
			{
				verifySubdisks.addElement(subdisk);
			}
		}
		return verifySubdisks;
	}

	/**
	 * Called when OK is pressed.  Only disables the dialog if there is no
	 * data validation failure, and if the op was successful.
	 */
	protected void okAction(ActionEvent e)
	{
		if (!validateData())
			return;
		setWaitCursor(true);
		try
		{
			// The dialog closes only when performOperation returns true. Exceptions are logged and
			// the dialog stays open. The wait cursor is cleared on every path that set it.
			if (performOperation())
				super.okAction(e);
		}
		catch (Exception er)
		{
			Bug.log(er);
		}
		setWaitCursor(false);
	}

	/**
	 * Called when Apply is pressed.
	 */
	protected void applyAction(ActionEvent e)
	{
		if (!validateData())
			return;
		setWaitCursor(true);
		try
		{
			if (performOperation())
				super.applyAction(e);
		}
		catch (Exception er)
		{
			Bug.log(er);
		}
		setWaitCursor(false);
	}

	/**
	 * Verifies if there are at least two subdisks selected.
	 */
	protected boolean validateData()
	{
		new Vector();
		// Fewer than two subdisks, or a null list, shows the error and blocks both OK and Apply.
		Vector selSubdiskList = tree2list.getAllListObjects();

		// verify if there are at least two nodes
		if (selSubdiskList != null && selSubdiskList.size() >= 2)
			return true;
		VOptionPane.showMessageDialog(
			this,
			VxVmCommon.resource.getText("JoinSubdisk_ERROR"),
			VxVmCommon.resource.getText("ERROR_ID"),
			JOptionPane.WARNING_MESSAGE);
		return false;
	}

	/**
	 * Called when the Cancel button is pressed.
	 */
	protected void cancelAction(ActionEvent e)
	{
		// Do any cleanup here, if necessary.
		super.cancelAction(e);
	}

	/**
	 * Bring up the help for this dialog
	 */
	public void helpAction(ActionEvent e)
	{
		// Get the help file name
		String name = "SubdiskJoinHeader";
		// Show the help file
		showHelpDocument(name);
	}

	// fetch the join subdisk vo
	private VmSubdiskJoin joinSubdiskOp; 
	public VmSubdiskJoin getJoinSubdiskOp() {
		return joinSubdiskOp;
	}

	private final boolean performOperation() throws Exception
	{

		new Vector();
		Vector selSubdiskList = tree2list.getAllListObjects();

		if (selSubdiskList == null || selSubdiskList.size() == 0)
			return false;

		// first subdisk from the selected list
		VmSubdisk sd1 = (VmSubdisk) selSubdiskList.elementAt(0);

		try
		{

			// The first listed subdisk seeds the join. The full list, including that first
			// subdisk, is then passed as the ids to join.
			joinSubdiskOp = new VmSubdiskJoin(sd1);

			// joinSubdiskOp is assigned before doOperation, so getJoinSubdiskOp returns this
			// request while the action runs.
			joinSubdiskOp.setSdids(selSubdiskList);

			// execute the operation
			action.doOperation();
			return true;

		}
		catch (XError er)
		{
			Bug.log(er);
			VOptionPane.showMessageDialog(
				this,
				er.getMessage(),
				VxVmCommon.resource.getText("ERROR_ID"),
				JOptionPane.WARNING_MESSAGE);
			return false;
		}
	}

	private final void initFields()
	{
		// vector of subdisks for verification of selected subdisks
		selSubdiskList = new Vector();
	}

	private IAction action;

	public VmJoinSubdiskDialog(VBaseFrame frame,
		Vector vSDiskList,
		IAction action)
	{
		// vSDiskList must be non-empty, and its first element must be a VmSubdisk. Otherwise
		// construction throws.
		super(
			frame,
			false,
			"JoinSubdisk_TITLE",
			(VmSubdisk) vSDiskList.elementAt(0));
		initFields();

		this.action = action;
		this.selSubdiskList = vSDiskList;
		
		// get object
		IData idata = ((VmSubdisk) selSubdiskList.elementAt(0)).getIData();
		this.object = idata;

		// create content pane
		VContentPanel cpane = new VContentPanel();
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

		Vector selSDiskList = new Vector();
		Vector enableNodes = new Vector();
		try
		{
			// If InvalidTypeException is thrown, enableNodes stays empty and the available pane
			// shows no subdisks.
			this.selSubdisk = VmObjectFactory.createSubdisk(this.object);
			this.disk = this.selSubdisk.getDisk();
			enableNodes =
				getSDiskEnabledForJoin(this.selSubdisk.getPlex().getSubdisks());

		}
		catch (InvalidTypeException ine)
		{
			Bug.warn(ine);
		}

		VContentPanel selSubdiskPane = new VContentPanel();
		selSubdiskPane = new VContentPanel();
		// VTreeTable tree
		tree2list =
			new VxVmDiskTreeTable2ListPanel(
				enableNodes,
				true,
				true,
				Codes.vrts_vxvm_subdisk);

		// pre-select the chosen subdisks
		tree2list.setListObjects(selSubdiskList);
		gbc =
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				1.0,
				1.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0),
				0,
				0);
		selSubdiskPane.add(tree2list, gbc);
		Dimension size = new Dimension(550, 200);
		selSubdiskPane.setPreferredSize(size);

		// place components
		gbc =
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				1.0,
				1.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE,
				new Insets(0, 0, 0, 10),
				0,
				0);
		cpane.add(
			new VLabel(VxVmCommon.resource.getText("JoinSubdisk_SELECT")),
			gbc);
		gbc =
			new GridBagConstraints(
				0,
				1,
				1,
				2,
				1.0,
				2.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH,
				new Insets(10, 0, 10, 10),
				0,
				0);
		cpane.add(selSubdiskPane, gbc);

		// set the names to the panels etc
		tree2list.setLeftPaneName(
			VxVmCommon.resource.getText("AVAILABLE_SUBDISK_LIST"));
		tree2list.setLeftPaneDescription(
			VxVmCommon.resource.getText("AVAILABLE_SUBDISK_LIST_DESCR"));

		tree2list.setRightPaneName(
			VxVmCommon.resource.getText("SELECTED_SUBDISK_LIST"));
		tree2list.setRightPaneDescription(
			VxVmCommon.resource.getText("SELECTED_SUBDISK_LIST_DESCR"));

		setVContentPanel(cpane);

	}
}
