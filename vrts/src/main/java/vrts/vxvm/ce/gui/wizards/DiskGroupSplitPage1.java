/*
 * Fills a welcome page from resource strings: the constructor sets the welcome message,
 * description and watermark image, then sets the skip, finish and previous button flags.
 */
package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * Welcome page of the split wizard. Help opens the DGSplitHeader topic.
 */
public class DiskGroupSplitPage1 extends DefaultSFWizardPage {

	public static final String PAGE_ID = "DiskGroupSplitPage1";

	
	public void actOnHelp(){
		VxVmCommon.showDocument("DGSplitHeader");
	}

	/**
	 * Constructor
	 * @param parent Parent handle.
	 */
	public DiskGroupSplitPage1(final DiskGroupSplitWizard parent,
							String nextPage) {
		// Unlike the info page, only the next page id is passed up, with no previous page.
		super(parent, nextPage, 1);
		setWelcomeMsg(VxVmCommon.resource.getText("DiskGroupSplitWizard_WELCOME"));
		String descr=VxVmCommon.resource.getText("DiskGroupSplitWizard_MESSAGE");
		setDescription(descr);
		setWatermarkOverlayImage(VxVmImages.SPLIT_DG_WATERMARK);
		setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setPreviousButtonFlags(1);
	}
	
}
