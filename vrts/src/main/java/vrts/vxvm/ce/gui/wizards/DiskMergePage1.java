package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * Welcome page of the merge wizard. Skip, finish and previous are all turned off.
 */
public class DiskMergePage1 extends DefaultSFWizardPage
{
    /**
     * Key for this page.
     */
    public static final String PAGE_ID = "DiskMergePage1";

    /**
     * Method invoked when the Help button is clicked
     */
    public void actOnHelp()
    {
        VxVmCommon.showDocument("MergeForeignDiskDialog");
    }


    /**
     * Constructor.
     *
     * @param wizard The host Wizard panel.
     */
    public DiskMergePage1(DiskMergeWizard wizard, String nextPage)
    {
        super(wizard, nextPage,1);

        setDescription(VxVmCommon.resource.getText("DiskMergeWizard_MESSAGE"));
        setWelcomeMsg(VxVmCommon.resource.getText("DiskMergeWizard_WELCOME"));

        /**
         * These buttons are not required for this page.
         */
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
		// Previous is also turned off here, unlike the later pages.
		setPreviousButtonFlags(1);

    	setWatermarkOverlayImage(VxVmImages.MERGE_DISK_WATERMARK);

    }
}
