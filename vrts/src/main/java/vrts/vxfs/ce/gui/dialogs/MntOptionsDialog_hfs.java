/*
 * Modal, non-resizable mount-options dialog around an MntOptions_hfs panel that reports the type,
 * the mount options and the large-files flag. The constructor titles the dialog from the type's
 * IData and keeps the type. It then builds the panel with a null second argument, lays it out in a
 * GridBagLayout content panel, sets the action panel and packs. Getters not overridden here keep
 * the base class defaults, such as null for the mount point and false for read-only.
 */
package vrts.vxfs.ce.gui.dialogs;

import java.awt.GridBagLayout;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.widgets.MntOptions_hfs;
import vrts.vxfs.util.objects.VxFileSystemType;

//--------------------------------------------------------------------------
// MntOptionsDialog_hfs - MntOptionsPanel_hfs wrapper dialog
//--------------------------------------------------------------------------
public class MntOptionsDialog_hfs
    extends MntOptionsDialog
{
    private VxFileSystemType	fstype;
    private MntOptions_hfs	pnlMntOptions;


    //----------------------------------------------------------------------
    // MntOptionsDialog_hfs interface methods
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
	// Replaces the base class's fixed false with the panel's own large-files answer.
	return pnlMntOptions.getLargeFiles();
    }

    //----------------------------------------------------------------------
    // MntOptionsDialog_hfs constructor
    //----------------------------------------------------------------------
    public MntOptionsDialog_hfs ( VBaseFrame parent, VxFileSystemType fstype)
    {
	// A null fstype throws a NullPointerException here, because getIData() is called to build the
	// title.
	super( parent,
		    FSCommon.getLocalizedDialogTitle("MntOptionsDialog_TITLE",
						fstype.getIData()),
		    true,							// Modal?
		    false);						// Resizable?

	this.fstype = fstype;

	// Assemble the Panels
	pnlMntOptions = new MntOptions_hfs( this.fstype, null);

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
