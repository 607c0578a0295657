/*
 * Builds the columns of a CD-ROM table from the rows its customizer already holds. update takes
 * the column keys from the preference, or all five keys when the preference is missing or empty.
 * It adds one column per key in that order, and fills a cell only for rows that are CD-ROM
 * objects. value maps each key to a row property, and text reads that property as display text.
 * The device column, when present, also gets the name renderer, the number-aware comparator and
 * the default sort; the size column, when present, sorts by size.
 */
package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.utils.PropertyUtility;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.onegui.vm.util.VNumUtil;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.ce.gui.util.VmCompareSize;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.util.PreferencesAnalysis;

/**
 * Customizes a table of CD-ROM drives: the device, disk group, size, type and status columns, or
 * those the "CDRomColumns" preference shows, in its order.
 */
public class CDROMViewCustomizer implements ICustomize {

    /**
     * The order here is the default column order, and also the order in which keys are matched
     * against each preference entry.
     */
    private static final String[] KEYS = {"DISK_DEVICE_ID", "DISK_GROUP_NAME_ID", "DISK_SIZE_ID",
                                          "DISK_TYPE_ID", "DISK_STATUS_ID"};

    /**
     * Created once per customizer and reused by every update call.
     */
    private final NameCellRenderer nameCellRenderer = new NameCellRenderer();
    private final VmCompareNumberInString nameComparator = new VmCompareNumberInString();
    private final VmCompareSize sizeComparator = new VmCompareSize();

    public void update(IData parent, Object customizer) {
        ObTableViewCustomizer vc = (ObTableViewCustomizer) customizer;
        Vector rowHeader = vc.getRowHeader();
        // With no row header there are no rows to fill, so no column is added.
        if (rowHeader == null || rowHeader.size() <= 0)
            return;
        int blockSize = VxVmCommon.getBlockSize(parent);

        Vector keys = new Vector();
        Vector prefs = PreferencesAnalysis.getParameters(VxVmCommon.resource.getText("CDRomColumns"), VxVmCommon.vup);
        // Column order follows the preference entries: an entry naming size that comes before one
        // naming device gives a size column before a device column. An entry adds a key only when
        // it is switched on and its name equals the key's localized text, ignoring case.
        for (int i = 0; prefs != null && i < prefs.size(); i++) {
            String entry = (String) prefs.elementAt(i);
            for (int k = 0; k < KEYS.length; k++) {
                if (PreferencesAnalysis.booleanAnalysis(entry)
                    && PreferencesAnalysis.getParamName(entry).equalsIgnoreCase(VxVmCommon.resource.getText(KEYS[k])))
                    keys.addElement(KEYS[k]);
            }
        }
        // A preference that exists but switches every column off leaves keys empty, and the table
        // gets no columns; only a missing or empty preference falls back to all keys.
        if (prefs == null || prefs.size() == 0) {
            for (int k = 0; k < KEYS.length; k++)
                keys.addElement(KEYS[k]);
        }

        for (int k = 0; k < keys.size(); k++) {
            String key = (String) keys.elementAt(k);
            ObTableColumn col = new ObTableColumn(VxVmCommon.resource.getText(key));
            // Indexes the row header by the customizer's row count, so the header must hold at
            // least that many entries.
            for (int i = 0; i < vc.getRowCount(); i++) {
                IData row = (IData) rowHeader.elementAt(i);
                if (row != null && row.isA("vrts_vxvm_cdrom"))
                    col.setValue(row, value(row, key, blockSize));
            }
            vc.addColumn(col);
        }

        // The renderer, comparator and sort column are looked up by localized title, so they must
        // match the title the column was created with above.
        if (keys.contains("DISK_DEVICE_ID")) {
            vc.setColumnRenderer(VxVmCommon.resource.getText("DISK_DEVICE_ID"), nameCellRenderer);
            vc.setComparator(VxVmCommon.resource.getText("DISK_DEVICE_ID"), nameComparator);
            vc.setDefaultSortColumn(VxVmCommon.resource.getText("DISK_DEVICE_ID"));
        }
        if (keys.contains("DISK_SIZE_ID"))
            vc.setComparator(VxVmCommon.resource.getText("DISK_SIZE_ID"), sizeComparator);
    }

    private final String value(IData row, String key, int blockSize) {
        String text;
        if (key.equals("DISK_DEVICE_ID"))
            text = text(row, "Name");
        else if (key.equals("DISK_GROUP_NAME_ID"))
            text = text(row, "dgname");
        else if (key.equals("DISK_TYPE_ID"))
            text = text(row, "disktype");
        else if (key.equals("DISK_STATUS_ID"))
            text = text(row, "status");
        else {
            // Any key not matched above is the size key. It is read from publen as an unsigned
            // 64-bit block count and converted with the parent's block size; a missing publen
            // gives "", which shows as "-".
            Property p = row.getProperty("publen");
            text = (p == null) ? "" : VNumUtil.sizeToGridDisplayUnits(((Uint64) p.getValue()).longValue(), (byte) 5, VNumUtil.SHORT_DISPLAY, 3, blockSize);
        }
        return text.length() < 1 ? "-" : text;
    }

    private final String text(IData row, String name) {
        Property p = row.getProperty(name);
        if (p == null)
            return "";
        // Prefers the display value that PropertyUtility gives and falls back to the raw property
        // value when that is null. The text is trimmed so that blank values count as empty and
        // show "-".
        Object value = PropertyUtility.getPropertyValue(row, p);
        return String.valueOf(value == null ? p.getValue() : value).trim();
    }
}
