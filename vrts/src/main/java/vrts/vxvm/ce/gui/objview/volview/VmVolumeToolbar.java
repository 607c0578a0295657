/*
 * Builds the volume view toolbar with collapse, expand and create-volume buttons. Each button is
 * an action bound to the frame, the selection or the disk group passed to the constructor. The
 * toolbar also registers with the shared VxVmCommon.vup preferences and ties that registration to
 * its time in a window through addNotify and removeNotify.
 */
package vrts.vxvm.ce.gui.objview.volview;

import javax.swing.Action;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.common.util.VOrientation;
import vrts.onegui.vm.widgets.VToolbar;
import vrts.onegui.vm.widgets.VToolbarButton;
import vrts.onegui.vm.widgets.VToolbarToggleButton;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.actions.DGCreateVolAction;
import vrts.vxvm.ce.gui.objview.actions.VmVolumeViewCollapseAction;
import vrts.vxvm.ce.gui.objview.actions.VmVolumeViewExpandAction;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;
import vrts.vxvm.util.objects2.VmDiskGroup;

public class VmVolumeToolbar extends VToolbar
    implements VmObjectSelectionChangedListener, PreferenceListener
{

    private VToolbarButton		printobject;
    private VToolbarButton		propsheet;
    private VToolbarButton		remove;

    private VLocalizedResource		resource;
    private VmObjectSelection		selection;

    private VToolbarToggleButton projection;
    private VToolbarToggleButton volume_details;
    private VToolbarToggleButton newvol;

    public void preferenceChanged(PreferenceEvent evt)
    {
    }

    /**
     * Removing before adding keeps a single registration even though the constructor already added
     * the listener, since addNotify can run again each time the toolbar is placed in a container.
     */
    public void addNotify()
    {
	super.addNotify();
	VxVmCommon.vup.removePreferenceListener(this);
	VxVmCommon.vup.addPreferenceListener(this);
    }

    /**
     * Unregisters before the superclass teardown so that a removed toolbar no longer receives
     * preference events.
     */
    public void removeNotify()
    {
	VxVmCommon.vup.removePreferenceListener(this);
	super.removeNotify();
    }

    public void selectionChanged(VmObjectSelectionChangedEvent e)
    {
	e.getSelection();
    }

    public VmVolumeToolbar(VmVolumeFrame frame, VmObjectSelection selection,
			   VOrientation orientation,VmDiskGroup group)
    {
	super("Object View Toolbar", orientation);

	this.resource	= VxVmCommon.resource;
	this.selection  = selection;

	VmVolumeViewCollapseAction collapseAct = new VmVolumeViewCollapseAction(frame, this.selection);
	addButton(collapseAct);

	VmVolumeViewExpandAction expandAct = new VmVolumeViewExpandAction(frame, this.selection);
	addButton(expandAct);

       // Button for creating a volume in the disk group
    DGCreateVolAction action = new DGCreateVolAction(group, VxVmImages.CREATE_VOLUME);
    // Sets the button's tooltip from the localized CREATE_VOLUME_ID text.
    action.putValue(Action.SHORT_DESCRIPTION, VxVmCommon.resource.getText("CREATE_VOLUME_ID"));
	   addButton(action);
		   
	// Registered with the shared preferences; removed again when the toolbar leaves its frame.
	VxVmCommon.vup.addPreferenceListener(this);

    }
}
