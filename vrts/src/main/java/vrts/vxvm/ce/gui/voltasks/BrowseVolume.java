package vrts.vxvm.ce.gui.voltasks;

import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.gui.widgets.TreeTable2ListPanel;
import vrts.vxvm.ce.util.treetable.VxVmVolumeTreeTableFilter;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmObjectFactory;

/** Lets the user pick volumes of a disk group in a modal selection dialog, shown as soon as it is built. */
public class BrowseVolume extends BrowseAbs {

	public Vector getSelectedObjects() {
		// Closing the dialog from its frame sets no selection.
		return selectedList == null ? new Vector() : selectedList;
	}

	public Vector getData() {
		return VmObjectFactory.getVolumes(objData);
	}

	public void displayBrowser() {
		table = new TreeTable2ListPanel(new VxVmVolumeTreeTableFilter(displayList, true, true, true));
		browser = new SelectObjectDialog(frame, this, objData, table);
	}

	public BrowseVolume(VBaseFrame vbf, IData data, String title) {
		super(vbf, data);
		setTitle(title != null ? title : VxVmCommon.getLocalizedDialogTitle("SelectObjectDialog_BROWSE_VOLUMES", data));
		setData(getData());
		displayBrowser();
	}
}
