/*
 * Hosts an FsOptions_vxfs panel in a modal, non-resizable dialog and exposes the panel's
 * large-files flag and create-options string through delegating getters. The constructor takes the
 * title from the type's IData and stores the type. It builds the panel from that type, adds the
 * panel to a GridBagLayout content panel, sets the action panel and packs. Unlike the ufs and
 * other variants, this dialog offers getLargeFiles instead of getLabel.
 */
package vrts.vxfs.ce.gui.dialogs;

import java.awt.GridBagLayout;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.widgets.FsOptions_vxfs;
import vrts.vxfs.util.objects.VxFileSystemType;

//--------------------------------------------------------------------------
// FsOptionsDialog_vxfs - FsOptionsPanel_vxfs wrapper dialog
//--------------------------------------------------------------------------
public class FsOptionsDialog_vxfs extends FsOptionsDialog
{
    private VxFileSystemType	fstype;
    private FsOptions_vxfs	pnlFsOptions;


    //----------------------------------------------------------------------
    // FsOptionsDialog_vxfs interface methods
    //----------------------------------------------------------------------
    public VxFileSystemType getFileSystemType()
    {
	return fstype;
    }

    public boolean getLargeFiles()
    {
	// Passes the panel's answer through unchanged, so the result is only as current as the panel's
	// own state when this is called.
	return pnlFsOptions.getLargeFiles();
    }

    public String getCreateOptions()
    {
	return pnlFsOptions.getCreateOptions();
    }

    //----------------------------------------------------------------------
    // FsOptionsDialog_vxfs constructor
    //----------------------------------------------------------------------
    public FsOptionsDialog_vxfs( VBaseFrame parent, VxFileSystemType fstype)
    {
	// getIData() is called on fstype while the super arguments are built, so a null type throws
	// before the fields are set.
	super( parent,
		    FSCommon.getLocalizedDialogTitle("FsOptionsDialog_TITLE",
						fstype.getIData()),
		    true,						// Modal?
		    false);					// Resizable?

	this.fstype = fstype;

	// Assemble the Panels
	pnlFsOptions = new FsOptions_vxfs( this.fstype);

	// Assemble the dialog contents
        VContentPanel dialogContentPanel = new VContentPanel();
        GridBagLayout gbl = new GridBagLayout();
	dialogContentPanel.setLayout(gbl);
        dialogContentPanel.add( pnlFsOptions);

	// Configure the base dialog
	setVActionPanel  (new VActionPanel   (true, false, false, true, false, false));
	setVContentPanel (dialogContentPanel);
        // Runs after both panels are in place so that the packed size covers all of the dialog's
        // contents.
        pack();
    }
}
