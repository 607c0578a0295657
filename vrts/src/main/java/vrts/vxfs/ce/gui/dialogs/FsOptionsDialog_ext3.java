/*
 * Modal options dialog wrapping an FsOptions_ext3 panel built from the given file system type,
 * which also supplies the title. Label, create options, log device, log size and large files are
 * read from the panel each time they are queried. Compress, quick format, allocation unit, block
 * size and inline log keep FsOptionsDialog's defaults.
 */
package vrts.vxfs.ce.gui.dialogs;

import java.awt.GridBagLayout;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.widgets.FsOptions_ext3;
import vrts.vxfs.util.objects.VxFileSystemType;

/***************************************************************************
 * FsOptionsDialog_ext3
 ***************************************************************************/
public class FsOptionsDialog_ext3 extends FsOptionsDialog {
	private VxFileSystemType fstype;
	private FsOptions_ext3 pnlFsOptions;

	public VxFileSystemType getFileSystemType() { return fstype; }
	public String  getLabel() { return pnlFsOptions.getLabel(); }
	public String  getCreateOptions() { return pnlFsOptions.getCreateOptions(); }
	public String  getLogDevice() { return pnlFsOptions.getLogDevice(); }
	public double  getLogSize() { return pnlFsOptions.getLogSize(); }
	public boolean getLargeFiles() { return pnlFsOptions.getLargeFiles(); }

	public FsOptionsDialog_ext3(VBaseFrame parentFrame, VxFileSystemType fstype) {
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
		pnlFsOptions = new FsOptions_ext3(this.fstype);

		VContentPanel cp = new VContentPanel();
		cp.setLayout(new GridBagLayout());
		cp.add(pnlFsOptions);

		setVActionPanel(new VActionPanel(true, false, false, true, false, false));
		setVContentPanel(cp);

		pack();
	}
}
