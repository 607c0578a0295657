package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.event.TableColumnModelEvent;

import vrts.common.preferences.VPreferences;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.isis.ISISTableView;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.PreferencesAnalysis;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Table (tabular) view of the DCO log volume of a volume.
 *
 */
public class DCLVolumeView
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
     * Gets the title for the view.
     *
     * @return The String being returned.
     */
    public String getTitle() {
	return VxVmCommon.resource.getText("Tab_DCL");
    } //- getTitle().

    /**
     * Return the image to represent this view.
     *
     * @return Image.
     */
    public Image getIcon() {
	return VxVmImages.VOLUME.getImage();
    } //- getIcon().

    /**
      * Sets the selected object and refills the table.
      *
      * @param object
      */
    public void setSelectedObject(IData object) {
	// Both references are set before fillData so that makeRowVector builds rows instead of only
	// recording the object.
	this.m_currentSelectedObject  = object;
	selectedObject = object;
        fillData();
    } //- setSelectedObject().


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
        // The first call, while selectedObject is null, only stores the argument and returns no
        // rows.
        if (selectedObject == null) {
            selectedObject = o;
            return new Vector();
    	} else {
    	    Bug.log("^^^ Filling actual Data");

    	    Vector vector = new Vector();
    	    Vector result = new Vector();
    	    // Only a volume yields rows. Any other type gives an empty vector, not null.
    	    if (o.isA(Codes.vrts_vxvm_volume)) {
		try {
		    // Only the first DCO log child is used. It is resolved from its id and kept only if it
		    // is a base volume, so there is at most one row.
		    Vector chld = o.getChildren(Codes.vrts_vxvm_dco_log);
		    if (chld == null || chld.size() < 1) {
    		        return result;
    		    }
		    IData c = VmObjectFactory.getIDataFromId(o, (VxObjID)chld.elementAt(0));
		    if (c != null && c.isA(Codes.vrts_vxvm_base_volume)) {
    		    	result.addElement(c);
		    }
		} catch (XError xE) {Bug.log(getID(), xE);}
	    }
            if (result.size() == 0)
                return result;
            Bug.log(getID(), "** dco volume count = "+result.size());
	    // The DCO volume is kept in object for applyClientExtensionCustomization.
	    object = (IData)result.elementAt(0);
            return result;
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

        // The columns use the VolumeColumns preference key, which is read here and written by
        // viewRemoved.
        String prefKey = VxVmCommon.resource.getText("VolumeColumns");

        Vector prefColumns = PreferencesAnalysis.getParameters(prefKey, 
                                                 VxVmCommon.vup);

        // The default list shows both the mount point and the VM name columns, whatever the OS
        // type.
        if (prefColumns == null || prefColumns.size() == 0) {

             vColumns.addElement(VxVmCommon.resource.getText("VOL_NAME_ID"));
             vColumns.addElement(VxVmCommon.resource.getText("VOL_GROUP_NAME_ID"));
             vColumns.addElement(VxVmCommon.resource.getText("VOL_STATUS_ID"));
             vColumns.addElement(VxVmCommon.resource.getText("VOL_SIZE_ID"));
             vColumns.addElement(VxVmCommon.resource.getText("VOL_FS_FREE_SPACE_ID"));
             vColumns.addElement(VxVmCommon.resource.getText("VOL_LAYOUT_ID"));
             vColumns.addElement(VxVmCommon.resource.getText("VOL_FILE_SYSTEM_ID"));
             vColumns.addElement(VxVmCommon.resource.getText("VOL_FS_MOUNT_POINT_ID"));
             vColumns.addElement(VxVmCommon.resource.getText("VOL_VMNAME_ID"));
             vColumns.addElement(VxVmCommon.resource.getText("VOL_#_COPIES_ID"));
             vColumns.addElement(VxVmCommon.resource.getText("VOL_HAS_LOG_ID"));
             vColumns.addElement(VxVmCommon.resource.getText("VOL_CAPACITY_ID"));
             vColumns.addElement(VxVmCommon.resource.getText("VOL_SHARED_ID"));
             vColumns.addElement(VxVmCommon.resource.getText("VOL_FS_CAPACITY_ID"));
	} else {

            for (int cols=0; cols < prefColumns.size(); cols++) {
                if (PreferencesAnalysis.booleanAnalysis((String)prefColumns.elementAt(cols))) {

		    vColumns.addElement(PreferencesAnalysis.getParamName((String)prefColumns.elementAt(cols)));

		    // Drop the column that does not apply to this OS type.
		    if (OSType == 0) {
		    	// When OSType is 0, the mount point column is dropped; otherwise the VM name
		    	// column is dropped. The loop then continues with the later entries.
		    	if (!(((String)vColumns.lastElement()).equals(VxVmCommon.resource.getText("VOL_FS_MOUNT_POINT_ID")))) {
			} else {
			    vColumns.removeElementAt(vColumns.size() - 1);
		    	    continue;
			}
		    } else {
		        if (!(((String)vColumns.lastElement()).equals(VxVmCommon.resource.getText("VOL_VMNAME_ID")))) {
			} else {
			    vColumns.removeElementAt(vColumns.size() - 1);
		    	    continue;
			}
		    }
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
        // Preferences are written only after a column move, and the flag is then cleared.
        if (bChange) {
            setPreferences(VxVmCommon.resource.getText("VolumeColumns"),
                           vColumns, vColumnsNo);
            // Modify flag back again.
            bChange = false;
        }
        VxVmCommon.vup.removePreferenceListener(this);
    } //- viewRemoved().


    /**
     *  Sets this user preferences for columns in the volume view.
     *  @return void.
     */
    private final void setPreferences(String prefKey, Vector parVec,
                                      Vector parNoVec) {

        // Visible columns come first, then hidden ones. For example, [A] and [B, C] give
        // "A=true,B=false,C=false".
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
        // Out-of-range indices or an unchanged position leave vColumns and the flag alone.
        // Otherwise the two entries are swapped, not shifted.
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
          // The argument o is ignored. Customization uses the DCO volume and is skipped until one
          // has been found.
          if (object != null) {
              Bug.log("**YAAAAAAAa "+object.getType());
              super.applyClientExtensionCustomization(object);
          }
      } //- applyClientExtensionCustomization().

    /**
     * Get the id for this tab (view).
     *
     * @return idString
     */
    public String getID() {
        return "VxVmDCLVolumeView";
    } //- getID().


    /**
     * Reload the data when a preference is changed.
     *
     * @param event
     */
    public void preferenceChanged(PreferenceEvent event) {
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
	OSType = 1;
    } //- init().

    /**
     * Constructor.
     */
    public DCLVolumeView() {
        init();

        // VxVmCommon.vup must be set before construction; it is dereferenced directly here.
        VxVmCommon.vup.addPreferenceListener(this);
    } //- DCLVolumeView().


    /**
     * Constructor.
     *
     * @param o
     */
    public DCLVolumeView(IData o) {
	init();

        m_currentSelectedObject = o;
	// OSType decides which column makeColumnVector drops. The no-argument constructor leaves it at
	// 1.
	OSType = VxVmCommon.getOSType(o);

        VxVmCommon.vup.addPreferenceListener(this);
    }

} //- class DCLVolumeView extends ISISTableView().
