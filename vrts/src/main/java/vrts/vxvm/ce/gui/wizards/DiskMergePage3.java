/*
 * Final page of the disk-merge wizard, which turns what the wizard has collected into a merge
 * operation and starts it. On Finish it reads the disk list, the disk group and three merge
 * properties back from the parent wizard. It builds a VmMiscDiskMerge from them and stores it on
 * the wizard. It then runs the wizard's action and closes the page and the wizard.
 */
package vrts.vxvm.ce.gui.wizards;

import java.util.Vector;

import vrts.ob.ci.dom.Property;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMiscDiskMerge;

public class DiskMergePage3 extends DefaultSFWizardPage 
{
	public static final String PAGE_ID = "DiskMergePage3";
	String m_prevPage;
	DiskMergeWizard m_parentHandle;

	private final void performOperation()throws Exception
	{
	    mergeDiskAction();
	    setVisible(false);
	}

	public boolean mergeDiskAction() 
	{
		
		// At least one disk is needed: an empty vector makes elementAt(0) throw, outside the
		// XError catch, so the error reaches actOnFinish's handler instead.
		Vector m_disks = m_parentHandle.getDisks();

		VmDisk disk = (VmDisk) m_disks.elementAt(0);
		VmDiskGroup dg = m_parentHandle.getDiskGroup();

		Property m_mergeCfgProp = m_parentHandle.getMergeCfgProp();
		Property m_mergeNDmRidProp = m_parentHandle.getMergeNDmRidProp();
		Property m_mergeDmRidsProp = m_parentHandle.getMergeDmRidsProp();

		try {
			    
			disk = (VmDisk) m_disks.elementAt(0);
			// The first disk seeds the operation, and the whole vector becomes its disk list.
			VmMiscDiskMerge op = new VmMiscDiskMerge(disk);
			
			op.setDaids(m_disks);
			op.setTargetID(dg);
			op.setFLAG(0L);
			op.setMergeCfgProp(m_mergeCfgProp);
			op.setMergeNDmRidProp(m_mergeNDmRidProp);
			op.setMergeDmRidsProp(m_mergeDmRidsProp);
			// The operation goes onto the wizard before doOperation, so getDiskMergeOp returns it
			// while the action runs.
			m_parentHandle.setDiskMergeOp(op);
			m_parentHandle.getAction().doOperation();
			
		} catch (XError e) {
			showError(e);
			return false;
		}
		
		return true;
	}
	    
    public void actOnHelp(){
	VxVmCommon.showDocument("MergeForeignDiskDialog"); //NOI18N    
    }

    public void actOnFinish(){
	setFinishButtonFlags(2);
	try{
	    // Any exception is printed and reported to the user. actOnCancel always runs afterwards,
	    // and the boolean result is discarded, so success and failure both close the wizard.
	    performOperation();
	}
	catch (Exception ex){
	    ex.printStackTrace();
	    showError(ex);
	}
	actOnCancel();
	
    }

    private final void initFields()
    {
	m_prevPage = null;
    }

    private void showError(Exception ex)
    {
	// Some exceptions carry no message, so the dialog falls back to toString to show at least the
	// class name.
	VOptionPane.showErrorDialog(this, ex.getMessage() != null ? ex.getMessage() : ex.toString());
    }


    public DiskMergePage3(DiskMergeWizard parentHandle, String previousPage, Vector v)
    {
        super(parentHandle, previousPage, 2);
        initFields();
        m_parentHandle = parentHandle;
        setSkipButtonFlags(1);
	setWelcomeMsg(VxVmCommon.resource.getText("DiskMergeWizard_CLOSING"));
	setWatermarkOverlayImage(VxVmImages.MERGE_DISK_WATERMARK);

    }

}
