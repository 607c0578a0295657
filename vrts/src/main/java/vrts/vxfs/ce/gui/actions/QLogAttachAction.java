package vrts.vxfs.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxQLogAttach;
import vrts.vxvm.ce.gui.actions.DefaultTaskAction;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Action to attach quick log devices
 * on specified volumes, if possible.
 * @see VmVolume
 */
public class QLogAttachAction extends DefaultTaskAction {
	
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
            "Attach_Quick_Log_Title", ((VmVolume)volumes.elementAt(0)).getIData());

        // Get the single and multi-select messages.
        String singleMsg = FSCommon.resource.getText("ATTACH_QLOG_MSG_ID");
        String multiMsg = FSCommon.resource.getText("MULTI_ATTACH_QLOG_MSG_ID");

        Vector list = new Vector();

        // Do the query.
        QueryConfirmation query =
            new QueryConfirmation(title, singleMsg, multiMsg, volumes);
        // A null result skips the attach entirely. Otherwise only the volumes in the returned
        // vector are used.
        Vector fsys = query.makeQuery();
        if (fsys != null) {
            // Attach the quick logs.
            attachLogs(fsys);
        }
    }
    
    /**
      * Attach specified quick logs.
     * @param qlogs the quick log devices
     */
    public void attachLogs(Vector qlogs) {
        // An XError on one device is reported, and the remaining devices are still attached.
        // Attach the quick log devices not yet attached.
        for (int i = 0; i < qlogs.size(); i++) {
            try {
                VmVolume qlog = (VmVolume)qlogs.elementAt(i);
                // Devices that are already attached are skipped, so they get no second attach.
                if (!qlog.isQLogDeviceAttached()) {
                    VxQLogAttach op = new VxQLogAttach(qlog);
                    configureOperation(op);
                    op.doOperation();
                }
            } catch (XError e) {
                e.printStackTrace();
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
     * @param v quick log devices to be    attached
      */
    public QLogAttachAction(Vector v) {
        // The given vector replaces the one from init(). actionPerformed reads its first element,
        // so it must be non-null and non-empty.
        super(FSCommon.resource.getText("Attach_Quick_Log_ID"));
        init();
        this.volumes = v;
    }
    
    /**
      * Class constructor
     * @param  v quick log device to be    attached
      */
    public QLogAttachAction(VmVolume v) {
        super(FSCommon.resource.getText("Attach_Quick_Log_ID"));
        init();
        // Relies on init() having run first; volumes is null before that.
        volumes.add(v);
    }
}
