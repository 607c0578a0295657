/*
 * Clears the hot relocation information of one disk group once the user confirms in a dialog. The
 * operation runs synchronously inside actionPerformed, and an XError is shown in an error box that
 * has the same title as the confirmation. doOperation returns null, so no work goes through that
 * path.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmClearUnrelocateInfoDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupClearHotRelocationInfo;

public class DGClearUnrelocateInfoAction extends DefaultTaskAction {
    protected VmDiskGroup diskGroup;
    protected VmClearUnrelocateInfoDialog dialog;

    public void actionPerformed(ActionEvent e) {

        String resource_id = "CLEAR_RELOCATE_INFO_ID";
        String msg_id = "CLEAR_RELO_MSG_ID";

        String msg=VxVmCommon.resource.getText(msg_id);

        VBaseFrame frame = (VBaseFrame)
            Environment.getParentFrame();

        // The title is localized with the group's data object, so the group passed to the
        // constructor must not be null.
        String title = VxVmCommon.getLocalizedDialogTitle(resource_id,
                                                          diskGroup.getIData());

        int userInput = VOptionPane.showConfirmationDialog(frame,
                                               title,
                                               msg,
                                               false, false);

        // Any answer other than yes leaves the group unchanged.
        if (userInput == VOptionPane.YES_ANSWER) {
            try {
                // A new operation is built for each confirmed request and configured before it
                // runs.
                VmDiskGroupClearHotRelocationInfo clropr = new VmDiskGroupClearHotRelocationInfo(diskGroup);
                configureOperation(clropr);
                clropr.doOperation();
            }
            catch (XError ex0) {
                javax.swing.JOptionPane.showMessageDialog(null,
                                                          ex0.getMessage(),
                                                          title,
                                                          javax.swing.JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    public OperationResponse doOperation() throws XError {
	return null;
    }

    /**
     * The label comes from the resource bundle; the group is stored without checks.
     */
    public DGClearUnrelocateInfoAction(VmDiskGroup dg) {
	super(VxVmCommon.resource.getText("CLEAR_RELOCATE_INFO_ID"));
	diskGroup = dg;
    }
}
