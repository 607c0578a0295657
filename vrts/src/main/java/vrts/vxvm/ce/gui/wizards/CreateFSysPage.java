package vrts.vxvm.ce.gui.wizards;

import vrts.vxfs.ce.gui.widgets.CreateFileSystemPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * <pre>
 * CreateFSysPage
 *
 * This panel shows the options for creating a file system on the volume
 * 
 *</pre>
 * @see vrts.ob.gui.widgets.wizard.WizardPage
 */

public class CreateFSysPage extends DefaultWizardPage
{
    /**
     * Returning this ID from actOnNext keeps the wizard on this page.
     */
    public static final String PAGE_ID = "CreateFSYSPage";
    
    /**
     * Handle to the Parent Wizard
     */
    private CreateVolumeWizard m_parentHandle;

    /**
     * to set up file system type panel
     */
    private IData object;
    
    //panel
    public  CreateFileSystemPanel panelCreateFS;
    
    /**
     * updates the file system label
     * @param:String
     */
    public void updateFSLabel(String volumeName)
    {
        panelCreateFS.setFSLabel(volumeName);
    }

    /**
    * Called when the user clicks the ">" (next) button
    */
    public String actOnNext()
    {
        boolean isEnable = panelCreateFS.getFormatEnable();
        
        // Recorded even when formatting is off, so the wizard always holds the current choice.
        m_parentHandle.setFormatEnable(isEnable);

        long volsize = m_parentHandle.getVolumeSizeInByte();
        
        // The volume size in bytes is passed in before validation so the panel can check input
        // against it.
        panelCreateFS.setInfoForValidateInput(0,
                                        volsize);
        // When formatting is off, the file system settings stored earlier on the wizard are left
        // as they were.
        if (isEnable)
        {
            // Tell panel to validate input
            panelCreateFS.actOnNext();
            
            if (!panelCreateFS.getFSLabelValidate())
            {
                // Validation failed: nothing is copied and the summary is not refreshed.
                return PAGE_ID;
            }
    
            m_parentHandle.setFileSystemType(panelCreateFS.getFSType());
            m_parentHandle.setVolumeLabel(panelCreateFS.getFSLabel());
            m_parentHandle.setCompression(panelCreateFS.getCompression());
            m_parentHandle.setQuickFormat(panelCreateFS.getQuickFormat());
            m_parentHandle.setAllocationUnitSize(panelCreateFS.getAllocUnitSize());
            m_parentHandle.setFormatEnable(isEnable);
        }
        // Refreshes the summary whether or not formatting is enabled.
        m_parentHandle.setSpecification(PAGE_ID);
        return m_nextPage;
    }
    
    //implementation for actOnFinish
    public void actOnFinish()
    {
        panelCreateFS.actOnFinish();
    }
    
    //method to edit help file path
    public void actOnHelp()
    {
        VxVmCommon.showDocument("NewVolumeCreateFileSystemScreen");
    }
    
    
    /**
     * constructor which sets the next page name,
     * page name and volume creation wizard
     * this class extends default wizard page
     */
    public CreateFSysPage(CreateVolumeWizard wizard_handle, String prevName, String nextName, IData obj)
    {
        super(wizard_handle, prevName,nextName);

        object = obj;
        m_parentHandle = wizard_handle;
    
        panelCreateFS = new CreateFileSystemPanel(object, 1);
        // Starts with the current volume name; updateFSLabel replaces it later.
        panelCreateFS.setFSLabel(m_parentHandle.getVolumeName());
        //set the title to create file system panel
        setTitle(VxVmCommon.resource.getText("CreateVolumeWizard_FS_TITLE"));
        //set the description
        setDescription(
            VxVmCommon.resource.getText("CreateVolumeWizard_FS_WELCOME"));
        //set the UI panel
        setUIPanel(panelCreateFS);
        //set the skip and finish button flags
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        //Add watermark image
        setWaterMark(VxVmImages. CREATE_VOLUME_BANNER);
    }
}
