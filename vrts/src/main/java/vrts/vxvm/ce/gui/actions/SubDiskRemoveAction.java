/*
 * Deletes a single subdisk after confirmation. actionPerformed shows a QueryConfirmation over a
 * one-element Vector holding the subdisk. A non-null answer calls removeSubdisks, which runs a
 * configured VmMiscDestroy on the stored subdisk.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmMiscDestroy;
import vrts.vxvm.util.objects2.VmSubdisk;

public class SubDiskRemoveAction extends DefaultTaskAction
{
    private VmSubdisk sd;

    public void actionPerformed(ActionEvent e)
    {

        String ttl = VxVmCommon.getLocalizedDialogTitle("SD_REMOVE_ID", sd.getIData());
        String msg = VxVmCommon.resource.getText("SubdiskRemoveAction_DELETE_MSG_ID");
        String msg1 = "";
        Vector descr = new Vector();
        descr.add(sd);
        Vector owners = new Vector();
        QueryConfirmation qc = new QueryConfirmation(ttl, msg,
            msg1, descr, true);
        owners = qc.makeQuery();
        // A null answer from makeQuery skips the removal.
        if (owners != null)
            removeSubdisks(owners);
    }

    public void removeSubdisks(Vector owners)
    {

        // The frame is fetched first so that the error dialog in the catch block can be parented
        // to it.
        VBaseFrame parentFrame = (VBaseFrame)Environment.getParentFrame();
        try
        {

            VmMiscDestroy op = new VmMiscDestroy(sd);
            configureOperation(op);
            op.doOperation();
        }
        catch (XError ex)
        {
            // Failures are logged and shown to the user, not rethrown.
            Bug.log(ex);
            JOptionPane.showMessageDialog(parentFrame, ex.getMessage(),
                VxVmCommon.resource.getText("SD_REMOVE_ID"),
                JOptionPane.ERROR_MESSAGE);
        }
    }

    public OperationResponse doOperation() throws XError
    {
        // Returns null; deletion runs through actionPerformed and removeSubdisks.
        return null;
    }

    public SubDiskRemoveAction(VmSubdisk subdisk)
    {
        super(VxVmCommon.resource.getText("SD_REMOVE_ID"));
        // The subdisk is fixed here and is the only one the action destroys.
        sd = subdisk;
    }
}
