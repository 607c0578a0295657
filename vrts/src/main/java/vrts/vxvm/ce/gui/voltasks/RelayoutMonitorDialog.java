/*
 * Shows how a running relayout task is progressing in a non-modal dialog. The constructor builds a
 * status panel for the task and hands it to the task listener, so the listener's reports reach the
 * panel. It then makes the dialog visible. On dispose the listener is detached from the panel
 * before the window goes.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;

/** Follows a started relayout of a volume: its task listener reports to this dialog's status panel. */
public class RelayoutMonitorDialog extends VDialog {

	private LayoutTaskListener listener;

	protected void cancelAction(ActionEvent e) {
		dispose();
	}

	protected void helpAction(ActionEvent e) {
		VxVmCommon.showDocument("ChangeLayoutDialog", this);
	}

	public void dispose() {
		// Clearing the listener's panel keeps later task reports from reaching a panel whose
		// dialog is gone. Nulling the field makes a second dispose skip this step.
		if (listener != null) {
			listener.setStatusPanel(null);
			listener = null;
		}
		super.dispose();
	}

	public RelayoutMonitorDialog(VBaseFrame frame, ChangeVolLayoutDialog dialog, VmVolume volume,
			VmProgress task, LayoutTaskListener listener) {
		super(frame, VxVmCommon.getLocalizedDialogTitle("RelayoutMonitorDialog_TITLE", volume), false);
		this.listener = listener;
		RelayoutStatusPanel panel = new RelayoutStatusPanel(task);
		// The panel is registered with the listener before it is shown, so reports that come while
		// the dialog opens already reach it.
		listener.setStatusPanel(panel);
		setVContentPanel(panel);
		setVActionPanel(new VActionPanel(false, true, false, true));
		pack();
		setVisible(true);
	}
}
