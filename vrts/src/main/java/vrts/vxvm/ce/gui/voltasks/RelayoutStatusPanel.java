/*
 * Displays a relayout task's progress as a 0–100 bar and a status line. change refreshes the bar
 * from the task's percentage and shows the running text. processDone then shows either the task's
 * joined output lines or the finished state. getStatus applies the same joining to an operation
 * response, without any panel.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.JProgressBar;

import vrts.common.ui.VLabel;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmProgress;

/** Shows how far a relayout task has come: its percentage, then its end state or its errors. */
public class RelayoutStatusPanel extends VContentPanel {

	private VmProgress task;

	private JProgressBar progress;

	private VLabel status;

	/** The output lines of a relayout response, joined; logged, and "" when there are none. */
	public static String getStatus(OperationResponse op) {
		StringBuffer sb = new StringBuffer();
		// A missing "outputs" property, or one whose value is not a Vector, yields "". Elements
		// are joined with no separator, so ["a", "b"] gives "ab".
		Property p = op.getPropertySet().getProperty("outputs");
		if (p != null && p.getValue() instanceof Vector) {
			Vector v = (Vector) p.getValue();
			for (int i = 0; i < v.size(); i++) {
				sb.append(v.elementAt(i).toString());
			}
		}
		Bug.log("RelayoutStatusPanel", sb.toString());
		return sb.toString();
	}

	public void change(VmObject vob) {
		// The VmObject argument is not read; the percentage always comes from the task given to
		// the constructor.
		progress.setValue(task.getPercentcomplete());
		status.setText(VxVmCommon.resource.getText("RelayoutStatusPanel_RUNNING"));
	}

	public void processDone() {
		Vector out = task.getOutputs();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; out != null && i < out.size(); i++) {
			sb.append((String) out.elementAt(i));
		}
		// Non-blank output counts as the message to show, and the bar stays where it was. Only an
		// empty or blank output moves the bar to 100 and shows the done text.
		if (sb.toString().trim().length() > 0) {
			status.setText(sb.toString().trim());
		} else {
			progress.setValue(100);
			status.setText(VxVmCommon.resource.getText("RelayoutStatusPanel_DONE"));
		}
	}

	public RelayoutStatusPanel(VmProgress task) {
		this.task = task;
		progress = new JProgressBar(0, 100);
		progress.setStringPainted(true);
		progress.setValue(task.getPercentcomplete());
		status = new VLabel(VxVmCommon.resource.getText("RelayoutStatusPanel_RUNNING"));
		// The bar takes row 0 and stretches across the width. The status label sits in row 1 at
		// its natural size.
		setConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, VGuiGlobals.emptyInsets, 0, 0);
		add(progress);
		setConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
		add(status);
	}
}
