/*
 * Shows a modal dialog that collects volume-creation settings from a VmCreateVolumeDialogPanel and
 * creates the volume in a disk group. OK and Apply both run the same steps in order: validateName,
 * then checkValues, then performOperation. performOperation copies every panel value into a
 * VmDiskGroupVolcreate, stores it in createVolumeOp (exposed through getCreateVolumeOp), and then
 * calls action.doOperation(). OSType picks the branch: when it is 0 the explicit disk list is used
 * and the logging disk-count checks apply; any other value uses the include/exclude storage
 * settings and the volume-name checks.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxfs.util.objects.VxFileSystemCreate;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupVolcreate;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class VmCreateVolumeDialog extends VmTaskDialog
{

    /**
     * Set from the constructor argument, then replaced in checkValues by the disk group currently
     * chosen in the panel.
     */
    private VmDiskGroup diskGroup;
    public VmCreateVolumeDialogPanel cvp;
    private Vector disks;
    private VxObjID fsId;
    private IAction action;
    /**
     * Holds the most recently built create operation; performOperation sets it before
     * action.doOperation() runs.
     */
    private VmDiskGroupVolcreate createVolumeOp;

    /**
     * initDefaults sets this to 1, and the constructor then overwrites it with the disk group's OS
     * type; 0 and non-zero select different validation, operation and reset paths.
     */
    private int OSType;

    /**
     * Becomes true in the constructor only when the disk group reports at least one "vrts_fs_type"
     * object.
     */
    private boolean hasFS;
    private String commands, sTitle;

    /**
     * initDefaults runs first so the fields hold defaults before anything else. setDialogParent
     * must come before setDialogInformation, because the panel only forwards the layout
     * description when its parent is non-null.
     */
    public VmCreateVolumeDialog(VBaseFrame baseframe, VmDiskGroup vmdiskgroup, IAction iaction)
    {
        super(baseframe, true, "CreateVolumeDialog_TITLE", vmdiskgroup);
        initDefaults();
        diskGroup = vmdiskgroup;
        action = iaction;
        cvp = new VmCreateVolumeDialogPanel(diskGroup.getIData(), action);
        cvp.setDialogParent(this);
        cvp.setDialogInformation();
        setVContentPanel(cvp);
        OSType = VxVmCommon.getOSType(diskGroup.getIData());
        Vector vector = new Vector();
        // The result replaces the empty Vector built above; when the result is null or empty,
        // hasFS stays false.
        vector = VxVmCommon.getObjects(diskGroup.getIData(), "vrts_fs_type");
        if(vector != null && vector.size() > 0)
            hasFS = true;
    }

    protected void helpAction(ActionEvent actionevent)
    {
        showHelpDocument("NewVolumeSelectAttributesScreen");
    }

    /**
     * The wait cursor is only turned on after validateName passes, so that early return needs no
     * reset. On success, cleanup releases the panel before the dialog closes; on any failure the
     * dialog stays open with its values intact.
     */
    protected void okAction(ActionEvent actionevent)
    {
        if(!validateName())
            return;
        setWaitCursor(true);
        if(checkValues())
        {
            if(performOperation(false))
            {
                cleanup();
                super.okAction(actionevent);
            }
            setWaitCursor(false);
        } else
        {
            setWaitCursor(false);
        }
    }

    /**
     * Applies without closing the dialog. super.applyAction runs whenever checkValues passes, even
     * if performOperation returned false.
     */
    protected void applyAction(ActionEvent actionevent)
    {
        if(!validateName())
            return;
        setWaitCursor(true);
        if(checkValues())
        {
            if(performOperation(false))
            {
                // reset(IData) also clears the disk and storage selection and re-targets the
                // layout chooser; reset() leaves both unchanged.
                if(OSType != 0)
                    cvp.reset(diskGroup.getIData());
                else
                    cvp.reset();
            }
            super.applyAction(actionevent);
        }
        setWaitCursor(false);
    }

    protected void cancelAction(ActionEvent actionevent)
    {
        super.cancelAction(actionevent);
    }

    public void resetCreateVolumeArgs()
    {
    }

    /**
     * The size comes from the sector count with an "s" suffix, so 2048 sectors becomes "2048s".
     * flag only controls whether ordered allocation may be set. Override and verify are always
     * false. The method returns false only when an XError is thrown, and that error is logged
     * through Bug.warn.
     */
    public boolean performOperation(boolean flag)
    {
        String volumeSize = new String(cvp.getVolumeSizeSectors() + "s");
        String volumeName = cvp.getVolumeName().trim();
        int volumeLayout = cvp.getVolumeLayout();
        String volumeComment = cvp.getVolumeComment().trim();
        boolean loggingEnabled = cvp.getLoggingEnabled();
        boolean initializeZero = cvp.getInitializeZero();
        boolean noLayeredVolumes = cvp.getNoLayeredVolumes();
        boolean mirrored = cvp.getMirrored();
        disks = cvp.getSelectedDisk();
        int numberMirrors = cvp.getNumberMirrors();
        int numberColumns = cvp.getNumberColumns();
        int stripedSize = cvp.getStripedSize();
        boolean override = false;
        Vector includedStorage = cvp.getIncludedStorage();
        Vector excludedStorage = cvp.getExcludedStorage();
        boolean ordered = cvp.getOrdered();
        int mirrorAcross = cvp.getMirrorAcross();
        int stripeAcross = cvp.getStripeAcross();
        try
        {
            VmDiskGroupVolcreate volcreate = new VmDiskGroupVolcreate(diskGroup);
            volcreate.setEnable_logging(loggingEnabled);
            volcreate.setInitzero(initializeZero);
            volcreate.setNotlayered(noLayeredVolumes);
            volcreate.setMirrored(mirrored);
            volcreate.setNcolumns(numberColumns);
            volcreate.setNmirrors(numberMirrors);
            volcreate.setSize(volumeSize);
            volcreate.setOverride(override);
            volcreate.setVerify(false);
            volcreate.setLayout(volumeLayout);
            volcreate.setComment(volumeComment);
            volcreate.setVolname(volumeName);
            volcreate.setStripeunit(stripedSize);
            if(OSType != 0)
            {
                volcreate.setAssignedStorage(includedStorage, excludedStorage);
                // Ordered allocation is passed only when storage is included, nothing is excluded,
                // and flag is false.
                if(includedStorage.size() > 0 && excludedStorage.size() == 0 && !flag)
                    volcreate.setOrdered(ordered);
                // 100 and 200 are the defaults restored by the panel; only pass changed values
                if(stripeAcross != 100)
                    volcreate.setStripeAcross(stripeAcross);
                if(mirrorAcross != 200)
                    volcreate.setMirrorAcross(mirrorAcross);
            } else
            if(disks.size() > 0)
                volcreate.setDisks(disks);
            // The operation is stored before doOperation so it is already available through
            // getCreateVolumeOp when the action runs.
            createVolumeOp = volcreate;
            action.doOperation();
            return true;
        }
        catch(XError xerror)
        {
            Bug.warn(xerror);
        }
        return false;
    }

    /**
     * The checks run in order, and the first one that fails shows a warning and returns false. If
     * createDiskGroup throws InvalidTypeException, the warning is logged and the previous
     * diskGroup is kept.
     */
    public boolean checkValues()
    {
        String volumeName = cvp.getVolumeName();
        if(Bug.DEBUGLOG)
        {
            Bug.log(this, "checkValues()");
            Bug.log(this, "Volume Name = " + volumeName);
        }
        JFrame parentFrame = (JFrame)Environment.getParentFrame();
        try
        {
            diskGroup = VmObjectFactory.createDiskGroup(cvp.getDiskGroupObject());
        }
        catch(InvalidTypeException invalidtypeexception)
        {
            Bug.warn(invalidtypeexception);
        }
        if(OSType != 0)
        {
            // The existence test comes first, and an empty name is rejected only when OSType is
            // non-zero.
            if(VxVmCommon.volumeExists(diskGroup.getIData(), volumeName) && volumeName.length() > 0)
            {
                VOptionPane.showMessageDialog(this, volumeName + VxVmCommon.resource.getText("CreateVolumeWizard_VOLEXISTS_MESSAGE_ERROR"), VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"), JOptionPane.WARNING_MESSAGE);
                return false;
            }
            if(volumeName.length() < 1)
            {
                VOptionPane.showMessageDialog(this, VxVmCommon.resource.getText("CreateVolumeWizard_NOVOLNAME_MESSAGE_ERROR"), VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"), JOptionPane.WARNING_MESSAGE);
                return false;
            }
        }
        String volumeSize = cvp.getVolumeSize();
        if(Bug.DEBUGLOG)
            Bug.log("Volume Size = " + volumeSize);
        // The comparison ignores case, so both "0s" and "0S" count as no size.
        if(volumeSize.compareToIgnoreCase("0s") == 0)
        {
            VOptionPane.showMessageDialog(this, VxVmCommon.resource.getText("CreateVolumeWizard_NOSIZE_MESSAGE_ERROR"), VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // Layout codes 4 and 5 require at least two mirrors.
        if((cvp.getVolumeLayout() == 5 || cvp.getVolumeLayout() == 4) && cvp.getNumberMirrors() < 2)
        {
            VOptionPane.showMessageDialog(this, VxVmCommon.resource.getText("CreateVolumeWizard_NMIRROR_MESSAGE_ERROR"), VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        if(cvp.getLoggingEnabled())
        {
            // A false result returns without showing a dialog here.
            if(!VxVmCommon.isLoggingSupportOK(diskGroup.getIData()))
                return false;
            // This counts every disk in the group, not only the disks selected. With OSType 0,
            // layout 1 needs at least 4 disks and every other layout needs at least 2.
            int numDisks = diskGroup.getNumdisks();
            if(OSType == 0)
                if(cvp.getVolumeLayout() == 1)
                {
                    if(numDisks < 4)
                    {
                        VOptionPane.showMessageDialog(this, VxVmCommon.resource.getText("CreateVolumeWizard_RAID5_MESSAGE_ERROR"), VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"), JOptionPane.WARNING_MESSAGE);
                        return false;
                    }
                } else
                if(numDisks < 2)
                {
                    VOptionPane.showMessageDialog(this, VxVmCommon.resource.getText("CreateVolumeWizard_MIRROR_MESSAGE_ERROR"), VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"), JOptionPane.WARNING_MESSAGE);
                    return false;
                }
        }
        return true;
    }

    /**
     * cvp is null afterwards, so methods that read cvp (getVolumeName, getCreateFSOp) must not be
     * called after this.
     */
    public void cleanup()
    {
        Bug.log(this, "Dispose");
        if(cvp != null)
            cvp.cleanup();
        cvp = null;
    }

    public void setCreateVolumeOp(VmDiskGroupVolcreate vmdiskgroupvolcreate)
    {
        createVolumeOp = vmdiskgroupvolcreate;
    }

    public VmDiskGroupVolcreate getCreateVolumeOp()
    {
        return createVolumeOp;
    }

    public VxFileSystemCreate getCreateFSOp()
    {
        return cvp.getCreateFSOp();
    }

    public void setDiskGroup(VmDiskGroup vmdiskgroup)
    {
        diskGroup = vmdiskgroup;
    }

    public VmDiskGroup getDiskGroup()
    {
        return diskGroup;
    }

    public String getVolumeName()
    {
        return cvp.getVolumeName();
    }

    private final boolean validateName()
    {
        // The name is trimmed before validation, matching the trimmed name that performOperation
        // passes as the volume name.
        return VxVmCommon.validateObjectName(VxVmCommon.resource.getText("VxGuiUtil_VOLUME"), cvp.getVolumeName().trim(), diskGroup.getIData());
    }

    /**
     * Runs before diskGroup is assigned, so it only sets values that do not depend on the disk
     * group.
     */
    private final void initDefaults()
    {
        disks = new Vector();
        OSType = 1;
        hasFS = false;
    }
}
