/*
 * Base dialog for the mount-options dialogs of each file system type: it implements MntOptions
 * with fixed default answers on top of VoTaskDialog. Subclasses embed a type-specific panel and
 * override only the getters that panel supports. Every getter they leave alone keeps the default
 * here: null for objects and strings, false for flags and -1 for the quick-log value. The OK
 * action only hides the dialog, leaving the caller to read the answers afterwards.
 */
package vrts.vxfs.ce.gui.dialogs;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VoTaskDialog;
import vrts.vxfs.ce.gui.widgets.MntOptions;
import vrts.vxfs.util.objects.VxFileSystemType;

//--------------------------------------------------------------------------
// MntOptionsDialog - MntOptionsPanel wrapper interface
//--------------------------------------------------------------------------
public class MntOptionsDialog
    extends VoTaskDialog
    implements MntOptions
{
    //----------------------------------------------------------------------
    // MntOptionsPanel interface methods
    //----------------------------------------------------------------------
    public VxFileSystemType getFileSystemType()
    {
	// Each subclass in this package overrides this getter to return the type given to its
	// constructor.
	return null;
    }

    public String getMountPoint()
    {
	return null;
    }

    public boolean getCreateMountPoint()
    {
	return false;
    }

    public String getMountOptions()
    {
	return null;
    }

    public boolean getReadOnly()
    {
	return false;
    }

    public boolean getAddToFstab()
    {
	return false;
    }

    public boolean getMountAtBoot()
    {
	return false;
    }

    public String getFsckPass()
    {
	return null;
    }

    public boolean getLargeFiles()
    {
	return false;
    }

    public String getLogDevice()
    {
	return null;
    }

    public boolean getSetuid()
    {
	return false;
    }

    public boolean getDisableQuickIO() {
	return false;
    }

    public int getQuickLog() {
	// -1 is the default returned when no subclass supplies a quick-log value; only the vxfs dialog
	// overrides it.
	return -1;
    }

    public Vector getNodes()
    {
	return null;
    }

    public boolean getClusterMount()
    {
	return false;
    }

    //----------------------------------------------------------------------
    // MntOptionsDialog methods (class overrides)
    //----------------------------------------------------------------------
    protected void okAction( ActionEvent e)
    {
	// Hides the dialog and does not call the base okAction; the option values stay readable from
	// the still-existing object.
	this.setVisible(false);
    }

    //----------------------------------------------------------------------
    // MntOptionsDialog constructors
    //----------------------------------------------------------------------
    public MntOptionsDialog( VBaseFrame parent, boolean modal)
    {
	// Uses an empty title and makes the dialog non-resizable; only modality is chosen by the
	// caller.
	super( parent, "", modal, false);
    }

    public MntOptionsDialog( VBaseFrame parent, String title,
					boolean modal, boolean resizable)
    {
	super( parent, title, modal, resizable);
    }
};
