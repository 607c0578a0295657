package vrts.vxvm.ce.gui.configtasks;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmConfigDialog;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscHotRelocationGet;
import vrts.vxvm.util.objects2.VmMiscHotRelocationSet;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;

//hot relocation setting dialog
public class VmHotRelocationSettingDialog extends VmConfigDialog implements ActionListener {
    // instance variables
    private VmObject object; // volumemanager object
    private long lHotRelocation;  //hot relocation field
    private boolean HREnable; // hot relocation option enable
    private GridBagLayout gbl;
    private VoCheckBox chkHotRelocation;
    private VoRadioButton btnJustHS;
    private VoRadioButton btnFullHR;
    private ButtonGroup bg;

    /* handle the ok action */
    protected void okAction( ActionEvent evt ) {
        // The wait cursor covers the operation call and the base handler. On success it is cleared
        // only after both return.
        setWaitCursor( true );
        try {
            performOperation();
        }
        catch ( Exception e ) {
        e.printStackTrace();
        setWaitCursor( false );
        showOperationError( e );
        return;
        }
        // Runs only when performOperation succeeded, so the dialog stays open after a failed set.
        super.okAction( evt );
        setWaitCursor( false );
    }
    
    /* handle the cancel action */
    protected void cancelAction( ActionEvent evt ) {
	super.cancelAction(evt);
    }

    /* handle the apply action */
    protected void applyAction( ActionEvent evt ) {
        setWaitCursor( true );
        try {
            performOperation();
        }
        catch ( Exception e ) {
        e.printStackTrace();
        showOperationError( e );
        }
        // The base apply step runs whether or not the operation succeeded.
        super.applyAction( evt );
        setWaitCursor( false );
    }

    /* tell the user that the operation failed */
    private void showOperationError( Exception e ) {
        JOptionPane.showMessageDialog( null, e.toString(),
                VxVmCommon.resource.getText( "VmHotRelocation_TITLE" ), JOptionPane.ERROR_MESSAGE );
    }

    /** the following override is to dispense some help */
    public void helpAction( ActionEvent evt ) {
        showHelpDocument( "HotRelocationSettingDialog" );
    }

    /* handle the state change */
    /** the following override is to handle the case when the check box is changed */
    public void actionPerformed(ActionEvent ev) {
        if( ev.getSource ().equals (chkHotRelocation)) {
            //If hot relocation is enabled(selected) then radio buttons are
            //enabled for activision, otherwise disable them.
            HREnable = chkHotRelocation.isSelected();
            btnJustHS.setEnabled(HREnable);
            btnFullHR.setEnabled(HREnable);
            // Turning hot relocation on always selects full relocation, dropping any earlier
            // hot-spare choice.
            btnFullHR.setSelected( HREnable );
        }
        // Also reached from the radio buttons, so the message follows every mode change.
        updateInfoMessage();
    }

    /* update information message based on the status of the options */

    private final void updateInfoMessage() {

        // Clearing first means that with hot relocation on and neither button selected, no info
        // message is shown.
        clearMessage ();

        if ( !HREnable ) {
            setInfoMessage (VxVmCommon.resource.getText("VmHotRelocation_HOTRELOCATION_INFO"));
        }
        else {
            if ( btnJustHS.isSelected()) {
                setInfoMessage (VxVmCommon.resource.getText ("VmHotRelocation_HOTSPARE_INFO"));
            }

            if ( btnFullHR.isSelected()) {
                setInfoMessage (VxVmCommon.resource.getText("VmHotRelocation_FULLRELOCATION_INFO"));
            }
        }
        /*this dialog doesn't have any alerts or warnings, thus error message are not set.*/
    }

    /* perform the operation */

    private final void performOperation() throws Exception {
        try {
            VmMisc m = VmObjectFactory.getMiscObject( object.getIData() );
            VmMiscHotRelocationSet hr = new VmMiscHotRelocationSet( m );
            int relocationPolicy;

            // Policy codes: 0 turns hot relocation off, 1 uses only hot spares, 2 is full
            // relocation. These are the same codes the constructor reads from
            // hot_relocation_policy.
            if ( chkHotRelocation.isSelected() ) {
                if (btnJustHS.isSelected()) {
                    relocationPolicy = 1;
                }
                else {
                    relocationPolicy = 2;
                }
            }
            else {
                relocationPolicy = 0;
            }

            hr.setHotRelocationPolicy(relocationPolicy);
            // An XError from the set is passed on below, so okAction and applyAction report it
            // like any other exception.
            hr.doOperation();
        }
	catch( XError xpt) {
	    throw xpt;
	}
    }

    private final void initComponents() {

	HREnable = true;

        //Hot relocation check box
        chkHotRelocation = new VoCheckBox(VxVmCommon.resource.getText (
                "VmHotRelocation_OPT"));

        //Just use hot spare option
        btnJustHS =  new VoRadioButton (VxVmCommon.resource.getText(
                "VmHotRelocation_HOTSPARE_ID"), false);

        //Full Hot relocation option
        btnFullHR =  new VoRadioButton (VxVmCommon.resource.getText(
                "VmHotRelocation_FULL_RELOCATION_ID"), false);

	bg = new ButtonGroup();
    }

    /* constructor */
    public VmHotRelocationSettingDialog( VBaseFrame parentFrame, VmObject ob ) {
        super(parentFrame, true, "VmHotRelocation_TITLE", ob);
	initComponents();

        //Content panel on which all widgets are displayed.
        VContentPanel vCPanel = new VContentPanel();
      
	object = ob;
  
        //Add Just Use Hot Spare and Full Hot Relocation options to ButtonGroup
	bg.add(btnFullHR);
	// Grouping makes the two modes mutually exclusive, so selecting one below clears the other.
	bg.add(btnJustHS);

        //Retrive the hot relocation setting info from the object
        VmMisc m = VmObjectFactory.getMiscObject( object.getIData () );
        OperationResponse opresp =null;

        // A failed query or a missing property leaves 0, so the dialog shows hot relocation as
        // off.
        lHotRelocation = (long)0;
        try {
            VmMiscHotRelocationGet hr = new VmMiscHotRelocationGet( m );
            opresp = hr.doOperation(); 	// get the current behavior
        } catch (XError xpt){
            // A query failure only logs a warning; the dialog still opens with the default.
            Bug.warn("HotRelocationSettingDialog: XError");
        }
        if( opresp !=null ) {

            PropertySet propSet = new PropertySet();
            propSet = opresp.getPropertySet();
            Property p1 = propSet.getProperty ("hot_relocation_policy"); // get property.
            // The property value must be an Int32 or this cast throws. The int widens into the
            // long field.
            if( p1 != null ) lHotRelocation = ((Int32)(p1.getValue())).intValue();//retrieve value

        }
        // set Accessible description
        chkHotRelocation.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("VmHotRelocation_OPT_DESCR"));
        btnJustHS.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("VmHotRelocation_HOTSPARE_DESCR"));
        btnFullHR.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("VmHotRelocation_FULL_DESCR"));
        /* update the check boxes using the setting retrieved, initialize controls accordingly */
        if (lHotRelocation == 0) { // option is disabled.
            // A code other than 0, 1 or 2 matches no branch, leaving the controls as built and no
            // info message set.
            chkHotRelocation.setSelected( false );
            btnJustHS.setEnabled(false);
            btnFullHR.setEnabled(false);
            setInfoMessage( VxVmCommon.resource.getText ("VmHotRelocation_HOTRELOCATION_INFO"));
        }
        else if (lHotRelocation == 1) { // use only hot spare
            chkHotRelocation.setSelected( true );
            btnJustHS.setEnabled(true);
            btnFullHR.setEnabled(true);
            btnJustHS.setSelected(true);
            setInfoMessage( VxVmCommon.resource.getText ("VmHotRelocation_HOTSPARE_INFO"));
        }
        else if ( lHotRelocation == 2 ) {
            chkHotRelocation.setSelected( true );
            btnJustHS.setEnabled(true);
            btnFullHR.setEnabled(true);
            btnFullHR.setSelected (true);
            setInfoMessage( VxVmCommon.resource.getText ("VmHotRelocation_FULLRELOCATION_INFO"));
        }

	/*handlers section */
	chkHotRelocation.addActionListener(this);
        // Listeners are attached after the stored policy has been applied to the controls.
        btnJustHS.addActionListener(this);
        btnFullHR.addActionListener(this);

        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(
                        "VmHotRelocation_OPT"), chkHotRelocation);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(
                        "VmHotRelocation_HOTSPARE_ID"), btnJustHS);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(
                        "VmHotRelocation_FULL_RELOCATION_ID"), btnFullHR);
	
	// pack up the dialog

	vCPanel.setConstraints( 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
               GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0 , 0, 0);
        vCPanel.add( chkHotRelocation );
	
	VContentPanel radioButtonPanel = new VContentPanel();       
	radioButtonPanel.setBorder(new CompoundBorder( new TitledBorder(
                VxVmCommon.resource.getText("VmHotRelocation_MODE_ID")),
                new EmptyBorder(VGuiGlobals.insets_10_10_10_10)));

        radioButtonPanel.setConstraints( 0, 0, 1, 1, 0.0, 0.0, 
                GridBagConstraints.WEST, GridBagConstraints.NONE, 
                VGuiGlobals.emptyInsets, 0, 0);
	radioButtonPanel.add( btnJustHS );
        radioButtonPanel.setConstraints( 0, 1, 1, 1, 0.0, 0.0, 
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                VGuiGlobals.emptyInsets, 0, 0);
	
	radioButtonPanel.add( btnFullHR );
	
        // Row 0 holds the check box and row 1 the titled mode panel. Inside that panel, hot spare
        // is row 0 and full relocation row 1.
        vCPanel.setConstraints( 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
               GridBagConstraints.NONE, VGuiGlobals.insets_10_0_0_0 , 0, 0);
	vCPanel.add( radioButtonPanel);
	setVContentPanel (vCPanel);
    }
}
