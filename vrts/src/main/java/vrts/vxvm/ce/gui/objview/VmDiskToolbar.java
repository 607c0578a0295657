/*
 * Provides the disk view's toolbar: collapse and expand buttons, two toggle buttons and a print
 * button, whose actions all receive the parent frame and the shared selection. The volume-details
 * and subdisk-to-volume toggles start from the "diskViewVolumeDetail" and "diskViewSdVolumeMap"
 * preferences. A preference listener keeps them in step when those preferences change elsewhere,
 * and cleanup must run to remove that listener.
 */
package vrts.vxvm.ce.gui.objview;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.common.util.VOrientation;
import vrts.onegui.vm.widgets.VToolbar;
import vrts.onegui.vm.widgets.VToolbarButton;
import vrts.onegui.vm.widgets.VToolbarToggleButton;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.actions.VmDVPrintDisplayAction;
import vrts.vxvm.ce.gui.objview.actions.VmDiskViewCollapseAction;
import vrts.vxvm.ce.gui.objview.actions.VmDiskViewExpandAction;
import vrts.vxvm.ce.gui.objview.actions.VmDiskViewSDToVolumeAction;
import vrts.vxvm.ce.gui.objview.actions.VmDiskViewVolDetailsAction;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;

/**
 * Toolbar implementation for DiskView
 */

public class VmDiskToolbar extends VToolbar
        implements VmObjectSelectionChangedListener, PreferenceListener {

    private VToolbarButton propsheet, print, printobject;
    private VLocalizedResource resource = VxVmCommon.resource;
    private VmObjectSelection selection;
    /**
     * These two toggles mirror Boolean preferences; each one's action is both its button action
     * and its action listener.
     */
    private VToolbarToggleButton projection, volume_details;

     /**
      * Only the two mapped preference names change a toggle, and the stored value must be a
      * Boolean or the cast fails.
      */
     public void preferenceChanged(PreferenceEvent event) {
        if ("diskViewSdVolumeMap".equals(event.getPreferenceName())) {
            projection.setSelected(
                ((Boolean)VxVmCommon.vup.get("diskViewSdVolumeMap") ).booleanValue());
        }  else if ("diskViewVolumeDetail".equals(event.getPreferenceName())) {
                volume_details.setSelected(
                        ((Boolean)VxVmCommon.vup.get("diskViewVolumeDetail") ).booleanValue());
        }
     }

    /**
     * Ignores selection changes; the buttons stay as built whatever is selected.
     */
    public void selectionChanged(VmObjectSelectionChangedEvent event) {
        VmObjectSelection selection = event.getSelection();

        // the toolbar does not react to selection changes
    }

    /**
     * Cleaner method
     */
    public void cleanup() {
        // Removing the listener ends the preference store's reference to this toolbar, so the
        // toggles stop being updated.
        VxVmCommon.vup.removePreferenceListener(this);
        selection = null;
         super.cleanup();


    } // cleanup()

    public VmDiskToolbar(VmDiskFrame parent, VmObjectSelection selection,
            VOrientation o) {
        super("Object View Toolbar", o);
        
        this.selection = selection;
        
        addButton(new VmDiskViewCollapseAction(parent, this.selection));
        addButton(new VmDiskViewExpandAction(parent, this.selection));

        VmDiskViewSDToVolumeAction proj     = new VmDiskViewSDToVolumeAction(parent, this.selection);
        VmDiskViewVolDetailsAction volume = new VmDiskViewVolDetailsAction(parent, this.selection);
        
        boolean volValue = ((Boolean) VxVmCommon.vup
                .get("diskViewVolumeDetail"))
                .booleanValue();
        // Added before the projection toggle, so it appears first on the toolbar.
        volume_details=addToggleButton(volume);
        volume_details.addActionListener(volume);
        volume_details.setSelected(volValue);

        projection = addToggleButton(proj);
        projection.addActionListener(proj);
        boolean value = ((Boolean) VxVmCommon.vup.get("diskViewSdVolumeMap"))
                .booleanValue();
        
        projection.setSelected(value);
        
        addSeparator();
        addButton(new VmDVPrintDisplayAction(parent, parent));
        // Registered last, after both toggles exist, because preferenceChanged uses them.
        VxVmCommon.vup.addPreferenceListener(this);
    }
}
