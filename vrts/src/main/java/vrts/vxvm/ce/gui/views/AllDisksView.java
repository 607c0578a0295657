/*
 * Builds a table tab that lists the disks under a disk group node, with a column layout that is
 * read from the "DiskColumns" user preference and written back to it. While the selectedObject
 * field is still null, makeRowVector only stores its argument and returns an empty vector. Later
 * calls fetch the disk objects and, for OS type 0, may drop unreadable disks. makeColumnVector
 * splits the preference into shown and hidden column names, or falls back to a default list.
 * Column drags swap entries in vColumns and set bChange, and viewRemoved then saves the layout and
 * unregisters the preference listener that the constructors added.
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
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.PreferencesAnalysis;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class AllDisksView extends ISISTableView implements PreferenceListener
{

    /**
     * First disk found by makeRowVector; applyClientExtensionCustomization uses it instead of its
     * own argument.
     */
    protected IData object;

    /**
     * Stays null until the first makeRowVector call stores its argument here; that call returns no
     * rows.
     */
    protected IData selectedObject;

    /**
     * Names of the shown columns, in display order; onColumnMoved swaps entries here and
     * setPreferences saves them as "=true".
     */
    Vector vColumns;

    /**
     * Names of hidden columns, saved as "=false" next to the shown ones.
     */
    Vector vColumnsNo;

    /**
     * Set only by a real column move, so viewRemoved writes preferences only when the layout
     * changed.
     */
    boolean bChange;

    /**
     * initFields sets it to 1; only the one-argument constructor replaces it, and 0 enables the
     * port, channel, target, LUN and vendor columns.
     */
    int OSType;

    /**
     * Return the title for the tab
     */
    public String getTitle() {
        return VxVmCommon.resource.getText("Tab_DISKS");
    }

    /**
     * Return an icon for the tab
     */
    public Image getIcon() {
        return VxVmImages.DISK.getImage();
    }

    public AllDisksView() {
        initFields();
        // VxVmCommon.vup must already be set here; viewRemoved removes this listener again.
        VxVmCommon.vup.addPreferenceListener(this);
    }

    public AllDisksView(IData m_currentSelectedObject) {
        initFields();
        this.m_currentSelectedObject = m_currentSelectedObject;
        // Read after initFields, so it overrides the default of 1 for views built with a
        // selection.
        OSType = VxVmCommon.getOSType(m_currentSelectedObject);
        VxVmCommon.vup.addPreferenceListener(this);
    }

    public void fillData() {
        // The returned rows are discarded; the call matters only for what it stores in
        // selectedObject and object.
        makeRowVector(selectedObject);
        makeColumnVector();
    }

    protected Vector makeRowVector(IData selectedObject) {
        if (this.selectedObject == null) {
            this.selectedObject = selectedObject;
            return new Vector();
        }

        // Any node other than a disk group yields null rather than an empty vector.
        if (VxVmCommon.getTypeOfGenericGroup(selectedObject) != VxVmCommon.DISK_GROUP_NODE)
            return null;

        Vector v = VmObjectFactory.getObjects(
            selectedObject,
            Codes.vrts_vxvm_disk
        );
        if (v.size() == 0)
            return v;

        // Keeps the first disk for client extension customization.
        if (v.size() > 0) object = (IData) v.elementAt(0);

        // Unreadable disks are filtered only for OS type 0; for other types every disk is
        // returned.
        if ((VxVmCommon.getOSType(selectedObject) == 0)) {
            boolean readableDiskOption = true;
            // With no preferences store the option counts as true, so nothing is removed; the
            // stored value must be a Boolean or the cast fails.
            if (VxVmCommon.vup != null)
                readableDiskOption = ((Boolean) VxVmCommon.vup.get(
                    "readableDiskOption"
                )
                ).booleanValue();
            if (!readableDiskOption) {
                Bug.log("^^Removing non readable disks");
                Vector v1 = new Vector();
                try {
                    for (int i = 0; i < v.size(); i++) { 
                        // A disk is kept only when it is readable.
                        if (VmObjectFactory
                            .createDisk((IData) v.elementAt(i))
                            .getVxvmstate()
                            != VmDisk.STATE_NOT_READABLE)
                            v1.add(v.elementAt(i));
                    }
                    return v1;
                }
                catch (InvalidTypeException e) { 
					//Return the disks collected so far
				 }
                return v1;
            }
        }
        return v;
    }

    protected Vector makeColumnVector(HashSet s) {
        // Ignores its argument and returns no columns; the no-argument overload below fills the
        // column fields.
        return new Vector();
    }

    public void makeColumnVector() {
        // Existing vectors are cleared rather than replaced, so other holders of the same Vector
        // objects see the new contents.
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
                       .getParameters(VxVmCommon.resource.getText("DiskColumns"), VxVmCommon.vup);

        // With no saved layout, the default list has 11 columns, or 16 when OSType is 0 because
        // the five OS-specific columns are inserted before the unallocated column; the hidden list
        // stays empty.
        if (v == null || v.size() == 0) {
            vColumns.addElement(VxVmCommon.resource.getText(
                "DISK_DEVICE_ID"
            )
            );
            vColumns.addElement(VxVmCommon.resource.getText(
                "DISK_VMNAME_ID"
            )
            );
            vColumns.addElement(VxVmCommon.resource.getText(
                "DISK_GROUP_NAME_ID"
            )
            );
            vColumns.addElement(VxVmCommon.resource.getText(
                "DISK_STATUS_ID"
            )
            );
            vColumns.addElement(VxVmCommon.resource.getText(
                "DISK_SIZE_ID"
            )
            );
            vColumns.addElement(VxVmCommon.resource.getText(
                "DISK_TYPE_ID"
            )
            );
            vColumns.addElement(VxVmCommon.resource.getText(
                "DISK_CAPACITY_ID"
            )
            );
            vColumns.addElement(VxVmCommon.resource.getText(
                "DISK_SPARE_ID"
            )
            );
            vColumns.addElement(VxVmCommon.resource.getText(
                "DISK_RESERVED_ID"
            )
            );
            vColumns.addElement(VxVmCommon.resource.getText(
                "DISK_NO_HOT_USE_ID"
            )
            );
            if (OSType == 0) {
                vColumns.addElement(VxVmCommon.resource.getText(
                    "DISK_PORT_ID"
                )
                );
                vColumns.addElement(VxVmCommon.resource.getText(
                    "DISK_CHANNEL_ID"
                )
                );
                vColumns.addElement(VxVmCommon.resource.getText(
                    "DISK_TARGET_ID"
                )
                );
                vColumns.addElement(VxVmCommon.resource.getText(
                    "DISK_LUN_ID"
                )
                );
                vColumns.addElement(VxVmCommon.resource.getText(
                    "DISK_VENDOR_ID"
                )
                );
            }
            vColumns.addElement(VxVmCommon.resource.getText(
                "DISK_UNALLOCATED_ID"
            )
            );
            Bug.log(" *************** ALL 1" + vColumns);
            return;
        }
        // Saved entries keep their stored order; an entry that booleanAnalysis accepts becomes a
        // shown column, and any other becomes a hidden one.
        for (int i = 0; i < v.size(); i++) {
            if (PreferencesAnalysis.booleanAnalysis((String) v.elementAt(i)))
                vColumns.addElement(PreferencesAnalysis.getParamName(
                    (String) v.elementAt(i)
                )
                );
            else
                vColumnsNo.addElement(PreferencesAnalysis
                                          .getParamName((String) v.elementAt(i)));
        }
        //..Do not show disk.port, disk.channel etc unless OSType is 0
        for (int i = 0; i < vColumns.size(); i++) { 
			// For OS types other than 0, the five OS-specific columns are removed from the shown
			// list even when the preference lists them, and they are not added to the hidden list.
			if (OSType != 0) { 
				String column = (String) vColumns.elementAt(i);
                // Compared against the resource texts, so saved names must match the current
                // resource strings exactly.
                if (column.equals(VxVmCommon.resource.getText("DISK_PORT_ID"))
                            || column.equals(
                            VxVmCommon.resource.getText(
                                "DISK_CHANNEL_ID"
                            )
                        )
                            || column.equals(
                            VxVmCommon.resource.getText(
                                "DISK_TARGET_ID"
                            )
                        )
                            || column.equals(
                            VxVmCommon.resource.getText(
                                "DISK_LUN_ID"
                            )
                        )
                            || column.equals(
                            VxVmCommon.resource.getText(
                                "DISK_VENDOR_ID"
                            )
                        )) 
				vColumns.removeElementAt(i--);
			}
		 }
    }

    /**
     * 
     * This method is called when the table view is being removed.
     * 
     */
    public void viewRemoved() {
        // Skipped when no column was moved, so opening and closing the tab leaves the preference
        // untouched.
        if (bChange) {
            //..Set preferences.
            setPreferences(VxVmCommon.resource.getText("DiskColumns"), vColumns, vColumnsNo);
			bChange = false;
         }
        // Pairs with the registration in the constructors so a removed view no longer refreshes on
        // preference events.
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
    private final void setPreferences(String key, Vector vColName, Vector vColNameNo)
	{
        // Builds a comma-separated list, shown columns first. For example, shown [A, B] and hidden
        // [C] give "A=true,B=true,C=false".
        String value = "";
        // Tracks whether anything was written yet, so no comma leads the value even when the shown
        // list is empty: shown [] and hidden [C] give "C=false".
        boolean once = false;
        for (int i = 0; i < vColName.size(); i++) { 
			if (once) 
				value += (',');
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

    protected void applyClientExtensionCustomization(IData object) {
        // Skipped when makeRowVector found no disk, because object is then still null.
        if (this.object != null) 
			super.applyClientExtensionCustomization(this.object);
    }

    protected void onColumnMoved(TableColumnModelEvent tcme) {
        if (VxVmCommon.vup == null)
            VxVmCommon.vup = VPreferences.getUserPreferences(VxVmCommon.appname);
        int iFrom = tcme.getFromIndex();
        int iTo = tcme.getToIndex();
        // Moves involving positions beyond the known column names are ignored.
        if (iFrom >= vColumns.size() || iTo >= vColumns.size()) 
			return;
        // Swaps the two entries rather than shifting those between them. For example, a move from
        // 0 to 2 turns [A, B, C] into [C, B, A].
        if (iFrom != iTo) {
            String valueT = (String) vColumns.elementAt(iTo);
            String valueF = (String) vColumns.elementAt(iFrom);
            vColumns.setElementAt(valueF, iTo);
            vColumns.setElementAt(valueT, iFrom);
            bChange = true;
        }
    }

    public String getID() 
	{
        return "VxVmAllDisksView";
    }

    /**
     * Handles the preference changed event.
     * 
     */
    public void preferenceChanged(PreferenceEvent pe) {
        // Any preference change reloads the view, not only changes to the column key.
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
    public void preferenceRemoved(PreferenceEvent pe) {
    }

	/**
	 * Resets the state that makeRowVector and makeColumnVector depend on. vColumnsNo is left alone
	 * because makeColumnVector creates it when it is null.
	 */
	private final void initFields() {
        selectedObject = null;
        vColumns = null;
        bChange = false;
        OSType = 1;
    }
}
