package vrts.vxfs.ce.gui.actions;

import java.util.Vector;
import javax.swing.JOptionPane;

import vrts.sysdisk.util.objects.Partition;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.dialogs.CreateFileSystemDialog;
import vrts.vxfs.util.objects.VxFileSystemCreate;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxvm.ce.gui.actions.DefaultTaskAction;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Opens the create dialog for a volume or a partition. The dialog receives this action, and
 * doOperation runs the operation the dialog built.
 */
public class CreateFSAction extends DefaultTaskAction
{
  private VmVolume volume = null;

  private Partition partition = null;

  /**
    * Dialog user is interacting with to configure our operation.
    */
  protected CreateFileSystemDialog dialog = null;

  /**
    * Initalize the action.
    */
  public CreateFSAction(VmVolume volume)
  {
    super(FSCommon.resource.getText("New_File_System_ID"));

    this.volume = volume;
  }

  /**
    * Initalize the action.
    */
  public CreateFSAction(Partition partition)
  {
    super(FSCommon.resource.getText("New_File_System_ID"));

    this.partition = partition;
  }

  /**
    * Show the create dialog, or a notice if no file system types are available.
    */

  public void actionPerformed(java.awt.event.ActionEvent ae) 
  {
      
    vrts.common.ui.frame.VBaseFrame frame = (vrts.common.ui.frame.VBaseFrame) vrts.ob.gui.core.Environment.getParentFrame();
    // The available types are looked up from the volume or partition. If there are none, an
    // information notice is shown and no dialog opens.
    Vector fst = VxFileSystemObjectFactory.getFileSystemTypes(volume != null ? volume.getIData() : partition.getIData());
    if(fst == null || fst.size() == 0)
    {
       // information message
       vrts.onegui.vm.dialogs.VOptionPane.showMessageDialog(frame, 
              FSCommon.resource.getText("CreateFSAction_NO_VALID_TYPES"), 
              FSCommon.resource.getText("CreateFSAction_TITLE_INFORMATION"),
              JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    
    // Exactly one of volume and partition is set, depending on the constructor used.
    if(volume != null)
      dialog= new CreateFileSystemDialog(frame, volume, this);        
    else
      dialog= new CreateFileSystemDialog(frame, partition, this);        
    
    dialog.setVisible(true);
  }

  /**
    * Run the create operation configured in the dialog.
    */
    public vrts.ob.ci.dom.OperationResponse doOperation()
        throws vrts.ob.ci.utils.XError
    {

        // The dialog must already have been created by actionPerformed.
        VxFileSystemCreate create_op = dialog.getCreateOp();

        vrts.ob.ci.dom.OperationResponse response = null;

        try
        {
            // A null operation or an XError both return a null response to the caller.
            if( create_op != null)
            {
                create_op.setAsynchronous(true);
                response = create_op.doOperation();
                vrts.vxvm.util.objects2.VmProgress task = create_op.getTask();
                if (task != null) 
                {
                    setTask(task);
                }
            }
        }
        catch (vrts.ob.ci.utils.XError error)
        {
            // response is returned as null
        }   
     
        return response;
    }

}
