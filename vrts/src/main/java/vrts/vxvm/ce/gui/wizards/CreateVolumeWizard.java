/*
 * Collects the settings for a new volume across a chain of wizard pages and turns them into a
 * summary and a size query. The constructor fills in defaults, reads OSType from the disk group
 * and then builds the pages. OSType 0 gets disk, drive-letter/path and format pages; any other
 * value gets storage-container pages, plus a file system page when the disk group reports file
 * system types. Pages write their choices back through the setters, and several setters also push
 * the value into the second page's cvp1 panel, so they need addPages to have run. setSpecification
 * turns the collected state into text lines for the last page, and getMaxSize runs a max-size
 * volcreate query against the current disk group.
 */
package vrts.vxvm.ce.gui.wizards;

import java.util.Vector;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.IPageShowing;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxfs.util.objects.VxFileSystemCreate;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupVolcreate;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Create Volume wizard.
 *
 */
public class CreateVolumeWizard extends Wizard implements IPageShowing{
    /**
     * Target disk group; set in the constructor and replaced only through setDiskGroup, which also
     * clears the storage selection.
     */
    private VmDiskGroup diskGroup;
    /**
     * Summary page built in addPages; setSpecification hands its lines to it, so it must exist
     * before that call.
     */
    private CreateVolumePage3 thirdPage;
    private String volumeName;
    private String volumeLabel;
    /**
     * Size as entered text; this is the value getMaxSize passes to the volcreate operation.
     */
    private String volumeSize;
    /**
     * Size text shown on the summary; it is kept apart from volumeSize and nothing here derives
     * one from the other.
     */
    private String volumeSizeForSpecifications;
    private String mountPoint;
    private String fsType;
    private String cmds;
    private String allocationUnitSize;
    /**
     * Byte size, stored independently of volumeSizeSectors; no setter converts between the size
     * fields.
     */
    private long volumeByteSize;

    /**
     * Chooses the extra summary line when OSType is 0: 1 prints driveLetter, 2 prints mountPoint,
     * and any other value prints neither.
     */
    private int assignOption;
    private String driveLetter;

    private boolean bCreateFS;
    private boolean bQuickFormat;
    private boolean bCompression;
    private boolean bFormatEnable;
    private boolean bLog;
    private boolean bInitZero;
    private boolean bNoLayeredVolume;
    private boolean bMirrored;
    private boolean bOverride;

    private String volumeComment;
    /**
     * Layout code read by getTypeInfo and setSpecification, which treat 1 to 5 as known values;
     * any other value gives a type text of a single space.
     */
    private int volumeLayout;
    private int mirrorNumber;
    private int columnNumber;
    private int stripeUnitSize;
    private boolean bCapacityMonEnabl;
    private String sPollingInterval;
    private String sTriggerInterval;
    private String sErrThreshold;
    private String sWarnThreshold;
    private long volumeSizeSectors;

    /**
     * Disk list shown for OSType 0; getMaxSize passes it to the operation only when it is
     * non-empty.
     */
    private Vector disks;
    /**
     * Storage objects shown on the summary when OSType is not 0; every entry is cast to VmObject
     * there.
     */
    private Vector includedStorage;
    private Vector excludedStorage;
    /**
     * Storage placement options, kept in step with the second page's panel by their setters;
     * mirrorAcross 200 and stripeAcross 100 are the defaults that setSpecification leaves off the
     * summary.
     */
    boolean ordered;
    int mirrorAcross;
    int stripeAcross;

    private VxObjID fsId;

    /**
     * Supplied by the constructor and never replaced; getMaxSize lets it configure the volcreate
     * operation before running it.
     */
    private IAction action;
    /**
     * Held for callers of setCreateVolumeOp; getMaxSize builds its own local operation and does
     * not touch this field.
     */
    private VmDiskGroupVolcreate createVolumeOp;

    public CreateFSysPage fs;
    /**
     * Second page; setDisks and the storage setters forward values to its cvp1 panel, so those
     * setters need addPages to have run first.
     */
    private CreateVolumePage2 sp;
    public ChangeDriveLetterPathPage dlPathPage;
    public CreateCapacityMonitoringPage cm;
    public AssignDiskPage assignPage;
    public AssignStoragePage assignStoragePage;
    public CreateFileSystemPage createFSPage;
    /**
     * Read once in the constructor from the disk group; 0 picks the disk and drive-letter page
     * chain and summary lines, any other value the storage-container chain.
     */
    private int OSType;
    /**
     * File system operation set by a page; for OSType other than 0 the summary reads its type and
     * mount settings, and null prints the none text.
     */
    private VxFileSystemCreate fsCreate;

    protected String getWizardContext() {
        return "";
    }

    /**
     * Does nothing when the new group equals the current one. Otherwise it repoints whichever
     * assignment page exists (assignPage for OSType 0, assignStoragePage otherwise) at the new
     * group. It then clears every storage choice, since disks picked in the old group do not apply
     * to the new one.
     */
    public void setDiskGroup(VmDiskGroup diskGroup) {
        if (!this.diskGroup.equals(diskGroup)) {
            this.diskGroup = diskGroup;
            if(assignPage!=null) {
                assignPage.panelAssignDisk.resetSelectionObject(
                    diskGroup.getIData());
                assignPage.panelAssignDisk.changeTree();
            }
            else if(assignStoragePage!=null) {
                assignStoragePage.setDiskGroup(diskGroup);
            }
            resetStorageSelection();
        }
    }

    public VmDiskGroup getDiskGroup() {
        return diskGroup;
    }

    /**
     * Size in sectors; independent of the string and byte size fields, which callers set
     * themselves.
     */
    public void setVolumeSize(long size) {
        volumeSizeSectors = size;
    }

    public long getVolumeSize() {
        return volumeSizeSectors;
    }

    public void setVolumeSizeString(String size) {
        volumeSize = size;
    }

    public String getVolumeSizeString() {
        return volumeSize;
    }

    public void setVolumeSizeForSpecifications(String size) {
        volumeSizeForSpecifications = size;
    }

    public String getVolumeSizeForSpecifications() {
        return volumeSizeForSpecifications;
    }

    public void setVolumeSizeInByte(long size) {
        volumeByteSize = size;
    }

    public long getVolumeSizeInByte() {
        return volumeByteSize;
    }

    /**
     * Asks the server for the largest volume the current settings allow. It builds a fresh
     * volcreate operation from the wizard state with maxsize on and override and verify off, lets
     * action configure it and runs it. It then parses the first entry of the response's outputs
     * property as a long. An XError or a null response gives -1. For example, an outputs vector
     * whose first element is " 2097152 " yields 2097152.
     */
    public long getMaxSize() {
        long max = (long)-1;
        VmDiskGroup dg = null;

        OperationResponse resp = null;

        try{
            dg = getDiskGroup();

            // This local operation shadows the createVolumeOp field, so the query leaves the
            // stored operation untouched.
            VmDiskGroupVolcreate createVolumeOp = new VmDiskGroupVolcreate(dg);
            createVolumeOp.setEnable_logging (getLog ());
            createVolumeOp.setInitzero (getInitializeZero ());
            createVolumeOp.setNotlayered (getNoLayeredVolume ());
            createVolumeOp.setMirrored (getMirrored ());

            createVolumeOp.setNcolumns (getNumberColumns ());
            createVolumeOp.setNmirrors (getNumberMirrors ());

            createVolumeOp.setSize (getVolumeSizeString ());
            createVolumeOp.setOverride (false);
            createVolumeOp.setVerify (false);
            createVolumeOp.setLayout (getVolumeLayout ());
            createVolumeOp.setVolname (getVolumeName ());

            Vector disks = getDisks ();

            // Disks are passed only when some are selected; with an empty vector the operation
            // gets no disk list.
            if (disks.size () > 0)
                createVolumeOp.setDisks (disks);

            // Makes the request a size query rather than a creation.
            createVolumeOp.setMaxsize(true);

            action.configureOperation(createVolumeOp);
            resp = createVolumeOp.doOperation();
        }catch(XError ex){
	    return -1;
        }
        if(resp != null){
            PropertySet p = new PropertySet();
            // The freshly made PropertySet is replaced at once by the response's own set.
            p = resp.getPropertySet();
            Vector vector = (Vector) p.getProperty("outputs").getValue();
            String ss = vector.elementAt(0).toString();
            // trim strips surrounding whitespace before parsing; NumberFormatException from a
            // non-numeric output is not caught in this method.
            max = new Long(ss.trim()) .longValue();
        }
        else
	    max = -1;
        return max;
    }

    public void setVolumeName (String name) {
        volumeName = name;
    }

    public String getVolumeName () {
        return volumeName;
    }

    public void setVolumeLabel (String label) {
        volumeLabel = label;
    }

    public String getVolumeLabel () {
        return volumeLabel;
    }


    public void setMountPoint(String mountPoint) {
        this.mountPoint = mountPoint;
    }

    public String getMountPoint() {
        return mountPoint;
    }

    public int getAssignOption() {
        return assignOption;
    }

    public void setAssignOption(int option) {
        assignOption = option;
    }

    public void setDriveLetter(String letter) {
        driveLetter = letter;
    }

    public String getDriveLetter() {
        return driveLetter;
    }

    /**
     * Defaults to true. When set and OSType is 0, the summary adds file system, allocation unit,
     * label, quick format and compression lines.
     */
    public void setFormatEnable(boolean enable) {
        bFormatEnable = enable;
    }

    public boolean getFormatEnable() {
        return bFormatEnable;
    }

    /**
     * Printed only on the OSType 0 summary; for other OSType values the type shown comes from
     * fsCreate instead.
     */
    public void setFileSystemType(String type) {
        fsType = type;
    }

    public String getFileSystemType() {
        return fsType;
    }

    public void  setAllocationUnitSize( String alloc_unit_size) {
        allocationUnitSize = alloc_unit_size;
    }
    public String  getAllocationUnitSize() {
        return allocationUnitSize;
    }

    public void setQuickFormat(boolean enable) {
        bQuickFormat = enable;
    }

    public boolean getQuickFormat() {
        return bQuickFormat;
    }

    public void setCompression(boolean enable) {
        bCompression = enable;
    }

    public boolean getCompression() {
        return bCompression;
    }

    public void setFileSystemId(VxObjID id) {
        fsId = id;
    }

    public VxObjID getFileSystemId() {
        return fsId;
    }

    public void setVolumeComment(String comment) {
        volumeComment = comment;
    }

    public String getVolumeComment() {
        return volumeComment;
    }

    public void setVolumeLayout(int layout) {
        volumeLayout = layout;
    }

    public int getVolumeLayout() {
        return volumeLayout;
    }

    public void setLog(boolean b) {
        bLog = b;
    }

    public boolean getLog() {
        return bLog;
    }

    public void setInitializeZero(boolean b) {
        bInitZero = b;
    }

    public boolean getInitializeZero() {
        return bInitZero;
    }

    public void setNoLayeredVolumes(boolean b) {
        bNoLayeredVolume = b;
    }

    public boolean getNoLayeredVolume() {
        return bNoLayeredVolume;
    }

    public void setMirrored(boolean b) {
        bMirrored = b;
    }

    public boolean getMirrored() {
        return bMirrored;
    }

    public void setOverride(boolean b) {
        bOverride = b;
    }

    public boolean getOverride() {
        return bOverride;
    }

    public void setCreateFS (boolean b) {
        bCreateFS = b;
    }

    public boolean getCreateFS () {
        return bCreateFS;
    }

    public void setNumberColumns(int numberColumns) {
        columnNumber = numberColumns;
    }

    public int getNumberColumns() {
        return columnNumber;
    }

    public void setStripeUnitSize(int stripeSize) {
        stripeUnitSize = stripeSize;
    }

    public int getStripeUnitSize() {
        return stripeUnitSize;
    }

    public void setNumberMirrors( int numberMirrors) {
        mirrorNumber = numberMirrors;
    }

    public int getNumberMirrors() {
        return mirrorNumber;
    }

    /**
     * Stores the list and also marks the same disks as selected in the second page's panel; sp
     * must already exist.
     */
    public void setDisks(Vector elements) {
        disks = elements;
        sp.cvp1.setSelectedDisk(disks);
    }

    public Vector getDisks() {
        return disks;
    }

    /**
     * Read only on the OSType 0 summary, where it adds the four capacity lines.
     */
    public void setCapacityMonEnable(boolean b) {
        bCapacityMonEnabl = b;
    }

    public boolean getCapacityMonEnable() {
        return bCapacityMonEnabl;
    }

    public void setPollingInterval(String s) {
        sPollingInterval = s;
    }

    public void setTriggerInterval(String s) {
        sTriggerInterval = s;
    }

    public void setErrThreshold(String s) {
        sErrThreshold = s;
    }

    public void setWarnThreshold(String s) {
        sWarnThreshold = s;
    }

    public void setCommands(String s) {
        cmds = s;
    }

    public String getCommands() {
        return cmds;
    }

    public void setCreateFSOperation(VxFileSystemCreate op){
        this.fsCreate = op;
    }

    public VxFileSystemCreate getCreateFSOp(){
        return fsCreate;
    }

    public void setCreateVolumeOp(VmDiskGroupVolcreate createVolumeOp) {
        this.createVolumeOp = createVolumeOp;
    }

    public VmDiskGroupVolcreate getCreateVolumeOp() {
        return createVolumeOp;
    }

    public IAction getAction() {
        return action;
    }

    public CreateVolumePage3 getFinalPage() {
        return thirdPage;
    }

    /**
     * Rebuilds the summary line by line and hands the whole vector to the final page. The lines
     * come in a fixed order: type, storage or disks, disk group, size, name when set, mirror
     * lines, and layout-specific column, stripe and logging lines. After that come drive letter or
     * mount point, format and capacity lines for OSType 0, or file system lines otherwise. Each
     * line is a localized label, a space and a value.
     */
    public void setSpecification(String text) {
        Vector specs = new Vector();
        // print out volume properties: size, #disks, disks, type, columns, mirrors, stripe width

        // get type info
        String type = getTypeInfo();
        String info = null;
        // Type text from getTypeInfo; for layout 2 with mirroring on, it joins the stripe,
        // mirrored and volume texts with spaces.
        info = VxVmCommon.resource.getText("TYPE_ID") + ' ' + type;

        specs.addElement(info);
        info = "";

        // disks or Storage Containers
        if(OSType != 0) {
            // get included storage
            int i;
            // Included and excluded storage each get a line only when non-empty; if both are
            // empty, the VM_DISK_SELECT line appears instead.
            int size = includedStorage.size();
            int xsize = excludedStorage.size();
            if(size>0) {
                String temp = new String();
                for(i=0; i<size; i++) {
                    VmObject vmo = (VmObject) includedStorage.elementAt(i);
                    String name = "";
                    // If the disk object cannot be built, the name stays empty and only the
                    // separator space is appended.
                    if(vmo.getIData().isA(Codes.vrts_vxvm_disk)){
                        // disks are shown by their dm name
                        try {
                            name = VmObjectFactory.createDisk(vmo.getIData()).getDmname();
                        }catch(InvalidTypeException ex) {
                        }
                    }
                    else {
                        name = vmo.getName();
                    }
                    // Names accumulate with a trailing space; two objects named d1 and d2 give "d1
                    // d2 ".
                    info = info + name + ' ';
                }
                specs.addElement(VxVmCommon.resource.getText(
                    "CreateVolumeWizard_INCLUDED_STORAGE_ID") + ' ' + info);
            }
            // Reset so the excluded line does not carry the included names.
            info = "";
            if(xsize >0) {
                String temp = new String();
                for(i=0; i<xsize; i++) {
                    VmObject vmo = (VmObject) excludedStorage.elementAt(i);
                    String name = "";
                    if(vmo.getIData().isA(Codes.vrts_vxvm_disk)){
                        // disks are shown by their dm name
                        try {
                            name = VmObjectFactory.createDisk(vmo.getIData()).getDmname();
                        }catch(InvalidTypeException ex) {
                        }
                    }
                    else {
                        name = vmo.getName();
                    }
                    info = info + name + ' ';
                }
                specs.addElement(VxVmCommon.resource.getText(
                    "CreateVolumeWizard_EXCLUDED_STORAGE_ID") + ' ' + info);
            }

            info = "";
            if(size + xsize == 0)
                specs.addElement(VxVmCommon.resource.getText("VM_DISK_SELECT"));

            // This branch always prints the ordered line, as yes or no.
            specs.addElement(VxVmCommon.resource.getText(
                "CreateVolumeWizard_ORDERED_ID") + ' ' + booleanToYesNo(
                    ordered));

            // 100 and 200 are the default stripe/mirror across values
            if(stripeAcross != 100)
                specs.addElement(VxVmCommon.resource.getText(
                    "CreateVolumeWizard_STRIPE_ACROSS_ID") + ' ' +
                    getStripeAcrossText());
            // getMirrorAcrossText returns an empty string for values outside 201 to 204, so such a
            // value prints the label with nothing after it.
            if(mirrorAcross != 200)
                specs.addElement(VxVmCommon.resource.getText(
                    "CreateVolumeWizard_MIRROR_ACROSS_ID") + ' ' +
                    getMirrorAcrossText());

        }
        else { // get included disks
            int i;
            // For OSType 0 each disk element is appended through string concatenation, so its
            // toString text is shown.
            int size = disks.size();
            if(size != 0) {

                for(i=0; i<size; i++)
                    info= info + disks.elementAt(i) + ' ';
                info = VxVmCommon.resource.getText("DISKS_ID")+ ' ' +  info;
            }
            else
                info = VxVmCommon.resource.getText("VM_DISK_SELECT");
            specs.addElement(info);
        }
        info = "";
        info = VxVmCommon.resource.getText("DISK_GROUP_ID") + ' '
        + diskGroup.getName();

        specs.addElement(info);
        info = "";

        // Prints volumeSizeForSpecifications, not the numeric sizes; string concatenation prints a
        // null value as "null".
        info =VxVmCommon.resource.getText("SIZE_ID") + ' ' + volumeSizeForSpecifications;
        specs.addElement(info);
        info = "";

        // The name line is added only when a name has been set.
        if(volumeName!=null) {
            info = VxVmCommon.resource.getText("VOLUME_NAME_ID") + ' ' + volumeName;
            specs.addElement(info);
        }

        // print out mirrors number
        if(getMirrored()) {
            // Mirror count and logging lines appear only for mirrored volumes.
            specs.addElement(VxVmCommon.resource.getText("MIRROR_NUM_ID")+ ' ' + mirrorNumber);
            String logText = booleanToYesNo(
                bLog);
            specs.addElement(VxVmCommon.resource.getText("CreateVolumeWizard_ENABLE_LOGGING") +
                ' ' + logText);
        }

        // print out the stripe unit size and number of columns
        info = "";
        // Layout 2 prints columns and stripe unit; 1 and 4 add a logging line to those; 5 prints
        // only logging; 3 and other values add nothing here.
        if(volumeLayout==2) { // striped
            specs.addElement(VxVmCommon.resource.getText("COL_NUM_ID")+ ' ' + columnNumber);
            specs.addElement(VxVmCommon.resource.getText("STRIPE_UNIT_ID")+ ' ' + stripeUnitSize)
            ;
        } else
            if((volumeLayout==1) ||
                (volumeLayout==4)) { // RAID-5 or striped pro
                specs.addElement(VxVmCommon.resource.getText("COL_NUM_ID")+ ' ' + columnNumber);
                specs.addElement(VxVmCommon.resource.getText("STRIPE_UNIT_ID")+ ' ' + stripeUnitSize)
                ;
                String logText = booleanToYesNo(
                    bLog);
                specs.addElement(VxVmCommon.resource.getText("CreateVolumeWizard_ENABLE_LOGGING") +
                    ' ' + logText);
            }
            else if(volumeLayout==5) { // concatenated pro
                String logText = booleanToYesNo(
                    bLog);
                specs.addElement(VxVmCommon.resource.getText("CreateVolumeWizard_ENABLE_LOGGING") +
                    ' ' + logText);
            }

        if(OSType==0) {
            // Only options 1 and 2 add a line; a drive letter or mount point left unset prints as
            // "null".
            if(assignOption==1) {
                specs.addElement(VxVmCommon.resource.getText("DRIVE_LETTER_ID") + ' ' + driveLetter);
            } else if(assignOption==2)

                specs.addElement(VxVmCommon.resource.getText("MOUNT_POINT_ID") + ' ' +
                    mountPoint);
        }

        // format info
        if(OSType==0) {
            if(bFormatEnable) {
                specs.addElement(VxVmCommon.resource.getText("FILE_SISTEM_ID")+ ' ' + fsType);
                specs.addElement(VxVmCommon.resource.getText("ALLOC_UNIT_SIZE_ID")+ ' ' + allocationUnitSize);
                // Null and empty labels both print the NONE_ID text.
                if(volumeLabel==null)
                    specs.addElement (VxVmCommon.resource.getText("VOLUME_LABEL_ID")+ ' '
                    +
                        VxVmCommon.resource.getText("NONE_ID"));
                else if(volumeLabel.length()==0)
                    specs.addElement (VxVmCommon.resource.getText("VOLUME_LABEL_ID")+ ' '
                    +
                        VxVmCommon.resource.getText("NONE_ID"));
                else
                    specs.addElement(VxVmCommon.resource.getText("VOLUME_LABEL_ID")+ ' ' + volumeLabel);

                String quickText = booleanToYesNo(
                    bQuickFormat);
                specs.addElement(VxVmCommon.resource.getText("QUICK_FORMAT_ID")+ ' ' +
                    quickText);
                String compressText = booleanToYesNo(
                    bCompression);
                specs.addElement(VxVmCommon.resource.getText("ENABLE_COMPRESS_ID")+ ' ' +
                    compressText);
            }

            //capacity monitoring info
            if(bCapacityMonEnabl) {
                // The capacity monitoring settings are kept as strings and printed unchanged.
                specs.addElement (VxVmCommon.resource.getText("Capacity_POLLING_INTERVAL_ID")+ ' ' + sPollingInterval);
                specs.addElement(VxVmCommon.resource.getText("Capacity_TRIGGER_INTERVAL_ID")+ ' ' +sTriggerInterval);
                specs.addElement(VxVmCommon.resource.getText("Capacity_TRESHOLD_ERROR_ID")+ ' ' +sErrThreshold);
                specs.addElement(VxVmCommon.resource.getText("Capacity_TRESHOLD_WARN_ID")+ ' ' +
                    sWarnThreshold);
            }
        }
        else {
            // Here the file system lines come from fsCreate: its type, then the mount point when
            // mount_also is set, or the no text when it is not.
            if(fsCreate != null) {
                String fsType = fsCreate.getType().toString();
                boolean doMount = fsCreate.getMount_also();
                specs.addElement(VxVmCommon.resource.getText(
                    "CreateVolumeWizard_FILE_SYSTEM") + ' ' + fsType);
                if(doMount) {
                    String mountPoint = fsCreate.getMount_point();
                    specs.addElement(VxVmCommon.resource.getText(
                        "CreateVolumeWizard_FILE_SYSTEM_MOUNT") + ' ' +
                        mountPoint);
                }
                else {
                    specs.addElement(VxVmCommon.resource.getText(
                        "CreateVolumeWizard_FILE_SYSTEM_MOUNT") + ' ' + VxVmCommon.resource.getText("CreateVolumeWizard_FILE_SYSTEM_NO"));
                }
            }
            else {
                specs.addElement(VxVmCommon.resource.getText(
                    "CreateVolumeWizard_FILE_SYSTEM") + ' ' +
                    VxVmCommon.resource.getText(
                    "CreateVolumeWizard_FILE_SYSTEM_NONE"));
            }
        }
        // thirdPage must already be built by addPages, or this call fails.
        thirdPage.setSpecifications(specs);
    }

    /**
     * Maps 201 to 204 to the controller, tray, target and enclosure texts; 200 and any other value
     * give an empty string.
     */
    public String getMirrorAcrossText() {
        switch(mirrorAcross) {
        case 201:
            return VxVmCommon.resource.getText("CreateVolumeWizard_CONTROLLER");
        case 202:
            return VxVmCommon.resource.getText("CreateVolumeWizard_TRAY");
        case 203:
            return VxVmCommon.resource.getText("CreateVolumeWizard_TARGET");
        case 204:
            return VxVmCommon.resource.getText("CreateVolumeWizard_ENCLOSURE");
        default:
            return "";
        }
    }

    /**
     * Maps 101 to 104 to the controller, tray, target and enclosure texts; 100 and any other value
     * give an empty string.
     */
    public String getStripeAcrossText() {
        switch(stripeAcross) {
        case 101:
            return VxVmCommon.resource.getText("CreateVolumeWizard_CONTROLLER");
        case 102:
            return VxVmCommon.resource.getText("CreateVolumeWizard_TRAY");
        case 103:
            return VxVmCommon.resource.getText("CreateVolumeWizard_TARGET");
        case 104:
            return VxVmCommon.resource.getText("CreateVolumeWizard_ENCLOSURE");
        default:
            return "";
        }
    }

    private final String booleanToYesNo(
        boolean bBoolean) {
        if(bBoolean)
            return VxVmCommon.resource.getText("YES_ID");

        return VxVmCommon.resource.getText("NO_ID");
    }

    /**
     * Builds the type text from the layout. Layouts 2 and 3 put the mirrored text in front of the
     * volume text when bMirrored is set, while 1, 4 and 5 never do. For example, layout 3 with
     * mirroring gives the concat text, a space, the mirrored text, a space and the volume text. An
     * unknown layout returns the single-space string.
     */
    private final String getTypeInfo() {
        String tempInfo = "";
        String info = " ";

        // get volume type
        String type = VxVmCommon.resource.getText("LCVOLUME_ID");
        if(bMirrored)
            tempInfo =VxVmCommon.resource.getText("MIRRORED_ID")+ info;

        switch(getVolumeLayout()) {
        case 2:
            return VxVmCommon.resource.getText("VOLUME_STRIPE_ID") + info +
                tempInfo + type;
        case 1:
            return VxVmCommon.resource.getText("VOLUME_RAID5_ID") + info + type;
        case 3:
            return VxVmCommon.resource.getText("VOLUME_CONCAT_ID") + info +
                tempInfo + type;
        case 4:
            return VxVmCommon.resource.getText("VOLUME_STRIPE_PRO_ID") + info +
                type;
        case 5:
            return VxVmCommon.resource.getText("VOLUME_CONCAT_PRO_ID") +
                info + type;
        }
        return info;
    }

    /**
     * Registers each page under a name and links it to its neighbours by those names. The
     * constructor arguments give the previous page name and then the next one, so the strings must
     * exactly match the names passed to addWizardPage, including "CreateFilssystemPage" and
     * "CreateFSYSPage". It reads diskGroup and OSType, so the constructor sets both before calling
     * it.
     */
    public void addPages() {

        addWizardPage(new CreateVolumePage1(this, "CreateVolumePage2"), "CreateVolumePage1");
        // The second page's next page depends on OSType: the disk assignment page for 0, the
        // storage page otherwise.
        if(OSType==0)
            sp = new CreateVolumePage2(this, "CreateVolumePage1", "AssignDiskPage", diskGroup);
        else
            sp = new CreateVolumePage2(this, "CreateVolumePage1", "AssignStoragePage", diskGroup);


        addWizardPage(sp, "CreateVolumePage2");
        addPageShowingListener(this);

        Vector options = new Vector();
        VxVmCommon.getObjects(diskGroup.getIData(), "vrts_fs_type");

        // OSType 0 chain: page 1, page 2, disk assignment, drive letter/path, file system format,
        // then the summary.
        if(OSType==0) {

            assignPage = new AssignDiskPage (this, "CreateVolumePage2", "ChangeDriveLetterPathPage", diskGroup.getIData());
            addWizardPage(assignPage, "AssignDiskPage");

            //Drive letter and path page
            dlPathPage = new ChangeDriveLetterPathPage (this, "AssignDiskPage", "CreateFSYSPage", diskGroup.getIData());
            addWizardPage (dlPathPage, "ChangeDriveLetterPathPage");

            // file system page
            fs = new CreateFSysPage (this, "ChangeDriveLetterPathPage",
                "CreateVolumePage3", diskGroup.getIData());
            addWizardPage(fs, "CreateFSYSPage");
            thirdPage = new CreateVolumePage3(this, "CreateFSYSPage");
            addWizardPage(thirdPage, "CreateVolumePage3");
        }
        else {
            boolean hasFS = true;
            // The file system page is added only when the disk group reports at least one file
            // system type; otherwise storage assignment leads straight to the summary, whose
            // previous page changes to match.
            Vector fsTypes1 = VxFileSystemObjectFactory.getFileSystemTypes(diskGroup.getIData());

            if(fsTypes1==null||fsTypes1.size()==0)
                hasFS = false;
            if(hasFS) {
                assignStoragePage = new AssignStoragePage(this, "CreateVolumePage2", "CreateFilssystemPage", diskGroup.getIData());
                addWizardPage(assignStoragePage,"AssignStoragePage");

                createFSPage = new CreateFileSystemPage(this, "AssignStoragePage", "CreateVolumePage3", diskGroup.getIData());
                addWizardPage(createFSPage,"CreateFilssystemPage");

                thirdPage = new CreateVolumePage3(this, "CreateFilssystemPage");
                addWizardPage(thirdPage, "CreateVolumePage3");

            } else {

                assignStoragePage = new AssignStoragePage(this, "CreateVolumePage2", "CreateVolumePage3", diskGroup.getIData());
                addWizardPage(assignStoragePage,"AssignStoragePage");

                thirdPage = new CreateVolumePage3(this, "AssignStoragePage");
                addWizardPage(thirdPage, "CreateVolumePage3");
            }
        }
    }

    /**
     * Registered as the page-showing listener in addPages; it gets the page name but does nothing
     * with it.
     */
    public void showingPage(String pageName){
    }


    /**
     * Stores the list and forwards it to the second page's panel, so sp must exist.
     */
    public void setIncludedStorage(Vector includedStorage) {
        this.includedStorage = includedStorage;
        sp.cvp1.setIncludedStorage(this.includedStorage);
    }

    public Vector getIncludedStorage() {
        return includedStorage;
    }

    public void setExcludedStorage(Vector excludedStorage) {
        this.excludedStorage = excludedStorage;
        sp.cvp1.setExcludedStorage(this.excludedStorage);
    }

    public Vector getExcludedStorage() {
        return excludedStorage;
    }

    public void setMirrorAcross(int mirrorAcross) {
        this.mirrorAcross = mirrorAcross;
        sp.cvp1.setMirrorAcross(this.mirrorAcross);
    }

    public int getMirrorAcross() {
        return mirrorAcross;
    }

    public void setStripeAcross(int stripeAcross) {
        this.stripeAcross = stripeAcross;
        sp.cvp1.setStripeAcross(this.stripeAcross);
    }

    public int getStripeAcross() {
        return stripeAcross;
    }

    public boolean getOrdered() {
        return ordered;
    }

    public void setOrdered(boolean ordered) {
        this.ordered = ordered;
        sp.cvp1.setOrdered(this.ordered);
    }

    /**
     * One empty Vector instance goes to all three lists, so they share one object until replaced.
     * Ordering is turned off, and mirror-across and stripe-across go back to 200 and 100. Each
     * setter also updates the second page's panel.
     */
    private final void resetStorageSelection() {
        Vector storageContainer = new Vector();
        setDisks(storageContainer);
        setIncludedStorage(storageContainer);
        setExcludedStorage(storageContainer);
        setOrdered(false);
        setMirrorAcross(200);
        setStripeAcross(100);
    }

    /**
     * Assigns fields directly rather than through setters, because the storage setters reach into
     * sp, which does not exist until addPages runs. Format is on by default, the counts and stripe
     * unit start at 1, and the storage options match resetStorageSelection.
     */
    private final void initDefaults() {
        bCreateFS = false;
        bQuickFormat = false;
        bCompression = false;
        bFormatEnable = true;
        bLog = false;
        bInitZero = false;
        bNoLayeredVolume = false;
        bMirrored = false;
        bOverride = false;
        mirrorNumber = 1;
        columnNumber =1;
        stripeUnitSize =1;
        bCapacityMonEnabl = false;
        disks = new Vector();
        includedStorage = new Vector();
        excludedStorage = new Vector();
        ordered = false;
        mirrorAcross = 200;
        stripeAcross = 100;
    }


    /**
     * The order matters: defaults first, then diskGroup and OSType, which addPages reads, then
     * action, and addPages last so the pages are built against the final state.
     */
    public CreateVolumeWizard(VmDiskGroup dg, IAction action) {
        super(
            VxVmCommon.getLocalizedDialogTitle(
                "CreateVolumeWizard_TITLE", dg.getIData()), false);
        initDefaults();
        diskGroup = dg;
        OSType = VxVmCommon.getOSType(diskGroup.getIData());
        this.action = action;
        // The window size depends only on OSType; both platform branches pick 550x430 for OSType 0
        // and 610x570 otherwise.
        if(VxVmCommon.clientSystem.getPlatform() == 0) {
            if(OSType==0)
                setSize(550,430);
            else
                setSize(610, 570);
        }
        else {
            if(OSType == 0)
                setSize(550, 430);
            else
                setSize(610, 570);
        }
        setResizable(false);
        addPages();
    }
}
