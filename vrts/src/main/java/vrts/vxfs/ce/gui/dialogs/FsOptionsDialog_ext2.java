/*
 * Modal options dialog wrapping an FsOptions_ext2 panel built from the given file system type,
 * which also supplies the title. Only getFileSystemType and getCreateOptions are answered here.
 * Every other query falls back to FsOptionsDialog's defaults, so getLabel returns null and
 * getLargeFiles stays true.
 */
package vrts.vxfs.ce.gui.dialogs;

import java.awt.GridBagLayout;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.widgets.FsOptions_ext2;
import vrts.vxfs.util.objects.VxFileSystemType;

public class FsOptionsDialog_ext2 extends FsOptionsDialog {
	private VxFileSystemType fstype;
	private FsOptions_ext2 pnlFsOptions;

	public VxFileSystemType getFileSystemType() { return fstype; }
	public String getCreateOptions() { return pnlFsOptions.getCreateOptions(); }

	public FsOptionsDialog_ext2(VBaseFrame parentFrame, VxFileSystemType fstype) {
		super(parentFrame,
			  FSCommon.getLocalizedDialogTitle("FsOptionsDialog_TITLE",
											   fstype.getIData()),
			  true,  // modal
			  false  // no help
		);
		this.fstype = fstype;

		// Create content panel
		pnlFsOptions = new FsOptions_ext2(this.fstype);

		VContentPanel cp = new VContentPanel();
		cp.setLayout(new GridBagLayout());
		cp.add(pnlFsOptions);

		setVActionPanel(new VActionPanel(true, false, false, true, false, false));
		setVContentPanel(cp);

		// Sizes the window to fit the panel once both the content and action panels are in place.
		pack();
	}
}
