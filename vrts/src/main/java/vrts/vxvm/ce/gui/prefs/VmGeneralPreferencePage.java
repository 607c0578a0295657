/*
 * Preference page with six checkboxes, each tied to a Boolean preference stored in VxVmCommon.vup
 * under a string key. The constructor calls initDefaults before buildUI because buildUI reads the
 * stored values through those keys. Each boolean field caches the last loaded or saved value: onOk
 * copies the checkbox states into the fields and writes them to the store, and onReset copies the
 * fields back into the checkboxes. getComponent refreshes the visibility of the wizard-mode and
 * readable-disk checkboxes from system properties each time the page is fetched.
 */
package vrts.vxvm.ce.gui.prefs;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ConcurrentModificationException;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;

import vrts.common.ui.VPanel;
import vrts.ob.gui.core.preferences.DefaultPreferencePage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmEntryPoint;

public class VmGeneralPreferencePage extends DefaultPreferencePage
{
    /**
     * Each boolean below pairs with the String ID that follows it; the boolean is the cached value
     * and the ID is its key in VxVmCommon.vup.
     */
    private boolean wizardMode;
    private String wizardModeID;
    private boolean showDiskViewInTab;
    private String showDiskViewInTabID;
    private boolean showDialogInfoPanel;
    private String showDialogInfoPanelID;
    private boolean taskDialogsModal;
    private String taskDialogsModalID;

    private boolean showDiskMode;
    private String showDiskOptionID;
    private boolean subdiskMoveDnd;
    private String enableSubdiskMoveDndID;

    private VPanel prefPage;
    private VoCheckBox chkWizardMode;
    private VoCheckBox chkDiskViewTab;
    private VoCheckBox chkShowDialogInfoPanel;
    private VoCheckBox chkTaskDialogsModal;
    private VoCheckBox chkReadableDiskMode;
    private VoCheckBox chkSubdiskMoveDnd;

    private boolean showWizardModeOption;
    private boolean showDiskReadOption;

    private final void buildUI()
    {
	setBorder(BorderFactory.createEmptyBorder(20,10,10,10));
	prefPage = new VPanel();
	prefPage.setLayout(new GridBagLayout());

	GridBagConstraints gbc = new GridBagConstraints();
	// gridx stays 0 while gridy advances once per checkbox, giving a single column ordered wizard
	// mode, disk view tab, info panel, modal dialogs, subdisk drag-and-drop, then readable disk.
	int gridx = 0, gridy = 0;
	gbc.gridx = gridx;
	gbc.gridy = gridy++;
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.WEST;

	chkWizardMode = new VoCheckBox(VxVmCommon.resource.getText("VmGeneralPreferencePage_WIZARD_MODE"));
	// The store must hold a Boolean for each key: a missing value makes the unboxing throw
	// NullPointerException, and any other type throws ClassCastException.
	wizardMode = ((Boolean)VxVmCommon.vup.get(wizardModeID)).booleanValue();
	chkWizardMode.setSelected(wizardMode);
	prefPage.add(chkWizardMode, gbc);

	gbc.gridy = gridy++;
	chkDiskViewTab = new VoCheckBox(VxVmCommon.resource.getText("VmGeneralPreferencePage_DISK_VIEW_TAB"));
	showDiskViewInTab = ((Boolean)VxVmCommon.vup.get(showDiskViewInTabID)).booleanValue();
	chkDiskViewTab.setSelected(showDiskViewInTab);
	prefPage.add(chkDiskViewTab, gbc);

	gbc.gridy = gridy++;
	chkShowDialogInfoPanel = new VoCheckBox(VxVmCommon.resource.getText("VmGeneralPreferencePage_DLG_INFOPANEL"));
	showDialogInfoPanel = ((Boolean)VxVmCommon.vup.get(showDialogInfoPanelID)).booleanValue();
	chkShowDialogInfoPanel.setSelected(showDialogInfoPanel);
	prefPage.add(chkShowDialogInfoPanel, gbc);

	gbc.gridy = gridy++;
	taskDialogsModal = ((Boolean)VxVmCommon.vup.get(taskDialogsModalID)).booleanValue();
	chkTaskDialogsModal = new VoCheckBox(VxVmCommon.resource.getText("VmGeneralPreferencePage_TASK_DIALOGS_MODAL"));
	chkTaskDialogsModal.setSelected(taskDialogsModal);
	prefPage.add(chkTaskDialogsModal, gbc);

	gbc.gridy = gridy++;
	subdiskMoveDnd = ((Boolean)VxVmCommon.vup.get(enableSubdiskMoveDndID)).booleanValue();
	chkSubdiskMoveDnd = new VoCheckBox(VxVmCommon.resource.getText("VmGeneralPreferencePage_SUBDISK_MOVE_DND"));
	chkSubdiskMoveDnd.setSelected(subdiskMoveDnd);
	prefPage.add(chkSubdiskMoveDnd, gbc);

	gbc.gridy = gridy++;
	chkReadableDiskMode = new VoCheckBox(VxVmCommon.resource.getText("VmGeneralPreferencePage_READABLE_DISK_OPTION"));
	showDiskMode = ((Boolean)VxVmCommon.vup.get(showDiskOptionID)).booleanValue();
	chkReadableDiskMode.setSelected(showDiskMode);
	prefPage.add(chkReadableDiskMode, gbc);

	// Each checkbox's mnemonic uses its label's resource key, and its accessible description uses
	// that key with a _DESCR suffix.
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(
	    "VmGeneralPreferencePage_WIZARD_MODE"), chkWizardMode);
	chkWizardMode.getAccessibleContext().setAccessibleDescription(
	    VxVmCommon.resource.getText("VmGeneralPreferencePage_WIZARD_MODE_DESCR"));
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(
	    "VmGeneralPreferencePage_DISK_VIEW_TAB"), chkDiskViewTab);
	chkDiskViewTab.getAccessibleContext().setAccessibleDescription(
	    VxVmCommon.resource.getText("VmGeneralPreferencePage_DISK_VIEW_TAB_DESCR"));
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(
	    "VmGeneralPreferencePage_DLG_INFOPANEL"), chkShowDialogInfoPanel);
	chkShowDialogInfoPanel.getAccessibleContext().setAccessibleDescription(
	    VxVmCommon.resource.getText("VmGeneralPreferencePage_DLG_INFOPANEL_DESCR"));
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(
	    "VmGeneralPreferencePage_TASK_DIALOGS_MODAL"), chkTaskDialogsModal);
	chkTaskDialogsModal.getAccessibleContext().setAccessibleDescription(
	    VxVmCommon.resource.getText("VmGeneralPreferencePage_TASK_DIALOGS_MODAL_DESCR"));
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(
	    "VmGeneralPreferencePage_READABLE_DISK_OPTION"), chkReadableDiskMode);
	chkReadableDiskMode.getAccessibleContext().setAccessibleDescription(
	    VxVmCommon.resource.getText("VmGeneralPreferencePage_READABLE_DISK_OPTION_DESCR"));
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(
	    "VmGeneralPreferencePage_SUBDISK_MOVE_DND"), chkSubdiskMoveDnd);
	chkSubdiskMoveDnd.getAccessibleContext().setAccessibleDescription(
	    VxVmCommon.resource.getText("VmGeneralPreferencePage_SUBDISK_MOVE_DND_DESCR"));

	// Adds the grid to the page itself, which getComponent returns.
	add(prefPage);
    }

    /**
     * This method is invoked when the user clicks on the OK button of the Preference Dialog
     */
    public void onOk()
    {
	// Updating the cached fields first means a later onReset returns to these just-saved values.
	wizardMode = chkWizardMode.isSelected();
	showDiskViewInTab = chkDiskViewTab.isSelected();
	showDialogInfoPanel = chkShowDialogInfoPanel.isSelected();
	showDiskMode = chkReadableDiskMode.isSelected();
	taskDialogsModal = chkTaskDialogsModal.isSelected();
	subdiskMoveDnd = chkSubdiskMoveDnd.isSelected();

	// Each put has its own try, so a ConcurrentModificationException on one key does not stop the
	// rest; the cached field keeps the new value even when its put did not complete.
	try{VxVmCommon.vup.put(wizardModeID, new Boolean(wizardMode));}catch(ConcurrentModificationException cme){}
	try{VxVmCommon.vup.put(showDiskViewInTabID, new Boolean(showDiskViewInTab));}catch(ConcurrentModificationException cme){}
	try{VxVmCommon.vup.put(showDialogInfoPanelID, new Boolean(showDialogInfoPanel));}catch(ConcurrentModificationException cme){}
	try{VxVmCommon.vup.put(taskDialogsModalID, new Boolean(taskDialogsModal));}catch(ConcurrentModificationException cme){}
	try{VxVmCommon.vup.put(enableSubdiskMoveDndID, new Boolean(subdiskMoveDnd));}catch(ConcurrentModificationException cme){}
	try{VxVmCommon.vup.put(showDiskOptionID, new Boolean(showDiskMode));}catch(ConcurrentModificationException cme){}
    }
    /**
     * This method is invoked when the user clicks on the Reset button of the
     * Preference Dialog
     */
    public void onReset()
    {
	// Restores the values last loaded in buildUI or saved by onOk, not the defaults.
	chkWizardMode.setSelected(wizardMode);
	chkDiskViewTab.setSelected(showDiskViewInTab);
	chkShowDialogInfoPanel.setSelected(showDialogInfoPanel);
	chkTaskDialogsModal.setSelected(taskDialogsModal);
	chkSubdiskMoveDnd.setSelected(subdiskMoveDnd);
	chkReadableDiskMode.setSelected(showDiskMode);
    }

    public String getTitle()
    {
	return VxVmCommon.resource.getText("VmGeneralPreferencePage_GENERAL");
    }

    public String getTooltip()
    {
	// The tooltip uses the same resource text as the title.
	return VxVmCommon.resource.getText("VmGeneralPreferencePage_GENERAL");
    }

    public Icon getIcon()
    {
	return null;
    }

    public JComponent getComponent()
    {
	// Visibility is refreshed on every request, so the system properties are read each time the
	// page is shown rather than once at construction.
	updateWizardMode();
	return this;
    }

    public void updateWizardMode()
    {
	// The null checks allow this public method to run before buildUI has created the checkboxes.
	if(chkWizardMode != null)
	{
	    // when the wizard-mode System Property is set, the wizard-mode Option
	    // gets displayed on the UI.
	    if(System.getProperty(VxVmEntryPoint.showWizardModeOptionKey) != null)
	    {
		chkWizardMode.setVisible(true);
	    }
	    else
	    {
		chkWizardMode.setVisible(false);
	    }
	}
	if(chkReadableDiskMode != null)
	{
	    // when the readable-disk System Property is set, the
	    // Readable_Disk_Option will be displayed on the UI.
	    if ( System.getProperty(VxVmEntryPoint.showDiskReadOptionKey) != null )
	    {
		chkReadableDiskMode.setVisible(true);
	    }
	    else
	    {
		chkReadableDiskMode.setVisible(false);
	    }
	}
    }

    private final void initDefaults()
    {
	// The preference store keys; they must be assigned before buildUI reads the store.
	wizardModeID = "wizardMode";
	showDiskViewInTabID = "showDiskViewInTab";
	showDialogInfoPanelID = "showDialogInfoPanel";
	taskDialogsModalID = "taskDialogsModal";
	showDiskOptionID = "readableDiskOption";
	enableSubdiskMoveDndID = "enableSubdiskMoveDnd";

	showWizardModeOption = true;
	showDiskReadOption = false;
    }

    public VmGeneralPreferencePage()
    {
	initDefaults();
	buildUI();
    }
}
