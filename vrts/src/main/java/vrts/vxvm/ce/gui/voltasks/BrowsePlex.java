package vrts.vxvm.ce.gui.voltasks;

import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.gui.widgets.TreeTable2ListPanel;
import vrts.vxvm.ce.util.treetable.VxVmPlexTreeTableFilter;
import vrts.vxvm.util.Codes;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmObjectFactory;

/** Lets the user pick plexes of a volume in a modal selection dialog, shown as soon as it is built. */
public class BrowsePlex extends BrowseAbs {

	public Vector getSelectedObjects() {
		// Closing the dialog from its frame sets no selection.
		return selectedList == null ? new Vector() : selectedList;
	}

	public Vector getData() {
		return VmObjectFactory.createPlexes(VxVmCommon.getChildren(objData, Codes.vrts_vxvm_plex));
	}

	public void displayBrowser() {
		table = new TreeTable2ListPanel(new VxVmPlexTreeTableFilter(displayList));
		browser = new SelectObjectDialog(frame, this, objData, table);
	}

	public BrowsePlex(VBaseFrame vbf, IData data, String title) {
		super(vbf, data);
		setTitle(title != null ? title : VxVmCommon.getLocalizedDialogTitle("SelectObjectDialog_BROWSE_PLEXES", data));
		setData(getData());
		displayBrowser();
	}
}
