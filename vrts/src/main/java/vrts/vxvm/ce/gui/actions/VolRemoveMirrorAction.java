/*
 * Removes a mirror in two steps. actionPerformed opens a VmRemoveMirrorDialog for the first volume
 * and hands it this action. doOperation takes the removemirror operation built by that dialog,
 * applies configureOperation, runs it and returns its response. Because doOperation reads the
 * dialog field, actionPerformed must run first.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmRemoveMirrorDialog;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeRemovemirror;

public class VolRemoveMirrorAction extends DefaultTaskAction {

  private Vector volumes;
  protected VmRemoveMirrorDialog dialog;

  /** 
   * action handler, invoked when the button is pressed by user
   */
  public void actionPerformed(ActionEvent event) {
    // Only element 0 is used; any other volumes in the list are ignored.
    VmVolume volume = (VmVolume)volumes.elementAt(0);
    VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
    dialog = new VmRemoveMirrorDialog(parent, volume, (DefaultTaskAction)this);
    dialog.setVisible(true);
  }

  public OperationResponse doOperation() throws XError {
    // dialog is null until actionPerformed has run, so calling doOperation before that throws
    // NullPointerException.
    VmVolumeRemovemirror vremovemirror = dialog.getVolRemoveMirrorOp();
    configureOperation(vremovemirror);
    // An XError is not caught here; it propagates to whoever called doOperation.
    return vremovemirror.doOperation();
  }

  private final void initVolumes() {
    volumes = new Vector();
  }

  /**
   * constructor
   */
  public VolRemoveMirrorAction(VmVolume volume) {
    super(VxVmCommon.resource.getText("REMOVE_ID"));
    initVolumes();
    volumes.add(volume);
  }

  /**
   * constructor
   */
  public VolRemoveMirrorAction(Vector volumes) {
    super(VxVmCommon.resource.getText("REMOVE_ID"));
    initVolumes();
    this.volumes = volumes;
  }
}
