/*
 * Opening welcome page of the add-disk wizard, giving the wizard title text, welcome message,
 * watermark image and button flags, and opening the add-disk header help topic when help is
 * requested.
 */
package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class DiskAddPage1 extends DefaultSFWizardPage {

    public static final String PAGE_ID = "DiskAddPage1";
    
    public void actOnHelp() {
        VxVmCommon.showDocument("AddDiskHeader");
    }

    public DiskAddPage1(DiskAddWizard wizard, String nextPage) {
        super (wizard, nextPage, 1);
       
        setDescription(VxVmCommon.resource.getText("AddDiskWizard_MESSAGE"));
        setWelcomeMsg(VxVmCommon.resource.getText("AddDiskWizard_WELCOME"));
        setWatermarkOverlayImage(VxVmImages.ADD_DISK_WATERMARK);
	setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setPreviousButtonFlags(1);
    }
    
}
