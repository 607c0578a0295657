package vrts.vxvm.ce.gui.voltasks;

import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.gui.widgets.VxVmDiskTreeTable2ListPanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmObjectFactory;

/** Lets the user pick disks of a disk group in a modal selection dialog, shown as soon as it is built. */
public class BrowseDisk extends BrowseAbs {

	public Vector getSelectedObjects() {
		// Closing the dialog from its frame sets no selection.
		return selectedList == null ? new Vector() : selectedList;
	}

	public Vector getData() {
		return VmObjectFactory.getDisks(objData);
	}

	public void displayBrowser() {
		table = new VxVmDiskTreeTable2ListPanel(displayList, true, false);
		browser = new SelectObjectDialog(frame, this, objData, table);
	}

	public BrowseDisk(VBaseFrame vbf, IData data, String title) {
		super(vbf, data);
		setTitle(title != null ? title : VxVmCommon.getLocalizedDialogTitle("SelectObjectDialog_BROWSE_DISKS", data));
		setData(getData());
		displayBrowser();
	}
}
