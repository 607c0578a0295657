/*
 * A wizard page that hosts a storage-selection panel and copies its included and excluded storage,
 * ordering, mirror-across and stripe-across choices into the parent create-volume wizard. The
 * panel is built from the wizard's disk group and disk list, and setDiskGroup lets the wizard
 * replace the group later. Next and Previous both push the selections through setStorage, so they
 * survive going back, but only Next records this page's ID as the specification.
 */
package vrts.vxvm.ce.gui.wizards;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.voltasks.VmAssignStoragePanel;
import vrts.vxvm.util.objects2.VmDiskGroup;

public class AssignStoragePage extends DefaultWizardPage
{
    private IData object;
    private CreateVolumeWizard m_parentHandle = null;
    public static final String PAGE_ID = "AssignStoragePage";
    private VmAssignStoragePanel panelAssignStorage;

    public void setDiskGroup(VmDiskGroup vmdg) {
	panelAssignStorage.setDiskGroup(vmdg);
    }

    public String actOnNext() {
	setStorage();

	// record specification
	m_parentHandle.setSpecification(PAGE_ID);

	return m_nextPage;
    }

    public String actOnPrevious() {
	// keep the storage selections when going back
	setStorage();
	return m_previousPage;
    }

    // pass the storage selections to the wizard
    private final void setStorage()
    {
	// Each value is read from the panel at the moment of the call, so the wizard receives whatever
	// the panel holds when the user leaves the page.
	m_parentHandle.setIncludedStorage(
		panelAssignStorage.getIncludedStorage());
	m_parentHandle.setExcludedStorage(
		panelAssignStorage.getExcludedStorage());
	m_parentHandle.setOrdered(panelAssignStorage.getOrdered());
	m_parentHandle.setMirrorAcross(
		panelAssignStorage.getMirrorAcross());
	m_parentHandle.setStripeAcross(
		panelAssignStorage.getStripeAcross());
    }
    public void actOnHelp() {
	VxVmCommon.showDocument("NewVolumeAssignStorageScreen");
    }

    public AssignStoragePage(
	    CreateVolumeWizard parentHandle,
	    String previousPage,
	    String nextPage,
	    IData deviceObj) {

	super(parentHandle, previousPage, nextPage);
	object = deviceObj;

	// save parent handle for future use
	m_parentHandle = parentHandle;

	// The wizard's disk group and disk list are read only here, when the page is built.
	panelAssignStorage = new VmAssignStoragePanel(
		m_parentHandle.getDiskGroup(), true, true);
	panelAssignStorage.setSelectedDisks(m_parentHandle.getDisks());

	this.setTitle(VxVmCommon.resource.getText(
			"CreateVolumeWizard_AssignStoragePage_TITLE"));
	this.setDescription(VxVmCommon.resource.getText(
			"CreateVolumeWizard_AssignStoragePage_DESCRIPTION"));
	this.setUIPanel(panelAssignStorage);
	this.setSkipButtonFlags(1);
	this.setFinishButtonFlags(1);
	this.setWaterMark(VxVmImages.CREATE_VOLUME_BANNER);
    }
}
