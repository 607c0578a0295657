/*
 * Shows one volume's object hierarchy as a tree in a Jazz zoomable canvas, inside a frame with a
 * zoom slider, File, View, Actions and Help menus, and a context popup. The constructor builds the
 * frame and then passes the first volume of the given vector to setVolume. setVolume gets the
 * initial add list from VolData, feeds it through processChanges, and then registers this frame
 * with VolData as a listener. Every node that is added is stored in the db table under its child
 * id, and parents are found there by id. Mouse events on nodes update the selection manager and
 * either rebuild the Actions menu or show a popup for the selected object.
 */
package vrts.vxvm.ce.gui.dex;

import edu.umd.cs.jazz.ZLayoutGroup;
import edu.umd.cs.jazz.ZNode;
import edu.umd.cs.jazz.ZSceneGraphObject;
import edu.umd.cs.jazz.ZTreeLayoutManager;
import edu.umd.cs.jazz.ZVisualComponent;
import edu.umd.cs.jazz.ZVisualGroup;
import edu.umd.cs.jazz.event.ZMouseEvent;
import edu.umd.cs.jazz.event.ZMouseListener;
import edu.umd.cs.jazz.event.ZPanEventHandler;
import edu.umd.cs.jazz.event.ZoomEventHandler;
import edu.umd.cs.jazz.util.ZCanvas;
import edu.umd.cs.jazz.util.ZScrollPane;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.print.PageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSlider;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.preferences.VHashMap;
import vrts.common.preferences.VPreferences;
import vrts.ob.ci.compat30.dom.DBNode;
import vrts.ob.ci.dom.IData;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.menus.VMenuBar;
import vrts.onegui.vm.menus.VoMenu;
import vrts.onegui.vm.widgets.VGuiFrame;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.menus.PlexMenuFactory;
import vrts.vxvm.ce.gui.menus.SubdiskMenuFactory;
import vrts.vxvm.ce.gui.menus.VolumeMenuFactory;
import vrts.vxvm.ce.gui.util.VmMenuUtil;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeGetstructure;

/**
 * Implements the selection-change and Jazz mouse listener interfaces; only the mouse callbacks
 * that handle clicks, presses and releases do any work.
 */
public class Dex
    extends VGuiFrame
    implements VmObjectSelectionChangedListener, ZMouseListener {
    /**
     * User preference map shared by all instances of the class; buildMenuBar takes the menu font
     * from its systemFont entry.
     */
    private static final VHashMap vup = VPreferences.getUserPreferences(VxVmCommon.appname);
    protected ZCanvas canvas;
    protected ZTreeLayoutManager manager;
    /**
     * Layout group of the root node, which is the add that has no parent id. It stays null until
     * that add happens, and all orientation, link style and heading style calls target it, as does
     * the invalidate after each edit.
     */
    protected ZLayoutGroup topLayout;
    /**
     * Visual group of the root node; dexDelete and dexRemove compare against it so the root is
     * never detached.
     */
    protected ZVisualGroup topGroup;
    protected VmVolumeGetstructure volstruct;
    /**
     * Maps each added object's child id to its DexVmObject. dexAdd fills it and resolves parent
     * ids through it; dexChange, dexDelete, dexRemove and the getters read it.
     */
    protected Hashtable db;
    protected VolData volData;
    protected DexSelectionManager selectionManager;
    protected DexActionMenu action_menu;
    protected VoMenu view_menu;

    VMenuBar menubar;

    private VmObjectSelection selection;

    private final void buildFrame() {
        setBounds(100, 100, 800, 400);
        setResizable(true);
        setBackground(null);
        buildSlider();
        buildView();
        buildMenuBar();

        buildStatusArea();

        validate();
    }

    //  add a vertical slider to change the size of the view
    private final void buildSlider() {
        // Range 60 to 250, starting at 100. ZoomListener reads the value as a percentage, so 100
        // is a camera scale of 1.0 and 250 is 2.5.
        JSlider s = new JSlider(JSlider.VERTICAL,  60, 250, 100);
        s.setMinorTickSpacing(10);
        s.setMajorTickSpacing(40);
        s.setPaintTicks(true);
        s.setPaintLabels(true);
        s.addChangeListener(new ZoomListener());
        getContentPane().add(s, BorderLayout.WEST);

    }

    private final void buildView() {
        canvas = new ZCanvas();
        // Turns off the canvas's built-in navigation handlers, so panning comes only from the
        // handler below. The zoom handler is created but left inactive, which leaves the slider as
        // the only way to zoom.
        canvas.setNavEventHandlersActive(false);
        getContentPane().add(new ZScrollPane(canvas));

        ZPanEventHandler zpeh = new ZPanEventHandler(canvas.getCameraNode());
        zpeh.setActive(true);

        ZoomEventHandler zeh = new ZoomEventHandler(canvas.getCameraNode());
        zeh.setActive(false);

        setupLayoutManager();
    }

    private final void buildMenuBar() {
        menubar = new VMenuBar();
        menubar.setFont((Font)vup.get("systemFont"));

        final VoMenu file_menu = new VoMenu(VxVmCommon.resource.getText("VmDexView_FILE"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmDexView_FILE"), file_menu);

        JMenuItem close = new JMenuItem(VxVmCommon.resource.getText("VmDexView_CLOSE"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmDexView_CLOSE"), close);
        close.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                // Hides the frame first and then releases the volume data through cleanup.
                setVisible(false);
                cleanup();
            }
        });

        file_menu.add(close);
        menubar.add(file_menu);

        view_menu = new VoMenu(VxVmCommon.resource.getText("VmDexView_VIEW"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmDexView_VIEW"), view_menu);

	JMenuItem refresh = new JMenuItem(VxVmCommon.resource.getText("VmDexView_REFRESH"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmDexView_REFRESH"), refresh);
        refresh.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                refreshView();
            }
        });
	view_menu.add(refresh);

        JMenuItem ho = new JRadioButtonMenuItem(VxVmCommon.resource.getText("VmDexView_HORIZONTAL"));
        ho.setSelected(true);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmDexView_HORIZONTAL"), ho);
        ho.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                // Orientation code 1 is horizontal, which matches the default that
                // setupLayoutManager sets and the item that starts selected; code 0 is vertical.
                manager.setCurrentOrientation(topLayout, 1);
            }
        });
        view_menu.add(ho);

        JMenuItem ve = new JRadioButtonMenuItem(VxVmCommon.resource.getText("VmDexView_VERTICAL"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmDexView_VERTICAL"), ve);
        ve.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                manager.setCurrentOrientation(topLayout, 0);
            }
        });
        view_menu.add(ve);

        // Putting both items in one ButtonGroup means only one orientation is checked at a time.
        ButtonGroup o = new ButtonGroup();
        o.add(ve);
        o.add(ho);

        menubar.add(view_menu);

        // create empty actions menu and discard the contents
        action_menu = new DexActionMenu(this, null);
        // The menu stays disabled and empty until doAction enables it and fills it for a clicked
        // node.
        action_menu.setEnabled(false);
        action_menu.removeAll();


        menubar.add(action_menu);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmDexView_ACTIONS"),
                action_menu);

        DexHelpMenu help_menu = new DexHelpMenu(this,
                VxVmCommon.resource.getText("VmDexView_HELP"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmDexView_HELP"),
                help_menu);
        menubar.setHelpMenu(help_menu);

        setJMenuBar(menubar);

    }

    private final void buildToolBar() {

        //  tool bar: style
        JToolBar tb = new JToolBar();

        // Angled sends link style 1 and Straight sends link style 0; the shared ButtonGroup keeps
        // exactly one of them pressed.
        JToggleButton jb = new JToggleButton("Angled");
        jb.setToolTipText("Angled Link Style");
        jb.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                setLinkStyle(1);
            }
        });

        JToggleButton st = new JToggleButton("Straight");
        st.setSelected(true);
        st.setToolTipText("Straight line link style");
        st.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                setLinkStyle(0);
            }
        });

        ButtonGroup ls = new ButtonGroup();
        ls.add(st);
        ls.add(jb);

        tb.add(jb);
        tb.add(st);
        tb.addSeparator();

        //  tool bar: layout

        ButtonGroup align = new ButtonGroup();

        // Heading style codes, as the tooltips describe them: 0 centers a node over its immediate
        // children, 1 over all of its descendants, and 2 puts the parent to the side.
        JToggleButton hi = new JToggleButton("Head In");
        hi.setSelected(true);
        hi.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                setParentAlign(0);
            }
        });
        hi.setToolTipText("Center node over its immediate children");
        align.add(hi);
        tb.add(hi);

        JToggleButton ho = new JToggleButton("Head Out");
        ho.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                setParentAlign(1);
            }
        });
        ho.setToolTipText("Center node over all of its children");
        align.add(ho);
        tb.add(ho);

        JToggleButton hs = new JToggleButton("Head Side");
        hs.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                setParentAlign(2);
            }
        });
        hs.setToolTipText("Put parent node on the side");
        align.add(hs);
        tb.add(hs);


        getContentPane().add(tb, BorderLayout.NORTH);
    }

    private final void buildStatusArea() {
    }

    /**
     * Disables both menus, releases the volume data and detaches the tree from the canvas. Unlike
     * refreshView it does not rebuild, and it expects volData and topLayout to be set already.
     */
    public void clearView() {
        view_menu.setEnabled(false);
        action_menu.setEnabled(false);
        volData.cleanup();

        topLayout.remove();
        topLayout.invalidate();
    }

    public void refreshView() {
        // Nothing has been loaded yet, so there is no tree to refresh.
        if (topLayout == null || volData == null) {
            return;
        }
        action_menu.setEnabled(false);
        //  disable the menu

        topLayout.remove();
        topLayout.invalidate();

        // setVolume will rebuild the layout tree from new data
        volData.cleanup();
        // setVolume replaces volData with a new VolData for the same volume and re-adds every
        // node.
        setVolume(volData.getVolume());


    }

    /**
     * Defaults are link style 1, heading style 2 (parent on the side) and orientation 1
     * (horizontal).
     */
    private final void setupLayoutManager() {
        // default settings
        manager.setLinkStyle(topLayout, 1);
        // set default heading style
        manager.setCurrentHeadingStyle(topLayout, 2);

        manager.setCurrentOrientation(topLayout, 1);

    }
    void setLinkStyle(int style) {
        // Only reapplies the style and repaints when it differs from the manager's current value,
        // so clicking the button that is already selected does nothing.
        if (style != manager.getLinkStyle()) {
            manager.setLinkStyle(topLayout, style);
            canvas.getDrawingSurface().repaint();
        }
    }
    void setParentAlign(int style) {
        if (style != manager.getCurrentHeadStyle()) {
            manager.setCurrentHeadingStyle(topLayout, style);
            canvas.getDrawingSurface().repaint();
        }
    }

    public void setDiskGroup(VmDiskGroup dg) {
    }

    public void setVolume(VmVolume vol) {
        Bug.bsp("set Volume:  " + vol);
        volData = new VolData(vol, this);
        // Initial conditions arrive only as adds; the change and delete lists passed below are
        // empty.
        Vector adds = volData.getInitialConditions();
        Vector changes = new Vector();
        Vector deletes = new Vector();
        processChanges(adds , changes, deletes);

        // register as listener, after initial view is created
        volData.addListener(this);
    }

    public void setVolumes(Vector vols) {

    };

    /**
     * Each element of the three vectors is itself a Vector holding the DBNode at index 0, the
     * parent id at index 1 and the child id at index 2. All adds are applied first, then changes,
     * then deletes, each in list order. For example, a volume entry with a null parent followed by
     * its plex with the volume's id as parent builds a two-level tree.
     */
    public void processChanges(Vector adds , Vector changes, Vector deletes) {
        Bug.bsp("");
        Bug.bsp( "");
        for (int i = 0; i < adds.size(); i++) {
            Vector v = (Vector) adds.elementAt(i);
            Object dexo = v.elementAt(0);
            Object dexPid = v.elementAt(1);
            Object dexCid = v.elementAt(2);
            dexAdd((DBNode) dexo, dexPid, dexCid);

        }
        for (int i = 0; i < changes.size(); i++) {
            Vector v = (Vector) changes.elementAt(i);
            Object dexo = v.elementAt(0);
            Object dexPid = v.elementAt(1);
            Object dexCid = v.elementAt(2);
            dexChange((DBNode) dexo, dexPid, dexCid);
        }
        for (int i = 0; i < deletes.size(); i++) {
            Vector v = (Vector) deletes.elementAt(i);
            Object dexo = v.elementAt(0);
            Object dexPid = v.elementAt(1);
            Object dexCid = v.elementAt(2);
            dexDelete((DBNode) dexo, dexPid, dexCid);
        }
    }

    public void dexAdd(DBNode dexo, Object dexPid, Object dexCid) {
        Bug.bsp("dexAdd: dexo: " + dexo);
        // A null node, or a type that newDexComponent does not map, is skipped and nothing is
        // stored in db.
        if(dexo == null) {
            return;
        }
	ZVisualComponent dn = newDexComponent(dexo);

	if (dn == null) {
	    return;
	}
	ZVisualGroup vg = new ZVisualGroup(dn, null);
	ZLayoutGroup lg = vg.editor().getLayoutGroup();
	lg.setLayoutChild(vg);
	lg.setLayoutManager(manager);

	// An add with a null parent id becomes the root: its top node goes straight onto the canvas
	// layer and replaces topLayout and topGroup. Otherwise the parent must already be in db, so
	// parents have to come before their children in the add list.
	if (dexPid == null) {
	    canvas.getLayer().addChild(vg.editor().getTop());
	    topLayout = lg;
	    topGroup = vg;
	    topLayout.invalidate();
        } else {
	    DexVmObject parentNode = (DexVmObject)db.get(dexPid);
            Bug.bsp("dexAdd: parentNode: " + parentNode);
            ZVisualGroup parentVisualGroup = parentNode.getVisualGroup();
            Bug.bsp("dexAdd: parentVisualGroup=" + parentVisualGroup);
	    parentVisualGroup.addChild(vg.editor().getTop());
	    // Invalidating the root layout makes the manager lay out the whole tree again, including
	    // the new child.
	    topLayout.invalidate();
	}
	((DexVmObject)dn).setVisualGroup(vg);
	// Registering this frame on every node is what routes clicks on that node to mouseClicked,
	// mousePressed and mouseReleased.
	dn.addMouseListener(this);

        // put an entry in the database
	db.put(dexCid, dn);
    };

    /**
     * Only the child id is used; ids that are not in db are ignored, and otherwise the node
     * updates itself from the new DBNode before the tree is laid out again.
     */
    public void dexChange(DBNode dexo, Object dexPid, Object dexCid) {
    	Bug.bsp("dexChange: dexo: " + dexo);
        DexVmObject dn = (DexVmObject)db.get(dexCid);
        if (dn != null) {
            dn.change(dexo);
            topLayout.invalidate();
        }

    };

    /**
     * Detaching the editor's top node removes the object together with its whole subtree. The root
     * group is never removed and keeps its db entry.
     */
    public void dexDelete(DBNode dexo, Object dexPid, Object dexCid) {
        Bug.bsp("dexDelete: dexo: " + dexo);

        DexVmObject dn = (DexVmObject)db.get(dexCid);
        if (dn == null) {
            Bug.bsp("         ERROR object not found in db: " + dexCid);
            return;
        }
        Bug.bsp("         object found in db, deleting");
        ZVisualGroup parentVisualGroup = dn.getVisualGroup();
        if (parentVisualGroup != topGroup) {
            Bug.bsp("         removing from vg: " + parentVisualGroup);
            ZNode n = parentVisualGroup.editor().getTop();
            n.getParent().removeChild(n);
            db.remove(dexCid);
            topLayout.invalidate();

        } else {
            Bug.bsp("         not removing the topGroup");
        }
    };

    /**
     * Unlike dexDelete, the id comes from VolData's mapping of the DBNode rather than from the
     * caller, and the visual group itself is detached rather than its editor's top node.
     */
    public void dexRemove(DBNode dexo) {
	Bug.bsp("dexRemove: " + dexo);
        // find the associated layout node
        Object lo_obj = volData.getID_obj(dexo);

        DexVmObject lo = (DexVmObject)db.get(lo_obj);
        if (lo == null) {
            Bug.bsp("     ERROR object not found in db: " + lo_obj);
            return;
        }
        ZVisualGroup vg = lo.getVisualGroup();
        if (vg != topGroup) {
            // remove the visual group from the parent
            vg.getParent().removeChild(vg);
            db.remove(lo_obj);
        }
    }

    public DexVmObject getDexVmObject(Object a) {
        return (DexVmObject)db.get(a);
    }

    /**
     * Returns null when no node is stored under the given id.
     */
    public IData getDexIData(Object a) {
        DexVmObject vo = getDexVmObject(a);
        if (vo == null) return null;
        return vo.getIData();
    }

    /**
     * Chooses the node class from VolData's public type string. A DCO log is shown as a volume
     * node, and any unmapped type yields null, which makes dexAdd skip the object.
     */
    protected DexVmObject newDexComponent(DBNode dexo) {

	DexVmObject dn;
	String sdt = volData.getPublicType(dexo);
        Bug.bsp("dexAdd:              type:  " + sdt);
	if( sdt.equals("vrts_vxvm_volume")) {
	    dn = new DexVolume(dexo);

        } else if (sdt.equals(Codes.vrts_vxvm_dco_log)) {
            // dco log actually maps to a volume
	    dn = new DexVolume(dexo);

	} else if( sdt.equals("vrts_vxvm_plex")) {
	    dn = new DexPlex(dexo);

	} else if( sdt.equals("layered-subdisk")) {
	    dn = new DexLayeredSubdisk(dexo);

	} else if( sdt.equals("layered-volume")) {
	    dn = new DexLayeredVolume(dexo);

	} else if( sdt.equals("layered-plex")) {
	    dn = new DexLayeredPlex(dexo);

	} else if( sdt.equals("vrts_vxvm_subdisk")) {
	    dn = new DexSubdisk(dexo);

        } else {
	    dn = null;
	}
        return dn;
    }

    public void mouseClicked(ZMouseEvent e) {
        canvas.requestFocus();

        // Only left-button clicks select a node; the canvas always takes focus first so later key
        // input goes to it.
        if ((e.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK) {
            Bug.bsp("  mouse clicked");
            ZSceneGraphObject sgo = e.getPath().getObject();
            doSelect(sgo);
        }
    }

    public void mousePressed(ZMouseEvent e) {
        // The popup is checked on both press and release because AWT reports the popup trigger on
        // press on some platforms and on release on others.
        if (e.isPopupTrigger()) {
            Bug.bsp("  mouse pressed");
            ZSceneGraphObject sgo = e.getPath().getObject();
            doSelect(sgo);
            doPopup(e);
        }
    }
    public void mouseReleased(ZMouseEvent e) {
        if (e.isPopupTrigger()) {
            Bug.bsp("  mouse released");
            ZSceneGraphObject sgo = e.getPath().getObject();
            doSelect(sgo);
            doPopup(e);
        }
    }
    public void mouseEntered(ZMouseEvent e) {
    }
    public void mouseExited(ZMouseEvent e) {
    }
    public void selectionChanged(VmObjectSelectionChangedEvent event) {

    }

    public void doSelect(ZSceneGraphObject sgo) {
        Bug.bsp("doSelect");
        // The check uses instanceof, so any scene object that is not an instance of these three
        // types is ignored and the selection and menu stay unchanged.
        if (sgo instanceof DexVolume ||
            sgo instanceof DexPlex ||
            sgo instanceof DexSubdisk) {

            selectionManager.select((DexVmObject)sgo);
            doAction((DexVmObject)sgo);
        }
    }

    /**
     * Rebuilds the Actions menu for the clicked object only. The menu factory is chosen by the
     * VmObject runtime type, and if the object cannot be found the menu is left enabled but empty.
     */
    public void doAction(DexVmObject sgo) {

        Enumeration e = selectionManager.getSelected();

        Vector selectedObjects = new Vector();

        if (action_menu == null) {
            return;
        }
        // enable the menu
        action_menu.setEnabled(true);
        // remove existing actions
        action_menu.removeAll();



        while (e.hasMoreElements()) {
            selectedObjects.addElement(((DexVmObject)e.nextElement()).getIData());
        }

        IData d = sgo.getIData();
        VmObject vo = VmObjectFactory.findObject(d);
        if (vo == null) return;

        Vector vos = new Vector();
        vos.addElement(vo);

	if(vo instanceof VmVolume)
	    VolumeMenuFactory.addMenuItems(action_menu, vos);
	if(vo instanceof VmPlex)
	    PlexMenuFactory.addMenuItems(action_menu, vos);
	if(vo instanceof VmSubdisk)
	    SubdiskMenuFactory.addMenuItems(action_menu, vos);

    }
    public void doPopup(ZMouseEvent e) {
        Bug.bsp("doPopup:  " );

        // The popup is built for the first selected object and shown at the mouse position; when
        // nothing is selected, no popup appears.
        Enumeration sel_enum = selectionManager.getSelected();

        Vector selectedObjs = new Vector();

        while (sel_enum.hasMoreElements()) {
            selectedObjs.addElement(((DexVmObject)sel_enum.nextElement()).getIData());
        }

        if (selectedObjs.size() > 0) {
            VmMenuUtil.getCustomizedPopupMenu((IData) selectedObjs.elementAt(0)).show(canvas, e.getX(), e.getY());
        }
    }


    /**
     * Safe to call before any volume is loaded, because of the null check on volData.
     */
    public void cleanup() {
        if (volData != null) {
            volData.cleanup();
        }
    }

    public void validation() {
        // noop
    }


    public void print(Graphics g, PageFormat pf, int pageIndex) {

    }

    /**
    * Initializes attributes to their default values.
    */
    private final void initState() {
        // Must run before buildFrame, because buildView calls setupLayoutManager, which uses
        // manager, and dexAdd stores nodes in db.
        manager = new ZTreeLayoutManager();
        topLayout = null;
        topGroup = null;
        db = new Hashtable();

        selection = new VmObjectSelection();
    }
    public Dex(String title, JFrame frame, Vector vols) {
        super(title, frame, true);

        initState();
        buildFrame();

        if (vols.size() > 0) {
            setVolume((VmVolume)vols.elementAt(0));
        }

        // The selection manager is created after the initial volume has been loaded; it is used
        // only from mouse events.
        selectionManager = new DexSelectionManager();
    }
    /**
     * Turns the slider value into an absolute camera scale, even though the camera's scale call is
     * relative to its current magnification.
     */
    class ZoomListener implements ChangeListener {
        public void stateChanged(ChangeEvent e) {
            JSlider s = (JSlider) e.getSource();
            double v = s.getValue();
            double root = v / 100.0; // normalize
            // Divides the target scale by the current one so that the relative scale call ends
            // exactly at the target. For example, slider 150 at scale 1.0 gives a factor of 1.5,
            // and moving back to 100 gives 1.0/1.5, which returns the scale to 1.0.
            double dl = root / canvas.getCamera().getScale();
            canvas.getCamera().scale(dl);
        }

        public ZoomListener() {
        }

    }
}
