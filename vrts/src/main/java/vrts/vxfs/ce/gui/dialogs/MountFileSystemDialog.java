/*
 * Non-modal dialog that gathers mount settings through a MountFileSystemPanel built for either a
 * volume or a partition, and runs the supplied IAction when the user confirms. Each constructor
 * stores its target, file system, parent frame and action, and sets the title from the target's
 * IData, or from the file system's when the target is null. It then calls buildUI, which creates
 * the panel and content panel. OK and Apply both check verifyOptions, show a wait cursor and run
 * action.doOperation before the base handler. An XError is logged and shown in an error message
 * box. The panel reports edits back through setChangedNotify, which passes them to the content
 * panel.
 */
package vrts.vxfs.ce.gui.dialogs;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VoTaskDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.sysdisk.util.objects.Partition;
import vrts.util.Bug;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.widgets.ChangeInterface;
import vrts.vxfs.ce.gui.widgets.MountFileSystemPanel;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemMount;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.util.objects2.VmVolume;

//-----------------------------------------------------------------------
//MountFileSystemDialog is the main container dailog for MountFileSystem
//-----------------------------------------------------------------------

public class MountFileSystemDialog extends VoTaskDialog implements ChangeInterface {

    private VmVolume		volume;
    private Partition		partition;
    private VxFileSystem 	filesys;
    private VBaseFrame	parent;
    private MountFileSystemPanel	panelMountFS;
    private IAction		action;
    /**
     * Null until buildUI assigns it, and assigned only after the panel has been created.
     */
    VContentPanel cp;

    /**
     * Must run after the constructor has set volume or partition, filesys and parent, because the
     * panel is built from them. A non-null volume picks the volume form of the panel; otherwise
     * the partition form is used. The partition constructor never sets volume, so it always takes
     * the partition branch. Passing this as the ChangeInterface lets the panel call back into
     * setChangedNotify.
     */
    private final void buildUI()
    {
	if (volume != null) {
	    panelMountFS = new MountFileSystemPanel(parent,
						    (ChangeInterface)this,
	                                            volume, filesys);
	} else {
	    panelMountFS = new MountFileSystemPanel(parent,
						    (ChangeInterface)this,
	                                            partition, filesys);
	}


        cp = new VContentPanel();
        GridBagLayout gbl = new GridBagLayout();
        cp.setLayout(gbl);
	cp.add( panelMountFS);

	// Configure the base dialog
	setVActionPanel  (new VActionPanel(true, true, false, true, false, true));
        setVContentPanel (cp);
        pack();
    }

//overwrite base methods
    protected void okAction(ActionEvent event)
    {
	try
	{
	    // If verification fails, the method returns before the wait cursor is set and before the
	    // action runs, so nothing changes.
	    if (!panelMountFS.verifyOptions() ) return;
	    setWaitCursor(true);

	    // The operation runs before super.okAction, so an XError skips the base OK handling and
	    // keeps the dialog up. The error is logged and shown to the user.
	    action.doOperation();
	    super.okAction(event);

	}
	catch( XError err) {
	    Bug.log(err);
	    setWaitCursor(false);
	    JOptionPane.showMessageDialog(this, err.getMessage(), getTitle(),
					  JOptionPane.ERROR_MESSAGE);
	    return;
	}

	// This runs only after a successful operation.
	panelMountFS.cleanup();
	setWaitCursor(false);

    }


    public void setChangedNotify() {
        // The panel is created before cp in buildUI, so a notification sent while the panel is
        // being built finds cp still null and is dropped.
        if(cp != null) {
            cp.setChangedNotify();
        }
    }

    protected void applyAction(ActionEvent event)
    {
	try
	{
	    if (!panelMountFS.verifyOptions() ) return;
	    setWaitCursor(true);
	    // On an XError, super.applyAction is skipped. The message is shown, and control then falls
	    // through to clear the wait cursor, which happens on both the success and failure paths.
	    // No panel cleanup is done here.
	    action.doOperation();

	    super.applyAction(event);
	}
	catch( XError err) {
	    Bug.log(err);
	    setWaitCursor(false);
	    JOptionPane.showMessageDialog(this, err.getMessage(), getTitle(),
					  JOptionPane.ERROR_MESSAGE);
	}
	setWaitCursor(false);

    }

    protected void cancelAction(ActionEvent event)
    {
	super.cancelAction(event);
    }

    /**
     * Reads from the panel that buildUI created, so it is only usable after construction.
     */
    public VxFileSystemMount getMountOp() { return panelMountFS.getMountOp(); }

    public void helpAction(ActionEvent event) {
	FSCommon.showDocument( "MountFSDialog", this);
    }


    public MountFileSystemDialog( VBaseFrame pf,
				  VmVolume v,
				  VxFileSystem fs,
				  IAction action) {

	// The title depends on which object is present, so an empty title is passed here and replaced
	// below.
	super( pf, "", false, false);
	this.action = action;
	volume = v;
	filesys = fs;
	parent = pf;

	// With a null volume, the title comes from fs, so fs must be non-null in that case or
	// getIData() throws.
	if (volume != null) {
	    setTitle(FSCommon.getLocalizedDialogTitle("MountFileSystemDialog_TITLE",
						      volume.getIData()));
	} else {
	    setTitle(FSCommon.getLocalizedDialogTitle("MountFileSystemDialog_TITLE",
						      filesys.getIData()));
	}

	buildUI();

    }

    public MountFileSystemDialog( VBaseFrame pf,
				  Partition part,
				  VxFileSystem fs,
				  IAction action) {

	super( pf, "", false, false);

	this.action = action;
	partition = part;
	filesys = fs;
	parent = pf;

	// The same fallback as the volume constructor: a null partition means the title is taken from
	// fs, which must then be non-null.
	if (partition != null) {
	    setTitle(FSCommon.getLocalizedDialogTitle("MountFileSystemDialog_TITLE",
						      partition.getIData()));
	} else {
	    setTitle(FSCommon.getLocalizedDialogTitle("MountFileSystemDialog_TITLE",
						      filesys.getIData()));
	}

	buildUI();

    }

}
