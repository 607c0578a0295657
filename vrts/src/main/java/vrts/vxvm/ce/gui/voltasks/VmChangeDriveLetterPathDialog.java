/*
 * Shows a modal task dialog that wraps a ChangeDriveLetterPathPanel built on the disk group's
 * data. Callers check isOKAction after the dialog closes and then read the property set through
 * getDLPropset, building it first with constructDLPropset if needed.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.gui.widgets.ChangeDriveLetterPathPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.PropertySet;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;

public class VmChangeDriveLetterPathDialog extends VmTaskDialog {
    private IData object;
    public ChangeDriveLetterPathPanel panelChangeDriveLetterPath;
    /**
     * Set only in okAction; cancel and close leave it false.
     */
    private boolean isOK;

    protected void okAction(ActionEvent ae) {
        isOK = true;
        super.okAction(ae);
    }

    protected void cancelAction(ActionEvent ae) {
        // The panel is told of the cancel before the base dialog handles it.
        panelChangeDriveLetterPath.actOnCancel();
        super.cancelAction(ae);
    }

    public void helpAction(ActionEvent eve) {
        showHelpDocument("DriveLetterPathDialog");
    }

    public void constructDLPropset() {
        panelChangeDriveLetterPath.constructDLPropset();
    }

    public PropertySet getDLPropset() {
        return panelChangeDriveLetterPath.getDLPropset();
    }

    public boolean isOKAction() {
        return (isOK);
    }

    private final void initFields() {
        isOK = false;
    }

    public VmChangeDriveLetterPathDialog(VBaseFrame frame, VmDiskGroup dgObject) {
        super(frame, true, "DriveLetterPathDialog_TITLE", dgObject);
        initFields();
        // The panel is built from this IData rather than from the VmDiskGroup wrapper.
        object = dgObject.getIData();
        panelChangeDriveLetterPath = new ChangeDriveLetterPathPanel(object, 1);
        VContentPanel panelContent = new VContentPanel();
        panelContent.add(panelChangeDriveLetterPath);
        setVContentPanel(panelContent);
    }
}
