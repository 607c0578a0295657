/*
 * Table dialog whose columns come from the static selection flags of VmSetOnlineStatParamDialog,
 * read each time showStatMonitoring runs. setMonitoringObject must be called before
 * showStatMonitoring. That method rebuilds the header, clears the rows and sends one VmStatReqData
 * per object, reading each chosen counter from the returned property set under the same key that
 * names its column. COUNTERS and the array built by shown() are parallel, so their order must
 * match.
 */
package vrts.vxvm.ce.gui.stattasks;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmStatReqData;

/**
 * Online statistics of the monitored objects: one row per object, one column per counter chosen in
 * the display options (VmSetOnlineStatParamDialog), filled from the server's statistics request.
 */
public class VmStatisticView extends JDialog {

    /**
     * Each entry is both the property name read from the response and the resource key of its
     * column header; index i pairs with shown()[i].
     */
    private static final String[] COUNTERS = {"Read_Request", "Write_Request", "ReadWrite_Request", "Read_Blocks",
        "Write_Blocks", "ReadWrite_Blocks", "Read_Times", "Write_Times"};

    private Vector objects;
    private DefaultTableModel model;

    public void setMonitoringObject(Vector objects) {
        this.objects = objects;
    }

    /**
     * A fresh snapshot of the flags, taken once per refresh so that the header and the cells
     * agree.
     */
    private final boolean[] shown() {
        return new boolean[] {VmSetOnlineStatParamDialog.ReadRequest_Selected,
            VmSetOnlineStatParamDialog.WriteRequest_Selected, VmSetOnlineStatParamDialog.ReadWriteRequest_Selected,
            VmSetOnlineStatParamDialog.ReadBlock_Selected, VmSetOnlineStatParamDialog.WriteBlock_Selected,
            VmSetOnlineStatParamDialog.ReadWriteBlock_Selected, VmSetOnlineStatParamDialog.ReadTime_Selected,
            VmSetOnlineStatParamDialog.WriteTime_Selected};
    }

    /** Requests the statistics of the monitored objects and shows them. */
    public void showStatMonitoring() {
        boolean[] shown = shown();
        Vector columns = new Vector();
        columns.addElement(VxVmCommon.resource.getText("NAME_ID"));
        for (int i = 0; i < COUNTERS.length; i++) {
            if (shown[i]) {
                columns.addElement(VxVmCommon.resource.getText(COUNTERS[i]));
            }
        }
        model.setColumnIdentifiers(columns);
        // Drops the old rows, since the number of columns may have changed.
        model.setRowCount(0);
        for (int r = 0; r < objects.size(); r++) {
            VmObject o = (VmObject)objects.elementAt(r);
            PropertySet ps = null;
            try {
                // One request per object, carrying only that object, so a failure blanks just that
                // object's row.
                VmStatReqData op = new VmStatReqData(o);
                Vector one = new Vector();
                one.addElement(o);
                op.setObjects(one);
                OperationResponse resp = op.doOperation();
                // A null response or an XError leaves ps null, and the row then shows empty text
                // for every chosen counter.
                ps = resp == null ? null : resp.getPropertySet();
            } catch (XError e) {
                Bug.log(e);
            }
            Vector row = new Vector();
            row.addElement(o.getName());
            for (int i = 0; i < COUNTERS.length; i++) {
                if (shown[i]) {
                    Property p = ps == null ? null : ps.getProperty(COUNTERS[i]);
                    // A counter missing from the response shows as empty text rather than zero.
                    row.addElement(p == null ? "" : String.valueOf(p.getValue()));
                }
            }
            model.addRow(row);
        }
    }

    public VmStatisticView(VBaseFrame frame, IData object) {
        super(frame, VxVmCommon.getLocalizedDialogTitle("StatisticsSetting_ID", object), false);
        // Overridden so that no cell can be edited from the table.
        model = new DefaultTableModel() {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        getContentPane().add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        setSize(600, 300);
    }
}
