/*
 * Removes one or more mirror plexes after confirmation. actionPerformed titles a QueryConfirmation
 * from the first plex and passes it single-plex and multi-plex messages. The confirmed Vector goes
 * to removeMirror, which builds, configures and runs one VmPlexRemovemirror per plex in order.
 * Errors appear in dialogs titled with the REMOVE_MIRROR_ID text. The plexes field must be
 * non-empty, because element 0 supplies the title.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmPlexRemovemirror;

public class PlexRemoveMirrorAction extends DefaultTaskAction
{
    /**
     * Holds a one-element Vector from the single-plex constructor, or the caller's Vector as
     * given.
     */
    private Vector plexes;

    public void actionPerformed(ActionEvent e)
    {

        String ttl = VxVmCommon.getLocalizedDialogTitle("REMOVE_MIRROR_ID", ((VmPlex)plexes.elementAt(0)).getIData());
        String msg = VxVmCommon.resource.getText("PLEX_REMOVE_MIRROR_MSG_ID");
        String msg1 = VxVmCommon.resource.getText("MULTI_PLEX_REMOVE_MIRROR_MSG_ID");
        Vector descr = new Vector();
        QueryConfirmation qc = new QueryConfirmation(ttl, msg,
            msg1, plexes,true);
        descr = qc.makeQuery();
        // A null answer from makeQuery means nothing is removed.
        if (descr != null)
            removeMirror(descr);
    }

    public void removeMirror(Vector plexes)
    {
        // An XError on one plex is reported, and the loop goes on to later plexes.
        for (int i = 0; i < plexes.size(); i++)
        {
            try
            {
                VmPlex plex = (VmPlex)plexes.elementAt(i);
                VmPlexRemovemirror op = new VmPlexRemovemirror(plex);
                // The inherited configureOperation is applied to each operation before
                // doOperation.
                configureOperation(op);
                op.doOperation();
            } catch (XError ex)
            {
                JOptionPane.showMessageDialog(null, ex.getMessage(),
                    VxVmCommon.resource.getText("REMOVE_MIRROR_ID"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    public OperationResponse doOperation() throws XError
    {
        // Returns null; removal runs through actionPerformed and removeMirror.
        return null;
    }


    public PlexRemoveMirrorAction(VmPlex plex)
    {
        super(VxVmCommon.resource.getText("REMOVE_MIRROR_ID"));
        plexes = new Vector();
        plexes.add(plex);
    }

    public PlexRemoveMirrorAction(Vector plexes)
    {
        super(VxVmCommon.resource.getText("REMOVE_MIRROR_ID"));
        this.plexes = plexes;
    }
}
