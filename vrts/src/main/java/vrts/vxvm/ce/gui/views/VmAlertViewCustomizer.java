/*
 * Adjusts the column layout of the alert table when the framework applies this customization.
 * update removes four columns by id, relabels the Timestamp and Condition headers with localized
 * text, and then gives both relabeled columns a width of 200. The widths are looked up by the new
 * localized labels, so they have to be set after the headers are renamed. update also loads the
 * shared user preferences if they are absent and records the OS type of the object.
 */
package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.common.preferences.VPreferences;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.views.table.ITableColumn;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.vxvm.ce.VxVmCommon;

public class VmAlertViewCustomizer implements ICustomize {

    private Vector vColumns;

    private int OSType;

    private ObTableColumn alertNameCol;

    private ObTableColumn alertTimeCol;

    private ObTableColumn alertConditionCol;

    public void update(IData object, Object component) {
        // Loads the shared user preferences on first use if no other code has loaded them yet.
        if (VxVmCommon.vup == null)
            VxVmCommon.vup = VPreferences.getUserPreferences(VxVmCommon.appname);

        OSType = VxVmCommon.getOSType(object);
        ObTableViewCustomizer customizer = (ObTableViewCustomizer) component;
        removeColumnInTable("State", component);
        removeColumnInTable("Severity", component);
        removeColumnInTable("Description", component);
        removeColumnInTable("Vendor", component);
        customizer.setHeaderValue("Timestamp", VxVmCommon.resource
                .getText("ALERT_TIME_ID"));
        customizer.setHeaderValue("Condition", VxVmCommon.resource
                .getText("ALERT_CONDITION_ID"));
        // The lookup uses the localized header set just above, so moving these calls before
        // setHeaderValue would miss the columns.
        customizer.setColumnWidth(VxVmCommon.resource.getText("ALERT_TIME_ID"),
                200);
        customizer.setColumnWidth(VxVmCommon.resource
                .getText("ALERT_CONDITION_ID"), 200);
    }
    
    /**
     * An id that is not found (-1) or a null column is ignored, so update can run again on a table
     * whose columns are already gone.
     */
    private final void removeColumnInTable(String id, Object component) {
        ObTableViewCustomizer customizer = (ObTableViewCustomizer) component;
        int idx = customizer.getColumnIndex(id);
        if (idx != -1) {
            ITableColumn column = customizer.getTableColumn(idx);
            if (column != null)
                customizer.removeColumn(column);
        }
    }

    /**
     * OSType starts at 1 and is overwritten by each update call.
     */
    private final void initFields() {
        vColumns = null;
        OSType = 1;
        alertNameCol = new ObTableColumn(VxVmCommon.resource
                .getText("ALERT_NAME_ID"));
        alertTimeCol = new ObTableColumn(VxVmCommon.resource
                .getText("ALERT_TIME_ID"));
        alertConditionCol = new ObTableColumn(VxVmCommon.resource
                .getText("ALERT_CONDITION_ID"));
    }

    public VmAlertViewCustomizer() {
        super();
        initFields();
    }
}
