/*
 * Builds the disk frame's File menu and keeps its Properties item aimed at the current object. The
 * constructor adds the items, aims Properties at the frame object, then registers for selection
 * changes; cleanup removes that registration.
 */
package vrts.vxvm.ce.gui.objview;

import javax.swing.JMenuItem;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.property.PropertyAction;
import vrts.onegui.vm.menus.VoMenu;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.FrameCloseAction;
import vrts.vxvm.ce.gui.objview.actions.VmDVPrintDisplayAction;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;

/**
 * File menu of the disk frame: print, close and Properties, which shows the first selected object,
 * or the frame's own object (its disk group, or its first disk) while nothing is selected.
 */
public class VmDiskConsoleMenu extends VoMenu implements VmObjectSelectionChangedListener {

    private VmObjectSelection selection;
    private IData frameObject;
    private PropertyAction propsAction;
    private JMenuItem propsItem;

    /**
     * With nothing selected the item falls back to the frame object; a null frame object then
     * leaves Properties disabled.
     */
    public void selectionChanged(VmObjectSelectionChangedEvent e) {
        VmObjectSelection sel = e.getSelection();
        showProperties(sel.size() > 0 ? sel.getDataAt(0) : frameObject);
    }

    /**
     * The same action object is retargeted in place, so the menu item keeps its action and only
     * its enabled state follows the object.
     */
    private final void showProperties(IData data) {
        propsAction.setObject(data);
        propsItem.setEnabled(data != null);
    }

    public void cleanup() {
        selection.removeVmObjectSelectionChangedListener(this);
        selection = null;
        removeAll();
    }

    public VmDiskConsoleMenu(VmDiskFrame frame, VmObjectSelection selection, String label,
                             IData frameObject) {
        super(label);
        this.selection = selection;
        this.frameObject = frameObject;

        add(new VmDVPrintDisplayAction(frame, frame));
        addSeparator();
        add(new FrameCloseAction(frame));

        propsAction = PropertyAction.getPropertyAction();
        propsItem = new JMenuItem(propsAction);
        // Set after construction because a JMenuItem built from an Action takes the action's name
        // as its text.
        propsItem.setText(VxVmCommon.resource.getText("PROP_MENU_ITEM"));
        add(propsItem);
        showProperties(frameObject);

        // Registered last, once propsAction and propsItem exist, since selectionChanged uses both.
        selection.addVmObjectSelectionChangedListener(this);
    }
}
