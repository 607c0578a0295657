/*
 * Builds the File menu of the volume view window, with a print item, a separator, a close item and
 * a Properties item. The Properties item runs on a PropertyAction that the menu points at a new
 * object whenever the frame's selection changes. It therefore listens on the selection passed to
 * the constructor and must be detached through cleanup.
 */
package vrts.vxvm.ce.gui.objview.volview;

import java.awt.Color;

import javax.swing.JMenuItem;

import vrts.ob.gui.widgets.property.PropertyAction;
import vrts.onegui.vm.menus.VoMenu;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.FrameCloseAction;
import vrts.vxvm.ce.gui.objview.actions.VmVVPrintDisplayAction;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;

public class VmVolumeConsoleMenu extends VoMenu
			       implements VmObjectSelectionChangedListener
{
    protected static VLocalizedResource resource = VxVmCommon.resource;

    private VmObjectSelection		selection;
    private boolean			isApplet;
    private Color		bg_color;
    private Color		fg_color;
    private VmVolumeFrame		frameParent;
    PropertyAction propsAction;


    /**
     * Properties is enabled only when the event reports a non-empty selection, and the action is
     * then aimed at the first entry of the menu's own selection; a cleared or empty selection
     * disables it.
     */
    public void selectionChanged(VmObjectSelectionChangedEvent e)
    {
        if (e.getType() == VmObjectSelectionChangedEvent.SELECTION_CLEARED)
        {
            propsAction.setEnabled(false);
        }
        else
        {
            if (e.getSelection().size() > 0)
            {
                propsAction.setObject(selection.getDataAt(0));
                propsAction.setEnabled(true);
            }
            else
            {
                propsAction.setEnabled(false);
            }
        }
    }

    /**
     * Unregisters first so that no later event reaches propsAction after the fields are dropped,
     * then releases the frame, the selection and all items.
     */
    public void cleanup()
    {
        selection.removeVmObjectSelectionChangedListener(this);
	this.frameParent = null;
	this.selection = null;
	this.removeAll();
    }

    private final void init()
    {
        
        bg_color = (Color)
            VxVmCommon.vup.get("background");
        fg_color = (Color)
            VxVmCommon.vup.get("foreground");
    } // init

    public VmVolumeConsoleMenu(VmVolumeFrame f, VmObjectSelection sel, String label)
    {
	super(label);

        init();

	isApplet = false;
	frameParent = f;
	selection = sel;

        VmVVPrintDisplayAction printAction = new VmVVPrintDisplayAction(f, f);
        printAction.setEnabled(true);
        add(printAction);
	addSeparator();

	add(new FrameCloseAction(f));
        // The action comes from PropertyAction's static getter rather than being built here, and
        // setObject later chooses the object it shows.
        propsAction = PropertyAction.getPropertyAction();
        JMenuItem propsItem = new JMenuItem(propsAction);
        propsItem.setEnabled(false);
        propsItem.setText(VxVmCommon.resource.getText("PROP_MENU_ITEM"));
        add(propsItem);

        selection.addVmObjectSelectionChangedListener(this);
    }

}
