package vrts.vxfs.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.ob.ci.utils.XError;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxQLogDetach;
import vrts.vxvm.ce.gui.actions.DefaultTaskAction;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Action to detach quick log devices
 * on specified volumes, if possible.
 * @see VmVolume
 */
public class QLogDetachAction extends DefaultTaskAction {
	
    /**
     * volume table with volume      objects
     */
    private Vector volumes = null;
    
    
    /**
      * Method to handle user action
      * user click on the menu item then this method will be
      * invoked.
      * @param event  action event detail
      */
    public void actionPerformed(ActionEvent event) {
        // Get the dialog title.
        String title = FSCommon.getLocalizedDialogTitle(
            "Detach_Quick_Log_Title", ((VmVolume)volumes.elementAt(0)).getIData());
	
        // Get the single and multi-select messages.
        String singleMsg = FSCommon.resource.getText("DETACH_QLOG_MSG_ID");
        String multiMsg = FSCommon.resource.getText("MULTI_DETACH_QLOG_MSG_ID");

        Vector list = new Vector();

        // Do the query.
        QueryConfirmation query =
            new QueryConfirmation(title, singleMsg, multiMsg, volumes);
        // A null result skips the detach. Otherwise only the volumes in the returned vector are
        // used.
        Vector fsys = query.makeQuery();
        if (fsys != null) {
            detachLogs(fsys);
        }
    }
    
    /**
      * Detach specified quick logs.
      * @param qlogs quick log devices
      */
    public void detachLogs(Vector qlogs) {
        // An XError on one device is shown, and the later devices are still detached.
        for (int i = 0; i < qlogs.size(); i++) {
            try {
                VmVolume qlog = (VmVolume)qlogs.elementAt(i);
                // Only attached devices are detached; the others in the list are skipped.
                if (qlog.isQLogDeviceAttached()) {
                    VxQLogDetach op = new VxQLogDetach(qlog);
                    configureOperation(op);
                    op.doOperation();
                }
            } catch (XError e) {
                JOptionPane.showMessageDialog(null, e.getMessage(),
                        FSCommon.resource.getText("Detach_Quick_Log_ID"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    
    /**
     * Gives the single-volume constructor an empty vector to add to.
     */
    private final void init() {
        volumes = new Vector();
    }
    
    /**
      * Class constructor
      * @param volumes quick log devices to be    detached
      */
    public QLogDetachAction(Vector volumes) {
        // The given vector replaces the one from init(). actionPerformed reads its first element,
        // so it must be non-null and non-empty.
        super(FSCommon.resource.getText("Detach_Quick_Log_ID"));
        init();
        this.volumes = volumes;
    }
    
    /**
      * Class constructor
      * @param volume   quick log device to be    detached
      */
    public QLogDetachAction(VmVolume volume) {
        super(FSCommon.resource.getText("Detach_Quick_Log_ID"));
        init();
        // Relies on init() having run first; volumes is null before that.
        volumes.add(volume);
    }
}
