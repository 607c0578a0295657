/*
 * Shows and changes the read policy of one volume: read by layout, round robin, or reading from a
 * preferred plex chosen in a single-selection plex list. The constructor reads the current policy
 * through VmVolumeGetfields and preselects the matching radio button and plex. OK and Apply both
 * call performOperation, which builds a VmVolumeSetrdpol from the current choices and then runs
 * the supplied action. The operation is kept in a field that getVolumeSetrdpolOp returns. The
 * static plexIndex carries the last plex chosen with OK over to later dialogs.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import vrts.onegui.vm.widgets.VScrollPane;
import vrts.common.ui.border.VBorderFactory;
import vrts.common.ui.border.VEmptyBorder;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeGetfields;
import vrts.vxvm.util.objects2.VmVolumeSetrdpol;

public class VmVolumeUsageDialog extends VmTaskDialog {
  
	/**
	 * Shared by every instance and set only after OK succeeds. The next dialog selects this index
	 * when its volume has no preferred plex, so it starts at 0.
	 */
	private static int plexIndex = 0;

	private Vector volumes;
	private VmVolume volume; // one volume
	/**
	 * Non-null only when the volume already prefers a plex and that plex's id resolves to data. It
	 * stays null when the lookup returns null or plex creation throws InvalidTypeException.
	 */
	private VmPlex preferPlex;
	private IAction action;
	private Vector volumeUsageOps;
	VmVolumeSetrdpol volumeSetrdpol;

	private GridBagConstraints gbc;

	private VContentPanel plexPanel;
	private VoRadioButton layoutOption, roundOption, readOption;
	private ButtonGroup bgRead;

	/**
	 * The policy read from the volume when the dialog opens. It seeds the initial button selection
	 * and whether the plex list starts enabled.
	 */
	private boolean preferredOrig, roundOrig, layoutOrig;

	private ImageList plexList;

	/**
	 * The three buttons share one ButtonGroup, so at most one check matches. If none is selected,
	 * the message is the empty string.
	 */
	private final void updateInfoMessage() {
		String str = "";
		if (layoutOption.isSelected()) {
			str = VxVmCommon.resource.getText("VmVolumeUsageDialog_LAYOUT_INFO");
		}
		if (roundOption.isSelected()) {
			str = VxVmCommon.resource.getText("VmVolumeUsageDialog_ROUNDROBIN_INFO");
		}
		if (readOption.isSelected()) {
			str = VxVmCommon.resource.getText("VmVolumeUsageDialog_PREFERRED_INFO");
		}
		setInfoMessage(str);
	}

	/** fills the plex list with the data plexes of the volume **/
	public void updatePlexList() {
		Vector voPlexes = new Vector();
		voPlexes = volume.getDataPlexes(); // WITHOUT_LOG_CHECK
		plexList.updateList(voPlexes);
	}

	/**
	 * Action method for when the OK button is pressed. Performs the read
	 * policy operation and remembers the selected plex index.
	 */
	protected void okAction(ActionEvent e) {
		// A failure from performOperation is printed and shown, and the dialog stays open without
		// storing the plex index.
		setWaitCursor(true);
		try {
			performOperation();
		}
		catch (Exception ex) {
			ex.printStackTrace();
			setWaitCursor(false);
			VOptionPane.showMessageDialog(this, ex.getMessage(),
					VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
			return;
		}
		super.okAction(e);
		setWaitCursor(false);
		plexIndex = plexList.getSelectedIndex();
		Bug.log("plexIndex is" + plexIndex);
	}

	protected void cancelAction(ActionEvent e) {
		super.cancelAction(e);
	}

	public void helpAction(ActionEvent e) {
		showHelpDocument("SetVolumeUsageDialog");
	}

	public IAction getAction() {
		return action;
	}

	/**
	 * Unlike okAction, a failure here is only printed. super.applyAction still runs and no message
	 * is shown.
	 */
	protected void applyAction(ActionEvent e) {
		setWaitCursor(true);
		try {
			performOperation();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		super.applyAction(e);
		setWaitCursor(false);
	}
 
	public VmVolumeSetrdpol getVolumeSetrdpolOp() {
		return volumeSetrdpol;
	}

	/**
	 * Builds a new read policy operation on each call, so Apply followed by OK sends two. The
	 * field is assigned before action.doOperation() runs, so getVolumeSetrdpolOp returns this
	 * call's settings during that run. An XError is logged here and rethrown to the OK or Apply
	 * handler, as is any other exception.
	 */
	private final void performOperation() throws Exception {

		try {
			volumeSetrdpol = new VmVolumeSetrdpol(volume);
			OperationResponse opResponse;

                        if (Bug.DEBUGLOG) {
				Bug.log(this , "$$ VmVolumeSetrdpol = " + volumeSetrdpol);
                        }

			// The layout button sets the select flag and round robin sets the round flag. Neither
			// clears the plex chosen below.
			if (layoutOption.isSelected()) {
				volumeSetrdpol.setSelect(true);
			}
			if (roundOption.isSelected()) {
				volumeSetrdpol.setRound(true);
			}

			Vector selectedObjects = null;
			// only the first selected plex is used
			VmPlex vplex = null;
			selectedObjects = plexList.getSelectedObjects();
			// With an empty list or no selection, vplex stays null. Choosing "preferred" with no
			// plex then sends an operation with no flag set.
			if (selectedObjects != null && selectedObjects.size() > 0) {
				vplex = (VmPlex) selectedObjects.elementAt(0);

			}
			if (readOption.isSelected() && vplex != null) {
				volumeSetrdpol.setPrefer(true);
			}
			// The plex id is attached whenever a plex is selected, even under layout or round
			// robin. It is not tied to the prefer flag.
			if (vplex != null) {
				volumeSetrdpol.setPlexid(vplex);
			}

			Bug.log("$$ action.doOperation ");
			opResponse = action.doOperation();

                        if (Bug.DEBUGLOG) {
                                Bug.log(new StringBuffer("$$ OperationResponse = ").append(opResponse).toString());
                        }

		}
		catch (XError exception) {
			Bug.log(this , exception);
			throw exception;
		}
	}

	// Initialize the variables 
	private final void initComponents() {
		volumeUsageOps = new Vector();
		plexPanel = new VContentPanel();
		layoutOption = new VoRadioButton(VxVmCommon.resource.getText("VmVolumeUsageDialog_LAYOUT_ID"));
		roundOption = new VoRadioButton(VxVmCommon.resource.getText("VmVolumeUsageDialog_ROUND_ROBIN"));
		readOption = new VoRadioButton(VxVmCommon.resource.getText("VmVolumeUsageDialog_PREFERRED"), true);
		bgRead = new ButtonGroup();

		preferredOrig = false;
		roundOrig = false;
		layoutOrig = false;

		plexList = new ImageList(1);
	}

	// Constructor

	public VmVolumeUsageDialog(VBaseFrame parent, Vector objectsList, IAction action) {
		// The first element must be a VmVolume. With an empty list, elementAt(0) throws
		// ArrayIndexOutOfBoundsException before any component exists.
		super(parent, true, "VmVolumeUsageDialog_TITLE", (VmObject) objectsList.elementAt(0));

		initComponents();
		this.volumes = objectsList;
		this.action = action;
		VContentPanel mcp = new VContentPanel();
		gbc = new GridBagConstraints();

		volume = (VmVolume) objectsList.elementAt(0);
		IData idata = volume.getIData();

		// this is to get select flag option information.
		int os = VxVmCommon.getOSType(idata);
		VmVolumeGetfields vgf = new VmVolumeGetfields(volume);
		try {
			vgf.doOperation();
			// determine if there is a read preference

			preferredOrig = vgf.getPrefer();
			// determine if there is a roundrobin policy 
			roundOrig = vgf.getRound();
			// determine if there is a layout
			if (os != 0) {
				layoutOrig = vgf.getSelect();
			}
			else {
				// On OS type 0 with neither prefer nor round reported, round robin is assumed. For
				// example, prefer=false and round=false give roundOrig=true, so the round robin
				// button starts selected.
				if (preferredOrig == false && roundOrig == false) {
					roundOrig = true;
				}
			}
			// determine if there is a preferred plex

			if (preferredOrig) {
				// An InvalidTypeException only ends the plex lookup. preferredOrig stays true, but
				// no plex is preselected from it.
				try {
					VxObjID plexid = (VxObjID) vgf.getPlex();
					IData plexData;
					plexData = VmObjectFactory.getIDataFromId(volume.getIData(), plexid);
					if (plexData != null) {
						preferPlex = VmObjectFactory.createPlex(plexData);
					}
				}
				catch (InvalidTypeException ie) {
					if (Bug.DEBUGWARN) {
						Bug.stackTrace(ie);
					}
				}
			}

		}
		catch (XError e) {
			// A failed read leaves every original flag false, including on OS type 0, because the
			// round robin default is never reached.
			Bug.warn("VmVolumeUsageDialog Xerror");
			}

		// Single selection matches performOperation, which looks only at the first selected
		// object.
		plexList.setSortEnabled(true);
		plexList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		plexList.setBorder(new EmptyBorder(0, 4, 0, 0));

		// The list is filled before the initial selection is applied, because setSelectedIndex
		// below needs the plexes in place.
		updatePlexList();
		plexList.setListEnabled(true);
		VScrollPane scrollPane = new VScrollPane(plexList);

		VContentPanel readPanel = new VContentPanel();
		readPanel.setGridConstraints(0,0);
		readPanel.setWeightConstraints(0.0,0.0);
		readPanel.setAnchorConstraints(GridBagConstraints.WEST);
		readPanel.setFillConstraints(GridBagConstraints.NONE);
		readPanel.setGridwidth(1);
		// gridy counts the rows used so far, so each button lands one row below the last whichever
		// buttons are shown.
		int gridy = 0;
		// the layout option is not shown for OS type 0
		if (os != 0) {
			bgRead.add(layoutOption);
			layoutOption.setSelected(layoutOrig);

			// A plex choice only applies to the preferred policy, so the list starts disabled when
			// layout is the current policy.
			if (layoutOrig) {
				plexList.setListEnabled(false);
			}
				layoutOption
				.getAccessibleContext()
				.setAccessibleDescription(VxVmCommon.resource.getText("VmVolumeUsageDialog_LAYOUT_DESCR"));
			readPanel.add(layoutOption);
		gridy++;
		}
		bgRead.add(roundOption);

		// Round robin as the current policy also starts with the list disabled.
		if (roundOrig) {
			plexList.setListEnabled(false);
		}
		roundOption.setSelected(roundOrig);
		readPanel.setGridy(gridy);
		roundOption
			.getAccessibleContext()
			.setAccessibleDescription(VxVmCommon.resource.getText("VmVolumeUsageDialog_ROUNDROBIN_DESCR"));
		readPanel.add(roundOption);
	gridy++;

		bgRead.add(readOption);

		readOption.setSelected(preferredOrig);
		readPanel.setGridy(gridy);
		readOption
			.getAccessibleContext()
			.setAccessibleDescription(VxVmCommon.resource.getText("VmVolumeUsageDialog_PREFERRED_DESCR"));
	// For layered volumes, the preferred button and the plex list are left off the panel. The
	// button still joins the group and takes preferredOrig.
	if (! volume.isLayered()) {
		readPanel.add(readOption);
	gridy++;	
	} 
		// These listeners keep the list enabled only while "preferred" is selected. They also
		// refresh the panel and the info text.
		layoutOption.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				plexList.setListEnabled(false);
				plexPanel.updateUI();
				updateInfoMessage();
			}
		});
		roundOption.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				plexList.setListEnabled(false);
				plexPanel.updateUI();
				updateInfoMessage();
			}
		});
		readOption.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				plexList.setListEnabled(true);
				plexPanel.updateUI();
				updateInfoMessage();
			}
		});
		// The scroll pane goes in the row after the last shown button, indented by 15 pixels. It
		// takes the spare space in both directions.
		readPanel.setGridConstraints(0,gridy);
		readPanel.setWeightConstraints(1.0,1.0);
		readPanel.setFillConstraints(GridBagConstraints.BOTH);
		readPanel.setInsetConstraints(new Insets(0, 15, 0, 0));
		if (! volume.isLayered()) {
			readPanel.add(scrollPane);
		} 

		plexPanel.setLayout(new BorderLayout());
		plexPanel.setBorder(
				new CompoundBorder(
					VBorderFactory.createTitledEtchedBorder(VxVmCommon.resource.getText("VmVolumeUsageDialog_READ_POLICY_ID")),
					new VEmptyBorder(0, 8, 8, 8)));
		plexPanel.add(readPanel, BorderLayout.CENTER);

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.gridheight = 1;
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.NORTHWEST;

		// Called after the initial selections so that the message matches the volume's current
		// policy.
		updateInfoMessage();

		mcp.add(plexPanel, gbc);

		// The volume's preferred plex is selected; the index kept from the last dialog only when
		// it has none.
		plexList.setSelectedIndex(preferPlex != null ? plexList.getAllObjects().indexOf(preferPlex) : plexIndex);

		// The content panel is installed before the mnemonics are set. Mnemonics come from the
		// same resource keys as the button labels.
		setVContentPanel(mcp);

		// set the mnemonics 
		MnemonicUtil.setMnemonicToControl(
			VxVmCommon.resource.getMnemonic("VmVolumeUsageDialog_LAYOUT_ID"),
			layoutOption);
		MnemonicUtil.setMnemonicToControl(
			VxVmCommon.resource.getMnemonic("VmVolumeUsageDialog_ROUND_ROBIN"),
			roundOption);
		MnemonicUtil.setMnemonicToControl(
			VxVmCommon.resource.getMnemonic("VmVolumeUsageDialog_PREFERRED"),
			readOption);

	}
}
