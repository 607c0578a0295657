/*
 * Shows a window with a graphical view of disks, built either from one disk group or from a
 * caller-supplied list of disks. Each constructor calls init, sets the title, stores the disk
 * source and then calls buildFrame. buildFrame creates the VmDiskView inside a DiskForm, then the
 * menubar and its menus, the glass pane and the size. The Action menu is emptied and refilled on
 * every selection change, using a menu factory picked by the type of the first selected object.
 * Closing the window saves its size to the "diskViewSize" preference, and dispose runs cleanup to
 * release listeners, menus and the view.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.text.MessageFormat;
import java.util.Vector;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.VDimensionEvent;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.menus.VMenuBar;
import vrts.onegui.vm.menus.VoMenu;
import vrts.onegui.vm.widgets.VForm;
import vrts.onegui.vm.widgets.VGuiFrame;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.menus.DiskMenuFactory;
import vrts.vxvm.ce.gui.menus.SubdiskMenuFactory;
import vrts.vxvm.ce.gui.menus.VolumeMenuFactory;
import vrts.vxvm.ce.gui.objview.dnd.VmDndGlassPane;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmGap;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmSubdisk;

/**
 * A top level frame for displaying the diskview GUI
 */

public class VmDiskFrame extends VGuiFrame implements ComponentListener, VmObjectSelectionChangedListener, Printable {

    private static final VLocalizedResource resource = VxVmCommon.resource;


    /**
     * Read once when the class loads; the first two constructors pass it to the superclass, and
     * setFrameTitle then replaces it with a specific title.
     */
    private static final String framename = resource.getText("VmDiskFrame_DEFAULT_TITLE");

    private VMenuBar menubar;
    /**
     * Set only by the disk-group constructor and null otherwise; buildFrame and initMenus check it
     * to choose between the group and the disk vector.
     */
    private VmDiskGroup dgprops;
    /**
     * Either the group's getDisks() result or the Vector given to a constructor, kept by
     * reference; cleanup empties it, so a caller's vector is cleared too.
     */
    private Vector disktable;

    /**
     * DiskFrame menu references
     */
    private VmDiskConsoleMenu console_menu;

    private VmDiskHelpMenu help_menu;

    private VmDiskViewOptionMenu view_menu;

    private VmObjViewActionMenu action_menu;


    private VmDiskView panel;
    private VmObjectSelection selection;
    private VmDndGlassPane glass;
    /**
     * Static, so one page format is shared by every frame; it stays null until
     * setDefaultPageFormat is called.
     */
    private static PageFormat defaultPageFormat = null;
    
    VForm innerpanel;

    /**
     * The order matters: the listener and the menubar must exist before initMenus, because addMenu
     * and addHelpMenu write into menubar, and the view must exist before it is wrapped in
     * DiskForm.
     */
    private final void buildFrame() {

        VxVmLibCommon.getAllRelationsToDisks(disktable);

        selection.addVmObjectSelectionChangedListener(this);
        // Only creates an empty VMenuBar; without it the addMenu calls in initMenus would fail on
        // a null menubar.
        doSelectedMenuWork();
        

        this.setBackground((Color) VxVmCommon.vup.get("background"));

        this.getContentPane().setLayout(new BorderLayout());
        // A frame built from a disk group shows that group; otherwise it shows the disks in
        // disktable.
        if (dgprops == null) {
            panel = new VmDiskView(this, selection, disktable);
        }
        else {
            panel = new VmDiskView(this, selection, dgprops);
        }
        if (panel != null) {
            panel.setIndependent();
        }
        // DiskForm shares this frame's selection; innerpanel fills the content pane's centre and
        // the view fills innerpanel's centre.
        innerpanel = new DiskForm(this, panel, this.selection);
        this.getContentPane().add(innerpanel, BorderLayout.CENTER);
        innerpanel.add(panel, BorderLayout.CENTER);
    	
        initMenus();
        this.setGlassPane(glass);
        // Uses the "diskViewSize" preference, or 500x500 when reading it fails (see
        // getCurrentSize).
        this.setSize(getCurrentSize());
    }

    /**
     * Fills the DG_TITLE pattern with the group name as the first argument and the host name of
     * the group's IData as the second.
     */
    public void setFrameTitle(VmDiskGroup dgprops) {
        String title = MessageFormat.format(resource.getText("VmDiskFrame_DG_TITLE"),
                dgprops.getName(),
                VxVmCommon.getHostName(dgprops.getIData()));
        this.setTitle(title);
    }

    /**
     * With no disks, the default title is used; otherwise the host name comes from the first
     * element, which must be a VmDisk or the cast throws.
     */
    public void setFrameTitle(Vector disktable) {
        if (disktable == null || disktable.size() <= 0) {
            this.setTitle(resource.getText("VmDiskFrame_DEFAULT_TITLE"));
        } else {
            String text = resource.getText("VmDiskFrame_DISKS_TITLE");
            VmDisk disk;
            disk = (VmDisk) disktable.elementAt(0);
            String title = MessageFormat.format(text,VxVmCommon.getHostName(disk.getIData()));
            this.setTitle(title);
        }
    }

    public void refreshView() {
        panel.refreshView();
    }

    public void setDiskExpanded(boolean b) {
        panel.setDiskExpanded(b);
    }

    /*              Menu Work                       */
    private final void doSelectedMenuWork() {
        menubar = new VMenuBar();

    }

    private final void addMenu(VoMenu menu) {
        menubar.add(menu);
    }

    /**
     * Also installs the bar on the frame; initMenus calls this last, so the bar goes in with all
     * four menus already added.
     */
    private final void addHelpMenu(VoMenu menu) {
        menubar.setHelpMenu(menu);
        this.setJMenuBar(menubar);
    }

    /*
     * Installs this frame's menubar.
     */
    public void setMenubar() {
        setJMenuBar(menubar);
    }

    /**
     * The IData for the console menu comes from the disk group if there is one, otherwise from the
     * first disk, and is null when neither exists.
     */
    private final void initMenus() {
        IData dgprops_idata = null;

        if (dgprops != null) {
            dgprops_idata = dgprops.getIData();
        } else if (disktable != null && disktable.size() > 0) {
            dgprops_idata = ((VmDisk) disktable.elementAt(0)).getIData();
        }

        console_menu = new VmDiskConsoleMenu(this, selection, resource.getText("VmDiskFrame_FILE"),
                dgprops_idata);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmDiskFrame_FILE"), console_menu);
        addMenu(console_menu);

        view_menu = new VmDiskViewOptionMenu(this, selection);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmDiskViewOptionMenu_OPTIONS"),
                                          view_menu);
        addMenu(view_menu);

        action_menu = new VmObjViewActionMenu(this, selection);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ACTION_ID"), action_menu);
        addMenu(action_menu);
        //make action greyed out first
        action_menu.setEnabled(false);

        help_menu = new VmDiskHelpMenu(this, resource.getText("VmDiskFrame_HELP"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmDiskFrame_HELP"),
                                          help_menu);

        addHelpMenu(help_menu);
    }

    /**
     * The size is stored before dispose, so getCurrentSize gives the next frame the size this one
     * had when it closed.
     */
    public void windowClosing(WindowEvent e) {
        setVisible(false);
        VxVmCommon.vup.put("diskViewSize", this.getSize());
        this.dispose();
    }

    public String dumpRepository() {
        return panel.dumpRepository();
    }

    /**
     * Printing is delegated to the view, so the page count and the PAGE_EXISTS/NO_SUCH_PAGE result
     * come from VmDiskView.
     */
    public int print(Graphics graphics,
            PageFormat pageFormat,
            int pageIndex) {
        return panel.print(graphics, pageFormat, pageIndex);
    }

    /**
     * Updates the title and the view in place, without rebuilding the frame or its menus.
     */
    public void setDiskGroup(VmDiskGroup dgprops) {
        setFrameTitle(dgprops);
        panel.setDiskGroup(dgprops);
    }

    /**
     * The title comes from the disk's group; the one-element vector is local and is passed only to
     * the view, so the disktable field is not changed.
     */
    public void setDisk(VmDisk disk) {
        VmDiskGroup dp = disk.getDiskGroup();
        setFrameTitle(dp);
        Vector disktable = new Vector();
        disktable.addElement(disk);
        panel.setDisks(disktable);
    }

    /**
     * The vector must hold at least one element, or elementAt(0) throws; the title comes from the
     * first disk's group.
     */
    public void setDisks(Vector disktable) {
        VmDisk disk = (VmDisk) disktable.elementAt(0);
        VmDiskGroup dp = disk.getDiskGroup();
        setFrameTitle(dp);
        panel.setDisks(disktable);
    }

    public static void setDefaultPageFormat(PageFormat pf) {
        defaultPageFormat = pf;
    }

    public static PageFormat getDefaultPageFormat() {
        return defaultPageFormat;
    }
    
    /*  VmObjectSelectionChangedListener methods */
    public void selectionChanged(VmObjectSelectionChangedEvent event) {
        VmObjectSelection selection;

        if (event.getType() == VmObjectSelectionChangedEvent.SELECTION_CLEARED) {
            action_menu.setEnabled(false);
            action_menu.removeAll();
            return;
        } else {
            action_menu.setEnabled(true);       
            action_menu.removeAll();     
        }
        
        selection = event.getSelection();
        Vector selvector = selection.getSelectionPropertiesVector();
        // A change event can still carry an empty selection, so the menu enabled just above is
        // disabled again.
        if (selvector.isEmpty()) {
            action_menu.setEnabled(false);
            return;
        }

        // The first selected object alone decides which factory builds the items.
        VmObject tmp = (VmObject) selvector.elementAt(0);
        if (tmp instanceof VmDisk) {
            DiskMenuFactory.addMenuItems(action_menu, selvector);          
        } else if (tmp instanceof VmSubdisk) {
            // The "diskViewVolumeDetail" preference must hold a Boolean; when it is true, subdisk
            // selections offer the actions of their volumes instead.
            if ( ((Boolean)VxVmCommon.vup.get("diskViewVolumeDetail")).booleanValue() ) {
                // Builds the volume list from this frame's selection field, not from the event's
                // selection; if the list is null or empty, no items are added.
                Vector vsv = VmDiskRegionBox.createVolumeSelectionFromSubdisk(this.selection);
                if (vsv != null && vsv.size() > 0) {
                    VolumeMenuFactory.addMenuItems(action_menu, vsv);
                }
            } else {
                SubdiskMenuFactory.addMenuItems(action_menu, selvector);
            }
            
        } else if (tmp instanceof VmGap) {
                // no action items for gaps
        }
    }

    /*  ComponentListener methods */
    public void componentHidden(ComponentEvent e) {
    }
    public void componentMoved(ComponentEvent e) {
    }
    public void componentResized(ComponentEvent e) {
    }
    public void componentShown(ComponentEvent e) {
        buildFrame();
    }
    
    /**
     * PreferenceListener impementation
     * 
     * @param event
     *            PreferenceEvent
     */
    public void preferenceChanged(PreferenceEvent event) {

        super.preferenceChanged(event);

        if (event instanceof VDimensionEvent) {
            // set size
            if ("diskViewSize".equals(event.getPreferenceName())) {
                this.setSize(getCurrentSize());
                this.invalidate();
                this.validate();
            }
        }

    } // preferenceChanged

    public void preferenceAdded(PreferenceEvent evt) {
    }

    public void preferenceRemoved(PreferenceEvent evt) {
    }

    /**
     * A stored value that is not a Dimension makes the cast throw, which is caught and gives
     * 500x500; otherwise the stored Dimension is returned as is.
     */
    final private Dimension getCurrentSize() {
        Dimension size;
        try {
            size = (Dimension) VxVmCommon.vup.get("diskViewSize");
        } catch (Exception ex) {
            size = new Dimension(500, 500);
        }

        return size;
    }

    public Dimension getPreferredSize() {
        return getCurrentSize();
    }
    
    /**
     * cleanup
     */
    public void cleanup() {
        if (selection != null)
            selection.removeVmObjectSelectionChangedListener(this);
        selection = null;

        dgprops = null;

        if (menubar != null) {
            menubar.removeAll();
            menubar = null;
        }

        if (console_menu != null) {
            console_menu.cleanup();
            console_menu = null;
        }
    if (help_menu != null) {
            help_menu.cleanup();
            help_menu = null;
        }
    if (view_menu != null) {
            view_menu.cleanup();
            view_menu = null;
        }
    if (action_menu != null) {
            action_menu.removeAll();
            action_menu = null;
        }

        if (panel != null) {
            panel.cleanup();
            panel = null;
        }

    if (disktable != null) {
            disktable.removeAllElements();
            disktable = null;
    }
    
    if (this.innerpanel!=null)
      this.innerpanel.cleanup();
    
    this.innerpanel=null;
            
        glass = null;
        super.cleanup();
    } // cleanup()  
    
    /**
     * cleanup runs before the superclass releases the window, so windowClosing releases every
     * resource through here.
     */
    public void dispose() {
        cleanup();
        super.dispose();
    } // dispose()
    
    /**
     * intermediate constructors activities
     */
    private final void init() {
        disktable = null;
        selection = new VmObjectSelection();
        glass = new VmDndGlassPane();
        innerpanel=null;
    }

    /**
     * disktable comes from getDisks(), while the VmDiskView built from the group uses
     * getAllDisks() for its legend.
     */
    public VmDiskFrame(VBaseFrame parent, VmDiskGroup dgprops) {
        super(framename, parent, true);
        this.init();
        setFrameTitle(dgprops);
        this.dgprops = dgprops;
        disktable = dgprops.getDisks();
        buildFrame();
    }

    public VmDiskFrame(VBaseFrame parent, Vector disktable) {
        super(framename, parent, true);
        this.init();
        setFrameTitle(disktable);
        this.disktable = disktable;
        buildFrame();
    }

    /**
     * windowTitle is given to the superclass, but setFrameTitle below then replaces it with a
     * title based on disktable.
     */
    public VmDiskFrame(VBaseFrame parent, Vector disktable, String windowTitle) {
        super(windowTitle, parent, true);
        this.init();
        setFrameTitle(disktable);
        this.disktable = disktable;
        buildFrame();
    }

}
