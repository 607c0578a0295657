/*
 * Dissociates one or more mirror plexes once the user confirms. actionPerformed builds a
 * QueryConfirmation over the plexes and passes it a single-plex and a multi-plex message. The
 * dialog title is built from the first plex. The Vector that makeQuery returns goes to
 * dissocMirror, which builds, configures and runs one VmPlexDissocmirror per plex in order. The
 * plexes field must hold at least one VmPlex, because the title reads element 0.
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
import vrts.vxvm.util.objects2.VmPlexDissocmirror;

public class PlexDissocMirrorAction extends DefaultTaskAction
{
    /**
     * Either a fresh one-element Vector or the caller's Vector reference, set by the constructors.
     */
    private Vector plexes;

    public void actionPerformed(ActionEvent e)
    {

        String ttl = VxVmCommon.getLocalizedDialogTitle("DISSOCIATE_MIRROR_ID",
            ((VmPlex)plexes.elementAt(0)).getIData());
        String msg = VxVmCommon.resource.getText("PLEX_DESS_MIRROR_MSG_ID");
        String msg1 = VxVmCommon.resource.getText("MULTI_PLEX_DESS_MIRROR_MSG_ID");
        Vector descr = new Vector();
        QueryConfirmation qc = new QueryConfirmation(ttl,msg,
            msg1,plexes);
        descr = qc.makeQuery();
        // A null answer from makeQuery ends the action with no operation run.
        if(descr!=null)
            dissocMirror(descr);
    }

    public void dissocMirror(Vector plexes)
    {
        // An XError on one plex is reported, and the loop goes on with the plexes after it.
        for (int i = 0; i < plexes.size(); i++)
        {
            try
            {
                VmPlex plex = (VmPlex)plexes.elementAt(i);
                VmPlexDissocmirror op = new VmPlexDissocmirror(plex);
                // Each operation is configured through the inherited configureOperation before it
                // runs.
                configureOperation(op);
                op.doOperation();
            } catch (XError ex)
            {
                JOptionPane.showMessageDialog(null, ex.getMessage(),
                    VxVmCommon.resource.getText("DISSOCIATE_MIRROR_ID"),
                    JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    public OperationResponse doOperation() throws XError
    {
        // Returns null; the dissociation runs through actionPerformed and dissocMirror.
        return null;
    }

    public PlexDissocMirrorAction(VmPlex plex)
    {
        super(VxVmCommon.resource.getText("DISSOCIATE_MIRROR_ID"));
        plexes = new Vector();
        plexes.add(plex);

    }

    public PlexDissocMirrorAction(Vector plexes)
    {

        super(VxVmCommon.resource.getText("DISSOCIATE_MIRROR_ID"));
        this.plexes = plexes;
    }
}
