/*
 * Shows a storage-assignment panel for one disk group inside a task dialog and records whether the
 * user confirmed it. After the dialog closes, callers read the chosen storage, mirror and stripe
 * counts and the ordered flag. Each of these getters asks the panel for its current value. Callers
 * check getOperationOK to tell OK from cancel.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;

public class VmSelectStorageDialog extends VmTaskDialog {

 private IData currentNode;
 /**
  * Set to true only by okAction, and false in the constructor and in cancelAction, so a caller can
  * tell a confirmed dialog from a dismissed one.
  */
 public boolean operationOK;
 private Vector includedStorage, excludedStorage;

 boolean ordered;
 int mirrorAcross;
 int stripeAcross;
 private VmAssignStoragePanel assignStoragePanel;

	/**
	 * The flag is set before super.okAction, so it is already true however the base class closes
	 * the dialog. enableDoAction(true) runs after the base handling.
	 */
	protected void okAction(ActionEvent e) {
        operationOK = true;
        super.okAction(e);
        enableDoAction(true);
    }

    protected void cancelAction(ActionEvent e) {
    	operationOK = false;
        super.cancelAction(e);
    }

     public void helpAction(ActionEvent e) {
         showHelpDocument("NewPartitionSelectDisksScreen");
     }

    public Vector getIncludedStorage() {
        return assignStoragePanel.getIncludedStorage();
    }

    public Vector getExcludedStorage() {
        return assignStoragePanel.getExcludedStorage();
    }

    public int getMirrorAcross() {
     return assignStoragePanel.getMirrorAcross();
    }

    public int getStripeAcross() {
     return assignStoragePanel.getStripeAcross();
    }

    public boolean getOrdered() {
     return assignStoragePanel.getOrdered();
    }

    public boolean getOperationOK() {
     return operationOK;
    }

/////////////////////////////////////////////////////
//
//  private stuff
//
/////////////////////////////////////////////////////
    private final void initFields() {
        includedStorage = new Vector();
        excludedStorage = new Vector();
     ordered = false;
     mirrorAcross = 200;
     stripeAcross = 100;
    }

    /**
     * currentDG must be non-null because its IData is read at once. The panel is built for that
     * group and sized to 550x400 before it becomes the dialog content.
     */
    public VmSelectStorageDialog(VBaseFrame caller, VmDiskGroup currentDG, boolean active,  boolean modal, boolean showMap) {
        super(caller, modal, "SelectDiskDialog_Select_Disk_ID", currentDG, showMap);
        initFields();
        operationOK = false;
        VmDiskGroup diskGroup = currentDG;
        this.currentNode = diskGroup.getIData();
        assignStoragePanel = new VmAssignStoragePanel(diskGroup, true, true);
        assignStoragePanel.setPreferredSize(new Dimension(550, 400));
        setVContentPanel(assignStoragePanel);
    }
}
