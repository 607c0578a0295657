/*
 * The console calls init first; it sets up the volume manager, file system and partition common
 * state and builds the one Joined customizer, file system icon and view listener that the handler
 * getters then return. getMenuHandler also fills FSCommon.vxfs_features lazily from the host's
 * file system group. getPropertyPages and updateViews branch on the kind of the selected object:
 * the first picks at most one panel, the second collects tables, wraps each in a ContentPanel and
 * adds it to the store. Joined passes each menu and table callback on to its parts in array order.
 */
package vrts.vxvm.ce;

import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.core.event.VIPViewListener;
import vrts.ob.gui.extension.ClientExtensionAdapter;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.extension.IMenuCustomizer;
import vrts.ob.gui.extension.IViewStore;
import vrts.ob.gui.extension.IconAdapter;
import vrts.ob.gui.extension.MenuCustomizerAdapter;
import vrts.ob.gui.extension.MultiSelectCustomizerAdapter;
import vrts.sysdisk.ce.SysDiskCommon;
import vrts.sysdisk.ce.SysDiskViewCustomizer;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.FSIcon;
import vrts.vxfs.ce.FSMenuCustomizer;
import vrts.vxfs.ce.gui.views.AllFSView;
import vrts.vxfs.util.objects.VxFileSystemVxFsFeatures;
import vrts.vxvm.ce.gui.objview.VmDiskView;
import vrts.vxvm.ce.gui.prefs.VmGeneralPreferencePage;
import vrts.vxvm.ce.gui.props.DGPropertyPanel;
import vrts.vxvm.ce.gui.props.DiskPropertyPanel;
import vrts.vxvm.ce.gui.props.EnclosurePropertyPanel;
import vrts.vxvm.ce.gui.props.VmGroupPropertyPanel;
import vrts.vxvm.ce.gui.props.VolumePropertyPanel;
import vrts.vxvm.ce.gui.views.AllCdromsView;
import vrts.vxvm.ce.gui.views.AllClusterNodesView;
import vrts.vxvm.ce.gui.views.AllControllersView;
import vrts.vxvm.ce.gui.views.AllDGsView;
import vrts.vxvm.ce.gui.views.AllDisksView;
import vrts.vxvm.ce.gui.views.AllEnclosuresView;
import vrts.vxvm.ce.gui.views.AllGroupsView;
import vrts.vxvm.ce.gui.views.AllVolumesView;
import vrts.vxvm.ce.gui.views.CdromView;
import vrts.vxvm.ce.gui.views.ContentPanel;
import vrts.vxvm.ce.gui.views.ControllerView;
import vrts.vxvm.ce.gui.views.DCLVolumeView;
import vrts.vxvm.ce.gui.views.DMPView;
import vrts.vxvm.ce.gui.views.DiskView;
import vrts.vxvm.ce.gui.views.EnclosureView;
import vrts.vxvm.ce.gui.views.LogView;
import vrts.vxvm.ce.gui.views.MirrorView;
import vrts.vxvm.ce.gui.views.PathView;
import vrts.vxvm.ce.gui.views.SnapView;
import vrts.vxvm.ce.gui.views.SnapVolumeView;
import vrts.vxvm.ce.gui.views.SubDiskView;
import vrts.vxvm.ce.gui.views.VailDGView;
import vrts.vxvm.ce.gui.views.VailDiskView;
import vrts.vxvm.ce.gui.views.VmAlertView;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.views.VolumeView;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * The volume manager extension as the console loads it. It also starts the file system and the
 * partition parts, whose menus, icons, tables and views it hands over with its own.
 */
public class VxVmEntryPoint extends ClientExtensionAdapter {

    /** System property that shows the wizard-mode option on the preference page. */
    public static final String showWizardModeOptionKey = "vrts.vxvm.showWizardModeOption";
    /** System property that shows the readable-disk option on the preference page. */
    public static final String showDiskReadOptionKey = "vrts.vxvm.showDiskReadOption";

    /**
     * Returned by both getMenuHandler and getViewHandler, so menus and tables go through the same
     * instance; it is null until init has run.
     */
    private Joined customizer;
    private FSIcon fsIcon;
    private VxVmViewEvent viewEvent;

    /**
     * Must run before any handler getter, since those return the fields set here. The order of the
     * array is the order in which Joined calls its parts, so the volume manager's own menu items
     * are added before the file system's and the partition part's.
     */
    public void init(Environment env) {
        VxVmCommon.init();
        FSCommon.init();
        SysDiskCommon.init();
        VxVmViewCustomizer viewCustomizer = new VxVmViewCustomizer();
        // the customizer shapes tables only once this is set
        viewCustomizer.vmUpdate = 1;
        customizer = new Joined(new MenuCustomizerAdapter[] {new VxVmMenuCustomizer(), new FSMenuCustomizer(),
                                                             viewCustomizer, new SysDiskViewCustomizer()});
        fsIcon = new FSIcon();
        viewEvent = new VxVmViewEvent();
    }

    public String getId() {
        return "VxVmExtension";
    }

    /**
     * The features are queried only while FSCommon.vxfs_features is still null; once it is set,
     * every later call returns the customizer straight away.
     */
    public IMenuCustomizer getMenuHandler(IData obj) {
        if (FSCommon.vxfs_features == null)
            queryFSFeatures(obj);
        return customizer;
    }

    /** Asks the host's file system group once for the file system features the menus read. */
    private void queryFSFeatures(IData obj) {
        // Only the first generic group that is a file system group node is used; the others are
        // ignored.
        Vector groups = VxVmCommon.getObjects(obj, "VRTS_GenericGroup");
        for (int i = 0; i < groups.size(); i++) {
            IData group = (IData) groups.elementAt(i);
            if (FSCommon.getTypeOfGenericGroup(group) == FSCommon.FS_GROUP_NODE) {
                // The field is set before doOperation runs, so it stays non-null even when the
                // query throws and is logged, and it is not retried. When no file system group is
                // found, the field stays null and the next menu request searches again.
                FSCommon.vxfs_features = new VxFileSystemVxFsFeatures(new VmObject(group));
                try {
                    FSCommon.vxfs_features.doOperation();
                } catch (XError e) {
                    Bug.log(e);
                }
                return;
            }
        }
    }

    /**
     * The same Joined as for menus; only its parts that implement ICustomize act on tables.
     */
    public ICustomize getViewHandler(IData obj) {
        return customizer;
    }

    /** File systems and their group node get the file system icons, the rest the volume manager's. */
    public IconAdapter getIconHandler(IData obj) {
        if (obj.isA("vrts_fs_basic") || FSCommon.getTypeOfGenericGroup(obj) == FSCommon.FS_GROUP_NODE)
            return fsIcon;
        return VxVmCommon.vxvmIcon;
    }

    public VIPViewListener getViewListener() {
        return viewEvent;
    }

    public Vector getPreferencePages() {
        Vector pages = new Vector();
        pages.addElement(new VmGeneralPreferencePage());
        return pages;
    }

    /** The property page of a disk group, disk, volume, enclosure or volume-manager group node. */
    public Vector getPropertyPages(IData obj) {
        // At most one page is added, because the first type that matches wins, so a disk group
        // never also gets the group panel. The vector is empty when nothing matches or when the
        // factory throws InvalidTypeException, which is logged.
        Vector pages = new Vector();
        try {
            if (obj.isA(Codes.vrts_vxvm_diskgroup))
                pages.addElement(new DGPropertyPanel(VmObjectFactory.createDiskGroup(obj)));
            else if (obj.isA(Codes.vrts_vxvm_disk))
                pages.addElement(new DiskPropertyPanel(VmObjectFactory.createDisk(obj)));
            else if (obj.isA(Codes.vrts_vxvm_volume))
                pages.addElement(new VolumePropertyPanel(VmObjectFactory.createVolume(obj)));
            else if (obj.isA("vrts_dmp_enclosure"))
                pages.addElement(new EnclosurePropertyPanel(VmObjectFactory.createEnclosure(obj)));
            else if (VxVmCommon.getTypeOfGenericGroup(obj) > 0)
                pages.addElement(new VmGroupPropertyPanel(VmObjectFactory.createVmObject(obj)));
        } catch (InvalidTypeException e) {
            Bug.log(e);
        }
        return pages;
    }

    /**
     * Adds, each inside a ContentPanel under the object's info header, the tables that the type
     * of the selected object calls for.
     */
    public void updateViews(IData obj, IViewStore views) {
        Vector tables = new Vector();
        // Generic group nodes are tested before any isA check. Within them the volume manager's
        // group types come first, then the file system group. Any other group gets AllGroupsView,
        // except the partitions group, which gets no table here.
        if (VxVmCommon.isGenericGroup(obj)) {
            int type = VxVmCommon.getTypeOfGenericGroup(obj);
            if (type == VxVmCommon.DG_GROUP_NODE)
                tables.addElement(new AllDGsView(obj));
            else if (type == VxVmCommon.VOLUME_GROUP_NODE)
                tables.addElement(new AllVolumesView(obj));
            else if (type == VxVmCommon.DISK_GROUP_NODE)
                tables.addElement(new AllDisksView(obj));
            else if (type == VxVmCommon.CDROM_GROUP_NODE)
                tables.addElement(new AllCdromsView(obj));
            else if (type == VxVmCommon.CONTROLLER_GROUP_NODE)
                tables.addElement(new AllControllersView(obj));
            else if (type == VxVmCommon.ENCLOSURE_GROUP_NODE)
                tables.addElement(new AllEnclosuresView(obj));
            else if (type == VxVmCommon.CLUSTER_NODE_GROUP_NODE)
                tables.addElement(new AllClusterNodesView(obj));
            else if (FSCommon.getTypeOfGenericGroup(obj) == FSCommon.FS_GROUP_NODE)
                tables.addElement(new AllFSView(obj));
            else if (SysDiskCommon.getTypeOfGenericGroup(obj) != SysDiskCommon.PARTITIONS_GROUP_NODE)
                tables.addElement(new AllGroupsView(obj));
        } else if (obj.isA("VRTS_SystemGroup")) {
            tables.addElement(new VmAlertView(obj));
        } else if (obj.isA(Codes.vrts_vxvm_diskgroup)) {
            tables.addElement(new VolumeView(obj));
            tables.addElement(new DiskView(obj));
            if (hasChildren(obj, "vrts_vail_virtual_disk_group"))
                tables.addElement(new VailDGView(obj));
            // The extra disk layout table depends on the Boolean preference showDiskViewInTab. If
            // the disk group lookup fails, it is logged and only this table is skipped.
            if (((Boolean) VxVmCommon.vup.get("showDiskViewInTab")).booleanValue()) {
                try {
                    // The parent frame is cast to JFrame for the view's owner; the view gets a
                    // new, empty VmObjectSelection.
                    tables.addElement(new VmDiskView((JFrame) Environment.getParentFrame(), new VmObjectSelection(),
                                                     VmObjectFactory.createDiskGroup(obj)));
                } catch (InvalidTypeException e) {
                    Bug.log(e);
                }
            }
        } else if (obj.isA(Codes.vrts_vxvm_disk)) {
            tables.addElement(new VolumeView(obj));
            tables.addElement(new SubDiskView(obj));
            tables.addElement(new PathView(obj));
            tables.addElement(new ControllerView(obj));
            if (hasChildren(obj, "vrts_dmp_prov_path"))
                tables.addElement(new DMPView(obj));
            if (hasChildren(obj, "vrts_vail_virtual_disk"))
                tables.addElement(new VailDiskView(obj));
        } else if (obj.isA(Codes.vrts_vxvm_volume)) {
            tables.addElement(new DiskView(obj));
            tables.addElement(new MirrorView(obj));
            tables.addElement(new LogView(obj));
            tables.addElement(new SubDiskView(obj));
            try {
                // One VmVolume answers the snapshot, DCO and CD-ROM checks. If creating it throws,
                // none of those optional tables is added, but the four added above remain.
                // Example: a volume with a snapshot, no DCO, no child volumes and no CD-ROM gets
                // the Disk, Mirror, Log, SubDisk and Snap views.
                VmVolume volume = VmObjectFactory.createVolume(obj);
                if (volume.getHassnap())
                    tables.addElement(new SnapView(obj));
                // Child objects of the volume type mean snapshot volumes hang under this one.
                if (hasChildren(obj, Codes.vrts_vxvm_volume))
                    tables.addElement(new SnapVolumeView(obj));
                if (volume.getHasdco())
                    tables.addElement(new DCLVolumeView(obj));
                if (volume.getCdromForVolume() != null)
                    tables.addElement(new CdromView(obj));
            } catch (InvalidTypeException e) {
                Bug.log(e);
            }
        } else if (obj.isA("vrts_dmp_controller")) {
            tables.addElement(new DiskView(obj));
            tables.addElement(new EnclosureView(obj));
            tables.addElement(new PathView(obj));
        } else if (obj.isA("vrts_dmp_enclosure")) {
            tables.addElement(new DiskView(obj));
            tables.addElement(new ControllerView(obj));
        } else if (obj.isA("vrts_vxvm_cdrom") || obj.isA("vrts_fs_basic")) {
            tables.addElement(new VolumeView(obj));
        }
        // Each table gets its own ContentPanel, built for obj and added in the order collected. An
        // object that matches no branch adds nothing to the store.
        for (int i = 0; i < tables.size(); i++) {
            ContentPanel panel = new ContentPanel((IView) tables.elementAt(i));
            panel.buildViews(obj, false);
            views.add(panel);
        }
    }

    /**
     * Returns false when the lookup throws XError, as well as when it returns null or an empty
     * vector.
     */
    private final boolean hasChildren(IData obj, String type) {
        try {
            Vector children = obj.getChildren(type);
            return children != null && children.size() > 0;
        } catch (XError e) {
            return false;
        }
    }

    /**
     * Hands each call of the console on to the menu and table customizers of the three parts.
     */
    private static final class Joined extends MultiSelectCustomizerAdapter {
        /**
         * Set once in init and called in array order on every callback.
         */
        private final MenuCustomizerAdapter[] parts;

        Joined(MenuCustomizerAdapter[] parts) {
            this.parts = parts;
        }

        public void update(IData object, JMenuBar menuBar) {
            for (int i = 0; i < parts.length; i++)
                parts[i].update(object, menuBar);
        }

        public void updatePopupMenu(IData object, JPopupMenu popup) {
            for (int i = 0; i < parts.length; i++)
                parts[i].updatePopupMenu(object, popup);
        }

        /**
         * Only parts that also implement ICustomize shape tables; parts that only handle menus are
         * skipped.
         */
        public void update(IData object, Object view) {
            for (int i = 0; i < parts.length; i++) {
                if (parts[i] instanceof ICustomize)
                    ((ICustomize) parts[i]).update(object, view);
            }
        }

        /** Multi-select parts get the whole selection, the others its first object. */
        public void updateMenubar(Vector objects, JMenuBar menuBar) {
            // An empty selection skips the single-object parts entirely, while the multi-select
            // parts are still called with the empty vector.
            for (int i = 0; i < parts.length; i++) {
                if (parts[i] instanceof MultiSelectCustomizerAdapter)
                    ((MultiSelectCustomizerAdapter) parts[i]).updateMenubar(objects, menuBar);
                else if (objects.size() > 0)
                    parts[i].update((IData) objects.elementAt(0), menuBar);
            }
        }

        /**
         * Same dispatch as updateMenubar, for the popup: the single-object parts see only element
         * 0 and are skipped when nothing is selected.
         */
        public void updatePopupMenu(Vector objects, JPopupMenu popup) {
            for (int i = 0; i < parts.length; i++) {
                if (parts[i] instanceof MultiSelectCustomizerAdapter)
                    ((MultiSelectCustomizerAdapter) parts[i]).updatePopupMenu(objects, popup);
                else if (objects.size() > 0)
                    parts[i].updatePopupMenu((IData) objects.elementAt(0), popup);
            }
        }
    }
}
