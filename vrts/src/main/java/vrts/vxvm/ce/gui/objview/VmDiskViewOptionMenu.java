/*
 * Builds the disk view's Options menu from six actions: refresh, expand and collapse as plain
 * items, then volume detail, full volume and projection as check boxes. The constructor reads each
 * check box's starting state from the shared preference store VxVmCommon.vup and then registers
 * the menu with that store. After that, preferenceChanged keeps the boxes in step with preference
 * changes made elsewhere. The owning frame must call cleanup when it is done with the menu, which
 * unregisters it and detaches every item from its action.
 */
package vrts.vxvm.ce.gui.objview;

import javax.swing.JMenuItem;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.menus.VCheckBoxMenuItem;
import vrts.onegui.vm.menus.VoMenu;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.actions.VmDVVolumeDisplayModeAction;
import vrts.vxvm.ce.gui.objview.actions.VmDiskViewCollapseAction;
import vrts.vxvm.ce.gui.objview.actions.VmDiskViewExpandAction;
import vrts.vxvm.ce.gui.objview.actions.VmDiskViewRefreshAction;
import vrts.vxvm.ce.gui.objview.actions.VmDiskViewSDToVolumeAction;
import vrts.vxvm.ce.gui.objview.actions.VmDiskViewVolDetailsAction;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

/**
 * Options menu for the disk view. Its three check boxes mirror the preferences
 * "diskViewVolumeDetail", "diskViewShowFullVolumeInfo" and "diskViewSdVolumeMap".
 */
public class VmDiskViewOptionMenu extends VoMenu implements
        PreferenceListener {
    boolean debug;

    /**
     * Items returned by add, kept so cleanup can remove the listener each one was given.
     */
    JMenuItem collapse, expand, refresh;

    /**
     * Check boxes returned by addCheckBox. preferenceChanged finds the box to update by preference
     * name, and the full volume box is also enabled or disabled from there.
     */
    VCheckBoxMenuItem full_volume, volume_details, projection;

    VmDiskFrame frameParent;

    /**
     * Each action is kept in a field because cleanup needs the same reference to remove it from
     * its item.
     */
    VmDiskViewRefreshAction refresh_action;

    VmDiskViewExpandAction expand_action;

    VmDiskViewCollapseAction collapse_action;

    VmDiskViewVolDetailsAction volume_details_action;

    VmDVVolumeDisplayModeAction full_volume_action;

    VmDiskViewSDToVolumeAction projection_action;

    /**
     * Each action is also added as an explicit action listener; cleanup removes these pairs.
     * Initial check states are read from preferences, which must hold Booleans.
     */
    public VmDiskViewOptionMenu(VmDiskFrame parent, VmObjectSelection selection) {

        super(VxVmCommon.resource.getText("VmDiskViewOptionMenu_OPTIONS"));
        init();
        frameParent = parent;

        refresh_action = new VmDiskViewRefreshAction(parent, selection);
        // The action is used twice: add builds the item from it, and it is also registered as a
        // listener on that item.
        refresh = this.add(refresh_action);
        refresh.addActionListener(refresh_action);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                .getMnemonic("VmDiskViewREFRESH_VIEW_ID"), refresh);

        expand_action = new VmDiskViewExpandAction(parent, selection);
        expand = this.add(expand_action);
        expand.addActionListener(expand_action);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                .getMnemonic("VmDiskViewExpandAction_MENU_ITEM"), expand);

        collapse_action = new VmDiskViewCollapseAction(parent, selection);
        collapse = this.add(collapse_action);
        collapse.addActionListener(collapse_action);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                .getMnemonic("VmDiskViewCollapseAction_MENU_ITEM"), collapse);

        volume_details_action = new VmDiskViewVolDetailsAction(parent,
                selection);

        // Read before the full volume box is built, because that box's starting enabled state
        // comes from this value.
        boolean volumeDetails = ((Boolean) VxVmCommon.vup
                .get("diskViewVolumeDetail")).booleanValue();
        volume_details = this.addCheckBox(volume_details_action);
        volume_details.addActionListener(volume_details_action);
        volume_details.setState(volumeDetails);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                .getMnemonic("VmDiskViewVolDetailsAction_MENU_ITEM"),
                volume_details);

        full_volume_action = new VmDVVolumeDisplayModeAction(parent, selection);

        boolean fullVolumeDisplay = ((Boolean) VxVmCommon.vup
                .get("diskViewShowFullVolumeInfo")).booleanValue();
        full_volume = this.addCheckBox(full_volume_action);
        full_volume.addActionListener(full_volume_action);
        // The enabled state of this box follows "diskViewVolumeDetail", here and in
        // preferenceChanged.
        full_volume.setState(fullVolumeDisplay);
        full_volume.setEnabled(volumeDetails);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                .getMnemonic("VmDVVolumeDisplayModeAction_MENU_ITEM"),
                full_volume);

        projection_action = new VmDiskViewSDToVolumeAction(parent, selection);

        boolean volProjection = ((Boolean) VxVmCommon.vup
                .get("diskViewSdVolumeMap")).booleanValue();
        projection = this.addCheckBox(projection_action);
        projection.addActionListener(projection_action);
        projection.setState(volProjection);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                .getMnemonic("VmDiskViewSDToVolumeAction_MENU_ITEM"), projection);
        // This is registered last, after every item exists, because preferenceChanged uses the
        // items without null checks.
        VxVmCommon.vup.addPreferenceListener(this);
    }

    /**
     * Events for any other preference name are ignored. For example, when "diskViewVolumeDetail"
     * turns false, the volume detail box is unchecked and the full volume box is greyed out. The
     * full volume box keeps its checked state, so it shows the same choice again once detail is
     * turned back on.
     */
    public void preferenceChanged(PreferenceEvent evt) {
        if ("diskViewSdVolumeMap".equals(evt.getPreferenceName())) {
            projection.setSelected(((Boolean) VxVmCommon.vup
                    .get("diskViewSdVolumeMap")).booleanValue());
        } else if ("diskViewVolumeDetail".equals(evt.getPreferenceName())) {
            // The full volume box is enabled only while volume detail is on.
            boolean value = ((Boolean) VxVmCommon.vup
                    .get("diskViewVolumeDetail")).booleanValue();
            volume_details.setSelected(value);
            full_volume.setEnabled(value);            
        } else if ("diskViewShowFullVolumeInfo".equals(evt.getPreferenceName())) {
            boolean value = ((Boolean) VxVmCommon.vup
                             .get("diskViewShowFullVolumeInfo")).booleanValue();
            // Only the check state changes here; whether the box is enabled is decided by the
            // volume detail branch alone.
            full_volume.setSelected(value);
        }
    }

    /**
     * cleanup
     */
    public void cleanup() {
        // Listeners are removed before the action fields are nulled, because removal needs the
        // same action references.
        VxVmCommon.vup.removePreferenceListener(this);
        frameParent = null;
        full_volume.removeActionListener(full_volume_action);
        projection.removeActionListener(projection_action);
        volume_details.removeActionListener(volume_details_action);
        collapse.removeActionListener(collapse_action);
        expand.removeActionListener(expand_action);
        refresh.removeActionListener(refresh_action);
        refresh_action = null;
        expand_action = null;
        collapse_action = null;
        volume_details_action = null;
        full_volume_action = null;
        projection_action = null;
        // The items leave the menu only after every action listener is detached, while the item
        // fields still refer to them.
        this.removeAll();
    }

    /**
     * intermediate constructors activities
     */
    private final void init() {
        debug = true;
    }
}
