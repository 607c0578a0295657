/*
 * Opens each graphical view of the console through the menu item a user would pick on the sample
 * disk groups and volumes, then checks what the view drew, either by walking its Swing component
 * tree or by picking points on its zoomable canvas. Each test gets its window from
 * ViewTestSupport.open, inspects or clicks it, and closes it in a finally block; open returns the
 * last showing window of the class, so a window left open could be found in place of the new one.
 * Commands a view sends are read back from the HostServer dispatch record, through
 * MenuTestSupport.run, JobTestSupport.run or HostServer.dispatched itself.
 */
package vrts.vxvm.ce.gui.objview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.item;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.object;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.objects;
import static vrts.vxvm.ce.gui.objview.ViewTestSupport.all;
import static vrts.vxvm.ce.gui.objview.ViewTestSupport.box;
import static vrts.vxvm.ce.gui.objview.ViewTestSupport.click;
import static vrts.vxvm.ce.gui.objview.ViewTestSupport.close;
import static vrts.vxvm.ce.gui.objview.ViewTestSupport.drag;
import static vrts.vxvm.ce.gui.objview.ViewTestSupport.menu;
import static vrts.vxvm.ce.gui.objview.ViewTestSupport.names;
import static vrts.vxvm.ce.gui.objview.ViewTestSupport.open;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import edu.umd.cs.jazz.ZNode;
import edu.umd.cs.jazz.ZVisualComponent;
import edu.umd.cs.jazz.util.ZCanvas;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.server.HostServer;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VVerticalLabel;
import vrts.vxfs.ce.gui.dialogs.JobTestSupport;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.DiskDiskViewAction;
import vrts.vxvm.ce.gui.actions.DiskRecoverAction;
import vrts.vxvm.ce.gui.actions.DissociatedViewAction;
import vrts.vxvm.ce.gui.actions.PlexDetachMirrorAction;
import vrts.vxvm.ce.gui.actions.PlexRemoveAction;
import vrts.vxvm.ce.gui.actions.StatGraphAction;
import vrts.vxvm.ce.gui.actions.VolDexViewAction;
import vrts.vxvm.ce.gui.actions.VolDiskViewAction;
import vrts.vxvm.ce.gui.actions.VolStopAction;
import vrts.vxvm.ce.gui.actions.VolumeViewAction;
import vrts.vxvm.ce.gui.dex.Dex;
import vrts.vxvm.ce.gui.dex.DexActionMenu;
import vrts.vxvm.ce.gui.dex.DexLayeredPlex;
import vrts.vxvm.ce.gui.dex.DexLayeredSubdisk;
import vrts.vxvm.ce.gui.dex.DexLayeredVolume;
import vrts.vxvm.ce.gui.dex.DexPlex;
import vrts.vxvm.ce.gui.dex.DexSubdisk;
import vrts.vxvm.ce.gui.dex.DexVmObject;
import vrts.vxvm.ce.gui.dex.DexVolume;
import vrts.vxvm.ce.gui.menus.DiskGroupMenuFactory;
import vrts.vxvm.ce.gui.menus.MenuTestSupport;
import vrts.vxvm.ce.gui.menus.VolumeMenuFactory;
import vrts.vxvm.ce.gui.objview.actions.VmDiskViewCollapseAction;
import vrts.vxvm.ce.gui.objview.actions.VmDiskViewExpandAction;
import vrts.vxvm.ce.gui.objview.disview.VmDissociatedFrame;
import vrts.vxvm.ce.gui.objview.volview.VmVolumeFrame;
import vrts.vxvm.ce.gui.stattasks.VmStatisticView;
import vrts.vxvm.ce.gui.views.StatGraphicalView;
import vrts.vxvm.ce.gui.voldisk.VmVoldiskViewActionMenu;
import vrts.vxvm.ce.gui.voldisk.VmVoldiskViewCollapseAction;
import vrts.vxvm.ce.gui.voldisk.VmVoldiskViewExpandAction;
import vrts.vxvm.ce.gui.voldisk.VoldiskView;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

/** The graphical views, opened from their menu items on the sample disk group and volumes. */
public class ViewsTest {

    /**
     * Runs before every test, so each one calls MenuTestSupport.init afresh before any menu is
     * built.
     */
    @Before
    public void setUp() {
        MenuTestSupport.init();
    }

    /**
     * The menu of the default sample group dg1, which most tests open their views from.
     */
    private static JMenu groupMenu() {
        return groupMenu("dg1");
    }

    /**
     * Builds a bare JMenu and lets DiskGroupMenuFactory fill it with the items for the one group
     * whose id is given, so item() can find an entry by its action class.
     */
    private static JMenu groupMenu(String id) {
        JMenu m = new JMenu();
        DiskGroupMenuFactory.addMenuItems(m, VmObjectFactory.createDiskGroups(objects(new String[] {id})));
        return m;
    }

    /**
     * Same as groupMenu, but filled by VolumeMenuFactory for the one volume whose id is given.
     */
    private static JMenu volumeMenu(String id) {
        JMenu m = new JMenu();
        VolumeMenuFactory.addMenuItems(m, VmObjectFactory.createVolumes(objects(new String[] {id})));
        return m;
    }

    /**
     * Set form of the names, for checks where the order in which a view draws its boxes does not
     * matter.
     */
    private static HashSet set(String[] names) {
        return new HashSet(Arrays.asList(names));
    }

    /**
     * Every test carries a 20-second timeout, so a dialog left open or a blocked event queue fails
     * the test instead of hanging the run.
     */
    @Test(timeout = 20000)
    public void diskViewDrawsEachDiskOfTheGroupWithItsSubdisks() throws Exception {
        // open fires the group's disk-view action and returns the VmDiskFrame it showed; the cast
        // to JFrame lets menu() reach the frame's menu bar.
        JFrame f = (JFrame) open(item(groupMenu(), DiskDiskViewAction.class).getAction(), VmDiskFrame.class);
        try {
            // Compared as a list, so the disk boxes must appear in the component tree in the order
            // disk01, disk02, disk03.
            assertEquals(Arrays.asList(new String[] {"disk01", "disk02", "disk03"}), names(f, VmDisk.class));
            VxStorageBox disk = box(f, "disk01");
            // Compared as a set, since only membership matters here; names searches inside the
            // disk01 box alone, so subdisks of other disks cannot match.
            assertEquals(set(new String[] {"disk01-01", "disk01-02", "disk01-03", "disk01-04"}),
                         new HashSet(names(disk, VmSubdisk.class)));
            JMenu actions = menu(f, VmObjViewActionMenu.class);
            // Clicking 2 pixels inside the box's corner selects the disk, which must enable the
            // Actions menu and put a recover item in it.
            click(disk, 2, 2);
            assertTrue(actions.isEnabled());
            assertNotNull(item(actions, DiskRecoverAction.class));
        } finally {
            close(f);
        }
    }

    /**
     * Group dg3 is used because it holds disk21; the check only needs subdisk disk21-01 to appear
     * inside disk21's box.
     */
    @Test(timeout = 20000)
    public void diskViewDrawsASubdiskInNoPlex() throws Exception {
        JFrame f = (JFrame) open(item(groupMenu("dg3"), DiskDiskViewAction.class).getAction(), VmDiskFrame.class);
        try {
            assertTrue(names(box(f, "disk21"), VmSubdisk.class).contains("disk21-01"));
        } finally {
            close(f);
        }
    }

    @Test(timeout = 20000)
    public void diskViewOptionsCollapseExpandAndShowTheVolumes() throws Exception {
        JFrame f = (JFrame) open(item(groupMenu(), DiskDiskViewAction.class).getAction(), VmDiskFrame.class);
        try {
            JMenu options = menu(f, VmDiskViewOptionMenu.class);
            // The collapse and expand items are found by action class and clicked, and the effect
            // is read from the subdisk box's isExpanded.
            item(options, VmDiskViewCollapseAction.class).doClick();
            assertFalse(box(f, "disk01-01").isExpanded());
            item(options, VmDiskViewExpandAction.class).doClick();
            assertTrue(box(f, "disk01-01").isExpanded());
            // The volume-details item is matched by its localized text rather than by action
            // class; getItem returns null for separators, which the null check skips.
            for (int i = 0; i < options.getItemCount(); i++)
                if (options.getItem(i) != null && VxVmCommon.resource.getText("VmDiskViewVolDetailsAction_MENU_ITEM")
                                                      .equals(options.getItem(i).getText()))
                    options.getItem(i).doClick();
            // With volume details on, the subdisk's tooltip must give its volume name and size,
            // with the exact trailing spaces the view pads with.
            assertEquals("vol01   512.000 MB   ", box(f, "disk01-01").getToolTipText());
        } finally {
            // The detail option lives in the shared table vup, so it is switched back off whether
            // or not the test passed, and later tests start with it off.
            VxVmCommon.vup.put("diskViewVolumeDetail", Boolean.FALSE);
            close(f);
        }
    }

    @Test(timeout = 20000)
    public void subdiskDroppedOnAGapMovesToThatDiskAndOffset() throws Exception {
        JFrame f = (JFrame) open(item(groupMenu(), DiskDiskViewAction.class).getAction(), VmDiskFrame.class);
        try {
            // Declared final because the anonymous action below drags it.
            final VxStorageBox sd = box(f, "disk01-01");
            VxStorageBox gap = box(f, "gap01");
            // drag dispatches every event to sd and reads x and y in sd's own space, so a point 2
            // pixels into the gap01 box is converted into sd's coordinates.
            final Point at = SwingUtilities.convertPoint(gap, 2, 2, sd);
            // JobTestSupport.run performs the drag and handles the dialog it raises; the Fill
            // leaves the dialog's fields as they are and returns true, and the commands sent come
            // back in the vector.
            Vector sent = JobTestSupport.run(new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    drag(sd, at.x, at.y);
                }
            }, new JobTestSupport.Fill() {
                public boolean fill(VDialog dialog) {
                    return true;
                }
            });
            // The last dispatch with code 5003 must target sd1, the subdisk shown as disk01-01,
            // and name disk2 and offset 1572864 as the place it moves to.
            HostServer.Dispatch d = JobTestSupport.lastSent(sent, 5003);
            assertEquals(object("sd1"), d.target);
            assertEquals("disk2", d.get("dest_diskid").toString());
            assertEquals("1572864", d.get("dmoffset").toString());
        } finally {
            close(f);
        }
    }

    @Test(timeout = 20000)
    public void volumeViewDrawsTheGroupsVolumesWithTheirPlexes() throws Exception {
        // Opened from the same dg1 menu, this time through the volume-view item, as a
        // VmVolumeFrame.
        JFrame f = (JFrame) open(item(groupMenu(), VolumeViewAction.class).getAction(), VmVolumeFrame.class);
        try {
            // All three volumes of dg1 in drawing order; the plex check below only asks that
            // vol02's three plexes are among those drawn.
            assertEquals(Arrays.asList(new String[] {"vol01", "vol02", "vol03"}), names(f, VmVolume.class));
            assertTrue(names(f, VmPlex.class).containsAll(Arrays.asList(new String[] {"vol02-01", "vol02-02", "vol02-03"})));
            // vol02 is selected first so the Actions menu offers Stop for it; the command sent
            // must carry code 3003 and target vol2, the id behind vol02.
            click(box(f, "vol02"), 2, 2);
            Vector sent = MenuTestSupport.run(item(menu(f, VmObjViewActionMenu.class), VolStopAction.class).getAction(), true);
            HostServer.Dispatch d = (HostServer.Dispatch) sent.lastElement();
            assertEquals(3003, d.code);
            assertEquals(object("vol2"), d.target);
        } finally {
            close(f);
        }
    }

    /** Ctrl-clicking the only selected volume deselects it: the Actions menu is greyed out. */
    @Test(timeout = 20000)
    public void volumeViewDeselectingTheOnlySelectedVolumeDisablesTheActions() throws Exception {
        JFrame f = (JFrame) open(item(groupMenu(), VolumeViewAction.class).getAction(), VmVolumeFrame.class);
        try {
            // The box is kept so the same component receives both the click and the Ctrl-press.
            VxStorageBox vol = box(f, "vol02");
            click(vol, 2, 2);
            assertTrue(menu(f, VmObjViewActionMenu.class).isEnabled());
            // A single raw press with Ctrl held is dispatched straight to the box; no release or
            // click follows, and the menu must already be disabled after it.
            vol.dispatchEvent(new MouseEvent(vol, MouseEvent.MOUSE_PRESSED, 0, InputEvent.CTRL_MASK | InputEvent.BUTTON1_MASK,
                                             2, 2, 1, false, MouseEvent.BUTTON1));
            assertFalse(menu(f, VmObjViewActionMenu.class).isEnabled());
        } finally {
            close(f);
        }
    }

    /** The toolbar button of the frame whose tip is the text of the key. */
    private static AbstractButton toolButton(JFrame f, String key) {
        // Only the content pane is searched, and each button is matched by its tooltip against the
        // localized text of the key.
        Vector buttons = all(f.getContentPane(), AbstractButton.class);
        for (int i = 0; i < buttons.size(); i++)
            if (VxVmCommon.resource.getText(key).equals(((AbstractButton) buttons.elementAt(i)).getToolTipText()))
                return (AbstractButton) buttons.elementAt(i);
        // Fails the test with the key when no button in the pane carries that tooltip.
        throw new AssertionError("no button " + key);
    }

    @Test(timeout = 20000)
    public void volumeViewCollapsesAndExpandsThePlexes() throws Exception {
        JFrame f = (JFrame) open(item(groupMenu(), VolumeViewAction.class).getAction(), VmVolumeFrame.class);
        try {
            // After collapse the plex boxes stay in the component tree, which is why box() still
            // finds them, but they must not be showing while the volume box still is.
            toolButton(f, "VmVolumeViewCollapseAction_MENU_ITEM").doClick();
            assertFalse(box(f, "vol02-01").isShowing());
            assertTrue(box(f, "vol02").isShowing());
            toolButton(f, "VmVolumeViewExpandAction_MENU_ITEM").doClick();
            assertTrue(box(f, "vol02-01").isShowing());
        } finally {
            close(f);
        }
    }

    @Test(timeout = 20000)
    public void dissociatedViewDrawsOnlyThePlexWithoutVolume() throws Exception {
        // The dissociated view must draw only plex vol04-01 with its one subdisk disk03-04 and no
        // volume box; selecting the plex must offer a remove item.
        JFrame f = (JFrame) open(item(groupMenu(), DissociatedViewAction.class).getAction(), VmDissociatedFrame.class);
        try {
            assertEquals(Arrays.asList(new String[] {"vol04-01"}), names(f, VmPlex.class));
            assertEquals(Arrays.asList(new String[] {"disk03-04"}), names(f, VmSubdisk.class));
            assertEquals(0, names(f, VmVolume.class).size());
            click(box(f, "vol04-01"), 2, 2);
            assertNotNull(item(menu(f, VmObjViewActionMenu.class), PlexRemoveAction.class));
        } finally {
            close(f);
        }
    }

    @Test(timeout = 20000)
    public void volumeToDiskViewHasARowPerDiskAndAColumnPerVolume() throws Exception {
        // VoldiskView holds one JTable whose column 0 names the disks and each later column a
        // volume: dg1's three disks and three volumes give 3 rows and 1 + 3 = 4 columns.
        JFrame f = (JFrame) open(item(groupMenu(), VolDiskViewAction.class).getAction(), VoldiskView.class);
        try {
            JTable t = (JTable) all(f.getContentPane(), JTable.class).elementAt(0);
            assertEquals(3, t.getRowCount());
            assertEquals(4, t.getColumnCount());
            assertEquals("vol01", t.getColumnName(1));
            assertEquals("vol03", t.getColumnName(3));
            // Row 1 is the second disk, disk02; the value is passed through String.valueOf since
            // the cell need not hold a String.
            assertEquals("disk02", String.valueOf(t.getValueAt(1, 0)));
            assertNotNull(t.getValueAt(0, 1)); // vol01 lies on disk01 only
            // disk02 holds no part of vol01, so that cell is null.
            assertNull(t.getValueAt(1, 1));
            Rectangle cell = t.getCellRect(1, 2, true); // disk02, vol02
            // Clicking 2 pixels inside the disk02/vol02 cell selects that volume, so the view's
            // own Actions menu offers Stop.
            click(t, cell.x + 2, cell.y + 2);
            assertNotNull(item(menu(f, VmVoldiskViewActionMenu.class), VolStopAction.class));
        } finally {
            close(f);
        }
    }

    @Test(timeout = 20000)
    public void volumeToDiskViewExpandsTheDisksIntoTheirSubdisks() throws Exception {
        JFrame f = (JFrame) open(item(groupMenu(), VolDiskViewAction.class).getAction(), VoldiskView.class);
        try {
            // The vertical side label's text is read through JobTestSupport.get by property name.
            assertEquals("Disks", JobTestSupport.get(all(f.getContentPane(), VVerticalLabel.class).elementAt(0), "text"));
            JTable t = (JTable) all(f.getContentPane(), JTable.class).elementAt(0);
            JMenuItem expand = null, collapse = null;
            // The expand and collapse items may sit in any menu of the bar, so each menu is asked
            // for them by action class; getMenu can return null for a bar entry that is not a
            // JMenu, which is skipped.
            for (int i = 0; i < f.getJMenuBar().getMenuCount(); i++) {
                JMenu m = f.getJMenuBar().getMenu(i);
                if (m != null && item(m, VmVoldiskViewExpandAction.class) != null) {
                    expand = item(m, VmVoldiskViewExpandAction.class);
                    collapse = item(m, VmVoldiskViewCollapseAction.class);
                }
            }
            expand.doClick();
            assertEquals(3 + 4 + 3 + 4, t.getRowCount()); // each disk with its subdisks and free gap
            collapse.doClick();
            // Collapsing must bring the table back to one row per disk.
            assertEquals(3, t.getRowCount());
        } finally {
            close(f);
        }
    }

    /** The names of the layout view's nodes of the type, each with the name of the node it hangs from. */
    private static Hashtable tree(ZCanvas canvas, Class type, Vector parents, int[] at) {
        // Scans the canvas every 4 pixels in x and y and asks the camera which visual lies at each
        // point; a node is recorded once, keyed by the text of its IData, on its first hit.
        Hashtable found = new Hashtable();
        for (int x = 0; x < canvas.getWidth(); x += 4)
            for (int y = 0; y < canvas.getHeight(); y += 4) {
                ZVisualComponent c = canvas.getCamera().pick(x, y);
                if (!type.isInstance(c) || found.containsKey(((DexVmObject) c).getIData().toString()))
                    continue;
                // Stays empty when no ancestor of the node's visual group is the visual group of a
                // given parent, as always happens when parents is empty.
                String parent = "";
                // Climbs the scene graph from the node's visual group and stops at the first
                // ancestor that belongs to one of the given parents, since the loop ends once
                // parent is no longer empty.
                for (ZNode n = ((DexVmObject) c).getVisualGroup().getParent(); n != null && parent.equals(""); n = n.getParent())
                    for (int i = 0; i < parents.size(); i++)
                        if (((DexVmObject) parents.elementAt(i)).getVisualGroup() == n)
                            parent = ((DexVmObject) parents.elementAt(i)).getIData().toString();
                found.put(((DexVmObject) c).getIData().toString(), parent);
                // When given, at ends holding the point of the last newly found node in scan
                // order, where callers then click or pick.
                if (at != null) {
                    at[0] = x;
                    at[1] = y;
                }
            }
        return found;
    }

    /**
     * The same 4-pixel scan as tree, returning the distinct visual components themselves; tests
     * pass them to tree as the parent candidates.
     */
    private static Vector nodes(ZCanvas canvas, Class type) {
        Vector v = new Vector();
        for (int x = 0; x < canvas.getWidth(); x += 4)
            for (int y = 0; y < canvas.getHeight(); y += 4) {
                ZVisualComponent c = canvas.getCamera().pick(x, y);
                if (type.isInstance(c) && !v.contains(c))
                    v.addElement(c);
            }
        return v;
    }

    /** The layout view's canvas, its frame made large enough to show the whole structure. */
    private static ZCanvas canvas(JFrame f) {
        // The frame is enlarged and validated before the canvas is read, since the canvas's width
        // and height bound every scan made on it.
        f.setSize(1600, 900);
        f.validate();
        return (ZCanvas) all(f.getContentPane(), ZCanvas.class).elementAt(0);
    }

    @Test(timeout = 20000)
    public void layoutViewShowsVolumePlexesAndSubdisksAsATree() throws Exception {
        JFrame f = (JFrame) open(item(volumeMenu("vol2"), VolDexViewAction.class).getAction(), Dex.class);
        try {
            ZCanvas canvas = canvas(f);
            // Each plex is mapped to the volume node it hangs under; vol02-01 and vol02-03 must
            // both hang under vol02.
            Hashtable plexes = tree(canvas, DexPlex.class, nodes(canvas, DexVolume.class), null);
            assertEquals("vol02", plexes.get("vol02-01"));
            assertEquals("vol02", plexes.get("vol02-03"));
            int[] at = new int[2];
            Hashtable subdisks = tree(canvas, DexSubdisk.class, nodes(canvas, DexPlex.class), null);
            assertEquals("vol02-01", subdisks.get("disk01-02"));
            assertEquals("vol02-02", subdisks.get("disk03-01"));
            assertEquals("vol02-03", subdisks.get("disk03-02"));
            // An empty parent list leaves every parent blank, so this call only serves to fill at
            // with the point of a plex, which the click then selects.
            tree(canvas, DexPlex.class, new Vector(), at);
            click(canvas, at[0], at[1]);
            assertNotNull(item(menu(f, DexActionMenu.class), PlexDetachMirrorAction.class));
        } finally {
            close(f);
        }
    }

    @Test(timeout = 20000)
    public void layoutViewPansAndZooms() throws Exception {
        JFrame f = (JFrame) open(item(volumeMenu("vol2"), VolDexViewAction.class).getAction(), Dex.class);
        try {
            assertEquals("Layout View - Volumes on host1", f.getTitle());
            // Sized here at 1200x900 rather than through canvas(), then validated so the canvas
            // takes the new size before the scan.
            f.setSize(1200, 900);
            f.validate();
            ZCanvas canvas = (ZCanvas) all(f.getContentPane(), ZCanvas.class).elementAt(0);
            int[] at = new int[2];
            tree(canvas, DexPlex.class, new Vector(), at);
            // The visual under the plex point is kept to compare with what lies at the shifted
            // point after panning.
            ZVisualComponent plex = canvas.getCamera().pick(at[0], at[1]);
            // The drag presses at (2, 2) and releases at (42, 32), a pan of 40 right and 30 down,
            // so the same plex must now lie at at[0] + 40, at[1] + 30.
            drag(canvas, 42, 32);
            assertSame(plex, canvas.getCamera().pick(at[0] + 40, at[1] + 30));
            ((JSlider) all(f.getContentPane(), JSlider.class).elementAt(0)).setValue(200);
            // Setting the zoom slider to 200 must make the camera's scale 2.0, within 0.001.
            assertEquals(2.0, canvas.getCamera().getScale(), 0.001);
        } finally {
            close(f);
        }
    }

    @Test(timeout = 20000)
    public void layoutViewShowsTheLayeredVolumeBelowItsSubdisk() throws Exception {
        // vol_layered's tree runs from plex vol28-03 through layered subdisk vol28-S01 to layered
        // volume vol28-L01 and its plexes vol28-P01 and vol28-P02; each level is checked against
        // the nodes of the level above.
        JFrame f = (JFrame) open(item(volumeMenu("vol_layered"), VolDexViewAction.class).getAction(), Dex.class);
        try {
            ZCanvas canvas = canvas(f);
            assertEquals("vol28-03", tree(canvas, DexLayeredSubdisk.class, nodes(canvas, DexPlex.class), null).get("vol28-S01"));
            Hashtable volumes = tree(canvas, DexLayeredVolume.class, nodes(canvas, DexLayeredSubdisk.class), null);
            assertEquals("vol28-S01", volumes.get("vol28-L01"));
            Hashtable plexes = tree(canvas, DexLayeredPlex.class, nodes(canvas, DexLayeredVolume.class), null);
            assertEquals("vol28-L01", plexes.get("vol28-P01"));
            assertEquals("vol28-L01", plexes.get("vol28-P02"));
        } finally {
            close(f);
        }
    }

    @Test(timeout = 20000)
    public void statisticsViewsShowTheServersCounters() throws Exception {
        // The count is taken before the graph opens, so the graph's first command is found at that
        // index however many earlier dispatches were recorded.
        int before = HostServer.dispatched.size();
        StatGraphicalView graph = (StatGraphicalView) open(item(volumeMenu("vol1"), StatGraphAction.class).getAction(),
                                                           StatGraphicalView.class);
        try {
            HostServer.Dispatch d = (HostServer.Dispatch) HostServer.dispatched.elementAt(before);
            assertEquals(10013, d.code);
            assertEquals(object("vol1"), d.target);
            // values is a declared field of StatGraphicalView read by reflection; its four
            // counters must equal the numbers expected for vol1.
            Field values = StatGraphicalView.class.getDeclaredField("values");
            values.setAccessible(true);
            assertArrayEquals(new long[] {1200, 800, 9600, 6400}, (long[]) values.get(graph));
        } finally {
            close(graph);
        }
        // The online monitoring view is built directly with the console's parent frame as owner,
        // given its monitored volume, and only then shown.
        VmStatisticView online = new VmStatisticView((VBaseFrame) Environment.getParentFrame(), object("vol1"));
        online.setMonitoringObject(VmObjectFactory.createVolumes(objects(new String[] {"vol1"})));
        online.showStatMonitoring();
        JTable t = (JTable) all(online.getContentPane(), JTable.class).elementAt(0);
        // One row for the single monitored volume, named vol01 in column 0.
        assertEquals(1, t.getRowCount());
        assertEquals("vol01", t.getValueAt(0, 0));
        assertEquals("1200", t.getValueAt(0, 1)); // Read_Request, shown by default
        online.dispose();
    }
}
