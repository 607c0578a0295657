package vrts.vxfs.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.ob.ci.utils.XError;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemSetPolicy;
import vrts.vxvm.ce.gui.actions.DefaultTaskAction;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;

/**
 * An action that clears the policy settings of one or more filesystems.
 *
 */

public class ClearPolicyAction extends DefaultTaskAction {
	/**
	 * The objects to apply the operation to.
	 */
	private Vector filesys;

	/**
	 * Initalize the action.
	 */
	public ClearPolicyAction(Vector filesys) {
		super(FSCommon.resource.getText("Clear_Policy_ID"));
		initFields();
		this.filesys = filesys;
	}

	/**
	 * Initalize the action.
	 */
	public ClearPolicyAction(VxFileSystem filesys) {
		super(FSCommon.resource.getText("Clear_Policy_ID"));
		initFields();
		// initFields must run first, because it creates the vector this add relies on. The Vector
		// constructor replaces that vector with the caller's.
		this.filesys.add(filesys);
	}
	
	/**
	 * Activate the action by calling a query confirmation dialog listing the
	 * filesystem(s) that policies will be cleared for, and do the clearing
	 * if confirmed. 
	 */
	public void actionPerformed(ActionEvent ae) {
		// The title is built from the first file system, so the list must not be empty.
		String title = FSCommon.getLocalizedDialogTitle("Clear_Policy_Title", 
				((VxFileSystem) filesys.elementAt(0)).getIData()); 
		String qMessage = FSCommon.resource.getText("CLEAR_POLICY_MSG_ID"); // clear policy message
		String qoMessage = FSCommon.resource.getText("MULTI_CLEAR_POLICY_MSG_ID"); // clear policies message
		Vector fileSystems = new Vector();
		QueryConfirmation qConfirm = new QueryConfirmation(title, qMessage, qoMessage, filesys);
		// A null result means nothing is cleared.
		fileSystems = qConfirm.makeQuery();
		if (fileSystems != null) {
			clearPolicy(fileSystems);
		}
	}

	/**
	 * Clear policies for one or more file systems.
	 */
	public void clearPolicy( Vector filesys ) {
		// An XError for one file system is shown to the user, and the remaining file systems are
		// still processed.
		for (int i = 0; i < filesys.size(); ++i) {
			VxFileSystem fs = (VxFileSystem) filesys.elementAt( i );
			try {
				VxFileSystemSetPolicy setpolicy = new VxFileSystemSetPolicy(fs);
				// No policy values are set on the operation before it runs.
				configureOperation(setpolicy);
				setpolicy.doOperation();
			} catch (XError xerror) {
				JOptionPane.showMessageDialog(null, xerror.getLocalizedMessage(), null,
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Initialize local variables.
	 */
	private final void initFields() {
		filesys = new Vector();
	}
}
