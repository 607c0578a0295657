/*
 * Lets the user choose which of the passed-in disks to merge, showing the disk's current group on
 * the left and the imported group with the same group ID on the right. Building the panel also
 * records that matching group on the wizard. actOnNext then gives the chosen disks to the wizard
 * and has it refill its info table before moving on.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class DiskMergePage2 extends DefaultWizardPage
{

    /**
     * Key for this page.
     */
    public static final String PAGE_ID = "DiskMergePage2";

    /**
     * The parent Wizard.
     */
    DiskMergeWizard m_parentHandle;

    /**
     * Node of the first disk, used to list the imported disk groups.
     */
    private IData node;

    private Vector disks;

	/**
	 * First disk of the list; its group, group ID and group name drive the two labels.
	 */
	private VmDisk vmDisk;

	private VmDiskGroup diskgroup;

	private List2ListPanel listPanel;

	private JLabel lblDG1;
	
	private JLabel lblDG2;


    /**
     * Layout the panel
     * @return JPanel
     */
    public JPanel layoutUIPanel()
    {
        JPanel uiPanel = new JPanel(new GridBagLayout());
		this.listPanel = new List2ListPanel();
        /**
         * Rebuild the diskgroup object from the current data object
         */
		VmDiskGroup vmDg = vmDisk.getDiskGroup();

		String sDgName = new String("");
		
		// If the disk has no group object the left label shows just the prefix text.
		if(vmDg !=null){sDgName = vmDg.getName();}
		
		String sDgID = vmDisk.getDgid();

		String sOldName = vmDisk.getDgname();
		this.lblDG1.setText(VxVmCommon.resource.getText("DISK_GROUP_ID") + ' ' + sDgName);
		
		// Imported groups are listed from the disk's node and then passed through
		// removeNTBasicGroup before the ID search.
		Vector importedDgs = VmObjectFactory.getImportedDiskGroups(node);
        importedDgs = VxVmCommon.removeNTBasicGroup(importedDgs);
		VmDiskGroup tempDg = null;
		VmDiskGroup setDg =null;

        if (importedDgs!= null)
        {
           for (int i = 0; i < importedDgs.size(); i++)
           {
                tempDg = (VmDiskGroup) importedDgs.elementAt(i);
                // Group IDs are compared ignoring case; if several groups match, the last one wins
                // for both the label and the wizard. If none match, the right label stays empty
                // and this page never sets the wizard's disk group.
                if (tempDg.getDgid().equalsIgnoreCase(sDgID))
                {
 					this.lblDG2.setText(VxVmCommon.resource.getText("DISK_GROUP_ID") + ' ' + tempDg.getName());
					setDg =tempDg;
					m_parentHandle.setDiskGroup(setDg);
                }
            }
		 }

		 this.listPanel.setList1Title(VxVmCommon.resource.getText("DiskMergeWizard_FROM"));
		 this.listPanel.setList2Title(VxVmCommon.resource.getText("DiskMergeWizard_TO"));
		 this.listPanel.setLeftPaneName(VxVmCommon.resource.getText("FROM_DISK_LIST"));
		 this.listPanel.setLeftPaneDescription(VxVmCommon.resource.getText(
				"FROM_DISK_LIST_DESCR"));
		 this.listPanel.setRightPaneName(VxVmCommon.resource.getText("TO_DISK_LIST"));
		 this.listPanel.setRightPaneDescription(VxVmCommon.resource.getText(
				"TO_DISK_LIST_DESCR"));

                                                                                                               // Every passed-in disk starts in the left list; the
                                                                                                               // user moves the ones to merge into the right list.
                                                                                                               listPanel.addList1Objects(disks);
		uiPanel.add(lblDG1, new GridBagConstraints(0, 0, 1, 1,
                0.5, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 100), 0, 0));

		uiPanel.add(lblDG2, new GridBagConstraints(2, 0, 1, 1,
                0.5, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));

	
		// The list panel sits under the two labels and spans four columns so it takes the width of
		// both.
		uiPanel.add( this.listPanel,
                    new GridBagConstraints(0, 1, 4, 12, 0.1, 0.1,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 10, 0), 0, 0));


        return uiPanel;
    }

    /**
     * Method invoked when the Help button is clicked
     */
    public void actOnHelp()
    {
        VxVmCommon.showDocument("MergeForeignDiskDialog");
    }

    /**
     * This  method is invoked before the next page is made active.
     */
    public String actOnNext()
    {


		Vector va = listPanel.getAllList2Objects();

		// An empty right list shows a warning and returns this page's own ID, keeping the user
		// here.
		if( va.size() < 1)
		{
			/*
			 * no disk present in the second Jlist
			 */
			JFrame parentFrame = (JFrame) Environment.getParentFrame();
			VOptionPane.showMessageDialog(this, VxVmCommon.resource.getText(
							"RemoveDiskWizard_NODISKS_MESSAGE_ERROR"),
			VxVmCommon.resource.getText("RemoveDiskWizard_TITLE_ERROR"),
											 JOptionPane.WARNING_MESSAGE);

			return 	PAGE_ID;

		}

		// Only the disks moved to the right list go to the wizard, replacing its disk list before
		// it fills the info table.
		m_parentHandle.setDisks(va);
		m_parentHandle.fillInfoTable();

        return m_nextPage;
    }

	/**
	 * Creates the labels that layoutUIPanel writes into, so it must run first.
	 */
	private final void initFields()
	{
		lblDG1 = new JLabel();
		lblDG2 = new JLabel();

	}

    /**
     * Constructor.
     */
    public DiskMergePage2(DiskMergeWizard wizard, String previousPage,
                                      String nextPage, Vector disks)
    {
        super(wizard, previousPage, nextPage);

		initFields();

        /**
         * These buttons are not required for this page.
         */
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);

        // Setup the banner and title.
        setWaterMark(VxVmImages.MERGE_DISK_BANNER);

        this.m_parentHandle = wizard;
        this.disks = disks;
		// The disk list must not be empty, since its first element is read here before the panel
		// is built.
		this.vmDisk = ( VmDisk)this.disks.elementAt(0);
		node = vmDisk.getIData();

        setTitle(VxVmCommon.resource.getText("DiskMergeWizard_TITLE"));
        setDescription(VxVmCommon.resource.getText("DiskMergeWizard_DESCRIPTION"));

        // The panel, and so the matching disk group, is worked out once, at construction.
        setUIPanel(layoutUIPanel());
    }
}
