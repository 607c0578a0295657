/*
 * Collects capacity-monitoring settings for the new volume. On Next the enable flag is always
 * stored in the wizard and the panel's own Next handler runs. If monitoring is enabled, the
 * panel's validated flag decides the outcome: either the wizard stays on this page, or the
 * polling, trigger, error and warning values are copied over. Finish is passed on to the panel.
 */
package vrts.vxvm.ce.gui.wizards;

import vrts.fs.ce.gui.widgets.CapacityMonitoringPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class CreateCapacityMonitoringPage extends DefaultWizardPage {
    private IData object;
    private CreateVolumeWizard m_parentHandle = null;
    public static final String PAGE_ID = "CreateCapacityMonitoringPage";

    // Panel to display Capacity Monitoring information
    public CapacityMonitoringPanel panelCapacityMonitoring;

    public String actOnNext() {

	boolean capacityMon = panelCapacityMonitoring.getCapacityMonEnable();
	m_parentHandle.setCapacityMonEnable(capacityMon);
	// The panel's Next handling runs before its validated flag is checked below; when monitoring
	// is disabled, that flag is never read.
	panelCapacityMonitoring.actOnNext();

	// When monitoring is disabled, the wizard's intervals and thresholds are left as they were.
	if (capacityMon) {
	    if (!panelCapacityMonitoring.getValidated()) {
		// Returning this page's own ID keeps the user here. The enable flag has already been
		// stored, but no values are copied and no specification is recorded.
		return PAGE_ID;
	    }
	    m_parentHandle.setPollingInterval(
			    panelCapacityMonitoring.getPollingInterval());
	    m_parentHandle.setTriggerInterval(
			    panelCapacityMonitoring.getTriggerInterval());
	    m_parentHandle.setErrThreshold(
			    panelCapacityMonitoring.getErrThreshold());
	    m_parentHandle.setWarnThreshold(
			    panelCapacityMonitoring.getWarnThreshold());
	}

	// record specification
	m_parentHandle.setSpecification(PAGE_ID);

	return m_nextPage;

    }

    /**
     * Finish does none of the copying done in actOnNext; only the panel's own finish handling
     * runs.
     */
    public void actOnFinish() {
	panelCapacityMonitoring.actOnFinish();
    }


    // Constructor - creates a capacity monitoring page
    public CreateCapacityMonitoringPage(
	    CreateVolumeWizard parentHandle,
	    String previousPage,
	    String nextPage,
	    IData deviceObj) {

	super(parentHandle, previousPage, nextPage);
	object = deviceObj;
	m_parentHandle = parentHandle;
	panelCapacityMonitoring = new CapacityMonitoringPanel(object,
	    1);
	this.setTitle(VxVmCommon.resource.getText(
			"CreateVolumeWizard_CAPACITY_TITLE"));
	this.setDescription(VxVmCommon.resource.getText(
			"CreateVolumeWizard_CAPACITY_WELCOME"));
	this.setUIPanel(panelCapacityMonitoring);
	this.setSkipButtonFlags(1);
	this.setFinishButtonFlags(1);
	this.setWaterMark(VxVmImages.CREATE_VOLUME_BANNER);
    }
}
