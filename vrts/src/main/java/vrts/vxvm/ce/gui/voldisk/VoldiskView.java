/*
 * Builds a frame that shows a disk group's disk/volume matrix, and lets the user act on the
 * objects selected in it. Each constructor calls initFields and then buildVoldiskFrame, which
 * loads the group's relations, builds the menus, lays out the title, labels and
 * VoldiskScrollableTable grid, and starts the grid's tables. One VmObjectSelection is shared by
 * this frame, the Action menu and the grid; selectionChanged rebuilds the Action menu and the
 * property action from it. View menu checkboxes set the static real-time flag and keep the
 * stat-monitoring flag in step on the frame, tables and grid. Printing splits the scaled frame
 * size into page tiles, and dispose/windowClosing release the grid.
 */
package vrts.vxvm.ce.gui.voldisk;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.SwingConstants;

import vrts.common.preferences.VHashMap;
import vrts.common.preferences.VPreferences;
import vrts.common.preferences.event.ColorEvent;
import vrts.common.preferences.event.FontEvent;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.property.PropertyAction;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.menus.VCheckBoxMenuItem;
import vrts.onegui.vm.menus.VMenuBar;
import vrts.onegui.vm.menus.VoMenu;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VGuiFrame;
import vrts.onegui.vm.widgets.VVerticalLabel;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.FrameCloseAction;
import vrts.vxvm.ce.gui.menus.DiskMenuFactory;
import vrts.vxvm.ce.gui.menus.SubdiskMenuFactory;
import vrts.vxvm.ce.gui.menus.VolumeMenuFactory;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;
import vrts.vxvm.ce.gui.views.StatTabLegendPanel;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Frame showing the disk/volume matrix of a disk group
 *
 */


public class VoldiskView extends VGuiFrame
            implements VmObjectSelectionChangedListener, ComponentListener, Printable, ActionListener
{
        /**
         * Localized resource that supplies every title, menu text and mnemonic used by this frame.
         */
        private static final VLocalizedResource resource = VxVmCommon.resource;
    private static final String framename =
            VoldiskView.resource.getText("VoldiskView_DEFAULT_TITLE");
        /**
         * User preferences for the application; the menu bar and labels read their fonts from it
         * under the "systemFont" and "systemTitleFont" keys.
         */
        private static final VHashMap vup = VPreferences.getUserPreferences(VxVmCommon.appname);
    //programming default: false (polled mode)
        public static boolean bRealTime = false;
    /**
     * Static, so it is shared by every VoldiskView; it stays null until setDefaultPageFormat is
     * called.
     */
    private static PageFormat defaultPageFormat = null;

    private VMenuBar    mb;

    //Expand/ Collapse
    private VmVoldiskViewExpandAction        expand;
    private VmVoldiskViewCollapseAction      collapse;
    private VmVoldiskViewActionMenu  action_menu;

    /**
     * Toggling this writes the static bRealTime, so the setting applies to all views, not just
     * this frame.
     */
    private VCheckBoxMenuItem chkCompareOnRefresh;
    /**
     * Toggling this switches stat monitoring on this frame, its tables and the grid together, and
     * shows or hides the legend panel.
     */
    private VCheckBoxMenuItem chkCollectStats;

    private VmVoldiskViewHelpMenu    help_menu;
    //JFC grid for display matrix
    private VoldiskScrollableTable   vgrid;
    /**
     * Tables returned by vgrid.startTables; actionPerformed writes its monitoring flag and calls
     * resetImages on it, so it must be set before the checkboxes are used.
     */
    private VoldiskTables  vtables;

    private vrts.vxvm.util.objects2.VmDiskGroup   dgprops;
    /**
     * Created in initFields and handed to both the Action menu and the grid, so it must exist
     * before buildVoldiskFrame runs.
     */
    private VmObjectSelection selection;

    //Vertical label on the left of the matrix
    VVerticalLabel          leftLabel;

    //Monitoring statistics for the volumes in Stats mode
    boolean                         bStatMonitoring;
        //name of the diskgroup
    private String dgname;
        private IData object;
    //Property action
    PropertyAction propsAction;
    /**
     * Legend shown at the bottom of the frame only while stat monitoring is on.
     */
    StatTabLegendPanel sPanel;
    //Hold the view panel for easier cleanup
    VContentPanel viewPanel;
    VContentPanel outsidePanel;
    /**
     * Printing scale; initFields sets it to 0.5, and print treats 0.0 as 1.0.
     */
    double scale_factor;
    /**
     * Frame component count taken in initFields, before buildVoldiskFrame adds any content; print
     * uses it as a loop count.
     */
    int children_count;
    /**
     * Becomes true on the first setVisible(true) and is never reset.
     */
    private boolean initialized;

    /**
     * Steps run in order: load relations, build menus, build the grid and layout, size the frame,
     * then start the tables. It relies on initFields having created mb and selection.
     * init_realtime sets the initial stat-monitoring state, which is used for the checkbox, the
     * legend's visibility and startTables.
     */
    private final void buildVoldiskFrame(VmObject vmobj,
                                      Vector vcols,
                                      VBaseFrame vbf,
                                      boolean init_realtime)
    {
        //Load all relations of the disk group
        VxVmLibCommon.getAllRelationsToDiskGroup((VmDiskGroup)vmobj);


        // Menu bar font comes from the user's systemFont preference.
        mb.setFont((Font)(vup.get("systemFont")));

        selection.addVmObjectSelectionChangedListener(this);
        bStatMonitoring = init_realtime;
        /* Create All Menus here */
        VoMenu file_menu = new VoMenu(VxVmCommon.resource.getText("VoldiskView_File"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VoldiskView_File"), file_menu);
        mb.add(file_menu);

        // The Action menu starts disabled and empty; selectionChanged enables it and fills it.
        action_menu = new VmVoldiskViewActionMenu(this, selection);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VoldiskView_Action"), action_menu);
        mb.add(action_menu);
        action_menu.setEnabled(false);

        VoMenu view_menu = new VoMenu( VxVmCommon.resource.getText("VoldiskView_View"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VoldiskView_View"), view_menu);
        mb.add(view_menu);
        view_menu.setEnabled(true);

        //Add expand and collapse actions
        expand = new VmVoldiskViewExpandAction(this,vmobj) ;
        // view_menu.add returns the JMenuItem it created, and that item is what receives the
        // mnemonic.
        JMenuItem tmp = view_menu.add(expand);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VoldiskViewExpandAction_MENU_ITEM"), tmp);

        collapse = new VmVoldiskViewCollapseAction(this,vmobj) ;
        tmp = view_menu.add(collapse);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VoldiskViewCollapseAction_MENU_ITEM"), tmp);

        view_menu.addSeparator();
        //Comparison on refresh/polled checkbox menu item
        chkCompareOnRefresh = new VCheckBoxMenuItem(VxVmCommon.resource.getText("VoldiskView_COMPARE_ON_REFRESH"));
        chkCompareOnRefresh.addActionListener(this);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VoldiskView_COMPARE_ON_REFRESH"), chkCompareOnRefresh);
        // Starts from the current static bRealTime, so a new frame shows the setting made in any
        // earlier view.
        chkCompareOnRefresh.setSelected(bRealTime);
        view_menu.add(chkCompareOnRefresh);


        //Stats Collection menu item
        chkCollectStats = new VCheckBoxMenuItem(VxVmCommon.resource.getText("VoldiskView_COLLECT_STATS"));
        chkCollectStats.addActionListener(this);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VoldiskView_COLLECT_STATS"), chkCollectStats);
        chkCollectStats.setSelected(bStatMonitoring);
        view_menu.add(chkCollectStats);

        help_menu = new VmVoldiskViewHelpMenu(this,
                VxVmCommon.resource.getText("VmDiskFrame_HELP"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmDiskFrame_HELP"), help_menu);
        mb.setHelpMenu(help_menu);

        //Add the property item here
        propsAction = PropertyAction.getPropertyAction();
        // The property item stays disabled until selectionChanged has an object to show.
        JMenuItem permm = new JMenuItem(propsAction);

        permm.setEnabled(false);
        permm.setText(VxVmCommon.resource.getText("PROP_MENU_ITEM"));
        file_menu.add(permm);
        file_menu.addSeparator();
        //Close item of the file menu
        JMenuItem close = file_menu.add(new FrameCloseAction(this)) ;
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CLOSE"), close);
        setJMenuBar(mb);
        //Now create the view panel
        viewPanel = new VContentPanel();
        GridBagConstraints gb = new GridBagConstraints();
            //prepare the actual view panel here
            vgrid = new VoldiskScrollableTable (vmobj, vcols, action_menu, selection);
        vgrid.configureMatrix(); //this call configures the volume view matrix
        // The two values fill the title pattern's placeholders in order: the disk group name
        // first, then the host name of its data object.
        String msg[] = {vmobj.getName(),
                VxVmCommon.getHostName(vmobj.getIData())};
        String title = MessageFormat.format(VxVmCommon.resource.getText("VoldiskView_DG"), msg);
        VLabel vl = new VLabel(title, SwingConstants.CENTER);
        vl.setFont((Font)vup.get("systemTitleFont"));
        // GridBag layout: row 0 holds the title, row 1 the volumes label, and row 2 the vertical
        // disks label in column 0 with the grid in column 1. Only the grid has weights of 1.0, so
        // it takes all extra space.
        gb.gridx = 1;
        gb.gridy = 0;
        gb.anchor = GridBagConstraints.SOUTH;
        viewPanel.add(vl, gb);

        leftLabel = new VVerticalLabel(VxVmCommon.resource.getText("FOLDER_DISKS"), 3, 3);
        leftLabel.setSize(getPreferredSize());
        VLabel volumesLabel = new VLabel(resource.getText("VOLUMES_ID"));
        volumesLabel.setFont((Font)vup.get("systemFont"));
        gb.gridx = 1;
        gb.gridy = 1;
        gb.anchor = GridBagConstraints.SOUTH;
        gb.insets = VGuiGlobals.insets_0_0_4_0;
        viewPanel.add(volumesLabel, gb);

        gb.gridx = 0;
        gb.gridy = 2;
        gb.anchor = GridBagConstraints.WEST;
        gb.insets = VGuiGlobals.insets_0_0_0_4;
        viewPanel.add(leftLabel, gb);

        gb.gridx = 1;
        gb.gridy = 2;
        gb.anchor = GridBagConstraints.CENTER;
        gb.fill = GridBagConstraints.BOTH;
        gb.weightx = 1.0;
        gb.weighty = 1.0;
        viewPanel.add(vgrid, gb);

        outsidePanel = new VContentPanel();
        outsidePanel.setLayout(new BorderLayout());
        // A Swing component can have only one parent, so adding the title here takes it out of
        // viewPanel; it ends up above the whole view.
        outsidePanel.add("North", vl);
        outsidePanel.add("Center", viewPanel);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add("Center", outsidePanel);

        // The legend sits at the bottom of the frame, and its visibility follows bStatMonitoring.
        sPanel = new StatTabLegendPanel();
        getContentPane().add("South", sPanel);
                sPanel.setVisible(bStatMonitoring);

        Dimension dim;
        try {
                // The initial frame size is fixed at 600x400.
                dim = new Dimension(600, 400);
        } catch (NumberFormatException ex) {
                dim = new Dimension(500, 500);
        }
        setSize(dim);

        selection.addVmObjectSelectionChangedListener(this);
        //Get the tables
        vtables = vgrid.startTables(vmobj, vcols, bStatMonitoring);
        String treenm = null;
        String serversel = null;
    }

    /**
     * Returns the count captured in initFields, not a live count.
     */
    public int getChildrenCount() {
        return children_count;
    }

    //printing functions
    public int print(Graphics g, PageFormat pf, int pageIndex) {
        // print uses only the paper's imageable area; width and height are swapped for landscape
        // before tiles are counted.
        Paper paper = pf.getPaper();

        double width = paper.getImageableWidth();
        double height = paper.getImageableHeight();
        double x = paper.getImageableX();
        double y = paper.getImageableY();
        int orientation = pf.getOrientation();
        int cols, rows;

        //set up this object's dimensions
        Dimension dd = getSize();

        //account for the scaling
        if (scale_factor == 0.0)
            scale_factor = 1.0; //make sure scale_factor is set;
        // Scaled size plus one pixel: a 600x400 frame at 0.5 gives floor(300)+1 by floor(200)+1,
        // so 301x201.
        if (scale_factor != 1.0) {
                dd.width = (int)Math.floor(dd.width*scale_factor)+1;
                dd.height = (int)Math.floor(dd.height*scale_factor)+1;
        }

        Graphics2D g2d = (Graphics2D) g;
        double swap;
        // In landscape the frame height is measured across columns and its width across rows.
        // Portrait example: imageable 468x648 with dd 301x201 gives rows = floor(201/648)+1 = 1
        // and cols = floor(301/468)+1 = 1, so one page.
        if (orientation == pf.LANDSCAPE) {
                swap = width;
                width = height;
                height = swap;
                cols = (int) Math.floor(dd.height/height) + 1;
                rows = (int) Math.floor(dd.width/width) + 1;
        } else {
                rows = (int) Math.floor(dd.height/height) + 1;
                cols = (int) Math.floor(dd.width/width) + 1;
        }

        // Pages are numbered 0 to rows*cols-1. Under the Printable contract, returning
        // NO_SUCH_PAGE ends the job.
        if (pageIndex > rows * cols - 1) {
                return NO_SUCH_PAGE;
        }
        else {
                int colscrolled;
                int rowsscrolled;
                if (orientation == pf.LANDSCAPE) {
                        // Integer division picks the tile. In landscape with rows=2, page 3 gives
                        // rowsscrolled 1 and colscrolled 1. In portrait with cols=3, page 4 gives
                        // rowsscrolled 1 and colscrolled 1.
                        rowsscrolled = (int) Math.floor(pageIndex/rows);
                        colscrolled = pageIndex - rowsscrolled * rows;
                } else {
                        rowsscrolled = (int) Math.floor(pageIndex/cols);
                        colscrolled = pageIndex - rowsscrolled * cols;
                }
                // Shifting the origin back by whole tile widths and heights puts this page's tile
                // in the imageable area; scaling is applied after the shift.
                g2d.translate(x-(colscrolled * width),
                         y-(rowsscrolled * height));
                g2d.scale(scale_factor, scale_factor);
                // printComponent is called children_count times, which is the count captured in
                // initFields.
                for ( int i = 0; i < children_count; i++ )
                        printComponent(g2d);
                return PAGE_EXISTS;
        }
    }//print

    public void printComponent(Graphics2D g) {
        getBounds();
    }

    /**
     * Static setter, so every VoldiskView sees the page format set here.
     */
    public static void setDefaultPageFormat(PageFormat pf) {
        defaultPageFormat = pf;
    }

    public static PageFormat getDefaultPageFormat() {
        return defaultPageFormat;
    }

    /**
     * Empty ComponentListener handlers; dispose removes this frame as a listener.
     */
    public void componentHidden(ComponentEvent e) {}
    public void componentMoved(ComponentEvent e) {}
    public void componentResized(ComponentEvent e) {}
    public void componentShown(ComponentEvent e) {}


    /**
     * Delegates to the grid, expanding or collapsing every disk row at once.
     */
    public void setDiskExpanded(boolean expand){
        if (expand)
            vgrid.expandAllDisks();
        else
            vgrid.collapseAllDisks();
    }

    /** Close the frame when the user wants to
     */

        public void windowClosing (WindowEvent e) {
                // The superclass handles the event first; then the frame is hidden and the grid
                // released. The null check matters because dispose clears vgrid.
                super.windowClosing(e);
        setVisible(false);
        if (vgrid != null)
                vgrid.cleanup();
            }

    public Container getContentPane() {
    return super.getContentPane();
    }
    public void setVisible(boolean boo) {
        // Records only the first time the frame is shown; every call still goes on to the
        // superclass.
        if (boo && !initialized) {
            initialized = true;
        }
        super.setVisible(boo);
    }

    /**
     * A cleared selection disables and empties the Action menu and the property action. Any other
     * event rebuilds the menu from scratch.
     */
    public void selectionChanged(VmObjectSelectionChangedEvent e) {
        if (e.getType() == e.SELECTION_CLEARED) {
            action_menu.setEnabled(false);
            action_menu.removeAll();
            propsAction.setEnabled(false);
            return;
        }
        action_menu.setEnabled(true);
        action_menu.removeAll();
        VmObjectSelection e_sel = e.getSelection();
        Vector v = e_sel.getSelectionPropertiesVector();
        // The property action always shows the first selected object's data.
        if (e_sel.size() > 0) {
            propsAction.setObject(selection.getDataAt(0));
            propsAction.setEnabled(true);
        }
        else
            propsAction.setEnabled(false);

        // Since all of them should have same class type we checking only
        // for the very first one

        VmObject o = (VmObject)v.elementAt(0);
        // Only the first element's class is checked, so the whole selection is treated as that
        // type. For example, volumes get only the volume items. The checks are separate ifs, not
        // else-ifs.
        if ( o instanceof VmVolume ) {
            VolumeMenuFactory.addMenuItems (action_menu, v);
        }
        if (o instanceof VmDisk) {
                        DiskMenuFactory.addMenuItems(action_menu, v);
        }
        if ( o instanceof VmSubdisk ) {
            SubdiskMenuFactory.addMenuItems(action_menu,v);
        }

    }

    /** Set preferences (on preference change by user)
            * Set background and foreground color for left label.
            * Call the super-class method for other changes
     */
         public void preferenceChanged (PreferenceEvent evt) {
                  // Color Preferences
                  String propertyName = evt.getPreferenceName();
                  // Only the background and foreground color preferences are applied to the
                  // vertical disks label here.
                  if (evt instanceof ColorEvent) {
                           if("background".equals(propertyName))
                                     leftLabel.setBackground(((ColorEvent)evt).getColorValue());
                           if("foreground".equals(propertyName))
                                     leftLabel.setForeground(((ColorEvent)evt).getColorValue());
                         }

             // Font Preferences
                 else if (evt instanceof FontEvent) {
                           if ("categoryHeaderFont".equals(propertyName))
                                    leftLabel.setFont(((FontEvent)evt).getFontValue());
                     }
          // Always forwarded, so the superclass applies every preference change, including those
          // handled above.
          super.preferenceChanged(evt);
         }

    /**
     * Action Listener implementation
     *@param e - the ActionEvent object passed in
     */
            public void actionPerformed(ActionEvent e) {
                    // Events are matched by comparing the source with the two checkbox fields.
                    Object source = e.getSource();
                    if (source == chkCompareOnRefresh)
                            bRealTime = chkCompareOnRefresh.isSelected();
                    if (source == chkCollectStats) {
                // The three monitoring flags are set from the same checkbox state so the frame,
                // tables and grid agree.
                bStatMonitoring = chkCollectStats.isSelected();
                vtables.bStatMonitoring = chkCollectStats.isSelected();
                vtables.grid.bStatMonitoring = chkCollectStats.isSelected();
                // Only setVisible depends on the null check; resetImages runs every time the stats
                // checkbox changes.
                if (sPanel != null)
                                sPanel.setVisible(bStatMonitoring);
                                vtables.resetImages();   //perform change of images based on flag
                    }
            }
    /**
     * Each direct child that implements VCleanup is asked to clean up; then the panels are emptied
     * and dropped, the grid is cleaned up, and super.dispose runs last.
     */
    public void dispose() {
        removeComponentListener(this);
        int count = getComponentCount();
        for ( int i = 0; i < count; i++ ) {

            Component c = getComponent ( i ) ;
            if ( c instanceof VCleanup ) {
                ((VCleanup)c).cleanup();
            }

        }
        // The outer panel is emptied, removed from the frame and nulled so a repeated dispose
        // skips it.
        if (outsidePanel != null) {
            outsidePanel.removeAll();
            remove(outsidePanel);
            outsidePanel = null;
        }
        if (viewPanel != null) {
            viewPanel.removeAll();
            viewPanel = null;
        }
                // Clean up the underlying scrollable grid in order to release its current listeners.
                if (vgrid != null) {
                        // Nulled after cleanup so a later windowClosing or dispose does not clean
                        // it up again.
                        vgrid.cleanup();
                        vgrid = null;
                }

        super.dispose();
    }

    /**
     * Must run before buildVoldiskFrame, which uses mb and selection.
     */
    private final void initFields() {
            mb = new VMenuBar();
        //Create a new omnipresent object selection instance
        selection = new VmObjectSelection();
        bStatMonitoring = false;
        // Default print scale of one half.
        scale_factor = 0.5;
        children_count = getComponentCount();
    }

    /**
     * The title is localized against the group's data object; the fields are initialized before
     * the frame is built, with stat monitoring off.
     */
    public VoldiskView(VmObject vdg, Vector vcols, VBaseFrame parent)
    {
        super(VxVmCommon.getLocalizedDialogTitle("VoldiskView_DEFAULT_TITLE", vdg.getIData()), parent, true);
            initFields();
        buildVoldiskFrame(vdg, vcols, parent, false);
    }

    /**
     * Same as the other constructor with the parent given first; it also starts with stat
     * monitoring off.
     */
    public VoldiskView( VBaseFrame bf , VmObject vdg, Vector vcols)
    {
        super(VxVmCommon.getLocalizedDialogTitle("VoldiskView_DEFAULT_TITLE",
                                                            vdg.getIData()), bf, true);
            initFields();
        buildVoldiskFrame(vdg, vcols, bf, false);
    }

}//VoldiskView
