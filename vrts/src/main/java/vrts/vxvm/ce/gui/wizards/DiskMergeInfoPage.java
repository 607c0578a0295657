/*
 * Shows, on one wizard page, the volumes that a disk merge would bring in from the selected disks,
 * and asks for confirmation when any of them is in a bad state. layoutUIPanel builds an empty
 * four-column table when the page is constructed. sendDataToTable later clears that table, runs a
 * merge query for the wizard's disks and target disk group, passes three of the reply's properties
 * to the wizard and adds one row per volume. It also sets the warning flag that actOnNext reads,
 * so it must run before Next is pressed for the prompt to match the current disks.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Int64;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscDiskMergeQuery;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class DiskMergeInfoPage extends DefaultWizardPage
{

    /**
     * Key for this page.
     */
    public static final String PAGE_ID = "DiskMergeInfoPage";

    /**
     * The parent Wizard.
     */
    private DiskMergeWizard m_parentHandle = null;

    /**
     * Disks passed to the constructor; its first element supplies the node, so an empty vector
     * takes the other branch there.
     */
    private Vector disks = null;

    private VmDiskGroup diskgroup;

    private JTable infoTable;

    private String[] columns;

    private IData node;
	
	/**
	 * Set by sendDataToTable when a listed volume is failed, degraded or missing; read by
	 * actOnNext to decide whether to ask before continuing.
	 */
	private boolean bWarning;

	/**
	 * Throwaway label used only to measure one line of text in the default label font, so table
	 * rows are the same height.
	 */
	private JLabel label ;

	/***** VOLUME STATE CODES *****/
	int VXVAL_FAILED_STATE_LL;		  
	/**
	 * Compared by exact equality against each volume's vxvmstate, so a value with two of these
	 * bits set matches none of them.
	 */
	int VXVAL_FAILED_REDUNDANCY_STATE_LL; 
	int VXVAL_DEGRADED_STATE_LL;	  
	int VXVAL_MISSING_STATE_LL;		  

    /**
     * Layout the panel
     * @return JPanel
     */
    public JPanel layoutUIPanel()
    {
        JPanel uiPanel = new JPanel(new GridBagLayout());

        //A table is created with the given info; only the first column is editable
        DefaultTableModel model = new DefaultTableModel()
        {
           // Only the first column reports itself as editable; the size, status and details cells
           // stay read-only.
           public final boolean isCellEditable(int row, int col)
               {
                   if(col==0)
                     return true;
                   return false;

               }

        };
        infoTable = new JTable(model);
		
		// Needs initFields to have created the label, which the constructor does before calling
		// this method.
		Dimension d  = label.getPreferredSize();
		int rowHeight = (int)d.getHeight();
		infoTable.setRowHeight(rowHeight);

        // Header texts are kept in the columns array because the same strings are used below to
        // look up each TableColumn by its identifier.
        columns[0] = VxVmCommon.resource.getText("DG_TYPE_ID");
        columns[1] = VxVmCommon.resource.getText("VOL_SIZE_ID");
        columns[2] = VxVmCommon.resource.getText("VOL_STATUS_ID");
		columns[3] = VxVmCommon.resource.getText("DiskMergeWizard_DETAILS");

        model.addColumn(columns[0]);
        model.addColumn(columns[1]);
        model.addColumn(columns[2]);
		model.addColumn(columns[3]);

		/*
		 * Set the width for each column
		 */
         TableColumn col0 = infoTable.getColumn(columns[0]);
        col0.setPreferredWidth(70);

       TableColumn col1 =infoTable.getColumn(columns[1]);
        col1.setPreferredWidth(50);

       TableColumn col2 = infoTable.getColumn(columns[2]);
        col2.setPreferredWidth(80);

        TableColumn col3 = infoTable.getColumn(columns[3]);
        col3.setPreferredWidth(80);

        infoTable.setRowSelectionAllowed(false);

        infoTable.setPreferredScrollableViewportSize(new java.awt.Dimension(300, 150));

        infoTable.getAccessibleContext().setAccessibleName(VxVmCommon.resource.getText("DiskMerge_Info_TABLE"));
        infoTable.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("DiskMerge_Info_TABLE_DESCR"));

        JScrollPane scrollPane = new JScrollPane(infoTable);

        scrollPane.setBorder(UIManager.getDefaults().getBorder("List.border"));

        uiPanel.add(scrollPane,
                    new GridBagConstraints(0, 0, 1, 1, 0.1, 0.1,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                    new Insets(10, 10, 10, 10), 0, 0));


        return uiPanel;
    }
/*
 * gather info of the volumes on the disks to send to the dialog table
 */

    public boolean sendDataToTable()
    {
	bWarning = false;
        DefaultTableModel model = (DefaultTableModel) infoTable.getModel();
        // The row count is read once and row 0 is removed that many times, so every row goes while
        // the indices keep shifting down.
        int count = model.getRowCount();
        for (int i = 0; i < count; i++)
            model.removeRow(0);

		Vector disks = m_parentHandle.getDisks();
		VmDiskGroup vmDg = m_parentHandle.getDiskGroup();
        OperationResponse resp = null;
		VmDisk d;

        try
        {
		 	// Only the first disk supplies the node for the query, so the wizard must hold at
		 	// least one disk here.
		 	d = (VmDisk)disks.elementAt(0);

			IData idata =  d.getIData();

		 	VmMisc misc = VmObjectFactory.getMiscObject(idata);
		 	VmMiscDiskMergeQuery op = new VmMiscDiskMergeQuery(misc);

	  		op.setDaids(disks);
	  		op.setTargetID(vmDg);
	  		// The query is sent with flag 0, and the wizard's whole disk list and its disk group
	  		// as the target.
	  		op.setFLAG(0);
	  		resp = op.doOperation();

        }
        catch (XError e)
        {
            // A failed query leaves the table empty and returns false without logging, unlike the
            // later catch.
            return false;
        }
        if (resp == null)
        {
           	// No reply counts as success but leaves the table with no rows.
           	return true;
        }

        PropertySet ps = new PropertySet();
		ps = resp.getPropertySet();

		// The three merge properties go to the wizard through its setters whether or not the
		// volume database is present; any of them may be null.
		Property prop =  ps.getProperty("DISKMERGE CONFIG TID");

		m_parentHandle.setMergeCfgProp(prop);

		Property prop1 = ps.getProperty("DISKMERGE N DM RID");
		m_parentHandle.setMergeNDmRidProp(prop1);

		Property prop2 = ps.getProperty("DISKMERGE DM RIDS PB");
		m_parentHandle.setMergeDmRidsProp(prop2);

		  

		Property prop4 = ps.getProperty("DISKMERGE DATA DB");
		// With no volume database the table gets one row: no volumes, not applicable for size and
		// status, and the disk-imported note as details.
		if (prop4 == null) {
            Object[][] data = new Object[1][4];
	    	String sNoVolume = VxVmCommon.resource.getText("DiskMergeWizard_NO_VOLUMES") ;
            data[0][0] = sNoVolume;
			String sNA = VxVmCommon.resource.getText("DiskMergeWizard_NOT_APPLICABLE") ;
            data[0][1] = sNA;
            data[0][2] = sNA;
			String sStatus = VxVmCommon.resource.getText("DiskMergeWizard_DISK_IMPORTED") ;
			data[0][3] = sStatus;
            model.addRow(data[0]);
			return true;
		}

		Database db = (Database) prop4.getValue();

		
		try
		{
		
			Vector volProps = db.getObjects(Codes.vrts_vxvm_volume);
		
			// The same single row is shown when the database lists no volumes.
			if (  volProps==null || volProps.size()==0){
       	     Object[][] data = new Object[1][4];
		 	 String sNoVolume = VxVmCommon.resource.getText("DiskMergeWizard_NO_VOLUMES") ;
         	 data[0][0] = sNoVolume;
			 String sNA = VxVmCommon.resource.getText("DiskMergeWizard_NOT_APPLICABLE") ;
         	 data[0][1] = sNA;
         	 data[0][2] = sNA;
			 String sStatus = VxVmCommon.resource.getText("DiskMergeWizard_DISK_IMPORTED") ;
			 data[0][3] = sStatus;
         	 model.addRow(data[0]);
			 return true;
			}

			long lFlag  = 0;
			String sType = "Concat";
			String sSize = "-";
			String sStatus = "-";
			String sDetails = "-";

			Object[][] data = new Object[volProps.size()][4];
			 
			// A cell whose property is missing stays null and shows blank, since the row is filled
			// only from properties that are present.
			for (int i = 0; i < volProps.size(); i++)
            {

				 
				 IData idi = (IData)volProps.elementAt(i);
				 if ( idi == null) continue;
				 Property propLayout = idi.getProperty("VM LAYOUT FLAGS");
				 if (propLayout != null ) {
				 // The flag is passed on unmasked, so only an exact layout value gets a name.
				 lFlag = (((Uint32)propLayout.getValue()).longValue());
				 sType = getVolumeLayout(lFlag);
				 data[i][0] = sType;
				 
				 }
            

				 Property propSize = idi.getProperty("size");
				 if (propSize != null)
				 {
					long nSize = ((Int64)propSize.getValue()).longValue();
					
					// Size is divided by 1024 twice and labelled MB; for example 2097152 gives 2.0
					// followed by the MB unit text.
					double sizeInMB = (double)nSize/(double)1024;
					sizeInMB = sizeInMB/1024;
											
					sSize = "";
					sSize = sizeInMB + VxVmCommon.resource.getText("UNIT_MB_ID");
						
					data[i][1] = sSize;
				 }
		

				 Property propState = idi.getProperty("vxvmstate");
				if (propState != null){
					// Reset for each volume so one volume's status and details never carry over to
					// the next.
					sStatus = "-";
					sDetails = "-";
					int nStatus = ((Int64)propState.getValue()).intValue();

					// Failed, degraded and missing set the warning flag; failed-redundancy gets
					// its own status and detail text but no warning.
					if (nStatus == VXVAL_FAILED_STATE_LL) 
					{
						sStatus = VxVmCommon.resource.getText("DiskMergeWizard_FAILED") ;
						sDetails = VxVmCommon.resource.getText("DiskMergeWizard_FAILED_DETAIL") ;	
						bWarning = true;
						
					}
					else if (nStatus == VXVAL_FAILED_REDUNDANCY_STATE_LL) 
					{
						sStatus = VxVmCommon.resource.getText("DiskMergeWizard_FR") ;
						sDetails = VxVmCommon.resource.getText("DiskMergeWizard_MERGED_DETAIL") ;	
						
					}
					else if (nStatus == VXVAL_DEGRADED_STATE_LL) 
					{
						sStatus = VxVmCommon.resource.getText("DiskMergeWizard_DEGRADE") ;
						sDetails = VxVmCommon.resource.getText("DiskMergeWizard_DEGRADE_DETAIL") ;	
						bWarning = true;
						
					}
					else if (nStatus == VXVAL_MISSING_STATE_LL) 
					{
						sStatus = VxVmCommon.resource.getText("DiskMergeWizard_MISSING") ;
						sDetails = VxVmCommon.resource.getText("DiskMergeWizard_MISSING_DETAIL") ;	
						bWarning = true;
						
					}

					else
					{
						// Any state not matched above, including zero and combined bit values, is
						// shown as Healthy with "-" as details.
						sStatus = "Healthy";
						

					}
                 
					data[i][2] = sStatus;
					data[i][3] = sDetails;


					
				 }
				 
			}

			
            	// Rows are added only after every volume has been read, so an XError part way
            	// through leaves the table cleared and empty.
            	for (int i = 0; i < volProps.size(); i++)
           	 {
                		model.addRow(data[i]);
            	}
				return true;
		}
        catch (XError e)
        {
		      	
          	Bug.log(e);
      			return false;
        }

     

      
    }

	/**
	 * Get the volume layout types based on the layout flag passed in
	 * @param lFlag the volume layout flag
	 * @return the volume layout type
	 */
	private final String getVolumeLayout(long lFlag)
    {
        String attribute = "-";
        // Matches only single exact values: 4 gives the concat text, 0 the no-layout text, while a
        // combined value such as 6 falls through and gives "-".
        switch((int)lFlag)
        {
        case 0:
            attribute = VxVmCommon.resource.getText("DiskMergeWizard_NO_LAYOUT_TYPE");
            break;

        case 4:
            attribute = VxVmCommon.resource.getText("DiskMergeWizard_CONCAT_TYPE");
            break;

        case 2:
            attribute = VxVmCommon.resource.getText("DiskMergeWizard_STRIPED_TYPE");
            break;

        case 1:
            attribute = VxVmCommon.resource.getText("DiskMergeWizard_MIRRORED_TYPE");
            break;

        case 8:
            attribute = VxVmCommon.resource.getText("DiskMergeWizard_RAID5_TYPE");
            break;

        case 16:
            attribute = VxVmCommon.resource.getText("DiskMergeWizard_LOGGING_TYPE");
            break;
        }

        return attribute;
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
        
		// The flag comes from the last sendDataToTable call; with no bad volumes the page moves on
		// without a prompt.
		if(bWarning)
		{
			JFrame parentFrame = (JFrame) Environment.getParentFrame();
			int ret = VOptionPane.showConfirmationDialog(parentFrame, VxVmCommon.resource.getText(
						"CONFIRM_ID"),
			VxVmCommon.resource.getText("DiskMergeWizard_IMPORT_WARNING"),
			false, false);
			// Answering No cancels the whole wizard and returns null, so no next page is shown.
			if (ret == VOptionPane.NO_ANSWER)
			{
			actOnCancel();
			return null;
			}

		}

		
        return m_nextPage;
    }

	/**
	 * Must run before layoutUIPanel, which uses the columns array, the label and nothing else set
	 * here.
	 */
	private final void initFields()
	{
		columns= new String[4];
		bWarning = false;
		label = new JLabel("a");

		// The four state values that sendDataToTable checks for; volumes with any other state show
		// as Healthy.
		VXVAL_FAILED_STATE_LL = 0x00000002;		  
		VXVAL_FAILED_REDUNDANCY_STATE_LL = 0x00020000; 
		VXVAL_DEGRADED_STATE_LL = 0x00000020;	  
		VXVAL_MISSING_STATE_LL = 0x00100000;		  

	}

    /**
     * Constructor.
     */
    public DiskMergeInfoPage(DiskMergeWizard wizard, String previousPage,
                                      String nextPage, Vector disks)
    {
        super(wizard, previousPage, nextPage);
        
		//initialize fields
		initFields();

        m_parentHandle = wizard;


        /**
         * These buttons are not required for this page.
         */
        setSkipButtonFlags(1);
        // Flag 1 is passed for both Skip and Finish, which the comment above treats as not needed
        // on this page.
        setFinishButtonFlags(1);

        // Setup the banner and title.
        setWaterMark(VxVmImages.MERGE_DISK_BANNER);

        this.disks = disks;

        // The node comes from the first disk when there is one; otherwise it is taken from the
        // disk group field.
        if (this.disks.size() > 0)
        {
			VmDisk d = ( VmDisk)this.disks.elementAt(0);
            node = d.getIData();
        }
        else
        {
            node = diskgroup.getIData();
        }

        setTitle(VxVmCommon.resource.getText("DiskMergeWizard_TITLE"));
        setDescription(VxVmCommon.resource.getText("DiskMergeWizard_DESCRIPTION1"));

        // The table is built here but stays empty until sendDataToTable is called.
        setUIPanel(layoutUIPanel());
    }
}
