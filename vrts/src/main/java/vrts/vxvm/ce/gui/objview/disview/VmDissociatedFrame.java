/*
 * Builds a window that lists the disk group's dissociated plexes in a VmVolumeViewPanel and keeps
 * its Actions menu in step with what is selected there. The constructor creates a private
 * VmObjectSelection, registers the frame as its listener, and hands that same selection to both
 * the panel and the Actions menu, so clicks on the panel's boxes reach selectionChanged.
 * selectionChanged rebuilds the menu from scratch on every event. cleanup undoes the listener
 * registration and releases the panel's boxes.
 */
package vrts.vxvm.ce.gui.objview.disview;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.menus.VMenuBar;
import vrts.onegui.vm.menus.VoMenu;
import vrts.onegui.vm.widgets.VGuiFrame;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.FrameCloseAction;
import vrts.vxvm.ce.gui.menus.PlexMenuFactory;
import vrts.vxvm.ce.gui.menus.SubdiskMenuFactory;
import vrts.vxvm.ce.gui.objview.VmObjViewActionMenu;
import vrts.vxvm.ce.gui.objview.volview.VmVolumeViewPanel;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubdisk;

/**
 * Shows the plexes of a disk group that belong to no volume, each above its subdisks, drawn as
 * the volume view draws plexes; the Actions menu follows the selected plex or subdisk.
 */
public class VmDissociatedFrame extends VGuiFrame implements VmObjectSelectionChangedListener {

    private VmObjectSelection selection;
    private VmVolumeViewPanel panel;
    private VmObjViewActionMenu action_menu;

    /**
     * Empties the menu on every event. A cleared selection, or an empty properties vector, leaves
     * it disabled. Otherwise the type of the first selected object chooses the factory, which
     * receives the whole vector, so a mixed selection is treated as the first element's type. Any
     * other type leaves the menu enabled but empty.
     */
    public void selectionChanged(VmObjectSelectionChangedEvent e) {
        action_menu.removeAll();
        action_menu.setEnabled(e.getType() != VmObjectSelectionChangedEvent.SELECTION_CLEARED);
        if (e.getType() == VmObjectSelectionChangedEvent.SELECTION_CLEARED)
            return;
        Vector v = e.getSelection().getSelectionPropertiesVector();
        if (v.isEmpty()) {
            action_menu.setEnabled(false);
            return;
        }
        if (v.elementAt(0) instanceof VmPlex)
            PlexMenuFactory.addMenuItems(action_menu, v);
        else if (v.elementAt(0) instanceof VmSubdisk)
            SubdiskMenuFactory.addMenuItems(action_menu, v);
    }

    public void windowClosing(WindowEvent e) {
        setVisible(false);
        dispose();
    }

    /**
     * Removes the listener first, so no selection event reaches a menu being torn down, and then
     * frees the panel's boxes before the base class cleanup.
     */
    public void cleanup() {
        selection.removeVmObjectSelectionChangedListener(this);
        panel.cleanup();
        super.cleanup();
    }

    public VmDissociatedFrame(VBaseFrame parent, VmDiskGroup dg) {
        // The title is the resource pattern filled with the disk group name as {0} and its host
        // name as {1}.
        super(MessageFormat.format(VxVmCommon.resource.getText("VmDissociatedFrame_DG_TITLE"),
                                   new Object[] {dg.getName(), VxVmCommon.getHostName(dg.getIData())}),
              parent, true);
        selection = new VmObjectSelection();
        selection.addVmObjectSelectionChangedListener(this);

        VMenuBar menubar = new VMenuBar();
        VoMenu file = new VoMenu(VxVmCommon.resource.getText("VmDiskFrame_FILE"));
        file.add(new FrameCloseAction(this));
        menubar.add(file);
        action_menu = new VmObjViewActionMenu(this, selection);
        // Starts disabled because nothing is selected until the first click.
        action_menu.setEnabled(false);
        menubar.add(action_menu);
        setJMenuBar(menubar);

        VScrollPane sp = new VScrollPane(VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                         VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // No volumes are passed, so the panel starts with no rows; addPlexes then adds one row of
        // plex columns with no volume box.
        panel = new VmVolumeViewPanel(selection, sp, null, dg);
        panel.addPlexes(dg.getDissociatedPlexes());
        sp.getViewport().add(panel);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(sp, BorderLayout.CENTER);
        // Reuses the size preference stored for the disk view.
        setSize((Dimension) VxVmCommon.vup.get("diskViewSize"));
    }
}
