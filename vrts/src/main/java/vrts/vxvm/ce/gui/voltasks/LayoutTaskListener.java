package vrts.vxvm.ce.gui.voltasks;

import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VUpdateLock;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.event.VmTaskListener;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmProgress;

/**
 * Follows a relayout progress task. It passes completion or progress to the status panel, or
 * reports errors itself when no panel is set.
 */
public class LayoutTaskListener implements VmTaskListener {
	private VBaseFrame frame;

	private RelayoutStatusPanel statusPanel;

	private VmProgress progressTask;

	private boolean noCheck;

	// The operation to perform is chosen while holding the update lock,
	// and carried out after the lock has been released.
	public void change(VmObject vob) {

		// 0 means nothing to do. When the task state is 2, the panel's processDone runs (1) or,
		// with no panel, this class's own (2). In any other state only the panel gets the change
		// (3).
		int op = 0;
		synchronized (VUpdateLock.getVUpdateLock()) {
			// get the operation to perform
			if (progressTask != null) {
				if (progressTask.getState() == 2) {
					if (statusPanel != null) {
						op = 1;
					} else {
						op = 2;
					}
				} else {
					if (statusPanel != null) {
						op = 3;
					} else {
						op = 0;
					}
				}
			}
		} // VUpdateLock

		// perform the operation
		switch (op) {
		case 1:
			statusPanel.processDone();
			break;
		case 2:
			processDone();
			break;
		case 3:
			statusPanel.change(vob);
			break;
		default:
			break;
		}
	}

	public void removed(VxObjID id, PropertySet ps) {
	}

	public void addTask(VmObject vob, VmProgress vmp) {
	}

	public void removeTask(VmObject vob, VxObjID id) {
	}

	public void remove(VmObject vob) {
	}

	// process the response of task
	// if there're errors, pop up a optionpane to show it to user.
	public void processDone() {
		// if task execution produced errors, pop up an optionpane

		boolean err = false;

		synchronized (VUpdateLock.getVUpdateLock()) {
			// noCheck limits the error dialog to one showing. It is set, and the listener removed,
			// before the dialog opens.
			if (noCheck)
				return;

			Vector vtList = null;

			// check the errors
			if (progressTask != null) {
				// get errors from progress task
				vtList = progressTask.getOutputs();
			}

			StringBuffer errmsg = new StringBuffer();
			String strErrmsg = "";

			// Outputs are joined with no separator. Output that is only whitespace does not count
			// as an error.
			if (vtList != null && vtList.size() > 0) {
				for (int i = 0; i < vtList.size(); i++) {
					errmsg.append((String) vtList.elementAt(i));
				}

				strErrmsg = errmsg.toString().trim();

				if (strErrmsg.length() > 0) {
					// is errors
					err = true;
				}
			}

			if (err) {
				noCheck = true;

				// remove listener
				removeListener();

				VOptionPane.showMessageDialog(frame, strErrmsg,
						VxVmCommon.resource.getText("ERROR_ID"),
						JOptionPane.ERROR_MESSAGE, false);
			}
		}

	}

	public void removeListener() {
		// remove listener to task
		if (progressTask != null) {
			progressTask.removeTaskListener(this);
		}
	}

	/**
	 * With null the old task is detached but still kept in progressTask.
	 */
	public void setProgressTask(VmProgress vmp) {
		// remove listener from existing task
		removeListener();

		// reset field
		if (vmp != null) {
			progressTask = vmp;
			// register this listener with the task so it gets updates
			// about the task.
			progressTask.addTaskListener(this);
		}
	}

	public VmProgress getProgressTask() {
		return progressTask;
	}

	public void setStatusPanel(RelayoutStatusPanel statusp) {
		statusPanel = statusp;
	}

	public String getID() {
		return "LayoutTaskListener";
	}

	public void cleanup() {
		removeListener();
		progressTask = null;
		statusPanel = null;
	}

	private final void initFields() {
		noCheck = false;
	}

	public LayoutTaskListener() {
		initFields();
		this.frame = (VBaseFrame) Environment.getParentFrame();
	}

	public LayoutTaskListener(VBaseFrame f) {
		initFields();
		this.frame = f;
	}

}
