/*
 * Attaches plexes as mirrors, taking one of two paths based on the first plex. When that plex
 * already has a volume, QueryConfirmation selects the plexes and attachMirror runs a
 * VmPlexAttachmirror for each. Otherwise VmAttachPlexDialog is shown with this action, and
 * doOperation later runs the single operation the dialog built. The dialog field links
 * actionPerformed to doOperation, so the dialog path has to run before doOperation.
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
import vrts.vxvm.ce.gui.plextasks.VmAttachPlexDialog;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmPlexAttachmirror;

/**
 * PlexAttachMirrorAction Class.
 * Makes the Attach Mirror Dialog visible when invoked.
 */
public class PlexAttachMirrorAction extends DefaultTaskAction {

    private Vector plexes;

    private VmAttachPlexDialog dialog;

    /**
     * PlexAttachMirrorAction Constructor.
     *
     * @param plex the plex to have a mirror attached.
     */
    public PlexAttachMirrorAction(VmPlex plex) {
        super(VxVmCommon.resource.getText("ATTACH_MIRROR_ID"));
        plexes = new Vector();
        plexes.add(plex);
    }

    public PlexAttachMirrorAction(Vector vPlexes) {
        super(VxVmCommon.resource.getText("ATTACH_MIRROR_ID"));
        plexes = vPlexes;
    }

    /**
     * actionPerformed method.
     */
    public void actionPerformed(ActionEvent e) {
        // Only the first plex decides the path for the whole selection, so a mixed selection
        // follows the first plex's case.
        VmPlex plex  = (VmPlex)plexes.elementAt(0);

        /* If the plex belongs to a volume, attach after confirmation; otherwise ask via the dialog */

        if (plex.getVolume() != null) {

            String buf_title = VxVmCommon.getLocalizedDialogTitle("ATTACH_MIRROR_ID",
                                                                  ((VmPlex)plexes.elementAt(0)).getIData());
            String  message = VxVmCommon.resource.getText("PLEX_ATT_MIRROR_MSG_ID");
            String  multimsg = VxVmCommon.resource.getText("MULTI_PLEX_ATT_MIRROR_MSG_ID");

            Vector failureList = new Vector();

            failureList = (new QueryConfirmation(buf_title, message,
                                                 multimsg, plexes)).makeQuery();

            // A null confirmation result skips the attach entirely.
            if(failureList != null)
                attachMirror(failureList);
        } else {
            VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
            dialog = new VmAttachPlexDialog(frame, plex, this);
            dialog.setVisible(true);
        }
    }

    /**
     * An XError is logged and shown for its plex, and the remaining plexes are still attached.
     */
    public void attachMirror(Vector plexList) {

            for (int i=0; i < plexList.size(); i++) {
              try
              {
                VmPlex plex = (VmPlex)plexList.elementAt(i);
                VmPlexAttachmirror attachOp = new VmPlexAttachmirror(plex);
                configureOperation(attachOp);

                // On OS type 0 the attach keeps its default mode. On any other OS type it is
                // marked asynchronous after configureOperation has run.
                if (VxVmCommon.getOSType(plex) != 0) {
                    attachOp.setAsynchronous(true);
                }

                attachOp.doOperation();

              } catch(XError e) {
                // Each failing plex logs the error and shows its own error dialog, then the loop
                // moves on to the next plex.
                Bug.log(e);
                JOptionPane.showMessageDialog((VBaseFrame)Environment.getParentFrame(),
                                              e.getMessage(),
                                              VxVmCommon.resource.getText("ATTACH_MIRROR_ID"),
                                              JOptionPane.ERROR_MESSAGE);
              }
            }
    }

    /**
     * doOperation method.
     */
    public OperationResponse doOperation() throws XError {
        // This uses the dialog assigned in actionPerformed's no-volume path. If only the
        // confirmation path has run, dialog is still null here.
        VmPlexAttachmirror plexAttachMirrorOp = dialog.getPlexAttachmirrorOp();
        configureOperation(plexAttachMirrorOp);

        return plexAttachMirrorOp.doOperation();
    }

}
