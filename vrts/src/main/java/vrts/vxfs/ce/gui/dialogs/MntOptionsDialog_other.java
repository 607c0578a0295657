/*
 * Modal, non-resizable mount-options dialog that embeds an MntOptions_other panel and answers only
 * getFileSystemType and getMountOptions. The constructor builds the title from the type's IData,
 * saves the type and creates the panel with a null second argument. The panel is placed in a
 * GridBagLayout content panel, after which the action panel is set and the dialog is packed. All
 * other MntOptions queries return the base class defaults, such as false for large files and null
 * for the mount point.
 */
package vrts.vxfs.ce.gui.dialogs;

import java.awt.GridBagLayout;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.widgets.MntOptions_other;
import vrts.vxfs.util.objects.VxFileSystemType;

//--------------------------------------------------------------------------
// MntOptionsDialog_other - MntOptionsPanel_other wrapper dialog
//--------------------------------------------------------------------------
public class MntOptionsDialog_other
    extends MntOptionsDialog
{
    private VxFileSystemType	fstype;
    private MntOptions_other	pnlMntOptions;


    //----------------------------------------------------------------------
    // MntOptionsDialog_other interface methods
    //----------------------------------------------------------------------
    public VxFileSystemType getFileSystemType()
    {
	return fstype;
    }
    public String getMountOptions()
    {
	// Forwards to the panel created during construction; nothing else is read from it.
	return pnlMntOptions.getMountOptions();
    }

    //----------------------------------------------------------------------
    // MntOptionsDialog_other constructor
    //----------------------------------------------------------------------
    public MntOptionsDialog_other ( VBaseFrame parent, VxFileSystemType fstype)
    {
	// The title needs fstype.getIData(), so passing a null type fails here first.
	super( parent,
		    FSCommon.getLocalizedDialogTitle("MntOptionsDialog_TITLE",
						fstype.getIData()),
		    true,							// Modal?
		    false);						// Resizable?

	this.fstype = fstype;

	// Assemble the Panels
	pnlMntOptions = new MntOptions_other( this.fstype, null);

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
