/*
 * Task dialog that collects file system creation options through a CreateFileSystemPanel built for
 * a volume, a partition or a generic object, chosen by constructor. On OK or Apply the panel
 * options are verified first. Then either the supplied action runs its operation at once, or, in
 * delayed mode, the panel's create operation is handed to the volume creation panel and the dialog
 * is simply hidden. Change notifications are forwarded to the content panel.
 */
package vrts.vxfs.ce.gui.dialogs;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VoTaskDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.sysdisk.util.objects.Partition;
import vrts.util.Bug;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.widgets.ChangeInterface;
import vrts.vxfs.ce.gui.widgets.CreateFileSystemPanel;
import vrts.vxfs.util.objects.VxFileSystemCreate;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.voltasks.VmCreateVolumeDiskFsPanel;
import vrts.vxvm.util.objects2.VmVolume;

public class CreateFileSystemDialog extends VoTaskDialog implements ChangeInterface {

    /**
     * Each constructor sets only one of volume, partition and object; buildUI checks them in that
     * order and falls back to object.
     */
    private VmVolume volume;
    private Partition partition;
    private IData object;
    private CreateFileSystemPanel panelCreateFS;
    /**
     * Null in delayed mode, where pnlCreateVol receives the create operation instead of anything
     * being run here.
     */
    private IAction action;
    VBaseFrame parent;
    private VmCreateVolumeDiskFsPanel pnlCreateVol;
    /**
     * True only for the delayed-create constructor; it alters the action panel flags and makes OK
     * and Apply hide the dialog instead of calling the inherited handlers.
     */
    private boolean delayedCreate;
    private VContentPanel cp; 

    /** Builds the dialog contents. **/
    private final void buildUI() {

	if (volume != null) // for selected volume
	    panelCreateFS = new CreateFileSystemPanel(parent, this, volume);
	else if (partition != null ) // for selected partition
	    panelCreateFS = new CreateFileSystemPanel(parent, this, partition);
	else
	    panelCreateFS = new CreateFileSystemPanel(parent, this, object);

	cp = new VContentPanel();
	GridBagLayout gl = new GridBagLayout();
	cp.setLayout(gl);

	cp.add(panelCreateFS);

	// The second flag is the inverse of delayedCreate, so the action panel differs between delayed
	// and immediate mode.
	setVActionPanel(new VActionPanel(true, !delayedCreate, false, true, false, true));
	setVContentPanel(cp);
	this.pack();
    }

    protected void okAction(ActionEvent ae) {

	// If verification fails, nothing happens and the dialog stays as it is.
	if(panelCreateFS.verifyOptions()) {

	    setWaitCursor(true);

	    if ( action != null)
		try {
		    action.doOperation();
		} catch(XError ex) {
		    // A failed operation is only logged; the steps below still run.
		    Bug.log(ex);
		}
	    else 
		pnlCreateVol.setCreateFSOperation(getCreateOp());

	    // In delayed mode the dialog is hidden and the inherited OK handling is skipped.
	    if ( delayedCreate)
		setVisible(false);
	    else
		super.okAction(ae);

	    // Panel cleanup follows OK in both modes; applyAction does not call it.
	    panelCreateFS.cleanup();
	    setWaitCursor(false);
	}
    }

    protected void applyAction(ActionEvent ae) {

	if(panelCreateFS.verifyOptions()) {

	 setWaitCursor(true);

	 if ( action != null)
		try {
		    action.doOperation();
		} catch(XError ex) {
		    Bug.log(ex);
		}
	    else 
		pnlCreateVol.setCreateFSOperation(getCreateOp());

	    if ( delayedCreate)
		setVisible(false);
	    else
		super.applyAction(ae);   

	    setWaitCursor(false);
	}
    }
    
    public void setChangedNotify() { 
	// cp is null until buildUI runs, so notifications arriving earlier are dropped.
	if(cp != null) {
            cp.setChangedNotify();
	}
    } 
    protected void cancelAction(ActionEvent ae) {
        super.cancelAction(ae);
    }   
    
    public void helpAction(ActionEvent ae) {
        FSCommon.showDocument("CreateFSDialog", this);
    }


    // Public ACCESS METHODS
    public VxFileSystemCreate getCreateOp() {
	return panelCreateFS.getCreateOp();
    }

    // Private methods and constructors
    private final void initDelayedCreate() {
	// Reset to false first; only the delayed constructor sets it to true afterwards.
	delayedCreate = false;
    }

    public CreateFileSystemDialog(VBaseFrame parent, VmVolume vol, IAction act) {
	// Unlike the partition and object constructors, this passes false as the third superclass
	// argument.
	super(parent, FSCommon.getLocalizedDialogTitle("CreateFileSystemDialog_TITLE", vol.getIData()), false, false);
	initDelayedCreate();
	this.action = act;
	this.volume = vol;
	this.parent = parent;
	buildUI();

    }

    public CreateFileSystemDialog(VBaseFrame parent, Partition partition, IAction act) {
	super(parent, FSCommon.getLocalizedDialogTitle("CreateFileSystemDialog_TITLE", partition.getIData()) , true, false);
	initDelayedCreate();
	this.action = act;
	this.partition = partition;
	this.parent = parent;
	buildUI();
    }

    // delayed create: the operation is handed to the volume creation panel
    public CreateFileSystemDialog(VBaseFrame parent, IData obj, VmCreateVolumeDiskFsPanel pnlCreateVol) {
	super(parent, FSCommon.getLocalizedDialogTitle("CreateFileSystemDialog_TITLE", obj), true, false);
	initDelayedCreate();
	this.pnlCreateVol = pnlCreateVol;
	this.object = obj;
	this.parent = parent;
	// Set after initDelayedCreate and before buildUI, so the action panel and the OK and Apply
	// handlers see delayed mode.
	delayedCreate = true;
	buildUI();
    }
}
