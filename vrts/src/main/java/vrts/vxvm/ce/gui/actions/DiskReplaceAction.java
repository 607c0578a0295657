/*
 * Menu action that starts disk replacement for one disk through VmReplaceDiskDialog. Both
 * constructors fill the disks vector, and actionPerformed hands the first element to the dialog
 * together with this action. The dialog is shown only when its bNoOp flag is false.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.disktasks.VmReplaceDiskDialog;
import vrts.vxvm.util.objects2.VmDisk;

/**
 * DiskReplaceAction Class.
 *
 */
public class DiskReplaceAction extends DefaultTaskAction {

    private Vector SDiskNames;

    private Vector disks;

    /**
     * DiskReplaceAction Constructor.
     *
     * @param vDisks the disks to be replaced.
     */
    public DiskReplaceAction(Vector vDisks) {
        super(VxVmCommon.resource.getText("REPLACE_ID"));
        initFields();
        disks = vDisks;
    }

    public DiskReplaceAction(VmDisk dsk) {
        super(VxVmCommon.resource.getText("REPLACE_ID"));
        initFields();
        disks.add(dsk);
    }
    /**
     * actionPerformed method.
     *
     * @param ae <code>ActionEvent</code>
     */
    public void actionPerformed(ActionEvent ae) {
        VmDisk disk = (VmDisk)disks.elementAt(0);
        VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
        VmReplaceDiskDialog dlg =
            new VmReplaceDiskDialog(frame, disk, this);

        // When the dialog reports bNoOp, it is hidden and disposed at once instead of being shown.
        // Its window resources are released without the user doing anything.
        if(!dlg.bNoOp)
            dlg.setVisible(true);
        else {
            dlg.setVisible(false);
            dlg.dispose();
        }
    }

    /**
     * doOperation method.
     */
    public OperationResponse doOperation() throws XError {
        // Returns null without running anything, so this method performs no operation of its own.
        return null;
    }

    private final void initFields() {
        disks = new Vector();
        SDiskNames = new Vector();
    }

}
