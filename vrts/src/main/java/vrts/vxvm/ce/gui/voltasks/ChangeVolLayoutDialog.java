/*
 * Modal dialog that changes a volume's layout: a ChangeVolLayCP content panel and a CVLDetailPanel
 * share one CVLInfo object, and the content panel supplies the relayout operation. OK and Apply
 * proceed only when the content panel's startRelayout returns true. doTask runs the operation
 * asynchronously and hands its progress task to a LayoutTaskListener, and dispose cleans up the
 * shared object and both panels before releasing the window.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.SwingUtilities;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeChangelayout;

public class ChangeVolLayoutDialog extends VmTaskDialog {

	private ChangeVolLayCP cp;

	private VBaseFrame frame;

	protected VmVolume volume; // volume passed to this dialog
								// used for reference ONLY
								// it never changes to new name

	protected VmVolume newVolume; // volume passed back to caller via
								  // getVolume()

	protected VmDiskGroup dg;

	protected CVLDetailPanel detailPanel;

	protected CVLInfo sharedInfo;

	private VmVolumeChangelayout changeLayoutOp;

	private VmProgress progressTask;

	private LayoutTaskListener progressListener;

	private int OSType; // OS type

	private boolean noCheck;

	protected void okAction(ActionEvent ae) {

		setWaitCursor(true);

		// super.okAction runs only if startRelayout returns true; the wait cursor is cleared in
		// both cases.
		if (cp.startRelayout()) {
			super.okAction(ae);
		}

		setWaitCursor(false);
	}

	protected void applyAction(ActionEvent ae) {
		setWaitCursor(true);

		if (cp.startRelayout()) {
			super.applyAction(ae);
		}

		setWaitCursor(false);
	}

	protected void resetAction(ActionEvent ae) {
		// Restores the name field to the current volume's name, refreshes the content panel for
		// that volume and blanks the detail panel, whose listeners also empty the matching shared
		// values.
		cp.resetVolumeNameField(getVolume().getName());
		cp.updateForNewVolume(getVolume());
		detailPanel.clearAll();
		super.resetAction(ae);
	}

	protected void cancelAction(ActionEvent ae) {
		// Closes the monitor dialog the content panel may have opened, so it does not outlive this
		// dialog.
		if (cp.getMonitorDialog() != null) {
			cp.getMonitorDialog().dispose();
		}
		super.cancelAction(ae);
	}

	protected void helpAction(ActionEvent ae) {
		setWaitCursor(true);
		showHelpDocument("ChangeLayoutDialog");
		setWaitCursor(false);
	}

	protected void enableOkApply(boolean flag) {
		actionPanel.okEnabled(flag);
		actionPanel.applyEnabled(flag);
	}

	// perform task asynchronously
	protected boolean doTask() {

		VmVolumeChangelayout changeLayoutOp = getChangeLayoutOp();

		progressListener = new LayoutTaskListener(frame);

		// The progress task is attached to the listener before the result is checked, so it is
		// registered even when a non-zero result makes this return false.
		try {
			// if the operation fails, show the errors
			changeLayoutOp.setShowErrors(true);

			// we want an asynchronous operation
			changeLayoutOp.setAsynchronous(true);

			// execute the operation.
			OperationResponse resp = changeLayoutOp.doOperation();

			// get task from relayout object.
			progressTask = changeLayoutOp.getTask();

			// put task in listener
			progressListener.setProgressTask(progressTask);

			// check to see if it failed, separate this from
			// network problems
			if (resp.getResult() != 0) {
				// operation failed
				return false;
			}

			return true;
		} catch (XError err) {
			// Only with the debug flag set is the first error parameter's response passed to
			// RelayoutStatusPanel.getStatus; in every case the error is logged and false returned.
			if (Bug.DEBUGWHB) {
				// get the error
				Vector errorParameters = err.getErrorParameters();
				if ((errorParameters != null) && (errorParameters.size() > 0)) {
					OperationResponse op = (OperationResponse) errorParameters
							.elementAt(0);

					if (op != null) {
						PropertySet props = op.getPropertySet();

						if (props != null) {
							RelayoutStatusPanel.getStatus(op);
						}
					}

				}

			}

			Bug.log(err);
			return false;
		}
	}

	public void setVolume(VmVolume vol) {
		newVolume = vol;
	}

	public VmVolume getVolume() {
		return newVolume;
	}

	public VmDiskGroup getDiskGroup() {
		return dg;
	}

	//return changelayout operation object
	public VmVolumeChangelayout getChangeLayoutOp() {
		return cp.getChangeLayoutOp();
	}

	public VmProgress getProgressTask() {
		return progressTask;
	}

	public LayoutTaskListener getListener() {
		return progressListener;
	}

	public String getID() {
		return "ChangeVolLayoutDialog";
	}

	public CVLDetailPanel getDetailPanel() {
		return detailPanel;
	}

	public void cleanup() {
		cp = null;
		volume = null;
		newVolume = null;
		dg = null;
		detailPanel = null;
		sharedInfo = null;
		changeLayoutOp = null;
		progressTask = null;
	}

	public void dispose() {
		if (Bug.DEBUGFINALIZE) {
			Bug.finalize("Dispose: " + getID());
		}

		// The shared object and both panels are cleaned up before this dialog drops its
		// references, and the window itself is disposed later on the event thread.
		if (sharedInfo != null) {
			sharedInfo.cleanup();
		}

		if (detailPanel != null) {
			detailPanel.cleanup();
		}

		if (cp != null) {
			cp.cleanup();
		}

		cleanup();

		SwingUtilities.invokeLater(new Runnable() {
			public final void run() {
				ChangeVolLayoutDialog.super.dispose();
			}
		});
	}

	private final void initFields() {
		detailPanel = null;
		sharedInfo = new CVLInfo();
		// Default OS type, replaced in the constructor with the one reported for the volume.
		OSType = 1;
		noCheck = false;
	}

	public ChangeVolLayoutDialog(VmVolume vol) {
		this(new VBaseFrame(), vol);
	}

	public ChangeVolLayoutDialog(VBaseFrame avbf, VmVolume vol) {
		super(avbf, true, "VolChangeLayoutAction_ID", vol);
	
		// Creates the CVLInfo that both panels below receive, so it must run before they are made.
		initFields();	
	
		frame = avbf;

		volume = vol;
		newVolume = vol;
		// Set before the detail panel is built, because its build step reads the shared volume.
		sharedInfo.volume = vol;

		dg = volume.getDiskGroup();

		cp = new ChangeVolLayCP(frame, this, volume, dg, sharedInfo);
		setVContentPanel(cp);

		detailPanel = new CVLDetailPanel(frame, this, sharedInfo);
		setDetailPanel(detailPanel);
		
		OSType = VxVmCommon.getOSType(volume.getIData());

		// Set Dialog Visible
		setVisible(true);
	}

}
