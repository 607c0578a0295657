/*
 * Shows a drive-letter or path panel, aligned to the left of the page. On Next it stores the
 * chosen assign option and, depending on that option, the matching drive letter or mount point in
 * the create-volume wizard. It records no specification ID.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;

import vrts.common.ui.VPanel;
import vrts.fs.ce.gui.widgets.ChangeDriveLetterPathPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class ChangeDriveLetterPathPage extends DefaultWizardPage {
    private IData object;
    private CreateVolumeWizard m_parentHandle = null;
    public static final String PAGE_ID = "ChangeDriveLetterPathPage";
    public ChangeDriveLetterPathPanel panelAssignDriveLetterPath;

    public VPanel layoutUIPanel() {
	// In a BorderLayout, the WEST region gives the panel its preferred width at the left edge
	// rather than stretching it across the page.
	VPanel panel = new VPanel(new BorderLayout());
	panel.add(panelAssignDriveLetterPath, BorderLayout.WEST);
	return panel;
    }
    public String actOnNext() {
	int option = panelAssignDriveLetterPath.getAssignOption();
	m_parentHandle.setAssignOption(option);
	// 1 assigns a drive letter, 2 a mount point
	if (option == 1){
	    m_parentHandle.setDriveLetter(
		panelAssignDriveLetterPath.getDriveLetter());
	} else if (option == 2){
	    m_parentHandle.setMountPoint(
		panelAssignDriveLetterPath.getMountPoint());
	}
	return m_nextPage;
    }
    public void actOnHelp() {
	VxVmCommon.showDocument("NewVolumeAddDriveLetterScreen");
    }
    public ChangeDriveLetterPathPage(
	    CreateVolumeWizard parentHandle,
	    String previousPage,
	    String nextPage,
	    IData deviceObj) {

	super(parentHandle, previousPage, nextPage);
	object = deviceObj;
	m_parentHandle = parentHandle;
	panelAssignDriveLetterPath = new ChangeDriveLetterPathPanel(object,
	    1);
	this.setTitle(VxVmCommon.resource.getText(
			"CreateVolumeWizard_PATH"));
	this.setDescription(VxVmCommon.resource.getText(
			"CreateVolumeWizard_DESC"));
	this.setUIPanel(layoutUIPanel());
	this.setSkipButtonFlags(1);
	this.setFinishButtonFlags(1);
	this.setWaterMark(VxVmImages.CREATE_VOLUME_BANNER);
    }
}
