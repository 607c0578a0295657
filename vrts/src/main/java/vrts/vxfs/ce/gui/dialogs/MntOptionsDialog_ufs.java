/*
 * Modal, non-resizable mount-options dialog wrapping an MntOptions_ufs panel that reports the
 * type, the mount options and the large-files flag. The constructor sets its title from the type's
 * IData and stores the type. It then creates the panel with a null second argument inside a
 * GridBagLayout content panel, installs the action panel and packs. Getters that are not
 * overridden keep the base class defaults, such as null for the log device and false for
 * read-only.
 */
package vrts.vxfs.ce.gui.dialogs;

import java.awt.GridBagLayout;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.widgets.MntOptions_ufs;
import vrts.vxfs.util.objects.VxFileSystemType;

//--------------------------------------------------------------------------
// MntOptionsDialog_ufs - MntOptionsPanel_ufs wrapper dialog
//--------------------------------------------------------------------------
public class MntOptionsDialog_ufs
    extends MntOptionsDialog
{
    private VxFileSystemType	fstype;
    private MntOptions_ufs	pnlMntOptions;


    //----------------------------------------------------------------------
    // MntOptionsDialog_ufs interface methods
    //----------------------------------------------------------------------
    public VxFileSystemType getFileSystemType()
    {
	return fstype;
    }
    public String getMountOptions()
    {
	return pnlMntOptions.getMountOptions();
    }
    public boolean getLargeFiles()
    {
	// Swaps the base class's fixed false for the panel's current large-files answer.
	return pnlMntOptions.getLargeFiles();
    }

    //----------------------------------------------------------------------
    // MntOptionsDialog_ufs constructor
    //----------------------------------------------------------------------
    public MntOptionsDialog_ufs ( VBaseFrame parent, VxFileSystemType fstype)
    {
	// getIData() is called on fstype to build the title, so a null type throws before any field is
	// assigned.
	super( parent,
		    FSCommon.getLocalizedDialogTitle("MntOptionsDialog_TITLE",
						fstype.getIData()),
		    true,							// Modal?
		    false);						// Resizable?

	this.fstype = fstype;

	// Assemble the Panels
	pnlMntOptions = new MntOptions_ufs( this.fstype, null);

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
