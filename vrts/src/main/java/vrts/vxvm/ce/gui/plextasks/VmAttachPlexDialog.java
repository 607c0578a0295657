/*
 * Shows a dialog for attaching a plex to a volume: the plex's name, plus a combo box listing the
 * volumes in the disk group of the plex's first subdisk. OK and Apply run the supplied IAction and
 * then hand off to the base dialog's handling. getPlexAttachmirrorOp builds a VmPlexAttachmirror
 * from the plex and the selected volume.
 */
package vrts.vxvm.ce.gui.plextasks;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmPlexAttachmirror;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

public class VmAttachPlexDialog extends VmTaskDialog implements ActionListener
{
    private VBaseFrame parent;
    private IAction action;
    private VmPlex plex;
    private VContentPanel cp;

    private VoComboBox cmbVolume;

    private final void buildUI()
    {
	//create a content panel to set up the dialog layout and it's objects
	cp = new VContentPanel();
	GridBagLayout gbl = new GridBagLayout ();
	cp.setLayout(gbl);

	//Get the dropdown menu of volume names
	Vector volumes = ((VmSubdisk)plex.getSubdisks().elementAt(0)).getDisk().getDiskGroup().getVolumes();
	cmbVolume = new VoComboBox(volumes, 20);
	// Each selection change reaches actionPerformed, which flags the content panel as changed.
	cmbVolume.addActionListener(this);

	//create labels
	VLabel lbl1 = new VLabel(VxVmCommon.resource.getText("VmAttachPlexDialog_VOLUME"));
	VLabel selPlex = new VLabel(plex.getName());
	VLabel lbl2 = new VLabel(VxVmCommon.resource.getText("VmAttachPlexDialog_PLEX"));
	// Row 0 holds the plex label and name, and row 1 the volume label and combo; the 8-pixel
	// bottom inset on row 0 separates the rows.
	cp.add(lbl2, new GridBagConstraints( 0, 0, 1, 1,
	    1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
	    new Insets(0, 0, 8, 0), 0, 0));
	cp.add(selPlex, new GridBagConstraints( 1, 0, 1, 1,
	    1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
	    new Insets(0, 0, 8, 0), 0, 0));
	cp.add(lbl1, new GridBagConstraints( 0, 1, 1, 1,
	    1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
	    new Insets(0, 0, 0, 0), 0, 0));
	cp.add(cmbVolume, new GridBagConstraints( 1, 1, 1, 1,
	    1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
	    new Insets(0, 0, 0, 0), 0, 0));
	this.setVActionPanel(new VActionPanel(true, true, false, true, false, true));
	this.setVContentPanel(cp);
	pack();
    }

    protected void okAction(ActionEvent e)
    {
	setWaitCursor(true);
	// The operation runs before the base OK handling, and the wait cursor covers both.
	performOperation();
	super.okAction(e);
	setWaitCursor(false);
    }

    protected void applyAction(ActionEvent e)
    {
	setWaitCursor(true);
	performOperation();
	super.applyAction(e);
	setWaitCursor(false);
    }

    protected void helpAction(ActionEvent e)
    {
	showHelpDocument("AttachPlexDialog");
    }

    /**
     * Returns null if the VmPlexAttachmirror constructor raises XError; if only setVolumeid fails,
     * it returns the object without the volume set.
     */
    public VmPlexAttachmirror getPlexAttachmirrorOp()
    {
	VmPlexAttachmirror mirror = null;
	try
	{
	    mirror = new VmPlexAttachmirror(plex);
	    mirror.setVolumeid((VmVolume)cmbVolume.getSelectedItem());
	}
	catch(XError e)
	{
	    Bug.log(e);
	}
	return mirror;
    }

    public void performOperation()
    {
	try
	{
	    action.doOperation();
	}
	catch(XError e)
	{
	    Bug.log(e);
	}
    }

    public void actionPerformed(ActionEvent ae)
    {
	// Marks the content panel as changed after each combo selection.
	if(cp != null)
	    cp.setChangedNotify();
    }

    public VmAttachPlexDialog(VBaseFrame parent, VmPlex plex, IAction action)
    {
	super(parent, false, "VmAttachPlexDialog_TITLE", plex, false);
	this.parent = parent;
	this.plex = plex;
	this.action = action;
	// The fields must be set first, because buildUI reads plex.
	buildUI();
    }
}
