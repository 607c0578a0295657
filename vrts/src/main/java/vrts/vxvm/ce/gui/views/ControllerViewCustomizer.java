package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.common.preferences.VPreferences;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.ce.gui.util.VmCompareSize;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.ce.gui.widgets.renderers.VmCapacityBarRenderer;
import vrts.vxvm.util.PreferencesAnalysis;
import vrts.vxvm.util.objects2.Controller;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * This is an implementation of ICustomize interface.
 * It has an update() method which is called by the table view to set up the
 * columns and their values according to the user's column preferences.
 *
 */
public class ControllerViewCustomizer implements ICustomize
{
    //
    // Data members.
    //

    // Vector of the columns added to the table.
    Vector vColumns;

    // OS type of the current object
    int OSType;

    // Name cell renderer.
    NameCellRenderer nameCellRenderer;

    // Volume capacity bar cell renderer.
    VmCapacityBarRenderer volumeRenderer;

    // Name comparator.
    VmCompareNumberInString nameComparator;

    // Size comparator.
    VmCompareSize sizeComparator;

    // Size multiplier to be applied to get the correct value
    // depending on the OS the current object is from.
    int blockSize;

    // Column for name.
    ObTableColumn ctrlNameCol;

    // Column for the Enclosure.
    ObTableColumn ctrlEnclosureCol;

    // Column for the Physical name.
    ObTableColumn ctrlPhysNameCol;

    // Column for the Enabled info.
    ObTableColumn ctrlEnabledCol;

    //
    // Public Methods.
    //

    /**
     *  Builds the table columns from the user's column preferences
     *  and fills in the values of each controller row.
     *
     *  @param object
     *  @param tableView
     */
    public void update(IData object, Object tableView) {
        // The preferences are loaded on first use, because the column preferences are read from
        // them below.
        if (VxVmCommon.vup == null) {
            VxVmCommon.vup =
                VPreferences.getUserPreferences(VxVmCommon.appname);
        }

        OSType = VxVmCommon.getOSType(object);
        blockSize = VxVmCommon.getBlockSize(object);

        ObTableViewCustomizer tbView =
                              (ObTableViewCustomizer)tableView;

	blockSize = VxVmCommon.getBlockSize(object);

        // Get the row header.
        Vector rowHeader = tbView.getRowHeader();

	// With no rows, update returns before any column is created or added to the table.
	if ((rowHeader == null) || (rowHeader.size() <= 0))
	    return;

	// Get the first row object.
        IData rowObject = ((IData)rowHeader.elementAt(0));
        if (VxVmCommon.isGenericGroup(object)) {
        }
        Vector allColumns = new Vector();
        // vColumns is reused across calls and emptied, so columns from an earlier update are not
        // added twice.
        if (vColumns == null) {
            vColumns = new Vector();
    	} else {
    	    vColumns.removeAllElements();
    	}

        Vector prefColumns = PreferencesAnalysis.getParameters(
                         VxVmCommon.resource.getText("ControllerColumns"),
                         VxVmCommon.vup);

        // Only entries marked true create columns. Names are matched case-insensitively against
        // the resource headers, and any other name is ignored. Each match replaces the field with
        // a new column. Fields for entries that are not shown keep their earlier objects; they
        // still receive values below but are not added to the table.
        if (prefColumns != null) {

	    for (int cols = 0; cols < prefColumns.size(); cols++) {

	        if (PreferencesAnalysis.booleanAnalysis((String)prefColumns.elementAt(cols))) {

		    if (PreferencesAnalysis.getParamName((String)prefColumns.elementAt(cols)).
		        equalsIgnoreCase(VxVmCommon.resource.getText("CTRL_NAME_ID"))) {

		    	ctrlNameCol =
		            new ObTableColumn(VxVmCommon.resource.getText("CTRL_NAME_ID"));
		    	vColumns.addElement(ctrlNameCol);
		    } else if (PreferencesAnalysis.getParamName((String)prefColumns.elementAt(cols)).
		        equalsIgnoreCase(VxVmCommon.resource.getText("CTRL_ENCLOSURE_ID"))) {

		    	ctrlEnclosureCol =
		            new ObTableColumn(VxVmCommon.resource.getText("CTRL_ENCLOSURE_ID"));
		    	vColumns.addElement(ctrlEnclosureCol);
		    } else if (PreferencesAnalysis.getParamName((String)prefColumns.elementAt(cols)).
		        equalsIgnoreCase(VxVmCommon.resource.getText("CTRL_PHYSNAME_ID"))) {

		    	ctrlPhysNameCol =
		            new ObTableColumn(VxVmCommon.resource.getText("CTRL_PHYSNAME_ID"));
		    	vColumns.addElement(ctrlPhysNameCol);
		    } else if (PreferencesAnalysis.getParamName((String)prefColumns.elementAt(cols)).
		        equalsIgnoreCase(VxVmCommon.resource.getText("CTRL_ENABLED_ID"))) {

                	ctrlEnabledCol =
                            new ObTableColumn(VxVmCommon.resource.getText("CTRL_ENABLED_ID"));
                	vColumns.addElement(ctrlEnabledCol);
		    }
		}
	    }
        } else {
    	    // With no stored preference, all four columns are added in a fixed order, using the
    	    // objects created in init or in an earlier update.
    	    vColumns.addElement(ctrlNameCol);
    	    vColumns.addElement(ctrlEnclosureCol);
    	    vColumns.addElement(ctrlPhysNameCol);
    	    vColumns.addElement(ctrlEnabledCol);
        }

        String blank = "-";

	// Iterate through the rows in the table.
        for (int rowIdx = 0; rowIdx < tbView.getRowCount(); rowIdx++) {

            // Get the row object.
            rowObject = (IData)rowHeader.elementAt(rowIdx);

            if (rowObject == null) {
                continue;
            }
	    Controller ctrl;
	    try {
	        ctrl = VmObjectFactory.createController(rowObject);
	    } catch (InvalidTypeException iE) {
		// A row that is not a controller ends the whole update before any column is added to the
		// table.
		return;
	    }

            // Set the name.
            String name = checkForEmpty(ctrl.getName());
            if (ctrlNameCol != null) {
            	ctrlNameCol.setValue(rowObject, name);
            }

            // Set the Enclosure.
	    Object enc = ctrl.getEnclosures().elementAt(0);
            if (ctrlEnclosureCol != null) {
            	ctrlEnclosureCol.setValue(rowObject, enc);
            }

	    String physName = checkForEmpty(ctrl.getPhysname());
            if (ctrlPhysNameCol != null) {
            	ctrlPhysNameCol.setValue(rowObject, physName);
            }

            if (ctrlEnabledCol != null) {
            	if (ctrl.getEnabled()) {
                    ctrlEnabledCol.setValue(rowObject, VxVmCommon.resource.getText("YES_ID"));
		} else {
                    ctrlEnabledCol.setValue(rowObject, VxVmCommon.resource.getText("NO_ID"));
		}
            }
	}

	// Columns are added only after every row value is set, and in preference order.
	for (int i=0; i < vColumns.size(); i++) {
	    tbView.addColumn((ObTableColumn)vColumns.elementAt(i));
	}

        // Now set the custom renderer and the column widths.
        if (ctrlNameCol != null) {
            // The renderer is looked up by header text, so it must match the text used when the
            // column was created.
            tbView.setColumnRenderer(VxVmCommon.resource.getText("CTRL_NAME_ID"),
                                   nameCellRenderer);
            int width = VxVmCommon.resource.getColumnWidth("CTRL_NAME_ID");
            ctrlNameCol.setPreferredWidth(width);
            ctrlNameCol.setWidth(width);
        }
        if (ctrlPhysNameCol != null) {
            int width = VxVmCommon.resource.getColumnWidth("CTRL_ENCLOSURE_ID");
            ctrlEnclosureCol.setPreferredWidth(width);
            ctrlEnclosureCol.setWidth(width);
        }
        if (ctrlPhysNameCol != null) {
            int width = VxVmCommon.resource.getColumnWidth("CTRL_PHYSNAME_ID");
            ctrlPhysNameCol.setPreferredWidth(width);
            ctrlPhysNameCol.setWidth(width);
        }
        if (ctrlEnabledCol != null) {
            int width = VxVmCommon.resource.getColumnWidth("CTRL_ENABLED_ID");
            ctrlEnabledCol.setPreferredWidth(width);
            ctrlEnabledCol.setWidth(width);
        }
    } //- update().

    /**
     * Returns "-" for an empty value, otherwise the value itself.
     *
     * @param val
     */
    private final String checkForEmpty(String val) {
        if (val.length() < 1)
            return "-";
	else
            return val;
    }

    /**
     * Init method.
     */
    private final void init() {
    	vColumns = null;

    	OSType = 1;

        nameCellRenderer = new NameCellRenderer();

        volumeRenderer = new VmCapacityBarRenderer();

        nameComparator = new VmCompareNumberInString();
        sizeComparator = new VmCompareSize();

	// 512 is only a starting value; update replaces it with the object's block size.
	blockSize = 512; //default sector size

	// The columns are created up front so that the no-preference branch of update has objects to
	// add.
	ctrlNameCol = new ObTableColumn(VxVmCommon.resource.getText("CTRL_NAME_ID"));
	ctrlEnclosureCol = new ObTableColumn(VxVmCommon.resource.getText("CTRL_ENCLOSURE_ID"));
	ctrlPhysNameCol = new ObTableColumn(VxVmCommon.resource.getText("CTRL_PHYSNAME_ID"));
	ctrlEnabledCol = new ObTableColumn(VxVmCommon.resource.getText("CTRL_ENABLED_ID"));
    } //- init().

    /**
     * Constructor.
     */
    public ControllerViewCustomizer() {
        init();
    } //- ControllerViewCustomizer().
} //- class ControllerViewCustomizer.
