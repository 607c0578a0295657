/*
 * Modal options dialog wrapping an FsOptions_hfs panel built from the given file system type,
 * which also supplies the title. Label, create options and large files are read from the panel
 * each time they are queried. The log device, log size, inline log, compress, quick format,
 * allocation unit and block size queries keep FsOptionsDialog's defaults.
 */
package vrts.vxfs.ce.gui.dialogs;

import java.awt.GridBagLayout;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.widgets.FsOptions_hfs;
import vrts.vxfs.util.objects.VxFileSystemType;

/***************************************************************************
 * FsOptionsDialog_hfs
 ***************************************************************************/
public class FsOptionsDialog_hfs extends FsOptionsDialog {
	private VxFileSystemType fstype;
	private FsOptions_hfs pnlFsOptions;

	// Methods required to retrieve specified options
	// --------------------------------------------------------------------------
	public VxFileSystemType getFileSystemType() { return fstype; }
	public String  getLabel() { return pnlFsOptions.getLabel(); }
	public String  getCreateOptions() { return pnlFsOptions.getCreateOptions(); }
	public boolean getLargeFiles() { return pnlFsOptions.getLargeFiles(); }

	// --------------------------------------------------------------------------
	public FsOptionsDialog_hfs(VBaseFrame parentFrame, VxFileSystemType fstype) {
		super(parentFrame,
			  FSCommon.getLocalizedDialogTitle("FsOptionsDialog_TITLE",
											   fstype.getIData()),
			  true,  // modal
			  false  // no help
		);
		// fstype is stored before the panel is built from it; getFileSystemType returns this same
		// object.
		this.fstype = fstype;

		// Create content panel
		pnlFsOptions = new FsOptions_hfs(this.fstype);

		VContentPanel cp = new VContentPanel();
		cp.setLayout(new GridBagLayout());
		cp.add(pnlFsOptions);

		setVActionPanel(new VActionPanel(true, false, false, true, false, false));
		setVContentPanel(cp);

		pack();
	}
}
