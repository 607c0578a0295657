package vrts.vxvm.ce.gui.wizards;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.event.Tree2ListEvent;
import vrts.onegui.vm.event.Tree2ListListener;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.voltasks.VmAssignDiskPanel;
import vrts.vxvm.util.objects2.VmDiskGroup;

/**
 * Wizard page for picking the disks of the new volume. It listens to the panel's list so it can
 * enable or disable Next as the selection changes.
 */
public class AssignDiskPage extends DefaultWizardPage
                             implements Tree2ListListener
{
    private IData object;
    private CreateVolumeWizard m_parentHandle = null;
    public static final String PAGE_ID = "AssignDiskPage";
    public VmAssignDiskPanel panelAssignDisk;

    /**
     * @param obj IData object
     *
     */
    public void resetSelectionObject(IData obj) {
	panelAssignDisk.resetSelectionObject(obj);
    }

    public String actOnNext() {
	// The disks and the override setting go to the parent wizard before the page is recorded as
	// specified, so later pages see them.
	m_parentHandle.setDisks(panelAssignDisk.getSelectedDisks());
	m_parentHandle.setOverride(panelAssignDisk.getOverride());

	// record specification
	m_parentHandle.setSpecification(PAGE_ID);

	return m_nextPage;
    }

    public void actOnHelp() {
	VxVmCommon.showDocument("NewVolumeAssignDisksScreen");
    }

    /**
     *  This method implements Tree2ListListener interface method.
     *  It is a requirement to implement this method.
     */
    public void listChanged(Tree2ListEvent event)
    {
    	int type = event.getType();
        // Auto-select takes precedence, so an empty list only blocks Next in manual mode.
        if(panelAssignDisk.getAutoSelect()) {
	    // Auto - Next button is enabled
	    this.setNextButtonFlags(0);
	    }
	else if(type == Tree2ListEvent.LIST_EMPTY)   {
	    // Manual - Next button should be disabled, incase emplty 
	    // list, for forcing to select s disk from the assign disk panel
	    this.setNextButtonFlags(2);
	    }
	else {
	    this.setNextButtonFlags(0);
	    }
    }

    public AssignDiskPage(
	    CreateVolumeWizard parentHandle,
	    String previousPage,
	    String nextPage,
	    IData deviceObj) {

	super(parentHandle, previousPage, nextPage);
	object = deviceObj;

	// save parent handle for future use
	m_parentHandle = parentHandle;

	VmDiskGroup vmdg = null;
	// If no disk group can be built from the device object, the warning is logged and vmdg stays
	// null when the panel is created.
	try {
	    vmdg = new VmDiskGroup(object);
	}
	catch(Exception e)
	{
	    Bug.warn(e);
		// let the assignDiskPanel handle this error
	}
	// The mirrored setting is read once, here, so later changes in the wizard are not seen by this
	// panel.
	panelAssignDisk = new VmAssignDiskPanel(vmdg,
		m_parentHandle.getMirrored());
	// This registration is what makes listChanged run.
	panelAssignDisk.addTree2ListListener(this);

	this.setTitle(VxVmCommon.resource.getText(
			"CreateVolumeWizard_ASSIGN_DISK_TITLE"));
	this.setDescription(VxVmCommon.resource.getText(
			"CreateVolumeWizard_ASSIGN_DISK_WELCOME"));
	this.setUIPanel(panelAssignDisk);
	this.setSkipButtonFlags(1);
	this.setFinishButtonFlags(1);
	this.setWaterMark(VxVmImages.CREATE_VOLUME_BANNER);
    }
}
