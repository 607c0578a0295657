/*
 * Shows a dialog for joining one disk group into another, with a source combo and a join combo; a
 * third combo, never placed on screen, holds every candidate so the join list can be rebuilt
 * without the current source. The constructor fills the lists from the factory's disk groups and,
 * when no usable pair exists, warns, disposes itself and sets bNoOp. OK and Apply call doTask,
 * which resolves the groups by name, builds a VmDiskGroupJoin and hands off to checkOpenVolumes,
 * which runs the IAction only when no source volume is open or the user agrees to force the join.
 * OSType chooses between name-based and dgid-based parameters.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoTextArea;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupJoin;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;


public class VmJoinDiskGroupDialog extends VmTaskDialog
        implements ActionListener
{

    private String dgName;
	
    private VBaseFrame parent;

    private VoComboBox sourceDGCombo;
    private VoComboBox joinDGCombo;
    /**
     * Never placed on the panel; it keeps the full candidate list that excludeSelectedDG copies
     * from.
     */
    private VoComboBox onlineDGCombo;

    // To get vdgi
    private VmDiskGroup diskGroup;

    private VLabel lblSource, lblJoin;
    private IAction action;
    /**
     * Stays 0 unless the factory returns a list, in which case it is read from the platform; 0
     * selects name-based joining and the force prompt.
     */
    int OSType;
    public boolean bNoOp; // True if nothing to perform, will destroy dialog.
    /**
     * Built by doTask and returned by getDiskGroupJoinOp; null until a doTask call gets past its
     * empty-list check.
     */
    private VmDiskGroupJoin joinDiskGroupOp;


    protected void okAction(ActionEvent e)
    {
        //Indicate the Op is being performed.
        setWaitCursor(true); 

        // doTask shows its own warnings and runs the action itself through checkOpenVolumes.
        doTask();

        super.okAction(e);

        setWaitCursor(false);  // Restore CURSOR_DEFAULT.
    }

    protected void applyAction(ActionEvent e)
    {
        setWaitCursor(true);  // Indicate the Op is being performed.		
        doTask();
        super.applyAction(e);
        setWaitCursor(false);	
    }


    public void helpAction(ActionEvent ae) 
    { 
	showHelpDocument("DiskGroupJoinDialog"); 
    }



    /**
     * Rebuilds the join list from onlineDGCombo minus the entry whose name equals the selected
     * source, ignoring case; e.g. online {dgA, dgB, dgC} with source dgB gives join {dgA, dgC}.
     */
    private final void excludeSelectedDG()
    {
        String selDG = sourceDGCombo.getSelectedItem().toString();
        joinDGCombo.removeAllItems();
        for (int i=0, len=onlineDGCombo.getItemCount(); i < len; i++) {

            if ( !onlineDGCombo.getItemAt(i).toString().equalsIgnoreCase(selDG))
                joinDGCombo.addItem(onlineDGCombo.getItemAt(i));
        }
    } // End of excludeSelectedDG()

    /**
     * Returns false with a warning when the join list is empty, or false when building the
     * operation throws XError; otherwise returns checkOpenVolumes' result.
     */
    public  boolean doTask() 
    {
        if (joinDGCombo.getItemCount() == 0) {
            // Conditions for warning
                VoTextArea ta = new VoTextArea(VxVmCommon.resource.getText("DiskGroupJoinWizard_NO_DG_TO_JOIN"), 3, 40);
                ta.setWrapStyleWord(true);
                ta.setLineWrap(true);

                VOptionPane.showMessageDialog(parent, ta,
                    VxVmCommon.resource.getText("CreateDiskGroupWizard_TITLE_ERROR"),
                    JOptionPane.WARNING_MESSAGE);
                return false;
        }

	VmDiskGroup sourceDg = null;
	String parDg = null;
	
	// OS type 0 takes the destination name from the source combo; other types take it from the
	// join combo.
	if( OSType == 0)
	{
		parDg = sourceDGCombo.getSelectedItem().toString();
	}
	else
	{
		// we must try to get the fully loaded dg object from the combo #2
		parDg = joinDGCombo.getSelectedItem().toString();
	}
        // sourceDg is always the source combo's item, whichever name parDg holds, and it is the
        // group checked for open volumes.
        sourceDg = ( VmDiskGroup )( sourceDGCombo.getSelectedItem() );
	// Replaces the diskGroup field with the factory object whose name matches parDg, ignoring
	// case; with no match the field keeps its previous group. The do/while(false) only scopes the
	// lookup.
	do
	{
		Vector dgs = VmObjectFactory.getDiskGroups( diskGroup.getIData());
		for( int i = 0; i < dgs.size(); i ++)
		{
			VmDiskGroup dg = ( VmDiskGroup )dgs.elementAt(i);
			if( parDg.equalsIgnoreCase( dg.getName()) == true)
			{
				diskGroup = dg;
				break;
			}
			
		}
	}while( false);

        try {
            joinDiskGroupOp = new VmDiskGroupJoin(diskGroup);

	    // OS type 0 passes the join combo's name as targetdgname; other types identify the source
	    // group with setDgid instead.
	    if( OSType == 0)
	    {
		// the source dg for the joinDiskGroup ( targetdgname parm)
	    	String sourceName=joinDGCombo.getSelectedItem().toString();
            	joinDiskGroupOp.setParameter( "targetdgname", sourceName);
	    }
	    else
		    // Use dgid parm
		    joinDiskGroupOp.setDgid( ( VmDiskGroup )( sourceDGCombo.getSelectedItem() ));

            // Set destination
            String destDg = parDg;
            // dgname is parDg in both branches, so for type 0 it is the source selection and for
            // other types the join selection.
            joinDiskGroupOp.setParameter( "dgname", destDg);

        } catch (XError e) {
            Bug.log(this, e);
	    return false;
        }
	

	// check for open volumes on the source DG
	return checkOpenVolumes( sourceDg, joinDiskGroupOp);
    }


    /**
     * Collects the names of opened volumes in sourceDg into a comma list, e.g. open vol1 and vol3
     * give "vol1,vol3" with nOpened 2; with none open it runs the action directly. Returns false
     * only when XError is thrown, so a declined prompt or the non-zero OS warning returns true
     * without running the action.
     */
    public boolean checkOpenVolumes( VmDiskGroup sourceDg, VmDiskGroupJoin join)
    {
	Vector vols = sourceDg.getVolumes();
	String sVolumes = "";
	int nOpened = 0;
	for( int i = 0; i < vols.size(); i ++)
	{
		VmVolume vol = ( VmVolume )(vols.elementAt(i));
		if( vol.isVolumeOpened() == true)
		{
			if( nOpened == 0)
				sVolumes = vol.getName();
			else
				sVolumes += ( "," + vol.getName());
			nOpened ++;
		}
	}
    	try {
			if ( nOpened > 0)
			{

       				Object[] args = { sVolumes  };
				if( OSType == 0)
				{
		    			String message = MessageFormat.format(VxVmCommon.resource.getText("DG_FORCE_OPERATION_ID"), args);
					String title=VxVmCommon.getLocalizedDialogTitle("DGJoinDialog_TITLE", sourceDg.getIData() ); 
		    			int n = VOptionPane.showOptionDialog(parent,message,title,JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,null, null, null);
		    			// On yes the FORCE OPERATION flag is set on join before the action runs;
		    			// on no nothing runs.
		    			if (n ==JOptionPane.YES_OPTION)
		    			{
						// Perform the task forcing the join
				    		join.setParameter("FORCE OPERATION", true);
						action.doOperation();
					
		    			}
				}
				else
				{
				// Otherwise only report the volumes in use
                                    VOptionPane.showMessageDialog(this, 
                                      MessageFormat.format( 
					VxVmCommon.resource.getText("VmJoinDiskGroupDialog_VOLUME_INUSE"), 
					args ), 
                                      VxVmCommon.getLocalizedDialogTitle("DGJoinDialog_TITLE", sourceDg.getIData() ), JOptionPane.WARNING_MESSAGE);
				}
			}
			else
			{
				action.doOperation();
			}
    	} catch (XError e) {
            Bug.log(this, e);
	    	return false;
        } 
	return true;

    }

    /**
     * Only source changes rebuild the join list; events from joinDGCombo, which is also
     * registered, fall through.
     */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource().equals(sourceDGCombo)) {
            excludeSelectedDG();
	}
    }

    public VmDiskGroupJoin getDiskGroupJoinOp()
    {
	    return joinDiskGroupOp;
    }
    private final void initFields()
    {
        lblSource = new VLabel(VxVmCommon.resource.getText("DGJoinDialog_SourceName"));
        lblJoin = new VLabel(VxVmCommon.resource.getText("DGJoinDialog_JoinName"));

    	// Defaults that the constructor may change: OSType from the platform, bNoOp on an early
    	// exit.
    	OSType = 0;
    	bNoOp = false;
    }


    public VmJoinDiskGroupDialog( VBaseFrame parent, VmDiskGroup diskGroup, IAction action)
    {
	super(parent, false, "DGJoinDialog_TITLE", diskGroup );

        initFields(); // Initialize all the members

        this.diskGroup = diskGroup;

        //Hook the ops to this dialog.
        this.action = action;
	this.parent = parent;

        // Init member combo boxes
        sourceDGCombo = new VoComboBox(20);
        joinDGCombo = new VoComboBox(20);
        onlineDGCombo = new VoComboBox(20);

        // Primary and LDM groups are never offered. Source entries must be imported and not MSCS
        // resources; join and online entries take every remaining group for OS type 0 but only
        // imported ones otherwise. The entry named like the given diskGroup is preselected as
        // source.
        Vector v = VmObjectFactory.getDiskGroups( diskGroup.getIData() );
        if( v != null)
	{
    		OSType = VxVmCommon.getOSType( diskGroup.getIData());
            for(int i=0; i < v.size(); i++) 
	    {
            	VmDiskGroup pDiskGroup = (VmDiskGroup)v.elementAt(i);

        	if(pDiskGroup.isPrimaryGroup() || pDiskGroup.isLDMDiskGroup())
                    continue;
                
        	/* Only an imported DG that is not an MSCS resource
        	 * can be a source
        	 */
		if( pDiskGroup.isMSCSResource() == false && pDiskGroup.getImported() == true)
		{
		    sourceDGCombo.addItem(pDiskGroup);
		}
        	/* For OS type 0, it may be offline as well */
    		if( OSType == 0)
    		{
			joinDGCombo.addItem(pDiskGroup);
			onlineDGCombo.addItem(pDiskGroup);
		}
		else
		{
		    if( pDiskGroup.getImported() == true)
		    {
	    		joinDGCombo.addItem(pDiskGroup);
			onlineDGCombo.addItem(pDiskGroup);
		    }
                }
                if ( diskGroup != null && (pDiskGroup.getName().compareTo(diskGroup.getName()) == 0))
                    sourceDGCombo.setSelectedItem(pDiskGroup);
            }
        }
        sourceDGCombo.addActionListener(this);
        joinDGCombo.addActionListener(this);

        // With no source or no candidate at all the dialog warns, disposes itself and sets the
        // public bNoOp flag, returning before any layout is built.
        if (sourceDGCombo.getItemCount() == 0 || (onlineDGCombo.getItemCount() == 0)) {

            VoTextArea ta = new VoTextArea(VxVmCommon.resource.getText("DGJoinDialog_Join_ERROR"), 3, 40);
            ta.setWrapStyleWord(true);
            ta.setLineWrap(true);

            VOptionPane.showMessageDialog(this, ta,
                VxVmCommon.resource.getText("DGJoinDialog_TITLE"),JOptionPane.WARNING_MESSAGE);

            this.setVisible(false);
            this.dispose();
            bNoOp = true;
            return;	    
        } // End of if.

        // Even with candidates, the only one may be the source itself, e.g. a single imported
        // group; the join list is then empty and the same exit is taken.
        excludeSelectedDG();
        if (joinDGCombo.getItemCount() == 0) {
                VoTextArea ta = new VoTextArea(VxVmCommon.resource.getText("DGJoinDialog_Join_ERROR"), 3, 40);
                ta.setWrapStyleWord(true);
                ta.setLineWrap(true);

                VOptionPane.showMessageDialog(this, ta,
                    VxVmCommon.resource.getText("DGJoinDialog_TITLE"),JOptionPane.WARNING_MESSAGE);

                this.setVisible(false);
                this.dispose();
                bNoOp = true;

                return;		
        }	
            
        // Insets to be used by the labels and combo boxes
        GridBagConstraints gbc = new GridBagConstraints();
        VContentPanel cp = new VContentPanel();
        Insets labelInsets = new Insets(20, 70, 0, 70);
        Insets compInsets = new Insets(10, 70, 20, 70);


        // The fields take the combos returned by placeComboBoxCaption, and the labels are linked
        // to those returned combos.
        sourceDGCombo = cp.placeComboBoxCaption
            (lblSource, sourceDGCombo, 0,0, labelInsets);

        joinDGCombo = cp.placeComboBoxCaption(lblJoin,joinDGCombo, 0, 1, compInsets );

	lblSource.setLabelFor(sourceDGCombo);
	MnemonicUtil.setMnemonicToControl(
	  VxVmCommon.resource.getMnemonic("DGJoinDialog_SourceName"), lblSource);

	lblSource.getAccessibleContext().setAccessibleDescription(
	  VxVmCommon.resource.getText("DGJoinDialog_SourceName_DESCR"));

	lblJoin.setLabelFor(joinDGCombo);
	MnemonicUtil.setMnemonicToControl(
	  VxVmCommon.resource.getMnemonic("DGJoinDialog_JoinName"), lblJoin);

	lblJoin.getAccessibleContext().setAccessibleDescription(
	  VxVmCommon.resource.getText("DGJoinDialog_JoinName_DESCR"));

        setVContentPanel(cp);
	pack();
    } // End of Constructor.

} // End of VmJoinDiskGroupDialog
