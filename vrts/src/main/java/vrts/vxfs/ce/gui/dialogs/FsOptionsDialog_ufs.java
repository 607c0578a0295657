/*
 * Wraps an FsOptions_ufs panel in a modal, non-resizable dialog, answering label and
 * create-options requests by delegating to the panel. Construction runs in a fixed order. The
 * title comes from the type's IData, the type is stored, and the panel is built from it inside a
 * GridBagLayout content panel. The action panel is set and the dialog is packed last. Because the
 * panel field is filled only in the constructor, each delegating getter depends on construction
 * having finished.
 */
package vrts.vxfs.ce.gui.dialogs;

import java.awt.GridBagLayout;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.widgets.FsOptions_ufs;
import vrts.vxfs.util.objects.VxFileSystemType;

//--------------------------------------------------------------------------
// FsOptionsDialog_ufs - FsOptionsPanel_ufs wrapper dialog
//--------------------------------------------------------------------------
public class FsOptionsDialog_ufs extends FsOptionsDialog
{
    private VxFileSystemType	fstype;
    private FsOptions_ufs	pnlFsOptions;


    //----------------------------------------------------------------------
    // FsOptionsDialog_ufs interface methods
    //----------------------------------------------------------------------
    public VxFileSystemType getFileSystemType()
    {
	return fstype;
    }

    public String getLabel()
    {
	return pnlFsOptions.getLabel();
    }

    public String getCreateOptions()
    {
	return pnlFsOptions.getCreateOptions();
    }

    //----------------------------------------------------------------------
    // FsOptionsDialog_ufs constructor
    //----------------------------------------------------------------------
    public FsOptionsDialog_ufs( VBaseFrame parent, VxFileSystemType fstype)
    {
	// The title lookup calls fstype.getIData() before anything else runs, so passing a null type
	// fails immediately with a NullPointerException.
	super( parent,
		    FSCommon.getLocalizedDialogTitle("FsOptionsDialog_TITLE",
						fstype.getIData()),
		    true,						// Modal?
		    false);					// Resizable?

	this.fstype = fstype;

	// Assemble the Panels
	pnlFsOptions = new FsOptions_ufs( this.fstype);

	// Assemble the dialog contents
        VContentPanel dialogContentPanel = new VContentPanel();
        GridBagLayout gbl = new GridBagLayout();
	dialogContentPanel.setLayout(gbl);
        dialogContentPanel.add( pnlFsOptions);

	// Configure the base dialog
	setVActionPanel  (new VActionPanel   (true, false, false, true, false, false));
	setVContentPanel (dialogContentPanel);
        // Packing last lets the dialog's size account for both the content panel and the action
        // panel.
        pack();
    }
}
