/*
 * Collects a name and three flags for a new disk group: shared, LDM type and private. On OK or
 * Apply, it first validates the name, then copies the widget states into fields. If the group has
 * a parent and the name is not empty, it also passes them to the NewDGInfoImplementer parent. The
 * shared box is offered when the node has a CVM licence or an OS type of 0. The LDM and private
 * boxes are offered only for OS type 0, and there actionPerformed keeps the shared and private
 * boxes mutually exclusive. The getters return the values captured at the last OK or Apply.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.NewDGInfoImplementer;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * VmCollectNewDGInfoDialog is used to collect information for new disk group
 * creation
 */

public class VmCollectNewDGInfoDialog extends VmTaskDialog implements ActionListener {
    /**
     * Node data of the object passed in. It is used for name validation, for the OS type test, for
     * the licence lookup and for the check on whether the storage application is running.
     */
    private IData node;
    private VoTextField m_dgName;
    private VLabel dgLabel;
    private String dgName;
    private VoCheckBox cbShared;
    /**
     * The captured flags keep their defaults (false, and null for the name) until performOperation
     * first runs.
     */
    private boolean shared;
    private VoCheckBox cbLDMType;
    private boolean bLDMType;
    private VoCheckBox cbPrivate;
    private boolean bPrivate;
    /**
     * Stays null when the two-argument constructor is used, and then performOperation only fills
     * the local fields.
     */
    private NewDGInfoImplementer parent;

    /*
     * *************************************************
     * **************** Getter Methods *****************
     * *************************************************
     */

    /**
     * Method used to get disk group name
     */
    public String getDiskGroupName() {
        return dgName;
    }

    /**
     * Method used to determine shared type
     */
    public boolean getShared() {
        return shared;
    }

    public boolean getLDMType() {
        return bLDMType;
    }

    public boolean getPrivate() {
	return bPrivate;
    }

    /*
     * *************************************************
     * ************** Operation Section ****************
     * *************************************************
     */

    public void performOperation() {
        // The fields are always overwritten from the widgets, even when the parent is not updated.
        dgName = m_dgName.getText();
        shared = cbShared.isSelected();
        bLDMType = cbLDMType.isSelected();
	bPrivate = cbPrivate.isSelected();

        // The parent is told nothing when the name is empty, so its earlier values stay in place.
        if ((parent != null) && (dgName != null) && !dgName.equals("")) {
            parent.setShared(shared);
            parent.setLDMType(bLDMType);
	    parent.setPrivate(bPrivate);
            parent.setNewDGName(dgName);
        }
    }

    protected void okAction(ActionEvent e) {
        // An invalid name ends the action here, leaving the dialog open with nothing captured.
        if (!(VxVmCommon.isDiskgroupNameValid(
				VxVmCommon.resource.getText("NEW_DGDLG_TITLE"),
				m_dgName.getText(),
				node,
				true
		)
			)
		)
		return;

        setWaitCursor(true);

        try {
            performOperation();
        } catch (Exception ex) {
            Bug.warn(ex);
        }
        // super.okAction runs even after an exception was logged, so the dialog proceeds with
        // whatever was captured before the failure.
        super.okAction(e);
        setWaitCursor(false);
    }

    protected void cancelAction(ActionEvent e) {
        super.cancelAction(e);
    }

    /**
     * Same validation and capture as okAction, but it ends with super.applyAction instead.
     */
    protected void applyAction(ActionEvent e) {

        if( !(VxVmCommon.isDiskgroupNameValid(
				VxVmCommon.resource.getText("NEW_DGDLG_TITLE"),
				m_dgName.getText(),
				node,
				true
		)
			)
		)
		return;

        setWaitCursor(true);

        try{
            performOperation();
        }catch(Exception ex){
            Bug.warn(ex);
        }

        super.applyAction(e);

        setWaitCursor(false);
    }

    public void helpAction(ActionEvent e) {
        showHelpDocument("CollectNewDGInfoDialog");
    }

    /*
     * ***************************************************
     * ******** Action Performed Section ******************
     * ***************************************************
     */

    private final void clusterCheckBox() {

	// These toggles only apply on OS type 0, the only case where the LDM and private boxes are on
	// the panel.
	if (VxVmCommon.getOSType(node) != 0)
	    return;

	// Each checkbox handler re-enables the LDM box.
	cbLDMType.setEnabled(true);

	// Selecting shared disables private, and clearing shared re-enables it. In both cases private
	// is unchecked, so the two can never both be selected.
	if (!cbShared.isSelected()) {
	    cbPrivate.setEnabled(true);
	    cbPrivate.setSelected(false);
	} else {
	    cbPrivate.setEnabled(false);
	    cbPrivate.setSelected(false);
	}
    }

    private final void privateCheckBox() {

	if( VxVmCommon.getOSType(node) != 0 )
	    return;

	cbLDMType.setEnabled(true);

	// This mirrors clusterCheckBox with the roles swapped: checking private disables and unchecks
	// shared.
	if( !cbPrivate.isSelected() ) {
	    cbShared.setEnabled(true);
	    cbShared.setSelected(false);
	} else {
	    cbShared.setEnabled(false);
	    cbShared.setSelected(false);
	}
    }

    private final void LDMCheckBox()
    {
	if( VxVmCommon.getOSType(node) != 0 )
	    return;

	// Toggling LDM changes neither its own state nor the selection of the box already checked. It
	// only rebuilds the enable states from the current shared and private selections, so a
	// disabled box stays disabled while the other is checked.
	if( cbPrivate.isSelected() ) {
	    cbShared.setEnabled(false);
	    cbShared.setSelected(false);
	} else if( cbShared.isSelected() ) {
	    cbPrivate.setEnabled(false);
	    cbPrivate.setSelected(false);
	} else {
	    cbShared.setEnabled(true);
	    cbPrivate.setEnabled(true);
	}
    }

    /**
     * Only one box is the source of an event, so at most one handler runs, even though the private
     * test is a separate if.
     */
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource().equals(cbShared)) {
            clusterCheckBox();
        } else if (ae.getSource().equals(cbLDMType)) {
            LDMCheckBox();
        }
        if(ae.getSource().equals(cbPrivate)) {
	    privateCheckBox();
        }
    }

    /*
     * *****************************************************
     * **************** Initializer Section ****************
     * *****************************************************
     */

    private final void initFields() {

        m_dgName = new VoTextField(20);
        dgLabel = new VLabel(VxVmCommon.resource.getText("DG_NAME"));
        bLDMType = false;
	bPrivate = false;
    }

    /*
     * ***************************************************
     * ************* Constructor Section *****************
     * ***************************************************
     */

    public VmCollectNewDGInfoDialog(VBaseFrame baseframe,
			NewDGInfoImplementer parent, VmObject object) {
	// The two-argument constructor builds the whole dialog first; the parent is attached
	// afterwards.
	this(baseframe, object);
	this.parent = parent;
    }

    /**
     * Constructor for VmCollectNewDGInfoDialog
     */

    public VmCollectNewDGInfoDialog(VBaseFrame baseframe, VmObject object) {
        super(baseframe, false, "NEW_DGDLG_TITLE", object, true);
        initFields();
        VContentPanel hpanel = new VContentPanel();
        GridBagLayout gridBagLayout1 = new GridBagLayout();
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

	node = object.getIData();

        JPanel dgPanel = new JPanel(new GridBagLayout());

        dgPanel.add(dgLabel,
		new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
	GridBagConstraints.EAST, GridBagConstraints.NONE,
	new Insets(0, 0, 0, 0), 0, 0));

        dgPanel.add(m_dgName,
		new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
	GridBagConstraints.WEST, GridBagConstraints.NONE,
	new Insets(0, 0, 0, 0), 0, 0));

        cbShared = new VoCheckBox(VxVmCommon.resource.getText
					("CreateDiskGroupWizard_SHARED"));

        // Next free grid row for the checkboxes. Row 0 holds the name, shared takes row 1 when
        // shown, and LDM and private follow. For example, with shared shown they use rows 2 and 3;
        // without it, rows 1 and 2.
        int line_number = 1;
        VmMisc vmmisc = VmObjectFactory.getMiscObject(node);

        // If no misc object is found, the shared box is not added, whatever the OS type. cbShared
        // still exists, so reading it later gives false unless it is forced on below.
        if (vmmisc != null) {
            if (vmmisc.getLic_cvm_full() || vmmisc.getLic_cvm_lite()) {
                dgPanel.add(cbShared,
			new GridBagConstraints(1, 1, GridBagConstraints.REMAINDER, 1, 1.0, 1.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0),
				0, 0));
                cbShared.addActionListener(this);
                line_number++;
            } else if (VxVmCommon.getOSType(node) == 0) {
                dgPanel.add(cbShared,
			new GridBagConstraints(1, 1, GridBagConstraints.REMAINDER, 1, 1.0, 1.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0),
				0, 0));
                cbShared.addActionListener(this);
                line_number++;
            }
        }
	cbLDMType = new VoCheckBox(VxVmCommon.resource.getText
				("CreateDiskGroupWizard_LDM_DG"));
	// Both boxes are created for every OS type, so performOperation can read them even when they
	// were never added to the panel.
	cbPrivate = new VoCheckBox(VxVmCommon.resource.getText
				("CreateDiskGroupWizard_PRIVATE"));

	if (VxVmCommon.getOSType(node) == 0) {
	    dgPanel.add(cbLDMType,
			new GridBagConstraints(1, line_number, GridBagConstraints.REMAINDER, 1, 1.0, 1.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0),
				0, 0));
	    cbLDMType.addActionListener(this);
	    line_number ++;
	    dgPanel.add(cbPrivate,
			new GridBagConstraints(1, line_number, GridBagConstraints.REMAINDER, 1, 1.0, 1.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0),
				0, 0));
	    cbPrivate.addActionListener(this);
	}

	// Forces a shared group and hides the choice, so the user cannot turn it off. The private box
	// is disabled as well.
	if( VxVmCommon.isStorAppRunning( node ) ) {
	    // The selection holds even when the box was never added to the panel, so getShared reports
	    // true after OK.
	    cbShared.setSelected( true );
	    cbShared.setVisible( false );
	    cbPrivate.setEnabled( false );
	}

        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic
			("CreateDiskGroupWizard_SHARED") , cbShared);

        cbShared.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("CreateDiskGroupWizard_SHARED_DESCR"));

        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic
				("CreateDiskGroupWizard_LDM_DG") ,
						cbLDMType);
        cbLDMType.getAccessibleContext().setAccessibleDescription(
            VxVmCommon.resource.getText("CreateDiskGroupWizard_LDM_DG_DESCR"));

	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic
				("CreateDiskGroupWizard_PRIVATE") ,
						cbPrivate);
        cbPrivate.getAccessibleContext().setAccessibleDescription(
            VxVmCommon.resource.getText("CreateDiskGroupWizard_PRIVATE_DESCR"));

        // Linking the label to the text field lets the label's mnemonic move focus to the name
        // field.
        dgLabel.setLabelFor(m_dgName);

        MnemonicUtil.setMnemonicToControl(
			VxVmCommon.resource.getMnemonic("DG_NAME"),
			dgLabel
			);

        dgLabel.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("CreateDiskGroupWizard_DGNAME_DESCR"));

        // The inner panel sits in the top-left of the content panel with a small top and left
        // inset, at its preferred size.
        hpanel.add(dgPanel,
		new GridBagConstraints(0, 0, GridBagConstraints.REMAINDER, 1, 1.0, 1.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(5, 5, 0, 0),
				0, 0));

        setVContentPanel(hpanel);
    }
}
