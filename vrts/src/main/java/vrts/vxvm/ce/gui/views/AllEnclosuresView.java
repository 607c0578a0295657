/*
 * Builds a table tab that lists the enclosures under an enclosure group node, with a column layout
 * kept in the "EnclosureColumns" user preference. The first makeRowVector call, while the
 * selectedObject field is null, only stores its argument; later calls fetch the enclosure objects.
 * makeColumnVector splits the saved entries into shown and hidden names, or defaults to three
 * columns. A column drag swaps names and marks the layout changed, so viewRemoved saves it as
 * "name=true" and "name=false" pairs before unregistering the preference listener.
 */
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
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.PreferencesAnalysis;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class AllEnclosuresView extends ISISTableView implements PreferenceListener
{
    /**
     * First enclosure found by makeRowVector; applyClientExtensionCustomization uses it in place
     * of its argument.
     */
    protected IData object;

    /**
     * Null until the first makeRowVector call stores its argument here.
     */
    protected IData selectedObject;

    /**
     * Shown column names in display order; saved as "=true" entries.
     */
    Vector vColumns;

    /**
     * Hidden column names; saved as "=false" entries.
     */
    Vector vColumnsNo;

    /**
     * Set by a real column move; viewRemoved saves preferences only when it is true.
     */
    boolean bChange;

    int OSType;

    /**
     * Return the title for the tab
     */
    public String getTitle() 
	{
        return VxVmCommon.resource.getText("Tab_ENCLOSURES");
    }

    /**
     * Return an icon for the tab
     */
    public Image getIcon() 
	{
        return VxVmImages.ENCLOSURE.getImage();
    }

    public AllEnclosuresView() 
	{
        initFields();
        // VxVmCommon.vup must already exist; viewRemoved removes this listener.
        VxVmCommon.vup.addPreferenceListener(this);
    }

    public AllEnclosuresView(IData m_currentSelectedObject)
	{
        initFields();
        this.m_currentSelectedObject = m_currentSelectedObject;
        OSType = VxVmCommon.getOSType(m_currentSelectedObject);
        VxVmCommon.vup.addPreferenceListener(this);
    }

    public void fillData() 
	{
        // The rows are discarded; the call only updates selectedObject and object.
        makeRowVector(selectedObject);
        makeColumnVector();
    }

    protected Vector makeRowVector(IData selectedObject) 
	{
        // The first call records the selection and returns no rows.
        if (this.selectedObject == null) 
		{
            this.selectedObject = selectedObject;
            return new Vector();
        }
        Bug.log("^^^ Filling actual Data");
        // Any node other than an enclosure group yields null.
        if (VxVmCommon.getTypeOfGenericGroup(selectedObject) != VxVmCommon.ENCLOSURE_GROUP_NODE)
            return null;
        Vector v = VmObjectFactory.getObjects(selectedObject,
            "vrts_dmp_enclosure"
        );
        // With no enclosures, object keeps its earlier value, which stays null on a fresh view.
        if (v.size() == 0)
            return v;
        //Keep the first object for the client extension customization
        if (v.size() > 0) 
            object = (IData) v.elementAt(0);
        return v;
    }

    protected Vector makeColumnVector(HashSet s) 
	{
        return new Vector();
    }

    public void makeColumnVector() 
	{
        // Clears existing vectors instead of replacing them, so other holders of the same Vector
        // objects see the new columns.
        if (vColumns == null)
            vColumns = new Vector();
        else
            vColumns.removeAllElements();
        
		if (vColumnsNo != null)
            vColumnsNo.removeAllElements();
        else
            vColumnsNo = new Vector();
        /*
         * 
         * Builds the vectors of shown and hidden columns from the preferences
         * 
         */
        Vector v = PreferencesAnalysis
                       .getParameters(VxVmCommon.resource.getText("EnclosureColumns"), 
				VxVmCommon.vup);
        // With no saved layout, the three default columns are name, serial number and type, and
        // the hidden list stays empty.
        if (v == null || v.size() == 0) {
            vColumns.addElement(VxVmCommon.resource.getText(
                "ENCL_NAME_ID"
            )
            );
            vColumns.addElement(VxVmCommon.resource.getText(
                "ENCL_SNO_ID"
            )
            );
            vColumns.addElement(VxVmCommon.resource.getText(
                "ENCL_TYPE_ID"
            )
            );
            return;
        }
        // Saved entries keep their order; an entry that booleanAnalysis accepts becomes shown, and
        // any other becomes hidden.
        for (int i = 0; i < v.size(); i++) { 
			if (PreferencesAnalysis.booleanAnalysis((String) v.elementAt(i))) 
				vColumns.addElement(PreferencesAnalysis.getParamName((String) v.elementAt(i)));
            else 
				vColumnsNo.addElement(PreferencesAnalysis.getParamName((String) v.elementAt(i)));
        }
    }

    public void viewRemoved()
	{
        Bug.log(" **** viewRemoved " + bChange);
        // Preferences are written only after a column move.
        if (bChange) {
            setPreferences(VxVmCommon.resource.getText("EnclosureColumns"), vColumns, vColumnsNo);
			bChange = false;
        }
        // Undoes the registration made in the constructors.
        VxVmCommon.vup.removePreferenceListener(this);
    }

	/**
     * 
     * Stores the shown and hidden columns of the view in the preferences.
     * 
     * @param key
     * The hash key in which the preferences are to be set.
     * 
     */
    private final void setPreferences(String key, Vector vColName, Vector vColNameNo) {
        // Example: shown [A, B] and hidden [C] produce "A=true,B=true,C=false"; the once flag
        // keeps any comma from leading the value.
        String value = "";
        boolean once = false;
        for (int i = 0; i < vColName.size(); i++) {
			if (once)
				value += ',';
			value += ((String) vColName.elementAt(i) + "=true");
            once = true;
        }
        for (int i = 0; i < vColNameNo.size(); i++) {
			if(once)
				value += ',';
            value += ((String) vColNameNo.elementAt(i) + "=false");
            once = true;
        }
        VxVmCommon.vup.put(key, value);
    }

    /**
     * 
     * This method handles the drag-n-drop columns
     * 
     */
    protected void onColumnMoved(TableColumnModelEvent tcme) 
	{
        // Loaded lazily because setPreferences writes through VxVmCommon.vup.
        if (VxVmCommon.vup == null)
            VxVmCommon.vup = VPreferences.getUserPreferences(VxVmCommon.appname);
        int iFrom = tcme.getFromIndex();
        int iTo = tcme.getToIndex();
        // Moves involving positions past the known names are ignored.
        if (iFrom >= vColumns.size() || iTo >= vColumns.size()) return;
        // Swaps the two names, so moving 0 to 2 turns [A, B, C] into [C, B, A].
        if (iFrom != iTo) {
            String valueT = (String) vColumns.elementAt(iTo);
            String valueF = (String) vColumns.elementAt(iFrom);
            vColumns.setElementAt(valueF, iTo);
            vColumns.setElementAt(valueT, iFrom);
            bChange = true;
        }
    }

    protected void applyClientExtensionCustomization(IData object)
	{
        // Skipped until makeRowVector has found at least one enclosure.
        if (this.object != null)
            super.applyClientExtensionCustomization(this.object);
    }

    public String getID() {
        return "VxVmAllEnclosuresView";
    }

    /**
     * Handles the preference changed event.
     * 
     */
    public void preferenceChanged(PreferenceEvent pe) 
	{
        // Any preference change reloads the table.
        refresh();
    }

    /**
     * Handles the preference added event. Does not do anything for this
     * view.
     * 
     */
    public void preferenceAdded(PreferenceEvent pe) {
    }

    /**
     * Handles the preference removed event. Does not do anything for this
     * view.
     * 
     */
    public void preferenceRemoved(PreferenceEvent pe)
	{
    }

	private final void initFields() 
	{
        // vColumnsNo is not reset here; makeColumnVector creates it when it is null.
        selectedObject = null;
        vColumns = null;
        bChange = false;
        OSType = 1;
    }
}
