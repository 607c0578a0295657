/*
 * Dialog that shows a disk group's name read-only and, on OK or Apply, runs a recover operation on
 * the given VmDiskGroup. The supplied action configures the operation before it runs. doTask
 * reports success as a boolean: OK closes through the superclass only on success, while Apply
 * calls the superclass either way.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupRecover;

public class VmRecoverDiskGroupDialog extends VmTaskDialog {

  private VoTextField diskName;
  private VoTextField disk;

  private VmDiskGroup object;
  private String dName;

  private IAction action;

  private VLabel lblDG;

  public void helpAction(ActionEvent event) {

    showHelpDocument("RecoverDGDialog");
  }

  protected void okAction(ActionEvent event) {
    setWaitCursor(true);
    // The wait cursor is reset after either branch, so a failed recovery leaves the dialog open
    // with the normal cursor.
    if (doTask()) {
      super.okAction(event);
    }
    setWaitCursor(false);
  }

  protected void applyAction(ActionEvent event) {
    setWaitCursor(true);
    // The result of doTask is not checked here, so super.applyAction runs even when recovery
    // fails.
    doTask();
    super.applyAction(event);
    setWaitCursor(false);
  }

  public boolean doTask() {
    try {
      VmDiskGroupRecover op = new VmDiskGroupRecover(object);
      // Configuration must happen before doOperation so the operation carries the action's
      // settings.
      action.configureOperation(op);
      OperationResponse response = op.doOperation();
      // A nonzero result code fails silently; only an XError is logged, and neither case shows a
      // message.
      if ((response.getResult() != 0L)) {
        return false;
      }

    } catch (XError e) {
      Bug.log(e);

      return(false);
    }
    return(true);
  }  // End of doTask

  private final void initialize() {
       // labels for components
    lblDG =
        new VLabel(VxVmCommon.resource.getText("VmRecoverDiskGroup_NAME"));

  }

 public VmRecoverDiskGroupDialog(VBaseFrame f, String dName
   , VmDiskGroup object, IAction action) {
    super(f, false,
        "VmRecoverDiskGroup_TITLE", object);
    // This must run before placeCaption below, which uses lblDG; without it, a null label would be
    // passed.
    initialize();
    this.object = object;
    this.action = action;
    this.dName = dName;
    VContentPanel cp = new VContentPanel();

    diskName = cp.placeCaption(lblDG, 0, 0, 1, 0, 25,
        dName, VGuiGlobals.insets_5_0_0_0);
    diskName.setEditable(false);
    /* labels for mnemonics */
    lblDG.setLabelFor(diskName);
    MnemonicUtil.setMnemonicToControl(
        VxVmCommon.resource.getMnemonic("VmRecoverDiskGroup_NAME"), lblDG);
    lblDG.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource
        .getText("VmRecoverDiskGroup_NAME_DESCR"));

    setVContentPanel(cp);
    pack();
  }
}  // End of VmRecoverDiskGroupDialog class
