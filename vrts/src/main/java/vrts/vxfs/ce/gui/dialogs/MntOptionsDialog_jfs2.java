/*
 * Modal, non-resizable mount-options dialog built around an MntOptions_jfs2 panel that reports the
 * type, the mount options and the log device. The constructor takes the title from the type's
 * IData and records the type. It builds the panel with a null second argument, adds it to a
 * GridBagLayout content panel, then installs the action panel and packs. Every MntOptions getter
 * not overridden here keeps the base class default, for instance false for large files and null
 * for the mount point.
 */
package vrts.vxfs.ce.gui.dialogs;

import java.awt.GridBagLayout;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.widgets.MntOptions_jfs2;
import vrts.vxfs.util.objects.VxFileSystemType;

//--------------------------------------------------------------------------
// MntOptionsDialog_jfs2 - MntOptionsPanel_jfs2 wrapper dialog
//--------------------------------------------------------------------------
public class MntOptionsDialog_jfs2
    extends MntOptionsDialog
{
    private VxFileSystemType	fstype;
    private MntOptions_jfs2	pnlMntOptions;


    //----------------------------------------------------------------------
    // MntOptionsDialog_jfs2 interface methods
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
	// Overrides the base class's null with the panel's log device answer.
	return pnlMntOptions.getLogDevice();
    }

    //----------------------------------------------------------------------
    // MntOptionsDialog_jfs2 constructor
    //----------------------------------------------------------------------
    public MntOptionsDialog_jfs2 ( VBaseFrame parent, VxFileSystemType fstype)
    {
	// fstype.getIData() runs for the title before the fields are assigned, so a null type throws a
	// NullPointerException.
	super( parent,
		    FSCommon.getLocalizedDialogTitle("MntOptionsDialog_TITLE",
						fstype.getIData()),
		    true,							// Modal?
		    false);						// Resizable?

	this.fstype = fstype;

	// Assemble the Panels
	pnlMntOptions = new MntOptions_jfs2( this.fstype, null);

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
