/*
 * Shows the volumes of one disk group, or of a given volume list, in a window with a File menu, an
 * action menu and a help menu. Each constructor fills the volume list and then calls buildFrame,
 * which wires a fresh VmObjectSelection to the frame, places a VmVolumeView inside a VolumeForm
 * and creates the menus. The frame listens on that selection and rebuilds the action menu from the
 * first selected object. Printing, expansion and repository dumps are passed on to the view, and
 * the window size is read from and saved to the shared VxVmCommon.vup preferences.
 */
package vrts.vxvm.ce.gui.objview.volview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.text.MessageFormat;
import java.util.Vector;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.VDimensionEvent;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.onegui.vm.menus.VMenuBar;
import vrts.onegui.vm.menus.VoMenu;
import vrts.onegui.vm.widgets.VForm;
import vrts.onegui.vm.widgets.VGuiFrame;
import vrts.util.Bug;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.menus.PlexMenuFactory;
import vrts.vxvm.ce.gui.menus.SubdiskMenuFactory;
import vrts.vxvm.ce.gui.menus.VolumeMenuFactory;
import vrts.vxvm.ce.gui.objview.VmObjViewActionMenu;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

public class VmVolumeFrame extends VGuiFrame
                implements Printable, VmObjectSelectionChangedListener
{
    private static final VLocalizedResource resource = VxVmCommon.resource;
    private static final String framename = resource.getText("VmVolumeFrame_DEFAULT_TITLE");
    private static PageFormat defaultPageFormat = null;

    private VMenuBar menubar;

    private VxObjID dgid;
    private VmDiskGroup dgprops;
    private Vector volumetable;

    private VmVolumeConsoleMenu console_menu;
    private VmVolumeHelpMenu help_menu;
    private VmObjViewActionMenu action_menu;

    private VmVolumeView panel;
    private VmObjectSelection selection;

    VForm innerpanel;

    /**
     * Must run after init and after volumetable is set, because it registers on selection and
     * hands volumetable to the view; the menubar is created here before initMenus adds menus to
     * it.
     */
    private final void buildFrame()
    {
	// Fill in the relationship information of the volumes
	VxVmLibCommon.getAllRelationsToVolumes(volumetable);

        selection.addVmObjectSelectionChangedListener(this);
        doSelectedMenuWork();

	// Set the background
        Color bg_color = (Color)
            VxVmCommon.vup.get("background");
        this.setBackground(bg_color);
	this.getContentPane().setLayout(new BorderLayout());

	// When built from a volume list, the form's disk group is taken from the first volume, or is
	// null for an empty or null list; when built from a disk group, the view and the form both use
	// it directly.
	if (dgprops == null) {
	    if ( (volumetable != null) && (volumetable.size() > 0) ) {
		panel = new VmVolumeView(this, selection, volumetable);
		VmVolume volume = (VmVolume)volumetable.elementAt(0);
		innerpanel = new VolumeForm(this, panel, selection, volume.getDiskGroup());
	    } else {
		panel = new VmVolumeView(this, selection, volumetable);
		innerpanel = new VolumeForm(this, panel, selection, null);
	    }
	} else {
	    panel = new VmVolumeView(this, selection, dgprops);
	    innerpanel = new VolumeForm(this, panel, selection, dgprops);
	}

        this.getContentPane().add(innerpanel, BorderLayout.CENTER);

	innerpanel.add(panel, BorderLayout.CENTER);

	initMenus();

	setSize(getCurrentSize());

    }

    /**
     * Printing goes to the view, which passes it on to its inner volume view.
     */
    public int print(Graphics g, PageFormat pf, int pageIndex) {
	return panel.print(g, pf, pageIndex);
    }

    /**
     * Kept in a static field, so one page format is shared by every volume frame in the process.
     */
    public static void setDefaultPageFormat(PageFormat pf) {
	defaultPageFormat = pf;
    }

    public static PageFormat getDefaultPageFormat() {
	return defaultPageFormat;
    }


    public void setVolumeExpanded(boolean b)
    {
        Bug.cjt("VmVolumeFrame: volume expanded " + b);
	panel.setVolumeExpanded(b);
    }

    private final void doSelectedMenuWork()
    {	// Create a menubar to use
	menubar = new VMenuBar();
    }
    
    private final void addMenu(VoMenu menu)
    {
	menubar.add(menu);
    }

    /**
     * Installing the help menu also sets the menubar on the frame, which is why initMenus adds it
     * last.
     */
    private final void addHelpMenu(VoMenu menu)
    {
	menubar.setHelpMenu(menu);
	setJMenuBar(menubar);
    }

    public void setMenubar() {
	setJMenuBar(menubar);
    }

    private final void initMenus()
    {
	console_menu = new VmVolumeConsoleMenu(this, selection,
			resource.getText("VmDiskFrame_FILE"));
	addMenu(console_menu);

	action_menu = new VmObjViewActionMenu(this, selection);
	addMenu(action_menu);
	// The action menu starts disabled and empty; selectionChanged fills it once objects are
	// selected.
	action_menu.setEnabled(false);

	help_menu = new VmVolumeHelpMenu(this,
			resource.getText("VmDiskFrame_HELP"));
	addHelpMenu(help_menu);
    }

    /**
     * Hides the window, saves its current size under the diskViewSize preference, then detaches
     * listeners through cleanup before releasing the window.
     */
    public void windowClosing(WindowEvent e)
    {
        setVisible(false);
       	VxVmCommon.vup.put("diskViewSize", getSize());
	this.cleanup();
	dispose();
    }

    public String dumpRepository() {
	return panel.dumpRepository();
    }

    /**
     * Each event rebuilds the action menu from scratch. A cleared selection or an empty property
     * vector leaves it disabled; otherwise the class of the first selected object picks the
     * factory that adds items for the whole vector. If that first object is not a volume, subdisk
     * or plex, the menu stays enabled but empty.
     */
    public void selectionChanged(VmObjectSelectionChangedEvent e)
    {
        if (e.getType() == VmObjectSelectionChangedEvent.SELECTION_CLEARED)
        {
            action_menu.setEnabled(false);
            action_menu.removeAll();
        }
        else
        {
	    action_menu.setEnabled(true);
	    action_menu.removeAll();

	    Vector propVec = e.getSelection().getSelectionPropertiesVector();
	    if (propVec.isEmpty())
	    {
		action_menu.setEnabled(false);
		return;
	    }
	    VmObject vmo = (VmObject)propVec.elementAt(0);
	    if (vmo instanceof VmVolume)
	    {
                VolumeMenuFactory.addMenuItems(action_menu, propVec);
	    }
	    else if (vmo instanceof VmSubdisk)
	    {
                SubdiskMenuFactory.addMenuItems(action_menu, propVec);
	    }
	    else if (vmo instanceof VmPlex)
	    {
                PlexMenuFactory.addMenuItems(action_menu, propVec);
	    }
        }
    }

    
    public void preferenceChanged(PreferenceEvent evt)
    {
        super.preferenceChanged(evt);
        
        PreferenceEvent e = evt;
        // Only a dimension change named volumeViewSize resizes and re-lays out the window; other
        // preferences reach only the superclass.
        if ((e instanceof VDimensionEvent)
            && "volumeViewSize".equals(e.getPreferenceName()))
        {
	    setSize(getCurrentSize());
	    this.invalidate();
	    this.validate();
        }
    }
    public void preferenceAdded(PreferenceEvent evt)
    {
    }

    public void preferenceRemoved(PreferenceEvent evt)
    {
    }

    /**
     * Reads the saved size from the diskViewSize preference; the 500 by 500 default applies only
     * when the read or the cast throws.
     */
    private final Dimension getCurrentSize()
    {
        Dimension d = null;
        try
        {
            d = (Dimension) VxVmCommon.vup.get("diskViewSize");
        }
        catch (Exception e)
        {
            d = new Dimension(500,500);
        }

        return d;
    }

    public Dimension getPreferredSize() {
	return getCurrentSize();
    }

    /**
     * Detaches the frame from the selection, then lets the view drop its preference listener and
     * clean up its inner view before the superclass cleanup runs.
     */
    public void cleanup()
    {
        selection.removeVmObjectSelectionChangedListener(this);
        panel.cleanup();
        super.cleanup();
    }

    /**
     * Creates the selection shared by the view, the menus and the frame; both constructors call
     * this before buildFrame.
     */
    private final void init()
    {
	volumetable = null;
	selection = new VmObjectSelection();
	innerpanel = null;
    }

    /**
     * The title joins the disk group name with its host name, and the volume list comes from the
     * disk group.
     */
    public VmVolumeFrame(VBaseFrame vBaseFrame, VmDiskGroup dgprops)
    {
        super(framename, vBaseFrame, true);

	init();

        this.setTitle(MessageFormat.format(resource.getText("VmVolumeFrame_DG_TITLE"),
	     new Object[] {dgprops.getName(), VxVmCommon.getHostName(dgprops.getIData())}));

	this.dgprops = dgprops;
	this.dgid = dgprops.getId();

	// Volumes of the disk group
	volumetable = dgprops.getVolumes();
	this.buildFrame();
    }

    public VmVolumeFrame(VBaseFrame vBaseFrame, Vector volumetable, String title)
    {
        super(title, vBaseFrame, true);

	init();
	this.volumetable = volumetable;
	this.buildFrame();
    }

}
