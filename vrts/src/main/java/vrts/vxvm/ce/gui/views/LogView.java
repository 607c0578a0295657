package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.event.TableColumnModelEvent;

import vrts.common.preferences.VPreferences;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.event.OBGUIViewEvent;
import vrts.ob.gui.isis.ISISTableView;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.PreferencesAnalysis;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * This class represents the view of the log plexes of a volume and is the value
 * for the "jtable" of the JTabbedPane for this view.
 */
public class LogView
extends ISISTableView implements PreferenceListener {
    /**
     * Holds the first row found by makeRowVector; applyClientExtensionCustomization uses it in
     * place of its own argument.
     */
    protected IData object; // First row object, used for client customization
    protected IData selectedObject;

    Vector vColumns;
    Vector vColumnsNo;

    boolean bChange; // Variable for preferences

    int OSType;

    /* This is the title for this view */
    public String getTitle() {
        return VxVmCommon.resource.getText("Tab_LOGS");
    }

    /* This is the icon for this view */
    public Image getIcon() {
        return VxVmImages.PLEX_LOG.getImage();
    }

    /* This is the object selected by the trees. Use it to do any computation */
    public void setSelectedObject(IData selObj) {
        // Both fields are set before fillData, since makeRowVector tests this view's field and not
        // only its argument.
        m_currentSelectedObject = selObj;
        this.selectedObject = selObj;
        fillData();
    }

    /* If you use ISISTableView you should make the row vector here */
    public void fillData() {
        makeRowVector(selectedObject);
        makeColumnVector();
    }

    /* This returns the vector of rows corresponding to objects in the table */

    protected Vector makeRowVector(IData selectedObject) {

        VmVolume vmvolume;
        VmPlex vmplex;
        Vector rows;
        IData data;

        // This tests the field, not the parameter. With no current selection the table gets no
        // rows and the argument is stored as the selection.
        if (this.selectedObject == null) {
            this.selectedObject = selectedObject;
            rows = new Vector<>();
            return rows;
        }

        selectedObject.getParentContainer();

        rows = new Vector<>();

        if (selectedObject.isA(Codes.vrts_vxvm_volume)) {
            try {
                vmvolume = new VmVolume(selectedObject);
            } catch (InvalidTypeException e) {
                Bug.log(getID(), e);
                return rows;
            }
            if (vmvolume == null) {
                return rows;
            }

            Vector vplex = vmvolume.getPlexes();
            int plexCount = vplex.size();
            // Only plexes of type 0, 1 or 6 are listed here; MirrorView lists types 2 to 5 of the
            // same volume.
            for (int m = 0; m < plexCount; m++) {
                vmplex = (VmPlex) vplex.elementAt(m);
                int plexType = vmplex.getType();
                if (plexType == 1 || plexType == 0
                        || plexType == 6) {
                    rows.addElement(vmplex.getIData());
                }
            } // end of plex loop
        }
        // With no rows, object keeps the first row stored by an earlier call.
        if (rows.size() == 0) {
            return rows;
        }

        if (rows.size() > 0) {
            data = (IData) rows.elementAt(0);
            object = data;
        }

        return rows;
    } // end of makeRowVector(IData)

    /* overloaded to suit our needs */
    protected Vector makeColumnVector(HashSet setOfFields) {
        return new Vector<>();
    }

    /* Fills vColumns and vColumnsNo from the preferences or the defaults */
    public void makeColumnVector() {

        // Existing vectors are emptied in place, so a rebuild never keeps entries from the
        // previous preference list.
        if (vColumns == null) {
            vColumns = new Vector<>();
        } else {
            vColumns.removeAllElements();
        }

        if (vColumnsNo != null) {
            vColumnsNo.removeAllElements();
        } else {
            vColumnsNo = new Vector<>();
        }

        // MirrorView reads and writes the same "PlexColumns" key, so both views share one column
        // setting.
        Vector prefs = PreferencesAnalysis.getParameters(
                VxVmCommon.resource.getText("PlexColumns"),
                VxVmCommon.vup);

        // With no stored list, five default columns are all shown and vColumnsNo stays empty.
        if ((prefs == null) || (prefs.size() == 0)) {
            vColumns.addElement(VxVmCommon.resource.getText("PLEX_NAME_ID"));
            vColumns.addElement(VxVmCommon.resource.getText("PLEX_TYPE_ID"));
            vColumns.addElement(VxVmCommon.resource.getText("PLEX_STATE_ID"));
            vColumns.addElement(VxVmCommon.resource.getText("PLEX_COLUMN_ID"));
            vColumns.addElement(
                    VxVmCommon.resource.getText("PLEX_STRIPE_SIZE_ID"));
        } else {
            for (int k = 0; k < prefs.size(); k++) {
                // Each entry goes to vColumns when booleanAnalysis is true and to vColumnsNo
                // otherwise, keeping the stored order within each.
                if (PreferencesAnalysis.booleanAnalysis(
                        (String) prefs.elementAt(k))) {
                    vColumns.addElement(
                            PreferencesAnalysis.getParamName(
                                    (String) prefs.elementAt(k)));
                } else {
                    vColumnsNo.addElement(
                            PreferencesAnalysis.getParamName(
                                    (String) prefs.elementAt(k)));
                }
            }
        }

        return;
    }

    /* stores changed column preferences on removal from view */
    public void viewRemoved() {
        Bug.log(" **** viewRemoved " + bChange);
        VxVmCommon.vup.removePreferenceListener(this);
        // Writes only after a column move has set bChange. The flag is cleared so a later removal
        // does not store the same list again.
        if (bChange) {
            setPreferences(VxVmCommon.resource.getText("PlexColumns"),
                    vColumns, vColumnsNo);
            bChange = false;
        }
    }

    /* util method to store preferences */
    private final void setPreferences(String listname, Vector vColumns,
            Vector vColumnsNo) {
        String realValue = "";
        boolean bPut = false;

        // Shown columns come first, then hidden ones, and bPut keeps a comma off the front.
        // Example: shown [A, B] and hidden [C] give "A=true,B=true,C=false"; both empty store "".
        for (int dmpos = 0; dmpos < vColumns.size(); dmpos++) {
            if (bPut) {
                realValue += ',';
            }
            realValue += (String) vColumns.elementAt(dmpos) + "=true";
            bPut = true;
        }

        for (int dmpos = 0; dmpos < vColumnsNo.size(); dmpos++) {
            if (bPut) {
                realValue += ',';
            }
            realValue += (String) vColumnsNo.elementAt(dmpos) + "=false";
            bPut = true;
        }

        VxVmCommon.vup.put(listname, realValue);
    }

    /*
     * overloaded to change the preferences from the JTable to the VPreferences
     * object
     */
    protected void onColumnMoved(TableColumnModelEvent e) {
        // Fetched here when not yet set, so the put in viewRemoved has a preferences object.
        if (VxVmCommon.vup == null) {
            VxVmCommon.vup = VPreferences.getUserPreferences(VxVmCommon.appname);
        }

        int fromIndex;
        int toIndex;
        String fromIndexData;
        String toIndexData;
        fromIndex = e.getFromIndex();
        toIndex = e.getToIndex();
        // Indices past the tracked columns are ignored, and an equal pair leaves bChange
        // untouched.
        if ((fromIndex >= vColumns.size()) || (toIndex >= vColumns.size())) {
            return;
        }
        if (fromIndex == toIndex) {
            return; // nothing really changed
        }

        // The two entries are swapped, not shifted: a move from 0 to 2 on [A, B, C] gives [C, B,
        // A].
        fromIndexData = (String) vColumns.elementAt(fromIndex);
        toIndexData = (String) vColumns.elementAt(toIndex);
        vColumns.setElementAt(fromIndexData, toIndex);
        vColumns.setElementAt(toIndexData, fromIndex);
        bChange = true;
    }

    /* Client Customization stuff ... */
    protected void applyClientExtensionCustomization(IData object) {
        // The argument is ignored. Customization uses the first row and is skipped until a row has
        // been found.
        if (this.object != null) {
            super.applyClientExtensionCustomization(this.object);
        }
    }

    /**
     * Does not call super, so a double click on a row is only logged.
     */
    protected void fireObjectDoubleClickedEvent(int selectedRow) {
        Bug.log("Consuming double click event firing for this view");
    }

    public void objectDoubleClicked(OBGUIViewEvent objDblClickedEvent) {
        Bug.log(getID(), "In objectDoubleClicked");
    }

    public String getID() {
        return "VxVmLogView";
    }

    /* this overrided method is to refresh on preference changes */
    public void preferenceChanged(PreferenceEvent pe) {
        refresh();
    }

    public void preferenceAdded(PreferenceEvent pe) {
    }

    public void preferenceRemoved(PreferenceEvent pe) {
    }

    private final void initFields() {
        selectedObject = null;
        vColumns = null;
        bChange = false;
        // Default OS type; only the IData constructor replaces it, with VxVmCommon.getOSType.
        OSType = 1;
    }

    public LogView() {
        super();
        initFields();
        // VxVmCommon.vup must already be set, since the listener is added to it directly.
        VxVmCommon.vup.addPreferenceListener(this); // listen for preference
        // changes
    }

    public LogView(IData d) {
        super();
        initFields();
        m_currentSelectedObject = d;
        OSType = VxVmCommon.getOSType(m_currentSelectedObject);
        VxVmCommon.vup.addPreferenceListener(this); // listen for preference
        // changes
    }
}
