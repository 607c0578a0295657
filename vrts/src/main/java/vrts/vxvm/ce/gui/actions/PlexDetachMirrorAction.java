/*
 * Detaches mirror plexes after confirmation. actionPerformed builds localized single-object and
 * multiple-object messages, and QueryConfirmation returns the plexes to act on. detachMirror then
 * runs a configured VmPlexDetachmirror for each of them in turn.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmPlexDetachmirror;

/**
 * PlexDetachMirrorAction Class.
 * Asks for confirmation and detaches the mirrors when invoked.
 */
public class PlexDetachMirrorAction extends DefaultTaskAction {

    private Vector plexes;


    /**
     * PlexDetachMirrorAction Constructor.
     *
     * @param plex the plex to have a mirror detached.
     */
    public PlexDetachMirrorAction(VmPlex plex) {
        super(VxVmCommon.resource.getText("DETACH_MIRROR_ID"));
        plexes = new Vector();
        plexes.add(plex);
    }

    public PlexDetachMirrorAction(Vector vPlexes) {
        super(VxVmCommon.resource.getText("DETACH_MIRROR_ID"));
        plexes = vPlexes;
    }

    /**
     * actionPerformed method.
     */
    public void actionPerformed(ActionEvent e) {
        // The title is localized with the first plex's data, even when several plexes are
        // selected.
        String buf_title = VxVmCommon.getLocalizedDialogTitle("DETACH_MIRROR_ID",
                                           ((VmPlex)plexes.elementAt(0)).getIData());
        String  message = VxVmCommon.resource.getText("PLEX_DET_MIRROR_MSG_ID");
        String  multimsg = VxVmCommon.resource.getText("MULTI_PLEX_DET_MIRROR_MSG_ID");

        Vector failureList = new Vector();

        failureList = (new QueryConfirmation(buf_title, message,
                multimsg, plexes)).makeQuery();

                    // A null confirmation result means nothing is detached.
                    if(failureList != null)
                        detachMirror(failureList);
    }

    /**
     * An XError on one plex is logged, and the remaining plexes are still detached.
     */
    public void detachMirror(Vector plexList) {

        for (int i=0; i < plexList.size(); i++) {
            try {
                VmPlex plex = (VmPlex)plexList.elementAt(i);
                VmPlexDetachmirror detachOp = new VmPlexDetachmirror(plex);
                // The base action configures each operation before it runs.
                configureOperation(detachOp);
                detachOp.doOperation();

            } catch(XError e) {
                // Failures go only to the stack trace, so the user sees no dialog, and the loop
                // continues with the next plex.
                e.printStackTrace();
            }
        }
    }

    /**
     * doOperation method.
     */
    public OperationResponse doOperation() throws XError {
        // Returns null, because detaching happens in detachMirror rather than through this method.
        return null;
    }

}
