package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
* The first page of the wizard
*/
public class CreateVolumePage1 extends DefaultSFWizardPage {
	public static final String PAGE_ID = "CreateVolumePage1";

	/**
	* Called when help is requested.
	*/
	public void actOnHelp() {
		VxVmCommon.showDocument("NewVolumeHeader" );
	}

	/**
	* Builds up a single page in the wizard
	* @param parent The parent wizard
	* @param nextPage the name of the page after this one
	*/
	public CreateVolumePage1(CreateVolumeWizard parent, String nextPage) {
		// Third argument passed as 1 to the base wizard page; the base class decides its meaning.
		super(parent, nextPage, 1);

		setWelcomeMsg(VxVmCommon.resource.getText("CreateVolumeWizard_WELCOME"));
		setDescription(VxVmCommon.resource.getText("CreateVolumeWizard_MESSAGE"));
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setPreviousButtonFlags(1);
		// Sizes the page to its preferred size after the texts are set, so the layout accounts for
		// them.
		this.setSize(this.getPreferredSize());
		setWatermarkOverlayImage(VxVmImages.CREATE_VOLUME_WATERMARK);
	}
}
