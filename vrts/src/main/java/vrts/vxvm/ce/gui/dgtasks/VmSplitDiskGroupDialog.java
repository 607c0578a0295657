package vrts.vxvm.ce.gui.dgtasks;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupSplit;

/**
 * Dialog for splitting a disk group. The SplitDGCP panel holds the controls and validation, while
 * this class keeps what the user entered: flags, the new group name and the selected disks.
 */
public class VmSplitDiskGroupDialog
    extends VmTaskDialog {

  // -------------------
  // instance variables
  // -------------------

  private SplitDGCP          cp;
  private VmDiskGroupSplit    splitDiskGroupOP;
  private IAction            action;
  private VmDiskGroup    sdg;
  private boolean    cancel;
  private boolean    showErrors;

  // contains the info that the user has enterred
  private int        nFlags;
  private String     newDGName;
  private Vector     selectedDisks;

  // -------------------
  // Constructor
  // -------------------

  public VmSplitDiskGroupDialog(VBaseFrame frame, VmDiskGroup sdg,
      IAction action) {
    super(frame, false, "VmSplitDiskGroupDialog_TITLE", sdg);
    // Runs before the panel is built, so flags start at 0 and selectedDisks is an empty Vector,
    // not null.
    initialize();
    this.sdg = sdg;
    this.action = action;

    // This CP has all the GUI stuff
    cp = new SplitDGCP(frame, this, sdg);
    setVContentPanel(cp);
    // The dialog is centered rather than packed.
    center();

  }

  // -------------------
  // VD Instance methods
  // -------------------

  /* ****************************************************************
  * This is the override of the handler which handles the OK button.
  * It checks whether the user had entered good info, if so,
  * then delegate to the superclass to do the main processing and
  * eventually terminate the dialog.
  * ****************************************************************
  */

  @Override
  protected void okAction(ActionEvent event) {

    // If validateData or doTask fails, the dialog stays open.
    setWaitCursor(true);
    // Is user entry valid?
    if (cp.validateData() && doTask()) {
      super.okAction(event);
    }
    setWaitCursor(false);

  }

  /* ****************************************************************
  * Same as ok accept we dont delegate to the super's ok action
  * instead call super.applyAction
  * ****************************************************************
  */

  @Override
  protected void applyAction(ActionEvent event) {

    setWaitCursor(true);

    // Is user entry valid?
    if (cp.validateData()) {
      doTask();
      super.applyAction(event);
    }

    setWaitCursor(false);
  }

  /* ****************************************************************
  * This is the override of the handler which handles the cancel
  * button.  Call the dispose methods locally, the delegate to the superclass.
  * ****************************************************************
  */

  @Override
  protected void cancelAction(ActionEvent event) {
    // dispose runs first, cleaning up the panel and nulling cp, sdg, action and the split op,
    // before the superclass handles cancel.
    dispose();
    super.cancelAction(event);
  }

  @Override
  protected void helpAction(ActionEvent event) {
    showHelpDocument("DGSplitSelectDisksScreen");
  }

  protected boolean doTask() {

    // The operation is run through the action, not through splitDiskGroupOP. Any XError makes this
    // return false. With showErrors on, handleTaskError is called when a response with a property
    // set exists, and the error's message is shown when there is no response.
    OperationResponse response = null;
    try {
      response = action.doOperation();
    } catch (XError e) {

      if (response != null) {
        PropertySet ps = response.getPropertySet();
        if (ps != null && showErrors) {
          VxVmLibCommon.handleTaskError(cp.getSourceDG().getIData(), e, ps);
        }
      }
      if (response == null && showErrors) {
        VOptionPane.showMessageDialog(this, e.getMessage());
      }

      return false;
    }
    return true;
  } // End of doTask

  /* ****************************************************************
  * Returns the DiskGroupSplit object.
  * ****************************************************************
  */

  public VmDiskGroupSplit getDiskGroupSplitOp() {
    return splitDiskGroupOP;
  }

  /* ****************************************************************
  * Sets DiskGroupSplitOP
  * ****************************************************************
  */

  public void setDiskGroupSplitOp(VmDiskGroupSplit splitDiskGroupOP) {
    this.splitDiskGroupOP = splitDiskGroupOP;
  }

  public String getID() {
    return "VmSplitDiskGroupDialog";
  }

  public IAction getAction() {
    return (action);
  }

  /* ****************************************************************
  * Set the selected flag.
  * ****************************************************************
  */

  public void setFlag(int nFlags) {
    // Flags accumulate by OR, and this never clears a bit. For example, setFlag(1) and then
    // setFlag(4) leaves 5. Only initialize resets them to 0.
    this.nFlags |= nFlags;
  }

  /* ****************************************************************
  * Returns the selected flag.
  * ****************************************************************
  */

  public int getFlag() {
    return (nFlags);
  }

  /* ****************************************************************
  * Sets the name of the new disk group.
  * ****************************************************************
  */

  public void setDGName(String newDGName) {
    this.newDGName = newDGName;
  }

  /* ****************************************************************
  * Returns the name of the new disk group.
  * ****************************************************************
  */

  public String getDGName() {
    return (newDGName);
  }

  /* ****************************************************************
  * Sets the info on the selected disks.
  * ****************************************************************
  */

  public void setSelectedDisks(Vector selectedDisks) {
    // The same Vector is kept and passed to the panel, not a copy. After dispose cp is null, so
    // this call would throw NullPointerException.
    this.selectedDisks = selectedDisks;
    cp.setInfoSelectedDisks(this.selectedDisks);
  }

  /* ****************************************************************
  * Returns the info on the selected disks.
  * ****************************************************************
  */

  public Vector getSelectedDisks() {
    return (selectedDisks);
  }

  /* ****************************************************************
  * Set the cancel flag.
  * ****************************************************************
  */

  public void setCancel(boolean cancel) {
    this.cancel = cancel;
  }

  /* ****************************************************************
  * Get the cancel flag.
  * ****************************************************************
  */

  public boolean getCancel() {
    return cancel;
  }

  /* ****************************************************************
  * Release and null references.
  * ****************************************************************
  */

  public void cleanup() {

    // Flags, the new name and the selected disks are left as they are.
    cp = null;
    sdg = null;
    action = null;
    splitDiskGroupOP = null;
  }

  /* ****************************************************************
  * Releases resources - call this when you are done
  * ****************************************************************
  */

  @Override
  public void dispose() {
    // cp is null after an earlier dispose, so the panel is cleaned up only once.
    if (cp != null) {
      cp.cleanup();
    }
    cleanup();

    // The superclass dispose runs last, after the references here are released.
    super.dispose();
  }

  /* ****************************************************************
  * This method instantiates and initializes the states of all
  * private variables.
  * ****************************************************************
  */

  private void initialize() {
    // Not cancelled by default

    cancel = false;

    // Show errors by default.
    showErrors = true;

    // Clear the flags
    nFlags = 0;

    // Initalize a new vector of selected disks
    selectedDisks = new Vector();

  }

} // End of SplitDiskGroupDialog class
