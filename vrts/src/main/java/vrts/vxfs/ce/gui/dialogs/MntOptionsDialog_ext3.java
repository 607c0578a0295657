/*
 * Modal, non-resizable mount-options dialog that wraps an MntOptions_ext3 panel and reports the
 * file system type and the panel's mount options. Construction takes the title from the type's
 * IData, saves the type, and creates the panel with a null second argument inside a GridBagLayout
 * content panel. It then installs the action panel and packs. Each remaining MntOptions query
 * falls back to the base class default, for example false for read-only and null for the log
 * device.
 */
package vrts.vxfs.ce.gui.dialogs;

import java.awt.GridBagLayout;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.widgets.MntOptions_ext3;
import vrts.vxfs.util.objects.VxFileSystemType;

//--------------------------------------------------------------------------
// MntOptionsDialog_ext3 - MntOptionsPanel_ext3 wrapper dialog
//--------------------------------------------------------------------------
public class MntOptionsDialog_ext3
    extends MntOptionsDialog
{
    private VxFileSystemType	fstype;
    private MntOptions_ext3	pnlMntOptions;

    //----------------------------------------------------------------------
    // MntOptionsDialog_ext3 interface methods
    //----------------------------------------------------------------------
    public VxFileSystemType getFileSystemType()
    {
	return fstype;
    }
    public String getMountOptions()
    {
	// Reads the panel built in the constructor; no other panel value is exposed by this dialog.
	return pnlMntOptions.getMountOptions();
    }

    //----------------------------------------------------------------------
    // MntOptionsDialog_ext3 constructor
    //----------------------------------------------------------------------
    public MntOptionsDialog_ext3 ( VBaseFrame parent, VxFileSystemType fstype)
    {
	// The title depends on fstype.getIData(), so a null type fails here before the fields are
	// assigned.
	super( parent,
		    FSCommon.getLocalizedDialogTitle("MntOptionsDialog_TITLE",
						fstype.getIData()),
		    true,							// Modal?
		    false);						// Resizable?

	this.fstype = fstype;

	// Assemble the Panels
	pnlMntOptions = new MntOptions_ext3( this.fstype, null);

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
