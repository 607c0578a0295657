/*
 * Modal options dialog wrapping an FsOptions_jfs2 panel built from the given file system type,
 * which also supplies the title. Label, create options, inline log choice, log size and large
 * files are read from the panel each time they are queried. The log device query keeps
 * FsOptionsDialog's null default, and compress, quick format, allocation unit and block size keep
 * theirs too.
 */
package vrts.vxfs.ce.gui.dialogs;

import java.awt.GridBagLayout;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.widgets.FsOptions_jfs2;
import vrts.vxfs.util.objects.VxFileSystemType;

/***************************************************************************
 * FsOptionsDialog_jfs2
 ***************************************************************************/
public class FsOptionsDialog_jfs2 extends FsOptionsDialog {
	private VxFileSystemType fstype;
	private FsOptions_jfs2 pnlFsOptions;

	// Methods required to retrieve specified options
	// --------------------------------------------------------------------------
	public VxFileSystemType getFileSystemType() { return fstype; }
	public String  getLabel() { return pnlFsOptions.getLabel(); }
	public String  getCreateOptions() { return pnlFsOptions.getCreateOptions(); }
	public boolean createInlineLog() { return pnlFsOptions.createInlineLog(); }
	public double  getLogSize() { return pnlFsOptions.getLogSize(); }
	public boolean getLargeFiles() { return pnlFsOptions.getLargeFiles(); }

	// --------------------------------------------------------------------------
	public FsOptionsDialog_jfs2(VBaseFrame parentFrame, VxFileSystemType fstype) {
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
		pnlFsOptions = new FsOptions_jfs2(this.fstype);

		VContentPanel cp = new VContentPanel();
		cp.setLayout(new GridBagLayout());
		cp.add(pnlFsOptions);

		setVActionPanel(new VActionPanel(true, false, false, true, false, false));
		setVContentPanel(cp);

		pack();
	}
}
