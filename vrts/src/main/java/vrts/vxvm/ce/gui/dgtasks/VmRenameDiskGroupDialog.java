package vrts.vxvm.ce.gui.dgtasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupRename;

/**
 * Dialog to rename a disk group, with the old name read-only and the new name typed in.
 */
public class VmRenameDiskGroupDialog extends VmTaskDialog {

  private String dgName;
  private VoTextField m_oldDGName;
  private VoTextField m_newDGName;
  private VLabel lblOldDG;
  private VLabel lblNewDG;
  private VmDiskGroup object;

  protected void okAction(ActionEvent event) {

    /*
     * Check if the type in name by user is good enough to be a disk group name.
     * Do name sanity check first, if the disk group name is not accpetable it
     * does not make sense to move forward.
     */
    if (!VxVmCommon.isDiskgroupNameValid(VxVmCommon.resource.getText(
        "VmRenameDiskGroupDialog_TITLE"), m_newDGName.getText(),
        object.getIData(), true)) {
      return;
    }
    // Reached only with a valid name. super.okAction runs only when the rename returned true.
    setWaitCursor(true);
    if (!doTask()) {
      setWaitCursor(false);
      return;
    }
    super.okAction(event);
    setWaitCursor(false);
  }

  protected void applyAction(ActionEvent event) {
    /*
     * Check if the type in name by user is good enough to be a disk group name.
     * Do name sanity check first, if the disk group name is not accpetable it
     * does not make sense to move forward.
     */
    if (!VxVmCommon.isDiskgroupNameValid(VxVmCommon.resource.getText(
        "VmRenameDiskGroupDialog_TITLE"), m_newDGName.getText(),
        object.getIData(), true)) {
      return;
    }
    // As in okAction, super.applyAction runs after any name that passed the check.
    setWaitCursor(true);
    doTask();
    super.applyAction(event);
    setWaitCursor(false);
  }

  @Override
  public void helpAction(ActionEvent event) {

    showHelpDocument("RenameDGDialog");
  }

  @Override
  public boolean doTask() {

  OperationResponse response;
    // This overwrites the name given to the constructor, so after doTask dgName holds the new
    // name.
    dgName = m_newDGName.getText();

    try {
      VmDiskGroupRename dgAttr = new VmDiskGroupRename(object);

      dgAttr.setNewname(dgName);

      response = dgAttr.doOperation();
      // Only a result code of 0 counts as success. An XError is logged, shown and gives false.
      if (response.getResult() == 0L) {
        return (true);
      } else {
        return (false);
      }
    } catch (XError e) {
      Bug.log(e);
      VOptionPane.showMessageDialog(this, e.getMessage());
      return false;
    }
  }

  private final void initialize() {
    /* labels for components */
    lblOldDG =
        new VLabel(VxVmCommon.resource.getText("DISK_GROUP_ID"));
    lblNewDG =
        new VLabel(VxVmCommon.resource.getText("VmRenameDiskGroupDialog_NEWNAME"));
  }

  public VmRenameDiskGroupDialog(VBaseFrame f, String dgName,
      VmDiskGroup object) {
    super(f, false, "VmRenameDiskGroupDialog_TITLE", object);
    // Must run before the placeCaption calls, which take lblOldDG and lblNewDG.
    initialize();
    this.dgName = dgName;
    this.object = object;
    VContentPanel cp = new VContentPanel();

    this.m_oldDGName = cp.placeCaption(lblOldDG, 0, 0, 1, 0, 25,
        dgName, VGuiGlobals.insets_5_0_0_0);
    m_oldDGName.setEditable(false);

    // Starts with no text. Unlike the old-name field, it is not set read-only.
    this.m_newDGName = cp.placeCaption(lblNewDG, 0, 1, 1, 0, 25,
        null, VGuiGlobals.insets_5_0_0_0);

    lblOldDG.setLabelFor(m_oldDGName);
    MnemonicUtil.setMnemonicToControl(
        VxVmCommon.resource.getMnemonic("DISK_GROUP_ID"), lblOldDG);
    lblOldDG.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource
        .getText("VmRenameDiskGroupDialog_OLDNAME_DESCR"));

    lblNewDG.setLabelFor(m_newDGName);
    MnemonicUtil.setMnemonicToControl(
        VxVmCommon.resource.getMnemonic("VmRenameDiskGroupDialog_NEWNAME"), lblNewDG);
    lblNewDG.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource
        .getText("VmRenameDiskGroupDialog_NEWNAME_DESCR"));

    setVContentPanel(cp);
    pack();
  }
}
