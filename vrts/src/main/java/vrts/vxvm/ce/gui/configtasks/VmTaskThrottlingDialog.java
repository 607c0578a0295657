/*
 * Loads the task I/O delay properties (task_io_delay_global and one per task kind) from the misc
 * object tied to a given VmObject. It lets the user edit either one global value or eight per-task
 * values, then writes them back in a single set operation. The constructor runs initComponents,
 * then buildContentPanel, then the get operation that fills the fields and picks the mode. That
 * order matters because the per-task text fields exist only once buildContentPanel has placed
 * them. The bGlobal flag, kept in step with the check box, decides which fields are enabled and
 * how performOperation builds its request; OK and Apply both go through performOperation.
 */
package vrts.vxvm.ce.gui.configtasks;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmConfigDialog;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscIODelayGet;
import vrts.vxvm.util.objects2.VmMiscIODelaySet;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class VmTaskThrottlingDialog extends VmConfigDialog {
	/**
	 * Supplies the IData used to look up the misc object for both the get and the set operation;
	 * assigned in the constructor before either operation runs.
	 */
	private VmObject	object;
	private int		nGlobal, nMirrorCreate, nMirrorAttach, nVolumeZero;
	private int		nResync, nRAID5Recovery, nParityVerify, nSDMove, nDRLResync;
	/**
	 * True while global mode is in force; GlobalEnabled and performOperation read this flag rather
	 * than the check box itself.
	 */
	private boolean		bGlobal;
	private VContentPanel	prefPnl, topPnl;
	private VoCheckBox	chkGlobal;
	private VLabel	lblMirrorCreate, lblMirrorAttach, lblVolumeZero;
	private VLabel	lblResync, lblRAID5Recovery, lblParityVerify, lblSDMove, lblDRLResync;
	private VIntegerTextField txtGlobal, txtMirrorCreate, txtMirrorAttach, txtVolumeZero;
	private VIntegerTextField txtResync, txtRAID5Recovery, txtParityVerify, txtSDMove, txtDRLResync;

	public void buildContentPanel(final VContentPanel vcp) {
		// The listener copies the check box state into bGlobal before calling GlobalEnabled,
		// because GlobalEnabled looks only at the flag.
		chkGlobal.addItemListener(
			new ItemListener() {
				public final void itemStateChanged(ItemEvent ie) {
					if (chkGlobal.isSelected()) {
						bGlobal = true;
						}
					else {
						bGlobal = false;
						}
					GlobalEnabled();
				}
			}
		);

		// Top row: the check box in column 0 and the global value field beside it in column 1.
		topPnl.setConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		topPnl.add(chkGlobal);
		topPnl.setConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		topPnl.add(txtGlobal);

		prefPnl = new VContentPanel();
		prefPnl.setBorder(new CompoundBorder(
					new TitledBorder(VxVmCommon.resource.getText("VmTaskSettings_PARAM_TITLE")),
					new EmptyBorder(new Insets(0, 10, 10, 15))));
		// y is bumped after each placement, so the eight caption and field pairs land on rows 0 to
		// 7 in the order written.
		int y = 0;
		// placeIntegerCaption returns the integer field it places next to the caption; these
		// assignments are the only place the per-task fields are created, so they stay null until
		// this method has run.
		txtMirrorCreate = prefPnl.placeIntegerCaption(lblMirrorCreate, 0, 0 + y++, 1, 1, 10, null, VGuiGlobals.insets_5_0_0_0);
		txtMirrorAttach = prefPnl.placeIntegerCaption(lblMirrorAttach, 0, 0 + y++, 1, 1, 10, null, VGuiGlobals.insets_5_0_0_0);
		txtVolumeZero = prefPnl.placeIntegerCaption(lblVolumeZero, 0, 0 + y++, 1, 1, 10, null, VGuiGlobals.insets_5_0_0_0);
		txtResync = prefPnl.placeIntegerCaption(lblResync, 0, 0 + y++, 1, 1, 10, null, VGuiGlobals.insets_5_0_0_0);
		txtRAID5Recovery = prefPnl.placeIntegerCaption(lblRAID5Recovery, 0, 0 + y++, 1, 1, 10, null, VGuiGlobals.insets_5_0_0_0);
		txtParityVerify = prefPnl.placeIntegerCaption(lblParityVerify, 0, 0 + y++, 1, 1, 10, null, VGuiGlobals.insets_5_0_0_0);
		txtSDMove = prefPnl.placeIntegerCaption(lblSDMove, 0, 0 + y++, 1, 1, 10, null, VGuiGlobals.insets_5_0_0_0);
		txtDRLResync = prefPnl.placeIntegerCaption(lblDRLResync, 0, 0 + y++, 1, 1, 10, null, VGuiGlobals.insets_5_0_0_0);

		// The check box row sits centred at row 0, and the titled per-task panel goes at row 1
		// with 125 pixel left and right insets.
		vcp.setConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		vcp.add(topPnl);
		vcp.setGridy(1);
		vcp.setInsetConstraints(new Insets(5, 125, 0, 125));
		vcp.add(prefPnl);

		setVContentPanel(vcp);

		// The check box carries its own mnemonic, while the global field gets its accessible name
		// from the same resource key because it has no caption of its own.
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmTaskSettings_GLOBAL_ID"), chkGlobal);
		chkGlobal.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmTaskSettings_GLOBAL_DESCR"));
		txtGlobal.getAccessibleContext().setAccessibleName(VxVmCommon.resource.getText("VmTaskSettings_GLOBAL_ID"));
		txtGlobal.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmTaskSettings_GLOBAL_DESCR"));

		// Each caption is tied to its field with setLabelFor, and the mnemonic and accessible
		// description are set on the caption, not on the field.
		lblMirrorCreate.setLabelFor(txtMirrorCreate);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmTaskSettings_MIRROR_CREATE_ID"), lblMirrorCreate);
		lblMirrorCreate.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmTaskSettings_MIRROR_CREATE_DESCR"));

		lblMirrorAttach.setLabelFor(txtMirrorAttach);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmTaskSettings_MIRROR_ATTACH_ID"), lblMirrorAttach);
		lblMirrorAttach.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmTaskSettings_MIRROR_ATTACH_DESCR"));

		lblVolumeZero.setLabelFor(txtVolumeZero);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmTaskSettings_VOLUME_ZERO_ID"), lblVolumeZero);
		lblVolumeZero.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmTaskSettings_VOLUME_ZERO_DESCR"));

		lblResync.setLabelFor(txtResync);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmTaskSettings_RESYNC_ID"), lblResync);
		lblResync.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmTaskSettings_RESYNC_DESCR"));

		lblRAID5Recovery.setLabelFor(txtRAID5Recovery);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmTaskSettings_RAID5_RECOVER_ID"), lblRAID5Recovery);
		lblRAID5Recovery.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmTaskSettings_RAID5_RECOVER_DESCR"));

		lblParityVerify.setLabelFor(txtParityVerify);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmTaskSettings_PARITY_VERIFY_ID"), lblParityVerify);
		lblParityVerify.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmTaskSettings_PARITY_VERIFY_DESCR"));

		lblSDMove.setLabelFor(txtSDMove);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmTaskSettings_SDMOVE_ID"), lblSDMove);
		lblSDMove.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmTaskSettings_SDMOVE_DESCR"));

		lblDRLResync.setLabelFor(txtDRLResync);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmTaskSettings_DRL_RESYNC_ID"), lblDRLResync);
		lblDRLResync.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmTaskSettings_DRL_RESYNC_DESCR"));
		}

	/**
	 * Enables or disables the eight per-task fields together with their captions; the global field
	 * is not touched here, and callers set it themselves.
	 */
	private final void setEnabledToCtrls(boolean bEnbld) {
		txtMirrorCreate.setEnabled(bEnbld);
		txtMirrorAttach.setEnabled(bEnbld);
		txtVolumeZero.setEnabled(bEnbld);
		txtResync.setEnabled(bEnbld);
		txtRAID5Recovery.setEnabled(bEnbld);
		txtParityVerify.setEnabled(bEnbld);
		txtSDMove.setEnabled(bEnbld);
		txtDRLResync.setEnabled(bEnbld);
		lblMirrorCreate.setEnabled(bEnbld);
		lblMirrorAttach.setEnabled(bEnbld);
		lblVolumeZero.setEnabled(bEnbld);
		lblResync.setEnabled(bEnbld);
		lblRAID5Recovery.setEnabled(bEnbld);
		lblParityVerify.setEnabled(bEnbld);
		lblSDMove.setEnabled(bEnbld);
		lblDRLResync.setEnabled(bEnbld);
		}

	/**
	 * Global mode and per-task mode are exclusive: only one set of fields is editable at a time.
	 * Leaving global mode resets the global field to 0; performOperation then sends -1, which
	 * marks the per-task delays as in force.
	 */
	private final void GlobalEnabled() {
		if (bGlobal) {
			txtGlobal.setEnabled(true);
			setEnabledToCtrls(false);
			}
		else {
			txtGlobal.setText("0");
			txtGlobal.setEnabled(false);
			setEnabledToCtrls(true);
			}
		}

	/**
	 * Exceptions from performOperation are printed and keep the dialog open. The cursor reset
	 * always runs.
	 */
	protected void okAction(ActionEvent ae) {
		setWaitCursor(true);
		try {
			performOperation();
			super.okAction(ae);
		} catch (Exception e) { e.printStackTrace(); }
		setWaitCursor(false);
		}

	/**
	 * Cancel runs no operation, so nothing typed into the fields is written.
	 */
	protected void cancelAction(ActionEvent ae) {
		super.cancelAction(ae);
		}

	/**
	 * Unlike okAction, super.applyAction runs even when performOperation threw, so a rejected
	 * value or a failed set still reaches the base apply handling, after the error has been shown.
	 */
	protected void applyAction(ActionEvent ae) {
		setWaitCursor(true);
		try {
			performOperation();
		} catch (Exception e) { e.printStackTrace(); }
		super.applyAction(ae);
		setWaitCursor(false);
		}

	/**
	 * Opens help under the key "TaskTrottlingDialog", spelled as it stands.
	 */
	public void helpAction(ActionEvent ae) {
		showHelpDocument("TaskTrottlingDialog");
		}

	/**
	 * Sends one set operation with all delays. In global mode the single global value is written
	 * to the global setting and to every per-task setting. Otherwise the global setting is sent as
	 * -1 with each field's own value.
	 */
	private final void performOperation() throws Exception {
		int nVal = 3000;
		// Only the global field is checked for emptiness. After the warning nothing is sent, and
		// an exception tells the caller so.
		if (bGlobal && txtGlobal.getText().trim().length() < 1)	{
			VOptionPane.showMessageDialog((JFrame)Environment.getParentFrame(),
				VxVmCommon.resource.getText("VmTaskSettings_ERROR"),
				VxVmCommon.resource.getText("ResizeVolumeWizard_NOVOLSIZE_TITLE_ERROR"),
				JOptionPane.WARNING_MESSAGE);
			throw new Exception(VxVmCommon.resource.getText("VmTaskSettings_ERROR"));
			}
		try {
			VmMisc miscObject = VmObjectFactory.getMiscObject(object.getIData());
			VmMiscIODelaySet iodSet = new VmMiscIODelaySet(miscObject);
			if (bGlobal) {
				// new Integer throws NumberFormatException for text that is not an integer, such
				// as "12a". A valid value is copied to the global setting and all eight task
				// settings, so 500 becomes 500 everywhere.
				Integer nChg = new Integer(txtGlobal.getText().trim());
				iodSet.setGlobal(nChg);
				iodSet.setMirrorCreate(nChg);
				iodSet.setMirrorAttach(nChg);
				iodSet.setVolumeZero(nChg);
				iodSet.setResync(nChg);
				iodSet.setRecover(nChg);
				iodSet.setParityVerity(nChg);
				iodSet.setSubdiskMove(nChg);
				iodSet.setDrlsync(nChg);
				}
			else {
				// -1 in the global setting is what the constructor later reads back as per-task
				// mode. Each per-task field must parse, and an empty one throws
				// NumberFormatException here because only the global field was checked above.
				iodSet.setGlobal(-1);
				iodSet.setMirrorCreate(new Integer(txtMirrorCreate.getText().trim()));
				iodSet.setMirrorAttach(new Integer(txtMirrorAttach.getText().trim()));
				iodSet.setVolumeZero(new Integer(txtVolumeZero.getText().trim()));
				iodSet.setResync(new Integer(txtResync.getText().trim()));
				iodSet.setRecover(new Integer(txtRAID5Recovery.getText().trim()));
				iodSet.setParityVerity(new Integer(txtParityVerify.getText().trim()));
				iodSet.setSubdiskMove(new Integer(txtSDMove.getText().trim()));
				iodSet.setDrlsync(new Integer(txtDRLResync.getText().trim()));
				}
			// An XError from the operation is shown to the user and passed on to the caller.
			iodSet.doOperation();
		} catch (NumberFormatException nfe) {
			// The warning text depends on the mode: the global error text in global mode, the
			// general info text in per-task mode. The exception is rethrown so okAction keeps the
			// dialog open.
			VOptionPane.showMessageDialog((JFrame)Environment.getParentFrame(),
				VxVmCommon.resource.getText(bGlobal ? "VmTaskSettings_ERROR" : "VmTaskSettings_GENINFO"),
				VxVmCommon.resource.getText("ResizeVolumeWizard_NOVOLSIZE_TITLE_ERROR"),
				JOptionPane.WARNING_MESSAGE);
			throw nfe;
		} catch (XError xe) {
			VOptionPane.showMessageDialog((JFrame)Environment.getParentFrame(),
				xe.getMessage(),
				VxVmCommon.resource.getText("VmTaskSettings_TITLE"),
				JOptionPane.ERROR_MESSAGE);
			throw xe;
		}
		}

	/**
	 * Creates what buildContentPanel uses before it runs: the top panel, the check box, the eight
	 * captions and the 10-column global field. The per-task fields are left for buildContentPanel
	 * to create. The dialog starts in per-task mode until the constructor reads the current
	 * settings.
	 */
	private final void initComponents() {
		bGlobal = false;
		topPnl = new VContentPanel();
		chkGlobal = new VoCheckBox(VxVmCommon.resource.getText("VmTaskSettings_GLOBAL_ID"));
		lblMirrorCreate = new VLabel(VxVmCommon.resource.getText("VmTaskSettings_MIRROR_CREATE_ID"));
		lblMirrorAttach = new VLabel(VxVmCommon.resource.getText("VmTaskSettings_MIRROR_ATTACH_ID"));
		lblVolumeZero = new VLabel(VxVmCommon.resource.getText("VmTaskSettings_VOLUME_ZERO_ID"));
		lblResync = new VLabel(VxVmCommon.resource.getText("VmTaskSettings_RESYNC_ID"));
		lblRAID5Recovery = new VLabel(VxVmCommon.resource.getText("VmTaskSettings_RAID5_RECOVER_ID"));
		lblParityVerify = new VLabel(VxVmCommon.resource.getText("VmTaskSettings_PARITY_VERIFY_ID"));
		lblSDMove = new VLabel(VxVmCommon.resource.getText("VmTaskSettings_SDMOVE_ID"));
		lblDRLResync = new VLabel(VxVmCommon.resource.getText("VmTaskSettings_DRL_RESYNC_ID"));
		txtGlobal = new VIntegerTextField(null, 10);
		}

	/**
	 * Builds the controls, then reads the current delays and picks global or per-task mode from
	 * them. There are three outcomes: a global value other than -1, per-task values, or no
	 * response at all.
	 */
	public VmTaskThrottlingDialog(VBaseFrame frmParent, VmObject object) {
		super(frmParent, true, "VmTaskSettings_TITLE", object);
		initComponents();
		VContentPanel vContentPanel = new VContentPanel();
		this.object = object;
		buildContentPanel(vContentPanel);
		VmMisc miscObject = VmObjectFactory.getMiscObject(this.object.getIData());
		OperationResponse response = null;
		// A failed get is only logged through Bug.warn; response stays null and the dialog falls
		// back to the defaults in the last branch.
		try {
			VmMiscIODelayGet iodGet = new VmMiscIODelayGet(miscObject);
			response = iodGet.doOperation();
			}
		catch(XError xErr) {
			Bug.warn("VmTaskThrottlingDialog XError");
			}
		if (response != null)	{
			int nGlbl = 0;
			// The empty PropertySet is replaced at once by the one from the response.
			PropertySet propS = new PropertySet();
			propS = response.getPropertySet();
			// Property values are cast to Int32. If the global property is missing, nGlbl keeps
			// its default of 0.
			Property globalProperty = propS.getProperty("task_io_delay_global");
			if (globalProperty != null)	{
				Int32 intObj = (Int32)globalProperty.getValue();
				nGlbl = intObj.intValue();
				}
			// Global mode is chosen only when the global property exists and is not -1. For
			// example, a global value of 200 selects the check box, puts "200" in all nine fields
			// and disables the per-task controls, while the global field stays as created.
			if ((globalProperty != null) && (nGlbl != -1)) {
				txtGlobal.setText(Integer.toString(nGlbl));
				chkGlobal.setSelected(true);
				bGlobal = true;
				txtMirrorCreate.setText(Integer.toString(nGlbl));
				txtMirrorAttach.setText(Integer.toString(nGlbl));
				txtVolumeZero.setText(Integer.toString(nGlbl));
				txtResync.setText(Integer.toString(nGlbl));
				txtRAID5Recovery.setText(Integer.toString(nGlbl));
				txtParityVerify.setText(Integer.toString(nGlbl));
				txtSDMove.setText(Integer.toString(nGlbl));
				txtDRLResync.setText(Integer.toString(nGlbl));
				setEnabledToCtrls(false);
				}
			else {
				// Here nGlbl is -1 when the property asked for per-task mode, or 0 when it was
				// absent, so the disabled global field shows "-1" or "0".
				txtGlobal.setText(Integer.toString(nGlbl));
				txtGlobal.setEnabled(false);
				// Each per-task property is read the same way, and a missing one shows as "0"
				// instead of leaving the field empty, so a later Apply in per-task mode can parse
				// it.
				Property mirCrtProperty = propS.getProperty("task_io_delay_mirror_create");
				if (mirCrtProperty != null)	{
					Int32 intObj = (Int32)mirCrtProperty.getValue();
					int nMirCrt = intObj.intValue();
					txtMirrorCreate.setText(Integer.toString(nMirCrt));
					}
				else	{
					txtMirrorCreate.setText("0");
					}
				Property mirAttProperty = propS.getProperty("task_io_delay_mirror_attached");
				if (mirAttProperty != null)	{
					Int32 intObj = (Int32)mirAttProperty.getValue();
					int nMirAtt = intObj.intValue();
					txtMirrorAttach.setText(Integer.toString(nMirAtt));
					}
				else	{
					txtMirrorAttach.setText("0");
					}
				Property volZeroProperty = propS.getProperty("task_io_delay_volume_zero");
				if (volZeroProperty != null) {
					Int32 intObj = (Int32)volZeroProperty.getValue();
					int nVZero = intObj.intValue();
					txtVolumeZero.setText(Integer.toString(nVZero));
					}
				else	{
					txtVolumeZero.setText("0");
					}
				Property resyncProperty = propS.getProperty("task_io_delay_resync");
				if (resyncProperty != null) {
					Int32 intObj = (Int32)resyncProperty.getValue();
					int nResync = intObj.intValue();
					txtResync.setText(Integer.toString(nResync));
					}
				else	{
					txtResync.setText("0");
					}
				Property r5rcProperty = propS.getProperty("task_io_delay_recover");
				if (r5rcProperty != null) {
					Int32 intObj = (Int32)r5rcProperty.getValue();
					int nR5rc = intObj.intValue();
					txtRAID5Recovery.setText(Integer.toString(nR5rc));
					}
				else	{
					txtRAID5Recovery.setText("0");
					}
				Property pVerProperty = propS.getProperty("task_io_delay_parity_verify");
				if (pVerProperty != null) {
					Int32 intObj = (Int32)pVerProperty.getValue();
					int nPVer = intObj.intValue();
					txtParityVerify.setText(Integer.toString(nPVer));
					}
				else	{
					txtParityVerify.setText("0");
					}
				Property sdmvProperty = propS.getProperty("task_io_delay_subdisk_move");
				if (sdmvProperty != null)	{
					Int32 intObj = (Int32)sdmvProperty.getValue();
					int nSdmv = intObj.intValue();
					txtSDMove.setText(Integer.toString(nSdmv));
					}
				else	{
					txtSDMove.setText("0");
					}
				Property drlrsProperty = propS.getProperty("task_io_delay_drlsync");
				if (drlrsProperty != null)	{
					Int32 intObj = (Int32)drlrsProperty.getValue();
					int nDrlrs = intObj.intValue();
					txtDRLResync.setText(Integer.toString(nDrlrs));
					}
				else	{
					txtDRLResync.setText("0");
					}
				// The check box and the flag are both set to per-task mode, matching the enabled
				// per-task controls.
				chkGlobal.setSelected(false);
				bGlobal = false;
				}
			}
		else {
			// With no response, every field shows "0" and the dialog opens in global mode with the
			// per-task controls disabled, so OK would write 0 everywhere unless the user changes
			// it.
			txtGlobal.setText("0");
			txtMirrorCreate.setText("0");
			txtMirrorAttach.setText("0");
			txtVolumeZero.setText("0");
			txtResync.setText("0");
			txtRAID5Recovery.setText("0");
			txtParityVerify.setText("0");
			txtSDMove.setText("0");
			txtDRLResync.setText("0");
			setEnabledToCtrls(false);
			chkGlobal.setSelected(true);
			bGlobal = true;
			}
		// The general information texts are set in all three cases, after the fields are filled.
		showGeneralInformation(true);
		setGeneralInformationText(VxVmCommon.resource.getText("VmTaskSettings_GENINFO"));
		setInfoMessage(VxVmCommon.resource.getText("VmThrottleDialog_General_Info"));
		}
	}
