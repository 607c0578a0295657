/*
 * Builds the form for creating a volume from three sub-panels: an info panel (disk group, name,
 * comment, size), a layout chooser (layout, mirrors, columns, stripe unit, logging), and a
 * disk/file-system panel (disks, include/exclude storage, ordering, file system and drive path).
 * Almost every public method forwards to one of these, which lets the parent dialog read and set
 * values through this single object. The "wizardMode" preference decides whether an info area or
 * the disk/file-system panel is added to the layout, but the disk/file-system panel is built in
 * both cases. Info messages go to the info area when it exists and to the parent dialog otherwise.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.util.Vector;

import javax.swing.Icon;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.PropertySet;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VInfoArea;
import vrts.util.Bug;
import vrts.vxfs.util.objects.VxFileSystemCreate;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.CheckableItem;
import vrts.vxvm.ce.gui.widgets.VolumeDataImplementer;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class VmCreateVolumeDialogPanel extends VContentPanel
    implements VolumeDataImplementer
{

    /**
     * Starts as the constructor's object and is replaced by the first disk group found beneath it
     * when it is not a disk group itself.
     */
    IData currentObject;
    private int OSType;
    /**
     * initDefaults sets this to 512, and the constructor replaces it with the value VxVmCommon
     * reports for currentObject.
     */
    private int blockSize;
    private String sMaxSize;
    private VmCreateVolumeInfoPanel topPanel;
    private VmLayoutChooser centerPanel;
    /**
     * Created only in wizard mode and null otherwise; setInformation(String) and clearInformation
     * check for null before using it.
     */
    private VInfoArea bottomPanel;
    /**
     * Always created, even in wizard mode when it is not added to the layout, so its getters and
     * cleanup can still be called.
     */
    private VmCreateVolumeDiskFsPanel diskFSPanel;
    /**
     * Stays null until setDialogParent is called; every method that uses it checks for null first.
     */
    private VmCreateVolumeDialog cvd;
    private IAction action;
    /**
     * i counts grid rows, so the info panel goes in row 0 and the layout chooser in row 1. In
     * wizard mode the extra i++ leaves a row for the separator before the info area. Otherwise the
     * disk/file-system row is the only one given non-zero weights.
     */
    private final void jbInit()
        throws Exception
    {
        int i = 0;
        setConstraints(0, i++, 1, 1, 0.0D, 0.0D, 17, 0, VGuiGlobals.emptyInsets, 0, 0);
        add(topPanel);
        setConstraints(0, i++, 1, 1, 0.0D, 0.0D, 17, 0, VGuiGlobals.emptyInsets, 0, 0);
        add(centerPanel);
        // The "wizardMode" entry must be present and must be a Boolean, or this cast or unboxing
        // fails.
        if(((Boolean)VxVmCommon.vup.get("wizardMode")).booleanValue())
        {
            placeSeparator();
            i++;
            setConstraints(0, i++, 1, 1, 0.0D, 0.0D, 17, 2, VGuiGlobals.emptyInsets, 0, 0);
            add(bottomPanel);
        } else
        {
            setConstraints(0, i++, 1, 1, 1.0D, 1.0D, 17, 1, VGuiGlobals.emptyInsets, 0, 0);
            add(diskFSPanel);
        }
    }

    /**
     * The dialog uses this when OSType is non-zero. It points the layout chooser at idata and also
     * clears the disk and storage selection.
     */
    public void reset(IData idata)
    {
        topPanel.reset();
        centerPanel.setCurrentObject(idata);
        centerPanel.reset();
        if(diskFSPanel != null)
            diskFSPanel.reset();
        resetStorageSelection();
    }

    /**
     * Resets the three sub-panels but leaves the storage selection and the layout chooser's object
     * unchanged.
     */
    public void reset()
    {
        topPanel.reset();
        centerPanel.reset();
        if(diskFSPanel != null)
            diskFSPanel.reset();
    }

    public String getDiskGroupName()
    {
        return topPanel.getDiskGroupName();
    }

    public void setDiskGroupName(String s)
    {
        topPanel.setDiskGroupName(s);
    }

    public IData getDiskGroupObject()
    {
        return topPanel.getDiskGroupObject();
    }

    public String getVolumeName()
    {
        return topPanel.getVolumeName();
    }

    public void setVolumeName(String s)
    {
        topPanel.setVolumeName(s);
    }

    public String getVolumeComment()
    {
        return topPanel.getVolumeComment();
    }

    public void setVolumeComment(String s)
    {
        topPanel.setVolumeComment(s);
    }

    public long getMaxSize()
    {
        return topPanel.getMaxSize();
    }

    public String getVolumeSize()
    {
        return topPanel.getVolumeSize();
    }

    public long getVolumeSizeSectors()
    {
        return topPanel.getVolumeSizeSectors();
    }

    public String getVolumeSizeForSpecifications()
    {
        return topPanel.getVolumeSizeForSpecifications();
    }

    public long getVolumeSizeInByte()
    {
        return topPanel.getVolumeSizeInByte();
    }

    public void setVolumeSize(String s)
    {
        topPanel.setVolumeSize(s, 2, 5);
    }

    public void setSelectedDisk(Vector vector)
    {
        diskFSPanel.setSelectedDisk(vector);
    }

    public Vector getSelectedDisk()
    {
        return diskFSPanel.getSelectedDisk();
    }

    public boolean getLoggingEnabled()
    {
        return centerPanel.isLogged();
    }

    public boolean getInitializeZero()
    {
        return centerPanel.isInitZero();
    }

    public boolean getNoLayeredVolumes()
    {
        return centerPanel.isNoLayered();
    }

    public boolean getMirrored()
    {
        return centerPanel.isMirrored();
    }

    public int getVolumeLayout()
    {
        return centerPanel.getVolumeLayout();
    }

    public int getNumberColumns()
    {
        return centerPanel.getNumberColumns();
    }

    public void setNumberColumns(int i)
    {
        centerPanel.setNumberColumns(i);
    }

    public int getStripedSize()
    {
        return centerPanel.getStripedSize();
    }

    public void setStripedSize(int i)
    {
        centerPanel.setStripedSize(i);
    }

    public int getNumberMirrors()
    {
        return centerPanel.getNumberMirrors();
    }

    public void setNumberMirrors(int i)
    {
        centerPanel.setNumberMirrors(i);
    }

    /**
     * The icon is ignored, and unlike the single-argument version this requires bottomPanel to
     * exist, which means wizard mode.
     */
    public void setInformation(Icon icon, String s)
    {
        bottomPanel.setInfoMessage(s);
    }

    /**
     * Falls back to the parent dialog's message area when there is no info area, and does nothing
     * when neither exists.
     */
    public void setInformation(String s)
    {
        if(bottomPanel != null)
            bottomPanel.setInfoMessage(s);
        else
        if(cvd != null)
            cvd.setInfoMessage(s);
    }

    public void clearInformation()
    {
        if(bottomPanel != null)
            bottomPanel.clearMessage();
        else
        if(cvd != null)
            cvd.clearMessage();
    }

    /**
     * Copies the layout chooser's description of the current layout to the dialog, if a dialog is
     * set.
     */
    public void setDialogInformation()
    {
        if(cvd != null)
            cvd.setInfoMessage(centerPanel.getLayoutInfo());
    }

    public void setDialogParent(VmCreateVolumeDialog vmcreatevolumedialog)
    {
        cvd = vmcreatevolumedialog;
    }

    public VDialog getDialogParent()
    {
        return cvd;
    }

    /**
     * Passes the change on to the parent dialog's resetCreateVolumeArgs, if a dialog is set.
     */
    public void maxSizeChange()
    {
        if(cvd != null)
            cvd.resetCreateVolumeArgs();
    }

    public CheckableItem getSelectedDiskGroupItem()
    {
        return topPanel.getSelectedDiskGroupItem();
    }

    public boolean isOKDriveLetterPath()
    {
        return diskFSPanel.isOKDriveLetterPath();
    }

    public int getAssignOption()
    {
        return diskFSPanel.getAssignOption();
    }

    public void setDrivePathParentVolume(IData idata)
    {
        diskFSPanel.setDrivePathParentVolume(idata);
    }

    public void doDriveLetterPath()
    {
        diskFSPanel.doDriveLetterPath();
    }

    public boolean isOKCreateFS()
    {
        return diskFSPanel.isOKCreateFS();
    }

    public boolean getFormatEnable()
    {
        return diskFSPanel.getFormatEnable();
    }

    public void setCreateFSParentVolume(IData idata)
    {
        diskFSPanel.setCreateFSParentVolume(idata);
    }

    public void doCreateFS()
    {
        diskFSPanel.doCreateFS();
    }

    public void setChangedNotify()
    {
        super.setChangedNotify();
    }

    public void constructDLPropset()
    {
        diskFSPanel.constructDLPropset();
    }

    public PropertySet getDLPropset()
    {
        return diskFSPanel.getDLPropset();
    }

    public Vector getIncludedStorage()
    {
        return diskFSPanel.getIncludedStorage();
    }

    public Vector getExcludedStorage()
    {
        return diskFSPanel.getExcludedStorage();
    }

    public int getMirrorAcross()
    {
        return diskFSPanel.getMirrorAcross();
    }

    public int getStripeAcross()
    {
        return diskFSPanel.getStripeAcross();
    }

    public boolean getOrdered()
    {
        return diskFSPanel.getOrdered();
    }

    public void setIncludedStorage(Vector vector)
    {
        diskFSPanel.setIncludedStorage(vector);
    }

    public void setExcludedStorage(Vector vector)
    {
        diskFSPanel.setExcludedStorage(vector);
    }

    public void setMirrorAcross(int i)
    {
        diskFSPanel.setMirrorAcross(i);
    }

    public void setStripeAcross(int i)
    {
        diskFSPanel.setStripeAcross(i);
    }

    public void setOrdered(boolean flag)
    {
        diskFSPanel.setOrdered(flag);
    }

    public void resetSizeTextCombo()
    {
        topPanel.resetSizeTextCombo();
    }

    /**
     * The same empty Vector is given to all three setters. The values 200 and 100 match the ones
     * that performOperation in the dialog treats as unchanged and does not pass on.
     */
    private final void resetStorageSelection()
    {
        Vector vector = new Vector();
        setSelectedDisk(vector);
        setIncludedStorage(vector);
        setExcludedStorage(vector);
        setOrdered(false);
        setMirrorAcross(200);
        setStripeAcross(100);
    }

    public void constructWindosFSPropset()
    {
        diskFSPanel.constructWindosFSPropset();
    }

    public PropertySet getFSPropertySet()
    {
        return diskFSPanel.getFSPropertySet();
    }

    public VxFileSystemCreate getCreateFSOp()
    {
        return diskFSPanel.getCreateFSOperation();
    }

    /**
     * Only the disk/file-system panel is cleaned up; the info panel and the layout chooser are
     * left as they are.
     */
    public void cleanup()
    {
        diskFSPanel.cleanup();
    }

    private final void initDefaults()
    {
        OSType = 1;
        blockSize = 512;
        sMaxSize = null;
    }

    /**
     * The order matters: the disk group is resolved first, then OSType and blockSize are read from
     * it, and only then are the sub-panels built with those values. The layout chooser must exist
     * before the info area, because the info area's first message comes from it.
     */
    public VmCreateVolumeDialogPanel(IData idata, IAction iaction)
    {
        initDefaults();
        currentObject = idata;
        action = iaction;
        // When no disk group objects are found under the given object, currentObject keeps its
        // original value.
        if(!currentObject.isA(Codes.vrts_vxvm_diskgroup))
        {
            Vector vector = new Vector();
            vector = VxVmCommon.getObjects(currentObject, Codes.vrts_vxvm_diskgroup);
            if(vector != null && vector.size() > 0)
            {
                Vector diskGroups = VmObjectFactory.createDiskGroups(vector);
                if(diskGroups != null && diskGroups.size() > 0)
                    currentObject = ((VmDiskGroup)diskGroups.elementAt(0)).getIData();
            }
        }
        OSType = VxVmCommon.getOSType(currentObject);
        blockSize = VxVmCommon.getBlockSize(currentObject);
        topPanel = new VmCreateVolumeInfoPanel(currentObject, this, OSType, blockSize, action);
        VmMisc miscObject = VmObjectFactory.getMiscObject(currentObject);
        boolean licRaid5 = miscObject.getLic_raid5();
        // The lic_raid5 flag is forced off whenever VxVmCommon.isEverestVM reports true for the
        // object.
        if(VxVmCommon.isEverestVM(currentObject))
            licRaid5 = false;
        // The chooser takes a "not layered" flag, so the support check is negated here.
        boolean notLayered = !miscObject.isLayeredSupported();
        boolean licConcat = miscObject.getLic_concat();
        boolean licStripe = miscObject.getLic_stripe();
        boolean licMirror = miscObject.getLic_mirror();
        int licNumMirrors = miscObject.getLic_num_mirrors();
        centerPanel = new VmLayoutChooser(currentObject, this, blockSize, licRaid5, notLayered, licConcat, licStripe, licMirror, licNumMirrors);
        if(((Boolean)VxVmCommon.vup.get("wizardMode")).booleanValue())
        {
            bottomPanel = new VInfoArea("");
            bottomPanel.hideSeparator();
            bottomPanel.setInfoMessage(centerPanel.getLayoutInfo());
        }
        diskFSPanel = new VmCreateVolumeDiskFsPanel(currentObject, this, OSType, blockSize);
        try
        {
            // Any layout exception is only logged, so construction still finishes even though the
            // panel may be partly laid out.
            jbInit();
        }
        catch(Exception exception)
        {
            Bug.warn(exception);
        }
    }
}
