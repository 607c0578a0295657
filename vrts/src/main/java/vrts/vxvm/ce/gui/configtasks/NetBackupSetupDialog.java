/*
 * Builds a non-modal task dialog that asks for a NetBackup server, user name and password, each as
 * a captioned text field in its own row. Labels come from initComponents, and placeCaption in the
 * constructor turns each label into a row and returns the field it places. doTask is the shared
 * step behind OK and Apply, which both show a wait cursor while it runs. OK closes only when
 * doTask reports success, and Apply always goes on to the base class.
 */
package vrts.vxvm.ce.gui.configtasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmObject;

public class NetBackupSetupDialog extends VmTaskDialog {

    private VoTextField mBackupServerName;
    private VoTextField mBackupUserName;
    private VoTextField mBackupPassword;
    private VLabel lbBackupServerName;
    private VLabel lbBackupUserName;
    private VLabel lbBackupPassword;

    /** Listener for the help menu */

    public void helpAction(ActionEvent e) {
    }



    /**
     * The base okAction runs only when doTask returns true; the cursor is reset either way.
     */
    protected void okAction(ActionEvent evt) {
        setWaitCursor(true);

        if(doTask()) {
            super.okAction(evt);
        }
        setWaitCursor(false);
    }



    /**
     * Unlike okAction, the result of doTask is ignored and the base apply step always follows.
     */
    protected void applyAction(ActionEvent evt) {
        setWaitCursor(true);
        doTask();
        super.applyAction(evt);
        setWaitCursor(false);
    }



    public boolean doTask() {
        return true;
    }



    /**
     * Creates the three captions that the constructor passes to placeCaption, so it must run
     * before any field is placed.
     */
    private final void initComponents() {
        lbBackupServerName = new VLabel("NetBackup Server: ");
        lbBackupUserName = new VLabel("User Name: ");
        lbBackupPassword = new VLabel("Password: ");
    }



    public NetBackupSetupDialog (VBaseFrame parent,VmObject obj)
    {
        super(parent, false, obj == null ? "Configlet_NETBACKUP_ID" : "Configlet_NETBACKUP_ID" , obj);

        initComponents();

        VContentPanel contentPanel = new VContentPanel();

        // Create the basic UI components for this dialog
        mBackupServerName =
            contentPanel.placeCaption(lbBackupServerName,0,0,1,0,25,null,VGuiGlobals.insets_5_0_0_0);
        mBackupServerName.setText("backuphost.example");
        mBackupUserName =
            contentPanel.placeCaption(lbBackupUserName,0,1,1,0,25,null,VGuiGlobals.insets_5_0_0_0);
        mBackupUserName.setText("backuphost.example/administrator");
        mBackupPassword =
            contentPanel.placeCaption(lbBackupPassword,0,2,1,0,25,null,VGuiGlobals.insets_5_0_0_0);
        mBackupPassword.setText("*");

        setVContentPanel(contentPanel);
        pack();
    }
}
