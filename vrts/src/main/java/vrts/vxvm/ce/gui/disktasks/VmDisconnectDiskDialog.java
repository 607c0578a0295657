/*
 * Shows the disk name in a read-only field and, on OK or Apply, disconnects the disk through a
 * VmDiskDisconnect operation. When VxVmCommon reports EMC running, doTask may first make a trial
 * pass; this is a verify pass unless the OS type is 0. If that pass fails, the user is asked
 * whether to override before the final call. The frame given to the constructor is kept as the
 * parent of that confirmation dialog.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskDisconnect;

public class VmDisconnectDiskDialog extends VmTaskDialog
{
    private VoTextField    diskName;
    private VmDisk         disk;
    private String         dName;
    private VLabel         lblName;
    private VBaseFrame     frame;

    /**
     * Action to be performed when the Help button is pushed.
     */
    public void helpAction(ActionEvent e)
    {
        showHelpDocument("DisconnectDiskDialog");
    }


    /**
     * Action to be performed when the OK button is pushed
     */
    protected void okAction(ActionEvent e)
    {
        // The dialog closes only when doTask reports success. On failure it stays open, and the
        // wait cursor is cleared in both cases.
        setWaitCursor(true);
        if (doTask()) {
            super.okAction(e);
        }
        setWaitCursor(false);
    }


    /**
     * Action to be performed when the Apply button is pushed
     */
    protected void applyAction(ActionEvent e)
    {
        setWaitCursor(true);
        // The result of doTask is not checked here, so the base apply step runs whether or not the
        // disconnect worked.
        doTask();
        super.applyAction(e);
        setWaitCursor(false);
    }

    /**
     * The implementation for the task
     */
    public boolean doTask()
{
    try {
        VmDiskDisconnect op = new VmDiskDisconnect(disk);
        OperationResponse cr = null; XError err = null;
        // Outside EMC, the whole task is the single operation at the end. Under EMC, OS type 0
        // makes the first pass a real one, and any other OS type makes it a verify pass.
        if (VxVmCommon.isEMCRunning(op.getObject().getIData())) {
            if (VxVmCommon.getOSType(op.getObject().getIData())!=
                0)
                op.setVerify(true);

            try {
                cr = op.doOperation();

            } catch (XError ee) {
                err = ee;
            }
            if (cr != null && cr.isOperationSuccess()) {
                // A successful real first pass (OS type 0) ends the task. After a successful
                // verify pass both flags are cleared, so the final call at the end runs without
                // verify or override.
                if (VxVmCommon.getOSType(op.getObject().getIData()) == 0)
                    return true;
                op.setVerify(false);
                op.setOverride(false);
            } else {
                // The failure text comes from the caught XError if there was one, otherwise from
                // the response, and the override prompt is appended to it. A Yes answer makes the
                // final call run with override set and verify cleared.
                String xx;
                if (err != null)
                    xx = VxVmLibCommon.getOutput(err);
                else
                    xx = VxVmLibCommon.getOutput(cr);
                xx += VxVmCommon.resource.getText("OVERRIDE_ID");
                if (VOptionPane.showScrollConfirmationDialog(
                    frame, VxVmCommon.resource.getText("ERROR_ID"), xx, false, false) != VOptionPane.YES_ANSWER) {
                    // answer no
                    return false;
                } else { // answer yes
                    op.setVerify(false);
                    op.setOverride(true);
                }
            } // end if cr is not successful
        }  // end if EMC running

        // Any result code other than 0 counts as failure. An XError thrown anywhere in the task is
        // logged and also reported as failure.
        cr = op.doOperation();
        if (cr.getResult() != 0)  {
            return false;
        }
        return true;
    } catch (XError err) {
        Bug.warn(err);
        return false;
    }
}

    private final void initLabels()
    {
        lblName = new VLabel(
        VxVmCommon.resource.getText("DisconnectDiskDialog_DISKNAME"));
    }

    public VmDisconnectDiskDialog(VBaseFrame frame, String dName, VmDisk disk)
    {
        super(frame, false, "DisconnectDiskDialog_TITLE", disk);
        // Labels are built first because placeCaption needs lblName. The field it returns shows
        // dName and is then made read-only.
        initLabels();
        this.disk = disk;
        this.dName = dName;
        this.frame = frame;
        VContentPanel content = new VContentPanel();
        diskName = content.placeCaption(lblName, 0, 4, 1, 0,
        25, dName, VGuiGlobals.insets_5_0_0_0);
        diskName.setEditable(false);
        lblName.setLabelFor(diskName);
        MnemonicUtil.setMnemonicToControl(
            VxVmCommon.resource.getMnemonic("DisconnectDiskDialog_DISKNAME"), lblName);
        lblName.getAccessibleContext().setAccessibleDescription(
            VxVmCommon.resource.getText("DisconnectDiskDialog_DISKNAME_DESCR"));
        setVContentPanel(content);
        pack();
    }
}
