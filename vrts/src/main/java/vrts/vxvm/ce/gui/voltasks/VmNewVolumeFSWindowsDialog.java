/*
 * Collects the file system options for a volume that is still to be created. The options live in
 * an embedded create-file-system panel, and the property set is read from that panel. OK sets a
 * flag before closing, so callers can tell an OK from any other way the dialog closed.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.vxfs.ce.gui.widgets.CreateFileSystemPanel;
import vrts.ob.ci.dom.PropertySet;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;

/**
 * The file system options for a volume still to be created. After the dialog closes, callers check
 * isOKAction before reading the property set.
 */
public class VmNewVolumeFSWindowsDialog extends VmTaskDialog {
    public CreateFileSystemPanel panelCreateFS;
    private boolean isOK;

    protected void okAction(ActionEvent ae) {
        // The flag is set before super.okAction, so it already holds when the dialog closes.
        // Nothing else sets it, and nothing clears it.
        isOK = true;
        super.okAction(ae);
    }

    public void helpAction(ActionEvent eve) {
        showHelpDocument("NewVolumeCreateFileSystemScreen");
    }

    public void constructWindosFSPropset() {
        panelCreateFS.constructWindosFSPropset();
    }

    public PropertySet getFSPropertySet() {
        return panelCreateFS.getFSPropertySet();
    }

    public boolean isOKAction() {
        return isOK;
    }

    public VmNewVolumeFSWindowsDialog(VBaseFrame frame, VmDiskGroup dgObject) {
        super(frame, true, "CreateVolumeWizard_FS_TITLE", dgObject);
        // The panel is built for the disk group the volume will belong to.
        panelCreateFS = new CreateFileSystemPanel(dgObject.getIData(), 1);
        VContentPanel panelContent = new VContentPanel();
        panelContent.add(panelCreateFS);
        setVContentPanel(panelContent);
    }
}
