/*
 * Modal, non-resizable mount-options dialog that holds an MntOptions_ext2 panel and answers
 * getFileSystemType and getMountOptions. The constructor titles the dialog from the type's IData,
 * stores the type and builds the panel with a null second argument. The panel goes into a
 * GridBagLayout content panel before the action panel is set and the dialog is packed. All other
 * MntOptions getters keep the base class defaults, such as false for read-only and null for the
 * mount point.
 */
package vrts.vxfs.ce.gui.dialogs;

import java.awt.GridBagLayout;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.widgets.MntOptions_ext2;
import vrts.vxfs.util.objects.VxFileSystemType;

//--------------------------------------------------------------------------
// MntOptionsDialog_ext2 - MntOptionsPanel_ext2 wrapper dialog
//--------------------------------------------------------------------------
public class MntOptionsDialog_ext2
    extends MntOptionsDialog
{
    private VxFileSystemType	fstype;
    private MntOptions_ext2	pnlMntOptions;

    //----------------------------------------------------------------------
    // MntOptionsDialog_ext2 interface methods
    //----------------------------------------------------------------------
    public VxFileSystemType getFileSystemType()
    {
	return fstype;
    }
    public String getMountOptions()
    {
	// Forwards to the panel created in the constructor; this is the only value this dialog reads
	// from its panel.
	return pnlMntOptions.getMountOptions();
    }

    //----------------------------------------------------------------------
    // MntOptionsDialog_ext2 constructor
    //----------------------------------------------------------------------
    public MntOptionsDialog_ext2 ( VBaseFrame parent, VxFileSystemType fstype)
    {
	// fstype.getIData() is evaluated for the title before any field is set, so a null type throws
	// a NullPointerException.
	super( parent,
		    FSCommon.getLocalizedDialogTitle("MntOptionsDialog_TITLE",
						fstype.getIData()),
		    true,							// Modal?
		    false);						// Resizable?

	this.fstype = fstype;

	// Assemble the Panels
	pnlMntOptions = new MntOptions_ext2( this.fstype, null);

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
