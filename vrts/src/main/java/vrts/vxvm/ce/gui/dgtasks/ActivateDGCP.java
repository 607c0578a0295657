package vrts.vxvm.ce.gui.dgtasks;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VBox;
import vrts.onegui.vm.widgets.VButtonGroup;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.vxvm.ce.VxVmCommon;

/*
* This is the content panel of the CreateDGActivateDialog, offering the
* activation modes of the diskgroup as radio buttons. The selected mode
* is saved when the OK button or the APPLY button is pressed.
*
*/
class ActivateDGCP extends VContentPanel implements ActionListener {

    //
    // Vars
    //
    private VBaseFrame parent;
    private CreateDGActivateDialog dialog;
    /**
     * Decides whether the three shared buttons are created at all; setShowShared can later only
     * enable or disable them, never create them.
     */
    private boolean isShared;
    private int OSType;
    // Initialised activation mode String for defaults and when pressing 
    // APPLY or OK 
    private String mode; 
    // Radio button group object
    private VButtonGroup activateGroup;
    // Radio buttons
    private VoRadioButton off;
    private VoRadioButton readwrite;
    private VoRadioButton readonly; 
    private VoRadioButton exclusivewrite;
    private VoRadioButton sharedwrite; 
    private VoRadioButton sharedread; 
    /**
     * Set once in initFields. mode is compared against these with equals, so any string with the
     * same text matches.
     */
    private String modeoff;
    private String moderw;
    private String modero;
    private String modeew;
    private String modesw;
    private String modesr;

    //
    // Build the VContentPanel, lays out all the basic GUI components for the
    //Create diskgroup Activate dialog  
    //
    public void build() {

        //
        // The different layouts
        //
        GridBagLayout gblTop = new GridBagLayout();
        GridBagConstraints gbcTop = new GridBagConstraints();
        setLayout(gblTop);


        //
        // The VBox and internal panel for the radio buttons
        //

        VContentPanel radioPanel = new VContentPanel();
        VBox topPanel = new VBox(radioPanel, VxVmCommon.resource.
                                 getText("ActivateDGDialog_BOX_TITLE"));

        //
        // Radio Buttons
        //
        activateGroup = new VButtonGroup();

        // off starts selected, so the group always has a selected button before a default is
        // picked below.
        off = new VoRadioButton(VxVmCommon.resource.
                                getText("ActivateDGDialog_OFF"), true);
        activateGroup.add(off);
        off.addActionListener(this);
        gbcTop.gridx = 0;
        gbcTop.gridy = 0;
        gbcTop.weightx = 0;
        gbcTop.insets = new Insets(10, 15, 0, 15);
        gbcTop.anchor = GridBagConstraints.WEST;
        radioPanel.add(off, gbcTop);

        readwrite = new VoRadioButton(VxVmCommon.
                                resource.getText("ActivateDGDialog_READ_WRITE"),
                                false);
        activateGroup.add(readwrite);
        readwrite.addActionListener(this);
        gbcTop.gridy = 1;
        gbcTop.insets = new Insets(5, 15, 0, 15);
        radioPanel.add(readwrite, gbcTop);

        readonly = new VoRadioButton(VxVmCommon.
                                resource.getText("ActivateDGDialog_READ_ONLY"),
                                false);
        activateGroup.add(readonly);
        readonly.addActionListener(this);
        gbcTop.gridy = 2;
        gbcTop.insets = new Insets(5, 15, 0, 15);
        radioPanel.add(readonly, gbcTop);


        //
        // Disks of this type (SHARED) can be exclusive write, shared write
        // or shared read.
        // If the diskgroup isn't shared these options are not created.
        //
        if (isShared) {
            // For a non-shared group these three buttons stay null, so every later use must check
            // for null or run only when isShared is true.
            exclusivewrite = new VoRadioButton(VxVmCommon.
                                               resource.
                                               getText("ActivateDGDialog_EXCLUSIVE" +
                                                       "_WRITE"),
                                               false);
            activateGroup.add(exclusivewrite);
            exclusivewrite.addActionListener(this);
            gbcTop.gridy = 3;
            gbcTop.insets = new Insets(5, 15, 0, 15);
            radioPanel.add(exclusivewrite, gbcTop);
            exclusivewrite.setEnabled(isShared);

            sharedwrite = new VoRadioButton(VxVmCommon.
                                            resource.getText("ActivateDGDialog" +
                                                             "_SHARED_WRITE"),
                                            false);
            activateGroup.add(sharedwrite);
            sharedwrite.addActionListener(this);
            gbcTop.gridy = 4;
            gbcTop.insets = new Insets(5, 15, 0, 15);
            radioPanel.add(sharedwrite, gbcTop);
            sharedwrite.setEnabled(isShared);

            sharedread = new VoRadioButton(VxVmCommon.
                                          resource.getText("ActivateDGDialog" +
                                                           "_SHARED_READ"),
                                          false);
            activateGroup.add(sharedread);
            sharedread.addActionListener(this);
            gbcTop.gridy = 5;
            gbcTop.insets = new Insets(5, 15, 0, 15);
            radioPanel.add(sharedread, gbcTop);
            sharedread.setEnabled(isShared);
        } 

        //
        //radio buttons - add them in
        //
        gbcTop.gridx = 0;
        gbcTop.gridy = 0;
        gbcTop.weightx = 1;
        gbcTop.weighty = 1;
        gbcTop.anchor = GridBagConstraints.CENTER;
        gbcTop.insets = new Insets(10, 70, 0, 70);
        add(topPanel, gbcTop);

        //
        // Whatever the mode currently is set as (from CreateDGActivateDialog)
        // Set this mode as selected
        // If nothing is set in CreateDGActivateDialog then the default is
        // off for OS type 3, shared write for a shared diskgroup and
        // ReadWrite otherwise
        //
        if (mode != null && mode.length() > 0) {
            // A non-empty mode from the caller wins, even under OS type 3. An empty string, as
            // returned when reading the current mode fails, counts as unset and falls through to
            // the defaults.
            setActivationMode(mode);
        }
        else if (OSType == 3) {
	    // OS type 3 defaults to off even for a shared diskgroup.
	    setActivationMode(modeoff);
	    mode = modeoff;
	}
        else if (isShared) {
            setActivationMode(modesw);
            mode = modesw;
        } else {
            setActivationMode(moderw);
            mode = moderw;
        }

        // This runs after the default is chosen so it can override it. For a shared group
        // readwrite is disabled, so a stored mode of "rw" leaves off selected instead.
        setShowShared(isShared);

        // ACCESSIBILITY.
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.
                                          getMnemonic("ActivateDGDialog_OFF"),
                                          off);
        off.getAccessibleContext().
        setAccessibleDescription(VxVmCommon.resource.
                                 getText("ActivateDGDialog_OFF_DESCR"));

        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.
                                          getMnemonic("ActivateDGDialog" +
                                                    "_READ_WRITE"), readwrite);
        readwrite.getAccessibleContext().
        setAccessibleDescription(VxVmCommon.resource.
                                 getText("ActivateDGDialog_READ_WRITE_DESCR"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.
                                          getMnemonic("ActivateDGDialog" +
                                                      "_READ_ONLY"), readonly);
        readonly.
        getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.
                                       getText("ActivateDGDialog_READ_ONLY" +
                                               "_DESCR"));


        // Mnemonics are only set on the shared buttons when they were created.
        if (isShared) {
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.
                                          getMnemonic("ActivateDGDialog_" +
                                                      "EXCLUSIVE_WRITE"),
                                          exclusivewrite);
            exclusivewrite.getAccessibleContext().
            setAccessibleDescription(VxVmCommon.resource.
                                     getText("ActivateDGDialog_EXCLUSIVE_" +
                                             "WRITE_DESCR"));
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.
                            getMnemonic("ActivateDGDialog_SHARED_WRITE"),
                            sharedwrite);
            sharedwrite.getAccessibleContext().
            setAccessibleDescription(VxVmCommon.resource.
                                     getText("ActivateDGDialog_SHARED_WRITE" +
                                             "_DESCR"));
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.
                                          getMnemonic("ActivateDGDialog" +
                                                      "_SHARED_READ"),
                                          sharedread);
            sharedread.getAccessibleContext().
            setAccessibleDescription(VxVmCommon.resource.
                                     getText("ActivateDGDialog_SHARED_READ" +
                                             "_DESCR"));
        }

    } // end of build()


    //
    // Check that the selected mode fits a shared diskgroup
    //
    boolean checkMode() {
        // mode must be non-null here. build guarantees that by always picking a default.
        boolean shared = modeIsShared();
	// off passes for any diskgroup. Otherwise a shared diskgroup needs ro, ew, sw or sr, so "rw"
	// is refused with a warning and false is returned. A non-shared diskgroup accepts any mode.
	if (!mode.equals(modeoff))
            if (isShared && !shared) {
                String msg = VxVmCommon.resource.getText("CreateDGActivate" +
                "Dialog_CLUSTERMODEERR");
                String title = VxVmCommon.resource.getText("ERROR_ID");
                VOptionPane.showMessageDialog(dialog, msg, title,
                                              JOptionPane.WARNING_MESSAGE);
                return false;
            }
        return true;
    }

    //
    // Return whether the mode is shared mode (internal method) 
    //
    private final boolean modeIsShared() {
        // Read-only is allowed on a shared diskgroup along with the three shared modes. Only rw,
        // off or an unknown string give false.
        if (mode.equals(modero))
            return true;
        if (mode.equals(modeew))
            return true;
        if (mode.equals(modesw))
            return true;
        if (mode.equals(modesr))
            return true;
        return false;
    }

    //
    // Set whether the diskgroup is to be shared or not
    //
    public void setShowShared(boolean shared) {
        this.isShared = shared;
        // sharedread stands for all three shared buttons, since build creates them together.
        if (sharedread != null) {
            sharedread.setEnabled(shared);
            sharedwrite.setEnabled(shared);
            exclusivewrite.setEnabled(shared);
            // readwrite is the one mode not allowed on a shared group, so it is switched the
            // opposite way.
            readwrite.setEnabled(!shared);
        }
        // If the selected button has just been disabled, off becomes the selection so no disabled
        // button stays selected.
        if (!radioButtonSelected().isEnabled()) {
            activateGroup.setSelected(off.getModel(), true);
            mode = modeoff;
        }
    }

    //
    // Return the Radio button that is selected
    //
    public VoRadioButton radioButtonSelected() {
        // Tested in this order. When none of the first five matches, sharedread is returned.
        if (activateGroup.isSelected(off.getModel()))
            return off;
        else if (activateGroup.isSelected(readonly.getModel()))
            return readonly;
        else if (activateGroup.isSelected(readwrite.getModel()))
            return readwrite;
        else if (activateGroup.isSelected(exclusivewrite.getModel()))
            return exclusivewrite;
        else if (activateGroup.isSelected(sharedwrite.getModel()))
            return sharedwrite;
        else
            return sharedread;
    }

    //
    // Save the value of the radio button selected for acitvation upon 
    // pressing of "OK" button  
    //
    public boolean saveActMode() {
        // An invalid mode leaves the dialog's stored mode untouched, and false tells the caller to
        // keep the dialog open.
        if (!checkMode()) return false;
        dialog.setActivationMode(mode);
        return true;
    }

    //
    // The actionPerformed method for the Create DG Activate dialog 
    //
    public void actionPerformed(ActionEvent e) {
        // Any radio click enables the dialog's action buttons.
        dialog.enableDoAction(true);

        if (e.getSource().equals(off)) {
            // Same text as modeoff, so the equals checks against modeoff still match.
            mode = "off";
        } else if (e.getSource().equals(readwrite)) {
            mode = moderw;
        } else if (e.getSource().equals(readonly)) {
            mode = modero;
        } else if (e.getSource().equals(exclusivewrite)) {
            mode = modeew;
        } else if (e.getSource().equals(sharedwrite)) {
            mode = modesw;
        } else if (e.getSource().equals(sharedread)) {
            mode = modesr;
        }
    }

    //
    // Return the selected mode 
    //
    public String getActivationMode() {
        return mode;
    }

    //
    // This method is used to initialise the activation mode to be active
    // for the Create DG Activate dialog 
    //
    public void setActivationMode(String m) {
        // mode is stored even when it matches no button, and then the selection stays as it was.
        // Shared modes may only be passed while the shared buttons exist.
        mode = m;
        if (mode.equals(modeoff))
            off.setSelected(true);
        else if (mode.equals(modero))
            readonly.setSelected(true);
        else if (mode.equals(moderw))
            readwrite.setSelected(true);
        else if (mode.equals(modeew))
            exclusivewrite.setSelected(true);
        else if (mode.equals(modesw))
            sharedwrite.setSelected(true);
        else if (mode.equals(modesr))
            sharedread.setSelected(true);

    }

    //
    // private init routine
    //
    private final void initFields() {
        mode = null;
	
        modeoff = "off";
        moderw = "rw";
        modero = "ro";
        modeew = "ew";
        modesw = "sw";
        modesr = "sr";
    } //initFields


    //
    // Constructor
    //
    public ActivateDGCP(VBaseFrame parent, CreateDGActivateDialog dialog, 
                        boolean isShared, String act) {
        // initFields must run first. It fills the mode strings that build reads and resets mode to
        // null, so act is assigned only after it.
        initFields();
        this.parent = parent;
        this.dialog = dialog;
        // This reads dialog.getData(), so the dialog must set its data before it builds this
        // panel.
        this.OSType = VxVmCommon.getOSType(dialog.getData());
        this.isShared = isShared;
	this.mode = act;
        build();
    } // end of constructor

}// end of ActivateDGCP class

// end of file
