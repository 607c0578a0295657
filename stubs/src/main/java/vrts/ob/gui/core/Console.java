package vrts.ob.gui.core;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.DefaultDatabaseListener;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.server.HostServer;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.event.VIPViewEvent;
import vrts.ob.gui.core.event.VIPViewListener;
import vrts.ob.gui.core.preferences.DefaultPreferencePage;
import vrts.ob.gui.extension.ClientExtensionAdapter;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.extension.IMenuCustomizer;
import vrts.ob.gui.extension.IToolBarCustomizer;
import vrts.ob.gui.extension.IViewStore;
import vrts.ob.gui.extension.IconAdapter;
import vrts.ob.gui.extension.MultiSelectCustomizerAdapter;
import vrts.ob.gui.isis.ISISTableView;
import vrts.ob.gui.views.table.ObTableView;
import vrts.ob.gui.widgets.imagetools.ImageTools;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.ob.gui.widgets.property.PropertyAction;
import vrts.obguiPrint.extension.IPrintable;

/**
 * Stand-in for the management console, the host program of the extensions. It reads the sample
 * host, loads the extensions named in EXTENSIONS, calls init on each and shows the main window: the
 * server's objects as a tree; for the selected object its children in a table and the views the
 * extensions add, as tabs; the "Actions" menu (third menu), the right-click popup and the toolbar
 * filled by the extensions; a log pane with each dispatched operation. Start:
 * java -cp ... vrts.ob.gui.core.Console
 */
public class Console {
    /** The entry points of the extensions, by class name; one that is not on the classpath is skipped. */
    public static final String[] EXTENSIONS = {
        "vrts.vxvm.ce.VxVmEntryPoint",
        "vrts.search.SearchEntryPoint",
    };

    private static final Vector extensions = new Vector();
    private static VBaseFrame frame;
    private static JTextArea logArea;
    private static JTree tree;
    private static DefaultTreeModel treeModel;
    private static JTabbedPane tabs;
    private static JMenuBar menuBar;
    private static JToolBar toolBar;
    private static Vector views = new Vector();
    private static IData selected;
    /** The selected objects, for which the "Actions" menu is filled each time it opens. */
    private static Vector selection;
    private static boolean building;

    public static void main(String[] args) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                start();
            }
        });
    }

    static void start() {
        Database db = HostServer.getDatabase();
        frame = new VBaseFrame("Console", null, false);
        Environment.setParentFrame(frame);
        logArea = new JTextArea(6, 80);
        logArea.setEditable(false);
        HostServer.addListener(new HostServer.Listener() {
            public void dispatched(HostServer.Dispatch d) {
                append(d.toString());
            }
        });
        for (int i = 0; i < EXTENSIONS.length; i++) {
            try {
                ClientExtensionAdapter ext = (ClientExtensionAdapter) Class.forName(EXTENSIONS[i]).newInstance();
                ext.init(new Environment());
                extensions.addElement(ext);
                log("Loaded extension " + ext.getId());
            } catch (ClassNotFoundException e) {
                log("Extension " + EXTENSIONS[i] + " is not on the classpath; skipped");
            } catch (InstantiationException e) {
                throw new IllegalStateException(e.toString());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e.toString());
            }
        }

        IData root = (IData) db.getObjects().elementAt(0); // the sample host starts with its system object
        frame.setTitle("Console - " + root);
        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(root);
        addChildren(rootNode);
        treeModel = new DefaultTreeModel(rootNode);
        tree = new JTree(treeModel);
        tree.setCellRenderer(new DefaultTreeCellRenderer() {
            public Component getTreeCellRendererComponent(JTree t, Object value, boolean sel, boolean exp,
                    boolean leaf, int row, boolean focus) {
                super.getTreeCellRendererComponent(t, value, sel, exp, leaf, row, focus);
                ImageIcon icon = iconFor((IData) ((DefaultMutableTreeNode) value).getUserObject());
                if (icon != null) {
                    setIcon(icon);
                }
                return this;
            }
        });
        tree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                DefaultMutableTreeNode n = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
                if (n != null) {
                    select((IData) n.getUserObject());
                }
            }
        });
        tree.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                treePopup(e);
            }

            public void mouseReleased(MouseEvent e) {
                treePopup(e);
            }
        });
        db.registerForEvent(new DefaultDatabaseListener() {
            public void onChange(final ChangeNotification n) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        relationChanged(n.getData());
                    }
                });
            }
        }, "event.vrts.dom.object.*.relation.*");

        tabs = new JTabbedPane();
        tabs.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if (!building && tabs.getSelectedIndex() >= 0) {
                    fire(2, (IView) views.elementAt(tabs.getSelectedIndex()));
                }
            }
        });
        menuBar = new JMenuBar();
        JMenu file = new JMenu("File");
        file.add(item("Preferences...", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showPreferences();
            }
        }));
        file.add(item("Page Setup...", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                IPrintable p = shownPrintable();
                if (p != null && p.enablePageSetup()) {
                    p.getPageSetupActionListener().actionPerformed(e);
                }
            }
        }));
        file.add(item("Print...", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                print();
            }
        }));
        file.add(item("Exit", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                exit();
            }
        }));
        JMenu view = new JMenu("View");
        view.add(item("Refresh", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                select(selected);
            }
        }));
        menuBar.add(file);
        menuBar.add(view);
        JMenu actions = new JMenu("Actions");
        actions.addMenuListener(new MenuListener() {
            public void menuSelected(MenuEvent e) {
                selectionChanged(selection);
            }

            public void menuDeselected(MenuEvent e) {
            }

            public void menuCanceled(MenuEvent e) {
            }
        });
        menuBar.add(actions);
        frame.setJMenuBar(menuBar);
        toolBar = new JToolBar();

        JSplitPane main = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), tabs);
        main.setDividerLocation(260);
        JSplitPane all = new JSplitPane(JSplitPane.VERTICAL_SPLIT, main, new JScrollPane(logArea));
        all.setResizeWeight(0.8);
        frame.getContentPane().add(toolBar, BorderLayout.NORTH);
        frame.getContentPane().add(all, BorderLayout.CENTER);
        frame.setDefaultCloseOperation(VBaseFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                exit();
            }
        });
        frame.setSize(1100, 750);
        for (int i = 0; i < tree.getRowCount(); i++) {
            tree.expandRow(i);
        }
        frame.setVisible(true);
        tree.setSelectionRow(0);
    }

    private static JMenuItem item(String text, ActionListener l) {
        JMenuItem i = new JMenuItem(text);
        i.addActionListener(l);
        return i;
    }

    /** Appends a line to the log pane and to standard output. */
    public static void log(String line) {
        System.out.println(line);
        append(line);
    }

    private static void append(final String line) {
        if (logArea != null) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    logArea.append(line + "\n");
                }
            });
        }
    }

    /** The children (IData) of an object, of every type, in server order. */
    public static Vector getChildren(IData obj) {
        Vector v = new Vector();
        Vector types = obj.getContainedTypes();
        try {
            for (int i = 0; i < types.size(); i++) {
                Vector kids = obj.getParentContainer().getObjects(obj.getChildren((String) types.elementAt(i)));
                for (int k = 0; k < kids.size(); k++) {
                    if (!v.contains(kids.elementAt(k))) {
                        v.addElement(kids.elementAt(k));
                    }
                }
            }
        } catch (XError e) {
            log("children of " + obj + ": " + e);
        }
        return v;
    }

    private static void addChildren(DefaultMutableTreeNode node) {
        Vector kids = getChildren((IData) node.getUserObject());
        for (int i = 0; i < kids.size(); i++) {
            DefaultMutableTreeNode k = new DefaultMutableTreeNode(kids.elementAt(i));
            node.add(k);
            addChildren(k);
        }
    }

    private static void relationChanged(IData obj) {
        Enumeration e = ((DefaultMutableTreeNode) treeModel.getRoot()).breadthFirstEnumeration();
        Vector nodes = new Vector();
        while (e.hasMoreElements()) {
            DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
            if (n.getUserObject() == obj) {
                nodes.addElement(n);
            }
        }
        for (int i = 0; i < nodes.size(); i++) {
            DefaultMutableTreeNode n = (DefaultMutableTreeNode) nodes.elementAt(i);
            n.removeAllChildren();
            addChildren(n);
            treeModel.nodeStructureChanged(n);
        }
    }

    /** The icon an extension gives the object, with its overlay badge; null when none has one. */
    static ImageIcon iconFor(IData obj) {
        for (int i = 0; i < extensions.size(); i++) {
            IconAdapter ia = ((ClientExtensionAdapter) extensions.elementAt(i)).getIconHandler(obj);
            if (ia != null) {
                ia.setCurrentObject(obj);
                ImageIcon icon = ia.getIcon();
                if (icon != null) {
                    return new ImageIcon(ImageTools.overlayIcon(icon.getImage(), ia.getOverlay()));
                }
            }
        }
        return null;
    }

    /** Hands a table view to each extension's view customizer for the object. */
    public static void customize(IData obj, ObTableView view) {
        for (int i = 0; i < extensions.size(); i++) {
            ICustomize c = ((ClientExtensionAdapter) extensions.elementAt(i)).getViewHandler(obj);
            if (c != null) {
                c.update(obj, view);
            }
        }
    }

    /** Selects the object's node in the tree, which shows its views. */
    public static void showObject(IData obj) {
        if (tree == null) {
            return;
        }
        Enumeration e = ((DefaultMutableTreeNode) treeModel.getRoot()).breadthFirstEnumeration();
        while (e.hasMoreElements()) {
            DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
            if (n.getUserObject() == obj) {
                TreePath p = new TreePath(n.getPath());
                tree.setSelectionPath(p);
                tree.scrollPathToVisible(p);
                return;
            }
        }
    }

    /** Shows the views of the object as tabs: the table of its children, then the extensions' views. */
    static void select(IData obj) {
        String shownId = null;
        if (tabs.getSelectedIndex() >= 0) {
            IView shown = (IView) views.elementAt(tabs.getSelectedIndex());
            shownId = shown.isPersistent() ? shown.getID() : null;
        }
        building = true;
        for (int i = 0; i < views.size(); i++) {
            fire(3, (IView) views.elementAt(i));
        }
        tabs.removeAll();
        selected = obj;
        ISISTableView table = new ISISTableView(obj);
        views = new Vector();
        views.addElement(table);
        IViewStore store = new IViewStore() {
            public Enumeration getViews() {
                return ((Vector) views.clone()).elements();
            }

            public void add(IView view) {
                views.addElement(view);
            }
        };
        for (int i = 0; i < extensions.size(); i++) {
            ((ClientExtensionAdapter) extensions.elementAt(i)).updateViews(obj, store);
        }
        int show = 0;
        for (int i = 0; i < views.size(); i++) {
            IView v = (IView) views.elementAt(i);
            tabs.addTab(v.getTitle(), v.getIcon() == null ? null : new ImageIcon(v.getIcon()), v.getViewComponent());
            fire(1, v);
            if (v.getID().equals(shownId)) {
                show = i;
            }
        }
        table.refresh();
        tabs.setSelectedIndex(show);
        building = false;
        fire(2, (IView) views.elementAt(show));
        Vector sel = new Vector();
        sel.addElement(obj);
        selectionChanged(sel);
    }

    /** Tells each extension's view listener: 1 view added, 2 shown, 3 removed. */
    private static void fire(int what, IView view) {
        VIPViewEvent e = new VIPViewEvent(tabs, view);
        for (int i = 0; i < extensions.size(); i++) {
            VIPViewListener l = ((ClientExtensionAdapter) extensions.elementAt(i)).getViewListener();
            if (l == null) {
                continue;
            }
            if (what == 1) {
                l.viewAdded(e);
            } else if (what == 2) {
                l.viewShown(e);
            } else {
                l.viewRemoved(e);
            }
        }
    }

    /** Fills the "Actions" menu and the toolbar for the selected objects (IData). */
    public static void selectionChanged(Vector objects) {
        if (menuBar == null) {
            return;
        }
        selection = objects;
        JMenu actions = menuBar.getMenu(2);
        actions.removeAll();
        toolBar.removeAll();
        IData first = (IData) objects.elementAt(0);
        for (int i = 0; i < extensions.size(); i++) {
            ClientExtensionAdapter ext = (ClientExtensionAdapter) extensions.elementAt(i);
            IMenuCustomizer m = ext.getMenuHandler(first);
            if (m instanceof MultiSelectCustomizerAdapter) {
                ((MultiSelectCustomizerAdapter) m).updateMenubar(objects, menuBar);
            } else if (m != null && objects.size() == 1) {
                m.update(first, menuBar);
            }
            IToolBarCustomizer t = ext.getToolBarHandler(first);
            if (t != null) {
                t.update(first, toolBar);
            }
        }
        if (objects.size() == 1) {
            actions.addSeparator();
            actions.add(properties(first));
        }
        toolBar.revalidate();
        toolBar.repaint();
    }

    private static JMenuItem properties(IData obj) {
        PropertyAction p = PropertyAction.getPropertyAction();
        p.setObject(obj);
        return new JMenuItem(p);
    }

    private static void treePopup(MouseEvent e) {
        if (!e.isPopupTrigger()) {
            return;
        }
        TreePath p = tree.getPathForLocation(e.getX(), e.getY());
        if (p != null) {
            tree.setSelectionPath(p);
            Vector v = new Vector();
            v.addElement(((DefaultMutableTreeNode) p.getLastPathComponent()).getUserObject());
            showPopup(tree, e.getX(), e.getY(), v);
        }
    }

    /** Shows the extensions' popup menu for the selected objects (IData). */
    public static void showPopup(Component c, int x, int y, Vector objects) {
        JPopupMenu popup = new JPopupMenu();
        IData first = (IData) objects.elementAt(0);
        for (int i = 0; i < extensions.size(); i++) {
            IMenuCustomizer m = ((ClientExtensionAdapter) extensions.elementAt(i)).getMenuHandler(first);
            if (m instanceof MultiSelectCustomizerAdapter) {
                ((MultiSelectCustomizerAdapter) m).updatePopupMenu(objects, popup);
            } else if (m != null && objects.size() == 1) {
                m.updatePopupMenu(first, popup);
            }
        }
        if (objects.size() == 1) {
            popup.addSeparator();
            popup.add(properties(first));
        }
        popup.show(c, x, y);
    }

    /** Opens the properties dialog of the object: the extensions' property pages as tabs. */
    public static void showProperties(IData obj) {
        Vector pages = new Vector();
        for (int i = 0; i < extensions.size(); i++) {
            Vector v = ((ClientExtensionAdapter) extensions.elementAt(i)).getPropertyPages(obj);
            if (v != null) {
                pages.addAll(v);
            }
        }
        if (pages.size() == 0) {
            JOptionPane.showMessageDialog(frame, "No extension has properties of " + obj + ".");
            return;
        }
        JTabbedPane t = new JTabbedPane();
        for (int i = 0; i < pages.size(); i++) {
            IPropertyPage p = (IPropertyPage) pages.elementAt(i);
            t.addTab(p.getTitle(), p.getComponent());
        }
        if (JOptionPane.showConfirmDialog(frame, t, "Properties of " + obj, JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            for (int i = 0; i < pages.size(); i++) {
                ((IPropertyPage) pages.elementAt(i)).onConfirm();
            }
        }
    }

    private static void showPreferences() {
        Vector pages = new Vector();
        for (int i = 0; i < extensions.size(); i++) {
            Vector v = ((ClientExtensionAdapter) extensions.elementAt(i)).getPreferencePages();
            if (v != null) {
                pages.addAll(v);
            }
        }
        JTabbedPane t = new JTabbedPane();
        for (int i = 0; i < pages.size(); i++) {
            DefaultPreferencePage p = (DefaultPreferencePage) pages.elementAt(i);
            t.addTab(p.getTitle(), p.getIcon(), p.getComponent(), p.getTooltip());
        }
        String[] options = {"OK", "Reset", "Cancel"};
        int r;
        while ((r = JOptionPane.showOptionDialog(frame, t, "Preferences", JOptionPane.DEFAULT_OPTION,
                JOptionPane.PLAIN_MESSAGE, null, options, options[0])) == 1) {
            for (int i = 0; i < pages.size(); i++) {
                ((DefaultPreferencePage) pages.elementAt(i)).onReset();
            }
        }
        if (r == 0) {
            for (int i = 0; i < pages.size(); i++) {
                ((DefaultPreferencePage) pages.elementAt(i)).onOk();
            }
        }
    }

    private static IPrintable shownPrintable() {
        int i = tabs.getSelectedIndex();
        return i >= 0 && views.elementAt(i) instanceof IPrintable ? (IPrintable) views.elementAt(i) : null;
    }

    private static void print() {
        IPrintable p = shownPrintable();
        if (p == null || !p.enablePrint()) {
            log("The shown view cannot be printed");
            return;
        }
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPageable(p.getPrintDocument());
        try {
            if (job.printDialog()) {
                job.print();
            }
        } catch (PrinterException e) {
            log("Print failed: " + e.getMessage());
        }
    }

    private static void exit() {
        for (int i = 0; i < extensions.size(); i++) {
            ((ClientExtensionAdapter) extensions.elementAt(i)).shutdown();
        }
        frame.dispose();
        System.exit(0);
    }
}
