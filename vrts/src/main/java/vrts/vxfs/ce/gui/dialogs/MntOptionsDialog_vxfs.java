/*
 * Modal, non-resizable mount-options dialog for an MntOptions_vxfs panel that may also receive a
 * volume. Besides the type and mount options, it passes on the panel's QuickIO, quick-log, node
 * list and cluster-mount answers. The two-argument constructor delegates to the three-argument one
 * with a null volume. That constructor stores the type and volume, builds the panel from both,
 * lays it out and packs. Getters not overridden here, such as getLargeFiles and getMountPoint,
 * keep the base class defaults.
 */
package vrts.vxfs.ce.gui.dialogs;

import java.awt.GridBagLayout;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.widgets.MntOptions_vxfs;
import vrts.vxfs.util.objects.VxFileSystemType;
import vrts.vxvm.util.objects2.VmVolume;

//--------------------------------------------------------------------------
// MntOptionsDialog_vxfs - MntOptionsPanel_vxfs wrapper dialog
//--------------------------------------------------------------------------
public class MntOptionsDialog_vxfs
    extends MntOptionsDialog
{
    private VxFileSystemType	fstype;
    /**
     * Kept only to pass into the panel's constructor; null when the two-argument constructor is
     * used.
     */
    private VmVolume		volume;
    private MntOptions_vxfs	pnlMntOptions;


    //----------------------------------------------------------------------
    // MntOptionsDialog_vxfs interface methods
    //----------------------------------------------------------------------
    public VxFileSystemType getFileSystemType()
    {
	return fstype;
    }
    public String getMountOptions()
    {
	return pnlMntOptions.getMountOptions();
    }
    public boolean getDisableQuickIO() {
	return pnlMntOptions.getDisableQuickIO();
    }
    public int getQuickLog() {
	// Replaces the base class default of -1 with the panel's quick-log value.
	return pnlMntOptions.getQuickLog();
    }
    public Vector getNodes()
    {
	return pnlMntOptions.getNodes();
    }
    public boolean getClusterMount()
    {
	return pnlMntOptions.getClusterMount();
    }



    //----------------------------------------------------------------------
    // MntOptionsDialog_vxfs constructor
    //----------------------------------------------------------------------

    public MntOptionsDialog_vxfs( VBaseFrame parent, VxFileSystemType fstype) {
	// A null volume is passed on unchanged, so the panel receives null as its third argument.
	this(parent, fstype, null);
    }


    public MntOptionsDialog_vxfs ( VBaseFrame parent, VxFileSystemType fstype, VmVolume volume)
    {
	super( parent,
		    FSCommon.getLocalizedDialogTitle("MntOptionsDialog_TITLE",
						fstype.getIData()),
		    true,							// Modal?
		    false);						// Resizable?

	this.fstype = fstype;
	this.volume = volume;

	// Assemble the Panels
	pnlMntOptions = new MntOptions_vxfs( this.fstype, null, this.volume);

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
