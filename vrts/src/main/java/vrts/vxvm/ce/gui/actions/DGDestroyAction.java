/*
 * Destroys one disk group. actionPerformed asks first through a confirmation that defaults to No,
 * then through a warning confirmation, and destroyDG runs only after both answers are Yes.
 * destroyDG builds, configures and runs the destroy operation without registering a task, and it
 * shows any XError message in an error dialog titled after the group.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupDestroy;

/**
* This action attempts to destroy a disk group
* after two confirmations by the user.
**/
public class DGDestroyAction extends DefaultTaskAction
{
	private VmDiskGroup dg;
	
    public void actionPerformed(ActionEvent e)
    {
    	String title  = VxVmCommon.getLocalizedDialogTitle("DGDESTROY_DG_TITLE", dg.getIData());
    	Object vals[] = { dg.getName() };
    	String msg    = MessageFormat.format(VxVmCommon.resource.getText("DGDESTROY_MSG_ID"), vals);
		String msgInfo    = MessageFormat.format(VxVmCommon.resource.getText("DGDESTROY_INFO_MSG"), vals);
		int choice = -1, choice_info=-1;
		VBaseFrame frame=(VBaseFrame)Environment.getParentFrame();
		// Any answer other than YES_ANSWER, including closing the dialog, cancels before the
		// second prompt.
		choice = VOptionPane.showDefaultNoConfirmationDialog(frame,title, msg,false, false, true);
		if(choice != VOptionPane.YES_ANSWER)
			return;
		
		// The second prompt shows the informational message and proceeds only on YES_OPTION.
		choice_info = JOptionPane.showConfirmDialog(frame,msgInfo,title,JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
		if(choice_info != JOptionPane.YES_OPTION)
			return;
		else
			destroyDG();
    }
    public void destroyDG(){
    	try{
    		VmDiskGroupDestroy dgd = new VmDiskGroupDestroy(dg);
			configureOperation(dgd);
			// No progress task is registered here, so this action tracks no completion.
			dgd.doOperation();
    	}
    	catch (vrts.ob.ci.utils.XError xobj)
    	{
    		// The error dialog shows the exception's own message under the same localized title as
    		// the prompts.
    		JOptionPane.showMessageDialog((VBaseFrame)Environment.getParentFrame(), xobj.getMessage(),
    			VxVmCommon.getLocalizedDialogTitle("DGDESTROY_DG_TITLE", dg.getIData()), JOptionPane.ERROR_MESSAGE);
    	}
    }
    public DGDestroyAction( VmDiskGroup dgp )
    {
        super(VxVmCommon.resource.getText("DESTROY_DISK_GROUP_ID"));
        dg = dgp;
    }
}
