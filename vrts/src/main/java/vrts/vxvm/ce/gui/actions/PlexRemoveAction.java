/*
 * Removes a single plex after the user confirms. actionPerformed puts the plex in a one-element
 * Vector, titles a QueryConfirmation from it and, on a non-null answer, calls removePlexes.
 * removePlexes destroys the plex held in the field with a configured VmMiscDestroy. An XError from
 * the destroy goes to Bug.log and no dialog is shown.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmMiscDestroy;
import vrts.vxvm.util.objects2.VmPlex;

public class PlexRemoveAction extends DefaultTaskAction
{
    private VmPlex plex;

    public void actionPerformed(ActionEvent e)
    {

        String ttl = VxVmCommon.getLocalizedDialogTitle("PLEX_REMOVE_ID", plex.getIData());
        String msg = VxVmCommon.resource.getText("PlexRemoveAction_DELETE_MSG_ID");
        String msg1 = "";
        Vector descr = new Vector();
        descr.add(plex);
        Vector owners = new Vector();
        QueryConfirmation qc = new QueryConfirmation(ttl, msg, msg1, descr, true);
        owners = qc.makeQuery();
        // A null answer from makeQuery means no removal is attempted.
        if (owners != null) removePlexes(owners);
    }

    public void removePlexes(Vector owners)
    {

        VBaseFrame parentFrame = (VBaseFrame)Environment.getParentFrame();
        try
        {

            VmMiscDestroy op = new VmMiscDestroy(plex);
            configureOperation(op);
            op.doOperation();
        }
        catch (XError ex)
        {
            Bug.log(ex);
        }
    }

    public OperationResponse doOperation() throws XError
    {
        // Returns null; removal runs from actionPerformed through removePlexes.
        return null;
    }

    public PlexRemoveAction(VmPlex plex)
    {
        super(VxVmCommon.resource.getText("PLEX_REMOVE_ID"));
        // The plex is fixed here and is the only object the action works on.
        this.plex = plex;
    }
}
