/*
 * Shows an FsOptions_other panel inside a modal, non-resizable dialog and passes the label and
 * create-options queries on to that panel. The constructor builds the title from the file system
 * type's IData and stores the type. It then creates the panel from that type, places the panel in
 * a GridBagLayout content panel, installs the action panel and packs. The getters that read the
 * panel work only once the constructor has created it.
 */
package vrts.vxfs.ce.gui.dialogs;

import java.awt.GridBagLayout;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.widgets.FsOptions_other;
import vrts.vxfs.util.objects.VxFileSystemType;

//--------------------------------------------------------------------------
// FsOptionsDialog_other - FsOptionsPanel_other wrapper dialog
//--------------------------------------------------------------------------
public class FsOptionsDialog_other extends FsOptionsDialog
{
    private VxFileSystemType	fstype;
    private FsOptions_other	pnlFsOptions;


    //----------------------------------------------------------------------
    // FsOptionsDialog_other interface methods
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
    // FsOptionsDialog_other constructor
    //----------------------------------------------------------------------
    public FsOptionsDialog_other( VBaseFrame parent, VxFileSystemType fstype)
    {
	// fstype is dereferenced here, before any field is assigned, so a null type throws a
	// NullPointerException.
	super(parent,
		    FSCommon.getLocalizedDialogTitle("FsOptionsDialog_TITLE",
						fstype.getIData()),
		    true,						// Modal?
		    false);					// Resizable?

	this.fstype = fstype;

	// Assemble the Panels
	pnlFsOptions = new FsOptions_other( this.fstype);

	// Assemble the dialog contents
        VContentPanel dialogContentPanel = new VContentPanel();
        GridBagLayout gbl = new GridBagLayout();
	dialogContentPanel.setLayout(gbl);
        dialogContentPanel.add( pnlFsOptions);

	// Configure the base dialog
	setVActionPanel  (new VActionPanel   (true, false, false, true, false, false));
	setVContentPanel (dialogContentPanel);
        // Sizes the dialog to its content, so it must come after both the action and content
        // panels are installed.
        pack();
    }
}
