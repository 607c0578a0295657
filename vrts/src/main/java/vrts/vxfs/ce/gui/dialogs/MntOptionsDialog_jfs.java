/*
 * Modal, non-resizable mount-options dialog holding an MntOptions_jfs panel that exposes the type,
 * the mount options and the log device. The constructor takes its title from the type's IData and
 * stores the type. It creates the panel with a null second argument in a GridBagLayout content
 * panel, then sets the action panel and packs. Queries that are not overridden here return the
 * base class defaults, such as false for large files and null for the mount point.
 */
package vrts.vxfs.ce.gui.dialogs;

import java.awt.GridBagLayout;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.widgets.MntOptions_jfs;
import vrts.vxfs.util.objects.VxFileSystemType;

//--------------------------------------------------------------------------
// MntOptionsDialog_jfs - MntOptionsPanel_jfs wrapper dialog
//--------------------------------------------------------------------------
public class MntOptionsDialog_jfs
    extends MntOptionsDialog
{
    private VxFileSystemType	fstype;
    private MntOptions_jfs	pnlMntOptions;


    //----------------------------------------------------------------------
    // MntOptionsDialog_jfs interface methods
    //----------------------------------------------------------------------
    public VxFileSystemType getFileSystemType()
    {
	return fstype;
    }
    public String getMountOptions()
    {
	return pnlMntOptions.getMountOptions();
    }
    public String getLogDevice()
    {
	// Replaces the base class's null with whatever log device the panel reports.
	return pnlMntOptions.getLogDevice();
    }

    //----------------------------------------------------------------------
    // MntOptionsDialog_jfs constructor
    //----------------------------------------------------------------------
    public MntOptionsDialog_jfs ( VBaseFrame parent, VxFileSystemType fstype)
    {
	// Building the title calls fstype.getIData(), so a null type fails before any field is set.
	super( parent,
		    FSCommon.getLocalizedDialogTitle("MntOptionsDialog_TITLE",
						fstype.getIData()),
		    true,							// Modal?
		    false);						// Resizable?

	this.fstype = fstype;

	// Assemble the Panels
	pnlMntOptions = new MntOptions_jfs( this.fstype, null);

	// Assemble the dialog contents
        VContentPanel dialogContentPanel = new VContentPanel();
        GridBagLayout gbl = new GridBagLayout();
	dialogContentPanel.setLayout(gbl);
        dialogContentPanel.add( pnlMntOptions);

	// Configure the base dialog
	setVActionPanel  (new VActionPanel   (true, false, false, true, false, false));
	setVContentPanel (dialogContentPanel);
        pack();
    }
}
