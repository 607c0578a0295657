package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * Welcome page for Create Disk Group Wizard.
 */
public class CreateDiskGroupPage1 extends DefaultSFWizardPage {

    public static final String PAGE_ID = "CreateDiskGroupPage1";

    /**
     * Shows the help document for this page.
     */
    public void actOnHelp() {
        // Opens the help topic that belongs to the welcome page of this wizard.
        VxVmCommon.showDocument("NewDynamicGroupHeader");
    }

    /**
     * Constructor to set-up the wizard page
     */
    public CreateDiskGroupPage1(CreateDiskGroupWizard parent, String nextPage) {
        // The welcome text, description, watermark and button flags are all set only after the
        // superclass constructor has run.
        super(parent, nextPage, 1);

        // Set this wizard's welcome message
        setWelcomeMsg(VxVmCommon.resource.getText("CreateDiskGroupWizard_WELCOME"));

        // Set this wizard's generic description
        setDescription(VxVmCommon.resource
                .getText("CreateDiskGroupWizard_MESSAGE"));

        // Set this wizard's watermark overlay image
        setWatermarkOverlayImage(VxVmImages.NEW_DG_WATERMARK);

        // Skip button flags for this wizard
        setSkipButtonFlags(1);

        // Finish button flags for this wizard
        setFinishButtonFlags(1);

        // Previous button flags for this wizard
        setPreviousButtonFlags(1);

    }
}
