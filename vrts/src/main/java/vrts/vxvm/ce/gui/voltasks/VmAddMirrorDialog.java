package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.Spinner;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeAddmirror;

/*
 * Implements the dialog to add a mirrors to an existing volume.
 */
public class VmAddMirrorDialog extends VmTaskDialog 
    implements ActionListener {

    private Spinner mirrorSpinner;
    private int mirrorNum;
    private int mirrorMax;
    private int mirrorMin;
    private VLabel mirrorLabel;
    private VIntegerTextField mirrorText;
    private VoCheckBox override;
    private VContentPanel tablePane;
    private VmAssignDiskPanel         pnlAssignDisk;
    private VmAssignStoragePanel      pnlAssignStorage;
    private IAction action;
    private VmVolume volume; 
    private int OSType;
    private VmVolumeAddmirror addMirrorOp;
    private VBaseFrame frame;

     /**
     * When the user click Ok this desides what to do.
     * If data invalid return. If valid then try to perform the operation.
     * On success exit and close dialog.
     */
    protected void okAction(ActionEvent e) {
		// Validation runs before the wait cursor is set, so a rejected entry returns without
		// touching the cursor.
		if(!validateData())
		    return;
		setWaitCursor(true);
		try {
		    // The dialog closes only when performOperation returns true; a false result or an
		    // exception leaves it open for correction.
		    if(performOperation()) 
			super.okAction(e);
		} catch (Exception ee) {
		    ee.printStackTrace();
		    VOptionPane.showMessageDialog(this, ee.toString(),
		      VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
		}
		// The cursor is reset after the try block, so it is cleared whether the operation
		// succeeded, failed or threw.
		setWaitCursor(false);
   }
    
   /**
     * Calls parent a close operation.
     */
    protected void cancelAction(ActionEvent e) {
	super.cancelAction(e);
    }
    
    /**
     * When the user click apply this desides what to do.
     * If data invalid return. If valid then try to perform the operation.
     */
    protected void applyAction(ActionEvent e) {
	if(!validateData())
	    return;
	setWaitCursor(true);
	try {
	    // Apply keeps the dialog open; super.applyAction is reached only when the operation
	    // reports success.
	    if(performOperation()) 
		super.applyAction(e);
	} catch (Exception ee) { ee.printStackTrace(); }  
	setWaitCursor(false);
    }

    public void helpAction(ActionEvent e){
		showHelpDocument("AddMirrorHeader");
    }
    
    /**
     * Handle the + and - buttons on the spinner
     */
    public void actionPerformed(ActionEvent e){
		// mirrorNum is held within mirrorMin..mirrorMax; pressing + or - at a limit reassigns the
		// limit instead of stepping past it.
		if (e.getSource().equals(mirrorSpinner.getIncrementButton())){
		    if (mirrorNum<mirrorMax) mirrorNum++;
		    else mirrorNum=mirrorMax;
		    updateMirror();
		}
		else if (e.getSource().equals(mirrorSpinner.getDecrementButton())){
		    if (mirrorNum>mirrorMin) mirrorNum--;
		    else mirrorNum=mirrorMin;
		    updateMirror();
		}
    }

    /**
     * When the user click on increment or Decrement, update the corresponding
     * text.
     */
    public void updateMirror(){
		// Setting the text fires the document listener added in the constructor, which re-reads
		// the field into mirrorNum and enables the action buttons.
		mirrorText.setText(Integer.toString(mirrorNum));
    }
    
    public void setMirrorNumber() {
		// An empty or blank field counts as 0 mirrors, which validateData refuses.
		if (mirrorText.getText().trim().length() > 0)
		    mirrorNum = Integer.parseInt(mirrorText.getText());
		else 
		    mirrorNum = 0;
    }

    /**
     * Get function to resturn the VMVolumeAddmirror class to be used
     * outside the package
     */
    public VmVolumeAddmirror getAddMirrorOp() {
	return addMirrorOp;
    }

    /**
     * Validate the data that needs to be validated for consistancy.
     * The spinner keeps to max and min; a count typed above max is refused
     * here.
     */
    public boolean validateData() {
		String num = mirrorText.getText().trim();
		// A blank field, the literal "0" and a count above mirrorMax are refused here.
		if ( (num == null) || num.equals("") || num.equals("0") || mirrorNum > mirrorMax) {
		    VOptionPane.showMessageDialog(this,
		      VxVmCommon.resource.getText("VmAddMirrorDialog_NUM_MIRRORS"),
		      VxVmCommon.resource.getText("ERROR_ID"), 
		      JOptionPane.WARNING_MESSAGE);
		    return false;
		}
		// Manual disk selection must name at least one disk when OSType is 0. Auto selection needs
		// none, and other OS types use the storage panel, which is not checked here.
		if (OSType == 0 && !pnlAssignDisk.getAutoSelect()) {
		    Vector vd =new Vector();
		    vd = pnlAssignDisk.getSelectedDisks();
		    if ((vd == null) || (vd.size()==0)) { 
				VOptionPane.showMessageDialog(this,
					VxVmCommon.resource.getText("AddMirrorDLG_ERROR"),
				       VxVmCommon.resource.getText("ERROR_ID"), 
					JOptionPane.WARNING_MESSAGE);
				return false;
		    }
		}
		return true;
    }
    
    /**
     * Build the add mirror operation from the dialog settings and run it.
     */
    private final boolean performOperation() throws Exception{
	// read the number of mirrors from the text field.
		mirrorNum=Integer.parseInt(mirrorText.getText().trim());
    	try {
    		// A new operation object is built on every call, so an Apply followed by OK does not
    		// carry settings from the earlier run; getAddMirrorOp returns the latest one.
    		addMirrorOp = new VmVolumeAddmirror(volume);
    		addMirrorOp.setNmirrors(mirrorNum);
    		if (OSType == 0) {
    			Vector vd =new Vector();   
    			vd = pnlAssignDisk.getSelectedDisks();
    			// An empty selection, as returned in auto mode, leaves setDisks uncalled.
    			if (vd != null && vd.size() > 0)
    			    addMirrorOp.setDisks(vd);
    		} else {
    			Vector v1, v2;
    			v1 = pnlAssignStorage.getIncludedStorage();
    			v2 = pnlAssignStorage.getExcludedStorage();
    			int mAcross = pnlAssignStorage.getMirrorAcross();
    			int sAcross = pnlAssignStorage.getStripeAcross();
    			addMirrorOp.setAssignedStorage(v1, v2);
    			// The values 100 and 200 are left out of the operation; any other stripe-across or
    			// mirror-across value is passed on.
    			if (sAcross != 100)
    			    addMirrorOp.setStripeAcross(sAcross);
    			if (mAcross != 200)
    			    addMirrorOp.setMirrorAcross(mAcross);
    		}
    		// Override is set explicitly either way, because the check below reads isOverrideSet.
    		if (override.isSelected())
    		    addMirrorOp.setOverride(true);
    		else 
    		    addMirrorOp.setOverride(false);

    		OperationResponse resp = null;
    		XError xError = null;
    		
    		//if EMC is running and override is not set, verify first and ask the user to override on failure
    		if(VxVmCommon.isEMCRunning(addMirrorOp.getObject().getIData()) && !addMirrorOp.isOverrideSet()) {
    			// On OS types other than 0 the first run is made with verify set.
    			if(VxVmCommon.getOSType(addMirrorOp.getObject().getIData()) != 0)
    				addMirrorOp.setVerify(true);  
    			try {
    				resp = addMirrorOp.doOperation();
    			}catch(XError e) {
    				xError = e;
    			}
    			// On failure, output from the caught exception (or else from the response) is
    			// shown with the override prompt appended. Yes continues with override on and
    			// verify off; any other answer returns false and leaves the dialog open.
    			if(resp == null || !resp.isOperationSuccess()) {
    				String output = null;
    				if(xError != null)
    					output = VxVmLibCommon.getOutput(xError);
    				else
    					output = VxVmLibCommon.getOutput(resp);
    				output = new StringBuffer().append(output).append(VxVmCommon.resource.getText("OVERRIDE_ID")).toString();
    				int ret = VOptionPane.showScrollConfirmationDialog(frame,
    						VxVmCommon.resource.getText("ERROR_ID"), output, false, false);
    				if(ret == VOptionPane.YES_ANSWER) {
    					addMirrorOp.setOverride(true);
    					addMirrorOp.setVerify(false);
    				}else
    					return false;
    			}else {
    				// A successful real first pass (OS type 0) already added the mirror. Verify and
    				// override are cleared after a successful verify pass, so neither stays set on
    				// addMirrorOp for the step below.
    				if (VxVmCommon.getOSType(addMirrorOp.getObject().getIData()) == 0)
    					return true;
    				addMirrorOp.setVerify(false);
    				addMirrorOp.setOverride(false);
    			}
    		}
    		
    		// The work runs through the action passed to the constructor; getAddMirrorOp exposes
    		// the operation built above.
    		action.doOperation();
    		return true;
    	} catch (XError e) {
    		// An XError from building or running the operation is logged and reported as false.
    		// Other exceptions propagate to okAction or applyAction.
    		Bug.log(this, e);
    		return false;
    	}
    }
    
    /**
     * Initialize some of the fields/attributes of this class.
     */
    private final void initFields() {
		// mirrorNum starts at mirrorMin. The constructor lowers mirrorMax by the volume's current
		// mirror count.
		mirrorNum = 1;
		mirrorMax = 32;
		mirrorMin = 1;
		override = new VoCheckBox(VxVmCommon.resource.getText("OVERRIDE_OPTION"));
		tablePane = new VContentPanel();
		// OSType defaults to 1 here and is replaced in the constructor from the volume's data.
		OSType = 1;
    }
        
    /**
     * Constructor to construct the Add mirror dialog.
     * @param frame: parent frame.
     * @param v: the volume that a mirror(s) needs to be created for.
     * @param a: previous action leading to this action.
     */
    public VmAddMirrorDialog(VBaseFrame frame, VmVolume v, IAction a) {
		super(frame, false, "AddMirrorDLG_TITLE", v);    

                this.frame = frame;
		// initFields must run before mirrorMax is lowered and before override is used below, since
		// it sets mirrorMax to 32 and creates the check box.
		initFields();
		action = a;
		volume = v;
        // The ceiling counts existing mirrors: a volume with 2 mirrors can be given at most 30
        // more through the spinner.
        mirrorMax -= volume.getNummirrors();
	
		OSType = VxVmCommon.getOSType(volume.getIData());
        VContentPanel pnl = new VContentPanel();
		GridBagConstraints gbc = new GridBagConstraints();
		// OSType 0 gets the disk panel and any other value gets the storage panel. Only the chosen
		// panel is created; the other field stays null, so every use checks OSType first.
		if (OSType == 0) {
			VmDiskGroup dg = volume.getDiskGroup();
			pnlAssignDisk = new VmAssignDiskPanel(dg,volume,false,true);
		} else {
			boolean showLogFirst = true;
			int vt = volume.getType();
			// For volume types 4 and 5 the storage panel is built with showLogFirst false.
			if (vt==4 || vt==5) 
			    showLogFirst = false;
                        pnlAssignStorage = new VmAssignStoragePanel(volume.getDiskGroup(),
							    volume, true, true, 
							    true, false, showLogFirst);

		}
	// creating first the panel that sho volume name and mirror #.
		VContentPanel pnlUpper= new VContentPanel();
		VLabel lblName = new VLabel(VxVmCommon.resource.getText("VOLUME_NAME_ID"));
		VLabel nameText = new VLabel(volume.getName());
		int gridx = 0, gridy = 0;
        pnlUpper.placeComponentCaption(lblName, nameText, 
				       gridx, gridy++, 1, 1 );
       
		mirrorLabel = new  VLabel(VxVmCommon.resource.getText("AddMirrorWizard_NUM_MIRRORS"));
	
		// start adding the mirror number spinner and caption in upper part
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = VGuiGlobals.emptyInsets;
		VContentPanel local=new VContentPanel();
		mirrorText=new VIntegerTextField(5);
		local.add(mirrorText, gbc);
		
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.WEST;
		mirrorSpinner=new Spinner();
		mirrorSpinner.getIncrementButton().addActionListener(this);
		mirrorSpinner.getDecrementButton().addActionListener(this);
	
        // Both insert and remove re-read the field, so typing, deleting and spinner updates all
        // keep mirrorNum in step and re-enable the action buttons.
        mirrorText.getDocument().addDocumentListener( new DocumentListener() {
				public final void insertUpdate( DocumentEvent e ) {
	    			setMirrorNumber();
		    		enableDoAction(true);
				}
				public final void changedUpdate( DocumentEvent e ) {}
				public final void removeUpdate( DocumentEvent e ) {
				    setMirrorNumber();
		    		enableDoAction(true);
		    	}
	   		}
		);
		
		local.add(mirrorSpinner, gbc);
		pnlUpper.placeComponentCaption(mirrorLabel, local, 0, gridy++,
						1, 1, VGuiGlobals.insets_5_0_0_0);
		
		mirrorLabel.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("AddMirrorWizard_NUM_MIRRORS_DESCR"));
		mirrorLabel.setLabelFor(mirrorText);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddMirrorWizard_NUM_MIRRORS"),mirrorLabel );
		
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;    
		gbc.insets = VGuiGlobals.insets_10_10_10_10;

		if (OSType == 0) {
		tablePane.add(pnlAssignDisk,gbc);
		tablePane.setPreferredSize(new Dimension(550,350));
		} else {
		tablePane.add(pnlAssignStorage,gbc);
		tablePane.setPreferredSize(new Dimension(550,350));
		}

		// Runs after the listener is attached, so the initial value 1 also reaches mirrorNum
		// through it.
		updateMirror();	
		int row = 0;
		gbc.gridx = 0;
		gbc.gridy = row++;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx=0;
		gbc.weighty=0;
		
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets=VGuiGlobals.emptyInsets;

		pnl.add(pnlUpper,gbc);
		pnl.placeSeparator(8,8);
		row++;
		gbc.gridy=row++;

		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.WEST;
		pnl.add(tablePane,gbc);
		// Set up the EMC's Override option check box 
		if (VxVmCommon.isEMCRunning(volume.getIData())) {
		    gbc.gridy=row++;
		    gbc.weightx = 0.0;
		    gbc.weighty = 0.0;
		    gbc.fill = GridBagConstraints.NONE;
		    gbc.insets = new Insets(10, 15, 0, 0);
		    override.getAccessibleContext().
		    setAccessibleDescription(VxVmCommon.resource.getText("OVERRIDE_OPTION_DESCR"));
		    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("OVERRIDE_OPTION"), override);
		}
		setVContentPanel(pnl);
		
		pack();
    }
}
