package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.event.TableColumnModelEvent;

import vrts.common.preferences.VPreferences;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.isis.ISISTableView;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.PreferencesAnalysis;
import vrts.vxvm.util.objects2.Controller;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 *  Provides a view of disks/dmp_enclosures and their associated
 *  controllers.
 *
 */
public class ControllerView
    extends ISISTableView
    implements PreferenceListener
{
    //
    // Data members.
    //

    // Data reference.
    protected IData object = null;

    // Data reference.
    protected IData selectedObject;

    // Vector of all the columns to be shown.
    Vector vColumns;

    // Vector of all the columns hidden by the user.
    Vector vColumnsNo;

    // OS type of the current object
    int OSType;

    // To restore preference changes on demand
    boolean bChange;

    //
    // Public Methods
    //

    /**
     * Return the title of the view
     *
     * @return String
     */
    public String getTitle() {
	return VxVmCommon.resource.getText("Tab_CONTROLLERS");
    }

    /**
     * Return the image to represent this view.
     *
     * @return Image.
     */
    public Image getIcon() {
	return VxVmImages.CONTROLLER.getImage();
    } //- getIcon().


    /**
     * Fill the table with data.
     */
    public void fillData() {
        makeRowVector(selectedObject);
        makeColumnVector();
    } //- fillData().


    /**
     * Make a row vector.
     *
     * @param o
     */
    protected Vector makeRowVector(IData o) {
        // The first call, made while selectedObject is still null, only stores the argument and
        // returns no rows. Rows are built only on later calls, and from the argument o, not from
        // selectedObject.
        if (selectedObject == null) {
            selectedObject = o;
            return new Vector();
        } else {
            Bug.log("^^^ Filling actual Data");

            Vector vector = new Vector();
            // If the selected object is an enclosure then use
            // its children of type 'vrts_dmp_controller'
            if (o.isA("vrts_dmp_enclosure")) {
                // An enclosure's rows are its children of type vrts_dmp_controller, as the factory
                // returns them.
                vector = VmObjectFactory.getChildren(o,
                    "vrts_dmp_controller");
	    } else if (o.isA(Codes.vrts_vxvm_disk)) {
	        try {
                    // Each Controller is unwrapped to its IData so that both branches yield rows
                    // of the same type. An InvalidTypeException is swallowed, and whatever rows
                    // were collected, possibly none, are returned.
                    Vector ctlrs = VmObjectFactory.createDisk(o).getControllers();
                    for (int c = 0; c < ctlrs.size(); c++) {
                        vector.add(((Controller)ctlrs.elementAt(c)).getIData());
                    }
	        } catch (InvalidTypeException itE) {
	        }
	    } else
		return null;

            if (vector.size() == 0) {
                return vector;
	    }
            // The first row is kept in object, and applyClientExtensionCustomization needs it.
            // With no rows, object keeps its earlier value.
            if (vector.size() > 0) {
                object = (IData)vector.elementAt(0);
            }
            return vector;
        }
    } //- makeRowVector().

    /**
     *  Returns an empty vector; the columns are built by makeColumnVector().
     *  @return An empty vector.
     */
    protected Vector makeColumnVector(HashSet hashSet) {
        return new Vector();
    } //- makeColumnVector().

    /**
     * Make a column vector from preferences.
     */
    public void makeColumnVector() {

        // Both vectors are reused and emptied rather than replaced, so they never hold columns
        // from an earlier build.
        if (vColumns == null) {
	    vColumns = new Vector();
	} else {
	    vColumns.removeAllElements();
	}
        if (vColumnsNo != null) {
            vColumnsNo.removeAllElements();
        } else {
            vColumnsNo = new Vector();
        }

        String prefKey = VxVmCommon.resource.getText("ControllerColumns");

        Vector prefColumns = PreferencesAnalysis.getParameters(prefKey, 
                                                 VxVmCommon.vup);

        // With no stored preference, three default columns are shown and none are hidden. The
        // enclosure column is not among them.
        if (prefColumns == null || prefColumns.size() == 0) {

            vColumns.addElement(VxVmCommon.resource.getText("CTRL_NAME_ID"));
            vColumns.addElement(
                VxVmCommon.resource.getText("CTRL_PHYSNAME_ID"));
            vColumns.addElement(
                VxVmCommon.resource.getText("CTRL_ENABLED_ID"));        
        } else {

            // Each entry has the form "name=true" or "name=false", as written by setPreferences.
            // True entries become visible columns in stored order, and false entries go to the
            // hidden list.
            for (int cols = 0; cols < prefColumns.size(); cols++) {

                if (PreferencesAnalysis.booleanAnalysis((String)prefColumns.elementAt(cols))) {
                    vColumns.addElement(PreferencesAnalysis.getParamName((String)prefColumns.elementAt(cols)));
                } else {
                    vColumnsNo.addElement(PreferencesAnalysis.getParamName((String)prefColumns.elementAt(cols)));
		}
	    }
	}
    } //- makeColumnVector().

    /**
     * Called when the tab is removed. We are using this opportunity
     * to save the column preferences.
     */
    public void viewRemoved() {

        Bug.log(new StringBuffer(" **** viewRemoved ").append(bChange).toString());
        // Preferences are written only when a column move set the flag since the last save. The
        // flag is then cleared, so a second removal writes nothing.
        if (bChange) {
            setPreferences(VxVmCommon.resource.getText("ControllerColumns"),
                           vColumns, vColumnsNo);
            // Modify flag back again.
            bChange = false;
        }
        VxVmCommon.vup.removePreferenceListener(this);
    } //- viewRemoved().

    /**
     *  Sets this user preferences for columns in the controller view.
     *  @return void.
     */
    private final void setPreferences(String prefKey, Vector parVec,
                                      Vector parNoVec) {

        // Visible columns come first, then hidden ones, joined by commas. For example, vColumns
        // [A, B] and vColumnsNo [C] give "A=true,B=true,C=false". If both vectors are empty, the
        // result is an empty string.
        String strPrefs = "";
        boolean colNameExists = false;

        for (int i = 0; i < parVec.size(); i++) {

            if (colNameExists) {
                strPrefs = strPrefs + ','; 
            }

            strPrefs = strPrefs + (String)parVec.elementAt(i) + "=true";
            colNameExists = true;
        }

        for (int i = 0; i < parNoVec.size(); i++) {

            if (colNameExists) {
                strPrefs = strPrefs + ','; 
            }

            strPrefs = strPrefs + (String)parNoVec.elementAt(i) + "=false";
            colNameExists = true;
        }

        VxVmCommon.vup.put(prefKey, strPrefs);

    } //- setPreferences().

    /**
     *  This method is invoked when a user drags the column around in
     *  the index view. the order is changed in the 'vColumns', which is
     *  reflected in the index view, by the time this event is fired.
     *
     *  @param e
     */
    protected void onColumnMoved(TableColumnModelEvent e) {
        if (VxVmCommon.vup  == null) {
            VxVmCommon.vup = VPreferences.getUserPreferences(VxVmCommon.appname);
        }
        int    from = e.getFromIndex();
        int    to   = e.getToIndex();
	
        String fromName = null;
        String toName = null;
        // Moves to or from an index outside vColumns, or onto the same index, are ignored and
        // leave the flag alone. Otherwise the two entries are swapped, not shifted: moving 0 to 2
        // in [A, B, C] gives [C, B, A].
        if (from < vColumns.size() && to < vColumns.size()) {
            if (from != to) {
                fromName = (String)vColumns.elementAt(from);
                toName = (String)vColumns.elementAt(to);
                vColumns.setElementAt(fromName, to);
                vColumns.setElementAt(toName, from);
	        // set the flag true to indicate change in order.
                bChange = true;
            } else {
                return;
            }
        } else {
	    return;
	}
    } //- onColumnMoved().

    /**
     * Apply customizations for table
     *
     * @param o
     */
      protected void applyClientExtensionCustomization(IData o) {
          // The argument o is ignored. Customization runs on the first row object and is skipped
          // until makeRowVector has stored one.
          if (object != null) {
              super.applyClientExtensionCustomization(object);
          }
      } //- applyClientExtensionCustomization().

    /**
     * Get the id for this tab (view).
     *
     * @return idString
     */
    public String getID() {
        return "VxVmControllerView";
    } //- getID().


    /**
     * Reload the data when a preference is changed.
     *
     * @param event
     */
    public void preferenceChanged(PreferenceEvent event) {
        // Any preference change reloads the view, not only column changes.
        refresh();
    } //- preferenceChanged().


    public void preferenceAdded(PreferenceEvent event) {}


    public void preferenceRemoved(PreferenceEvent event) {}

    /**
     * Private init method.
     */
    private final void init() {
	selectedObject = null;
	vColumns = null;
	bChange = false;
	// OSType stays 1 unless the IData constructor supplies the object's OS type.
	OSType = 1;
    } //- init().

    /**
     * Constructor.
     */
    public ControllerView() {
        init();

        // VxVmCommon.vup must already be set when a view is built. Only onColumnMoved loads it
        // lazily.
        VxVmCommon.vup.addPreferenceListener(this);
    } //- ControllerView().


    /**
     * Constructor.
     *
     * @param o
     */
    public ControllerView(IData o) {
	init();

        // selectedObject is left null here, so the first makeRowVector call only records its
        // argument.
        m_currentSelectedObject = o;
	OSType = VxVmCommon.getOSType(o);

        VxVmCommon.vup.addPreferenceListener(this);
    }

} //- class ControllerView extends ISISTableView().
