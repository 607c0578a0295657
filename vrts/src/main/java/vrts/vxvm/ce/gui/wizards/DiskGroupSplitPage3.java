/*
 * On Finish, builds a VmDiskGroupSplit for the source disk group from its name and the new name,
 * disks and flags the wizard gathered, then hands it to the wizard and runs the wizard's action.
 * Server errors are logged and shown in a dialog; type errors are only logged. Either way,
 * actOnCancel runs afterwards.
 */
package vrts.vxvm.ce.gui.wizards;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupSplit;
import vrts.vxvm.util.objects2.VmObjectFactory;

/** Closing page of the split wizard: Finish splits the chosen disks off into the new disk group. */
public class DiskGroupSplitPage3 extends DefaultSFWizardPage {

    private DiskGroupSplitWizard m_parentHandle;
    private IData object;

    public void actOnFinish() {
        setFinishButtonFlags(2);
        try {
            VmDiskGroup dg = VmObjectFactory.createDiskGroup(object);
            VmDiskGroupSplit op = new VmDiskGroupSplit(dg);
            op.setDGname(dg.getName());
            op.setNewname(m_parentHandle.getDGName());
            op.setDaids(m_parentHandle.getDisks());
            op.setFlags(m_parentHandle.getFlag());
            // The operation is stored on the wizard before its action runs.
            m_parentHandle.setDiskGroupSplitOp(op);
            m_parentHandle.getAction().doOperation();
        } catch (XError e) {
            Bug.log(e);
            VOptionPane.showErrorDialog(this, e);
        } catch (InvalidTypeException e) {
            Bug.log(e);
        }
        // Runs after success or failure, so the wizard closes even when the split failed.
        actOnCancel();
    }

    public void actOnHelp() {
        VxVmCommon.showDocument("DGSplitHeader");
    }

    public DiskGroupSplitPage3(DiskGroupSplitWizard wizard, String prevPage, IData object) {
        super(wizard, prevPage, 2);
        m_parentHandle = wizard;
        this.object = object;
        setSkipButtonFlags(1);
        setWelcomeMsg(VxVmCommon.resource.getText("DiskGroupSplitWizard_CLOSING"));
        setWatermarkOverlayImage(VxVmImages.SPLIT_DG_WATERMARK);
    }
}
