/*
 * Holds the Swing icons for a storage management GUI in public static fields, which the rest of
 * the program reads directly. Constructing a VxVmImages is what fills them. Its instance
 * initializer calls loadIcons, which reads every image from classpath resources next to this class
 * into instance fields. It then chooses some platform-specific icons by the os.name system
 * property and copies instance references into the statics. Until the first instance is built
 * every static is null; each later construction reloads all images and overwrites the statics, and
 * cleanup sets the statics it names back to null.
 */
package vrts.vxvm.ce;

import javax.swing.ImageIcon;

/**
 * Callers create an instance for its effect on the statics. The instance itself keeps the UNIX_,
 * WINDOWS_ and C_ fields, so those images stay reachable for as long as the instance is, even
 * after cleanup clears the statics.
 */
public class VxVmImages {

	/**
	 * PRINT is set from C_PRINT on every construction, whatever the platform. PRINT, SEARCH,
	 * SEARCH_LARGE and SEARCHING are not among the fields cleanup resets, so they keep their last
	 * icon after it runs.
	 */
	public static ImageIcon PRINT;
   	public static ImageIcon SEARCH;
	public static ImageIcon SEARCH_LARGE;
	public static ImageIcon SEARCHING;
	/**
	 * CREATE_VOLUME and CREATE_DISKGROUP have no size suffix and are loaded from resources with 16
	 * in the file name, which fits the naming note further down.
	 */
	public static ImageIcon CREATE_VOLUME;
	public static ImageIcon CREATE_DISKGROUP;
        /**
         * These four have no _LARGE suffix, yet loadIcons reads them from resources whose names
         * end in 32. The suffix convention noted below therefore does not tell their size here;
         * check loadIcons before placing them in a small slot.
         */
        public static ImageIcon HOT_RELOCATION;
        public static ImageIcon CAP_MONITOR;
        public static ImageIcon STAT_MONITOR;
        public static ImageIcon TASK_THROTTLE;
	/**
	 * SUBDISK_CATEGORY has no folder image of its own and is given the same instance as SUBDISK.
	 */
	public static ImageIcon SUBDISK_CATEGORY;
	public static ImageIcon SUBDISK_LARGE;
	/**
	 * SUB_DISK and SUBDISK both refer to the single C_SUBDISK_SMALL instance, so either name gives
	 * the same icon and comparing them with == is true while both are set.
	 */
	public static ImageIcon SUB_DISK;
	public static ImageIcon SUBDISK;
	public static ImageIcon GAP_LARGE;
	public static ImageIcon GAP;
	public static ImageIcon PATH;
	public static ImageIcon PATH_LARGE;
	public static ImageIcon CONTROLLER;
	public static ImageIcon CONTROLLER_LARGE;
	public static ImageIcon CONTROLLER_CATEGORY;
	public static ImageIcon CONTROLLER_CATEGORY_LARGE;
	public static ImageIcon ENCLOSURE;
	public static ImageIcon ENCLOSURE_LARGE;
	public static ImageIcon ENCLOSURE_CATEGORY;
	public static ImageIcon ENCLOSURE_CATEGORY_LARGE;
        /**
         * The hot-spot and I/O level icons are copied from C_HOT_SPOT and the C_*_IO fields of
         * matching name. None of these five is reset by cleanup.
         */
        public static ImageIcon HOTSPOT;
        public static ImageIcon NORMAL_IO;
        public static ImageIcon ABOVE_NORMAL_IO;
        public static ImageIcon CRITICAL_IO;
        public static ImageIcon LOW_IO;

    // Note on naming convention -- icons traditionally end with "_LARGE" to 
    // denote a large icon ( 32 x 32 ). An icon with just the object name denotes
    // a small (16x16) icon. 

    public static ImageIcon DISK;
    /**
     * DISK and DISK_LARGE come from the common disk16 and disk32 resources on every platform,
     * unlike the OFFLINE_ and ONLINE_ disk fields below.
     */
    public static ImageIcon DISK_LARGE;
    /**
     * The BCV_ and STD_ disk icons and their FREE_ variants are set whatever the platform. cleanup
     * resets them in its final group rather than with the other disk fields.
     */
    public static ImageIcon BCV_DISK;
    public static ImageIcon BCV_DISK_LARGE;
    public static ImageIcon FREE_BCV_DISK;
    public static ImageIcon FREE_BCV_DISK_LARGE;
    public static ImageIcon STD_DISK;
    public static ImageIcon STD_DISK_LARGE;
    public static ImageIcon FREE_STD_DISK;
    public static ImageIcon FREE_STD_DISK_LARGE;
    public static ImageIcon DISK_CATEGORY;
    public static ImageIcon DISK_CATEGORY_LARGE;
    /**
     * The OFFLINE_DISK trio and the ONLINE_DISK trio depend on the platform: on Windows they come
     * from WINDOWS_OFFLINE_DISK and WINDOWS_ONLINE_DISK, elsewhere from the UNIX_ pair. Within
     * each trio the small, _LARGE and _CATEGORY fields share one instance, so _LARGE here does not
     * give a different image.
     */
    public static ImageIcon OFFLINE_DISK;
    public static ImageIcon OFFLINE_DISK_LARGE;
    public static ImageIcon OFFLINE_DISK_CATEGORY;
    public static ImageIcon ONLINE_DISK;
    public static ImageIcon ONLINE_DISK_LARGE;
    public static ImageIcon ONLINE_DISK_CATEGORY;
    /**
     * FREE_DISK_CATEGORY reuses the small free-disk instance instead of a folder image.
     */
    public static ImageIcon FREE_DISK;
    public static ImageIcon FREE_DISK_LARGE;
    public static ImageIcon FREE_DISK_CATEGORY;
    /**
     * The DISK_CLUSTER pair comes from the sharedclusterdisk resources through
     * C_CLUSTER_DISK_SMALL and C_CLUSTER_DISK_LARGE.
     */
    public static ImageIcon DISK_CLUSTER;
    public static ImageIcon DISK_CLUSTER_LARGE;
    public static ImageIcon EXTERNAL_DISK;
    public static ImageIcon EXTERNAL_DISK_LARGE;
    public static ImageIcon FILESYS;
    public static ImageIcon FILESYS_LARGE;
    public static ImageIcon FILESYS_CATEGORY;
    public static ImageIcon FILESYS_CATEGORY_LARGE;
    public static ImageIcon CDROM;
    public static ImageIcon CDROM_LARGE;
    public static ImageIcon CDROM_CATEGORY;
    public static ImageIcon CDROM_CATEGORY_LARGE;
    /**
     * DISK_GROUP and every DISK_GROUP_ variant below are common icons, copied from the matching
     * C_*_DG_* fields on every platform.
     */
    public static ImageIcon DISK_GROUP;

    public static ImageIcon DISK_GROUP_LARGE;
    public static ImageIcon DISK_GROUP_BCV;
    public static ImageIcon DISK_GROUP_BCV_LARGE;
    public static ImageIcon DISK_GROUP_STD;
    public static ImageIcon DISK_GROUP_STD_LARGE;
    public static ImageIcon DISK_GROUP_MIXED;
    public static ImageIcon DISK_GROUP_MIXED_LARGE;
    public static ImageIcon DISK_GROUP_CATEGORY;
    public static ImageIcon DISK_GROUP_CATEGORY_LARGE;
    public static ImageIcon DISK_GROUP_CLUSTER;
    public static ImageIcon DISK_GROUP_CLUSTER_LARGE;
    public static ImageIcon DISK_GROUP_DEPORTED;
    public static ImageIcon DISK_GROUP_DEPORTED_LARGE;
    public static ImageIcon DISK_GROUP_PRIVATE;
    public static ImageIcon DISK_GROUP_PRIVATE_LARGE;
    /**
     * PLEX and its _LARGE and _CATEGORY siblings depend on the platform and share one instance.
     * The log, mirror and snap variants that follow are common icons.
     */
    public static ImageIcon PLEX;
    public static ImageIcon PLEX_LARGE;
    public static ImageIcon PLEX_CATEGORY;
    /**
     * PLEX_LOG and PLEX_LOG_LARGE are the same instances as LOG and LOG_LARGE, and
     * PLEX_LOG_CATEGORY reuses the small log icon.
     */
    public static ImageIcon PLEX_LOG;
    public static ImageIcon PLEX_LOG_LARGE;
    public static ImageIcon PLEX_LOG_CATEGORY;
    /**
     * PLEX_MIRROR and PLEX_MIRROR_LARGE are the same instances as MIRROR and MIRROR_LARGE, and
     * PLEX_MIRROR_CATEGORY reuses the small mirror icon.
     */
    public static ImageIcon PLEX_MIRROR;
    public static ImageIcon PLEX_MIRROR_LARGE;
    public static ImageIcon PLEX_MIRROR_CATEGORY;
    /**
     * The PLEX_SNAP fields come from the snapshotmirror resources; cleanup does not reset any of
     * the three.
     */
    public static ImageIcon PLEX_SNAP;
    public static ImageIcon PLEX_SNAP_LARGE;
    public static ImageIcon PLEX_SNAP_CATEGORY;
    public static ImageIcon VOLUME;
    /**
     * VOLUME_CDROM is the same instance as CDROM, not a volume image. cleanup clears CDROM but
     * leaves this field holding that instance.
     */
    public static ImageIcon VOLUME_CDROM;
    public static ImageIcon VOLUME_LARGE;
    public static ImageIcon VOLUME_CATEGORY;
    public static ImageIcon VOLUME_CATEGORY_LARGE;
    /**
     * The qlog volume icons and their detached variants are read from the qlog and qlogdis
     * resources in 16 and 32 forms.
     */
    public static ImageIcon VOLUME_QLOG;
    public static ImageIcon VOLUME_QLOG_LARGE;
    public static ImageIcon VOLUME_QLOG_DETACHED;
    public static ImageIcon VOLUME_QLOG_DETACHED_LARGE;
    public static ImageIcon VOL_VLUN;
    public static ImageIcon VOL_VLUN_LARGE;
    public static ImageIcon MIRROR;
    public static ImageIcon MIRROR_LARGE;
    public static ImageIcon LOG;
    public static ImageIcon LOG_LARGE;
    /**
     * TASK has only a small form, because loadIcons reads only task_16. cleanup does not reset it.
     */
    public static ImageIcon TASK;
    /**
     * HOST_CATEGORY reuses the small host instance instead of a folder image.
     */
    public static ImageIcon HOST;
    public static ImageIcon HOST_LARGE;
    public static ImageIcon HOST_CATEGORY;
    /**
     * BANNER and WATERMARK come from WINDOWS_BANNER and WINDOWS_WATERMARK on every platform,
     * because the non-Windows branch of the initializer assigns them from the same fields.
     */
    public static ImageIcon BANNER;
    public static ImageIcon WATERMARK;
    /**
     * GENERIC depends on the platform in name only. UNIX_GENERIC and WINDOWS_GENERIC are loaded
     * from the same generic_16 resource, though as separate instances.
     */
    public static ImageIcon GENERIC;
    /**
     * FOLDER, MAGENTA_BLOCK and BLUE_BLOCK are assigned only when os.name starts with Windows. On
     * other platforms the initializer does not touch them, so they hold their earlier value, which
     * is null on first construction or after cleanup.
     */
    public static ImageIcon FOLDER;
    public static ImageIcon MAGENTA_BLOCK;
    public static ImageIcon BLUE_BLOCK;
    /**
     * CHECK_SMALL comes from C_CHECK_SM and is not reset by cleanup.
     */
    public static ImageIcon CHECK_SMALL;
    public static ImageIcon COLLAPSE_DISK;
    public static ImageIcon EXPAND_DISK;
    /**
     * SHOW_VOLUME_DETAILS ends up as the same instance as VOLUME, because loadIcons makes
     * C_SHOW_VOLUME_DETAILS an alias of C_VOLUME_SMALL.
     */
    public static ImageIcon SHOW_VOLUME_DETAILS;
    public static ImageIcon DISK_PROJECTION;
    /**
     * COLLAPSE_VOLUME and EXPAND_VOLUME are not reset by cleanup, unlike COLLAPSE_DISK and
     * EXPAND_DISK.
     */
    public static ImageIcon COLLAPSE_VOLUME;
    public static ImageIcon EXPAND_VOLUME;

    // Layout Display Icons
    public static ImageIcon RELAYOUT;
    /**
     * The layout statics are common to all platforms. CONCATPRO and STRIPEDPRO are filled from
     * C_CONCAT_PRO and C_STRIPED_PRO, whose names differ by the underscore.
     */
    public static ImageIcon CONCAT;
    public static ImageIcon CONCATPRO;
    public static ImageIcon STRIPED;
    public static ImageIcon STRIPEDPRO;
    public static ImageIcon RAID5;
    public static ImageIcon MIXED;

    // Functionality for clustering
    public static ImageIcon CLUSTER_NODE_SMALL;
    /**
     * Cluster node icons come in active and inactive forms. cleanup resets the four node fields
     * but not CLUSTER_NODE_CATEGORY or CLUSTER_NODE_CATEGORY_LARGE.
     */
    public static ImageIcon CLUSTER_NODE_LARGE;
    public static ImageIcon CLUSTER_NODE_INACTIVE_SMALL;
    public static ImageIcon CLUSTER_NODE_INACTIVE_LARGE;
    public static ImageIcon CLUSTER_NODE_CATEGORY;
    public static ImageIcon CLUSTER_NODE_CATEGORY_LARGE;

    //... for alertmonitoring
    public static ImageIcon ALERT_10;
    /**
     * ALERT_10 and ALERT_12 load the alert10 and alert12 resources. The error, warning and info
     * fields follow the _SMALL and _LARGE pattern, with 16 and 32 in their file names.
     */
    public static ImageIcon ALERT_12;
    public static ImageIcon ERROR_SMALL;
    public static ImageIcon ERROR_LARGE;
    public static ImageIcon WARNING_SMALL;
    public static ImageIcon WARNING_LARGE;
    public static ImageIcon INFO_SMALL;
    public static ImageIcon INFO_LARGE;

    /**
     * ACTIVE_ALERT_SMALL and ACTIVE_ALERT_LARGE are set with the other alert icons but are not
     * reset by cleanup.
     */
    public static ImageIcon ACTIVE_ALERT_SMALL;
    public static ImageIcon ACTIVE_ALERT_LARGE;

    //Wizards specific images

    public static ImageIcon CREATE_VOLUME_WATERMARK;
    /**
     * Each wizard has one WATERMARK and one BANNER static, and cleanup resets all ten.
     */
    public static ImageIcon CREATE_VOLUME_BANNER;
    public static ImageIcon NEW_DG_WATERMARK;
    public static ImageIcon NEW_DG_BANNER;
    public static ImageIcon ADD_DISK_WATERMARK;
    public static ImageIcon ADD_DISK_BANNER;
    public static ImageIcon SPLIT_DG_WATERMARK;
    public static ImageIcon SPLIT_DG_BANNER;
    public static ImageIcon MERGE_DISK_WATERMARK;
    public static ImageIcon MERGE_DISK_BANNER;

     //explicitly free references to images
    public static void cleanup(){
        // Drops this class's static references so the images can be garbage collected once nothing
        // else holds them. It does not touch the instance fields, so a VxVmImages that is still
        // reachable keeps every icon alive. Statics it does not name keep their values. A cleared
        // field reads as null until another VxVmImages is constructed and the initializer assigns
        // it again.
        CREATE_VOLUME = null;
        CREATE_DISKGROUP = null;
        HOT_RELOCATION = null;
        CAP_MONITOR = null;
        STAT_MONITOR = null;
        TASK_THROTTLE = null;
        SUBDISK_CATEGORY = null;
        SUBDISK_LARGE = null;
        SUB_DISK = null;
        SUBDISK = null;
        GAP_LARGE = null;
        GAP = null;
        PATH = null;
        PATH_LARGE = null;
        CONTROLLER = null;
        CONTROLLER_LARGE = null;
        CONTROLLER_CATEGORY = null;
        CONTROLLER_CATEGORY_LARGE = null;
        ENCLOSURE = null;
        ENCLOSURE_LARGE = null;
        ENCLOSURE_CATEGORY = null;
        ENCLOSURE_CATEGORY_LARGE = null;
        
        // Only the plain disk and disk category fields are cleared here; the BCV and STD disk
        // fields are cleared in the last group.
        DISK = null;
        DISK_LARGE = null;        
        DISK_CATEGORY = null;
        DISK_CATEGORY_LARGE = null;
        
        OFFLINE_DISK = null;
        OFFLINE_DISK_LARGE = null;
        OFFLINE_DISK_CATEGORY = null;
        ONLINE_DISK = null;
        ONLINE_DISK_LARGE = null;
        ONLINE_DISK_CATEGORY = null;
        FREE_DISK = null;
        FREE_DISK_LARGE = null;
        FREE_DISK_CATEGORY = null;
        EXTERNAL_DISK = null;
        EXTERNAL_DISK_LARGE = null;
        DISK_CLUSTER = null;
        DISK_CLUSTER_LARGE = null;
        FILESYS = null;
        FILESYS_LARGE = null;
        FILESYS_CATEGORY = null;
        FILESYS_CATEGORY_LARGE = null;
        
        // DISK_GROUP_BCV, DISK_GROUP_STD and DISK_GROUP_MIXED are left for the final group.
        DISK_GROUP = null;
        
        DISK_GROUP_LARGE = null;
        DISK_GROUP_CATEGORY = null;
        DISK_GROUP_CATEGORY_LARGE = null;
        DISK_GROUP_CLUSTER = null;
        DISK_GROUP_CLUSTER_LARGE = null;
        DISK_GROUP_DEPORTED = null;
        DISK_GROUP_DEPORTED_LARGE = null;
        DISK_GROUP_PRIVATE = null;
        DISK_GROUP_PRIVATE_LARGE = null;
        
        // PLEX_SNAP and its variants are not in this group and stay set after cleanup.
        PLEX = null;
        PLEX_LARGE = null;
        PLEX_CATEGORY = null;
        PLEX_LOG = null;
        PLEX_LOG_LARGE = null;
        PLEX_LOG_CATEGORY = null;
        PLEX_MIRROR = null;
        PLEX_MIRROR_LARGE = null;
        PLEX_MIRROR_CATEGORY = null;
        
        // VOLUME_CDROM is not cleared, so the CD-ROM icon instance it shares with CDROM stays
        // referenced after CDROM is nulled further down.
        VOLUME = null;
        VOLUME_LARGE = null;
        VOLUME_CATEGORY = null;
        VOLUME_CATEGORY_LARGE = null;
        VOL_VLUN = null;
        VOL_VLUN_LARGE = null;
        VOLUME_QLOG = null;
        VOLUME_QLOG_LARGE = null;
        VOLUME_QLOG_DETACHED = null;
        VOLUME_QLOG_DETACHED_LARGE = null;

        // COLLAPSE_VOLUME, EXPAND_VOLUME, TASK and CHECK_SMALL are absent from this run of
        // assignments.
        MIRROR = null;
        MIRROR_LARGE = null;
        LOG = null;
        LOG_LARGE = null;
        CDROM = null;
        CDROM_LARGE = null;
        CDROM_CATEGORY = null;
        CDROM_CATEGORY_LARGE = null;
        HOST = null;
        HOST_LARGE = null;
        HOST_CATEGORY = null;
        BANNER = null;
        WATERMARK = null;
        GENERIC = null;
        FOLDER = null;
        MAGENTA_BLOCK = null;
        BLUE_BLOCK = null;
        COLLAPSE_DISK = null;
        EXPAND_DISK = null;
        SHOW_VOLUME_DETAILS = null;
        DISK_PROJECTION = null;
        RELAYOUT = null;
        CONCAT = null;
        CONCATPRO = null;
        STRIPED = null;
        STRIPEDPRO = null;
        RAID5 = null;
        MIXED = null;

        // The two CLUSTER_NODE_CATEGORY fields are not cleared alongside these four.
        CLUSTER_NODE_SMALL = null;
        CLUSTER_NODE_LARGE = null;
        CLUSTER_NODE_INACTIVE_SMALL = null;
        CLUSTER_NODE_INACTIVE_LARGE = null;

        // ACTIVE_ALERT_SMALL and ACTIVE_ALERT_LARGE are not cleared with the other alert icons.
        ALERT_10 = null;
        ALERT_12 = null;
        ERROR_SMALL = null;
        ERROR_LARGE = null;
        WARNING_SMALL = null;
        WARNING_LARGE = null;
        INFO_SMALL = null;
        INFO_LARGE = null;

        CREATE_VOLUME_WATERMARK = null;
        CREATE_VOLUME_BANNER = null;
        NEW_DG_WATERMARK = null;
        NEW_DG_BANNER = null;
        ADD_DISK_WATERMARK = null;
        ADD_DISK_BANNER = null;
        SPLIT_DG_WATERMARK = null;
        SPLIT_DG_BANNER = null;
        MERGE_DISK_WATERMARK = null;
        MERGE_DISK_BANNER = null;

        // The BCV, STD and mixed disk and disk group fields are cleared last. The order of the
        // assignments in this method has no effect, since each one only drops a reference.
        BCV_DISK = null;
        BCV_DISK_LARGE = null;
        FREE_BCV_DISK = null;
        FREE_BCV_DISK_LARGE = null;
        STD_DISK = null;
        STD_DISK_LARGE = null;
        FREE_STD_DISK = null;
        FREE_STD_DISK_LARGE = null;
        DISK_GROUP_BCV = null;
        DISK_GROUP_BCV_LARGE = null;
        DISK_GROUP_STD = null;
        DISK_GROUP_STD_LARGE = null;
        DISK_GROUP_MIXED = null;
        DISK_GROUP_MIXED_LARGE = null;

    }

   /**
    * Reads each image with getClass().getResource and a path with no leading slash, so each path
    * resolves against this class's package. For example, images/disk16.gif is looked up as
    * vrts/vxvm/ce/images/disk16.gif on the classpath. getResource returns null when a file is not
    * found. The method fills only instance fields; the instance initializer publishes them to the
    * statics after it returns.
    */
   private final void loadIcons(){
   // UNIX icons
	UNIX_OFFLINE_DISK = new ImageIcon
            (getClass().getResource("images/unix/disk_basic_16.gif"));
	// UNIX_OFFLINE_DISK and UNIX_ONLINE_DISK load the same disk_basic_16 resource into two
	// separate instances, so on non-Windows platforms offline and online disks show the same
	// picture.
	UNIX_ONLINE_DISK = new ImageIcon
            (getClass().getResource("images/unix/disk_basic_16.gif"));	
	UNIX_PLEX = new ImageIcon
            (getClass().getResource("images/unix/plex_basic_16.gif"));
	UNIX_VOLUME = new ImageIcon
            (getClass().getResource("images/unix/volume_basic_16.gif"));
	// UNIX_GENERIC is read from the shared images folder, not images/unix, and uses the same file
	// as WINDOWS_GENERIC.
	UNIX_GENERIC = new ImageIcon
            (getClass().getResource("images/generic_16.gif"));

	// Windows icons
	WINDOWS_DISK = new ImageIcon
            (getClass().getResource("images/windows/disk_basic_16.gif"));
	// Windows icons live under images/windows. WINDOWS_PLEX_LOG reads mixedL.gif from there, a
	// different path from the images/mixedL.gif that C_MIXED loads.
	WINDOWS_OFFLINE_DISK = new ImageIcon
            (getClass().getResource("images/windows/offline_disk_basic_16.gif"));
	WINDOWS_ONLINE_DISK = new ImageIcon
            (getClass().getResource("images/windows/online_disk_basic_16.gif"));
	WINDOWS_DISK_GROUP = new ImageIcon
            (getClass().getResource("images/windows/disk_group_basic_16.gif"));
	WINDOWS_PLEX = new ImageIcon
            (getClass().getResource("images/windows/plex_basic_16.gif"));
	WINDOWS_PLEX_LOG = new ImageIcon
            (getClass().getResource("images/windows/mixedL.gif"));
	WINDOWS_PLEX_MIRROR = new ImageIcon
            (getClass().getResource("images/windows/mirror_data_16.gif"));
 	WINDOWS_VOLUME = new ImageIcon
            (getClass().getResource("images/windows/volume_basic_16.gif"));
	WINDOWS_CDROM = new ImageIcon
            (getClass().getResource("images/windows/array_cdrom_16.gif"));
	// The banner and watermark images are read from the windows folder, but the initializer uses
	// them on every platform.
	WINDOWS_BANNER = new ImageIcon
            (getClass().getResource("images/windows/VRTSBanner.gif"));
	WINDOWS_WATERMARK = new ImageIcon
            (getClass().getResource("images/windows/VRTSWatermark.gif"));
	WINDOWS_GENERIC = new ImageIcon
            (getClass().getResource("images/generic_16.gif"));
	WINDOWS_FOLDER = new ImageIcon
            (getClass().getResource("images/windows/folder_16.gif"));
	WINDOWS_MAGENTA_BLOCK = new ImageIcon
            (getClass().getResource("images/windows/magblock.gif"));
	WINDOWS_BLUE_BLOCK = new ImageIcon
            (getClass().getResource("images/windows/blueblock.gif"));

	// Common icons
	C_PRINT = new ImageIcon
            (getClass().getResource("images/print16.gif"));
	// Common icons sit directly under images and are loaded and published whatever os.name says.
	C_SEARCH = new ImageIcon
            (getClass().getResource("images/searchIcon_16.gif"));
	C_SEARCH_LARGE = new ImageIcon
            (getClass().getResource("images/searchIcon_32.gif"));
	C_SEARCHING = new ImageIcon
            (getClass().getResource("images/searchreport.gif"));
	C_CREATE_VOLUME = new ImageIcon
            (getClass().getResource("images/createvolume16.gif"));
	C_CREATE_DISKGROUP = new ImageIcon
            (getClass().getResource("images/creatediskgroup16.gif"));

    	// These four read resources named with 32, and the statics HOT_RELOCATION, CAP_MONITOR,
    	// STAT_MONITOR and TASK_THROTTLE receive them.
    	C_HOT_RELOCATION = new ImageIcon
            (getClass().getResource("images/hotrelocation32.gif"));
    	C_CAP_MONITOR = new ImageIcon
            (getClass().getResource("images/capacitymonitoring32.gif"));
    	C_STAT_MONITOR = new ImageIcon
            (getClass().getResource("images/statisticsmonitoring32.gif"));
    	C_TASK_THROTTLE = new ImageIcon
            (getClass().getResource("images/taskthrottling32.gif"));
    	C_BACKUPEXEC = new ImageIcon
            (getClass().getResource("images/backupexec.gif"));
    	C_NETBACKUP = new ImageIcon
            (getClass().getResource("images/netbackup.gif"));

	// Disk icons are loaded in pairs, one file with 16 and one with 32 in its name. The small one
	// feeds the plain static and the other feeds the _LARGE static.
	C_DISK_CATEGORY = new ImageIcon
            (getClass().getResource("images/diskfolder16.gif"));
	C_DISK_CATEGORY_LARGE = new ImageIcon
            (getClass().getResource("images/diskfolder32.gif"));
	C_DISK_SMALL = new ImageIcon
            (getClass().getResource("images/disk16.gif"));

	C_DISK_LARGE = new ImageIcon
            (getClass().getResource("images/disk32.gif"));
	C_BCV_DISK_SMALL = new ImageIcon
            (getClass().getResource("images/emcbcvdisk16.gif"));
	C_BCV_DISK_LARGE = new ImageIcon
            (getClass().getResource("images/emcbcvdisk32.gif"));
	C_BCV_FREE_DISK_SMALL = new ImageIcon
            (getClass().getResource("images/emcbcvfreedisk16.gif"));
	C_BCV_FREE_DISK_LARGE = new ImageIcon
            (getClass().getResource("images/emcbcvfreedisk32.gif"));
	C_STD_DISK_SMALL = new ImageIcon
            (getClass().getResource("images/emcdisk16.gif"));

	C_STD_DISK_LARGE = new ImageIcon
            (getClass().getResource("images/emcdisk32.gif"));
	C_STD_FREE_DISK_SMALL = new ImageIcon
            (getClass().getResource("images/emcfreedisk16.gif"));
	C_STD_FREE_DISK_LARGE = new ImageIcon
            (getClass().getResource("images/emcfreedisk32.gif"));
	C_CLUSTER_DISK_SMALL = new ImageIcon
            (getClass().getResource("images/sharedclusterdisk16.gif"));
	C_CLUSTER_DISK_LARGE = new ImageIcon
            (getClass().getResource("images/sharedclusterdisk32.gif"));

	C_FREE_DISK_SMALL = new ImageIcon
            (getClass().getResource("images/freedisk16.gif"));
	C_FREE_DISK_LARGE = new ImageIcon
            (getClass().getResource("images/freedisk32.gif"));
	C_EXTERNAL_DISK_SMALL = new ImageIcon
            (getClass().getResource("images/externaldisk16.gif"));
	C_EXTERNAL_DISK_LARGE = new ImageIcon
            (getClass().getResource("images/externaldisk32.gif"));

	// Disk group images follow the same 16/32 pairing, plus the diskgroupfolder files for the
	// category fields.
	C_DG_CATEGORY = new ImageIcon
            (getClass().getResource("images/diskgroupfolder16.gif"));
	C_DG_CATEGORY_LARGE = new ImageIcon
            (getClass().getResource("images/diskgroupfolder32.gif"));
	C_DG_SMALL = new ImageIcon
            (getClass().getResource("images/diskgroup16.gif"));

	C_DG_LARGE = new ImageIcon
            (getClass().getResource("images/diskgroup32.gif"));
        C_BCV_DG_SMALL = new ImageIcon
            (getClass().getResource("images/emcbcvdiskgroup16.gif"));
	C_BCV_DG_LARGE = new ImageIcon
            (getClass().getResource("images/emcbcvdiskgroup32.gif"));
	C_STD_DG_SMALL = new ImageIcon
            (getClass().getResource("images/emcdiskgroup16.gif"));

	C_STD_DG_LARGE = new ImageIcon
            (getClass().getResource("images/emcdiskgroup32.gif"));
	C_MIXED_DG_SMALL = new ImageIcon
            (getClass().getResource("images/mixeddiskgrp16.gif"));
	C_MIXED_DG_LARGE = new ImageIcon
            (getClass().getResource("images/mixeddiskgrp32.gif"));
	C_DEPORTED_DG_SMALL = new ImageIcon
            (getClass().getResource("images/deportedg16.gif"));

	C_DEPORTED_DG_LARGE = new ImageIcon
            (getClass().getResource("images/deportedg32.gif"));
	C_CLUSTER_DG_SMALL = new ImageIcon
            (getClass().getResource("images/sharedclusterdiskgroup16.gif"));
	C_CLUSTER_DG_LARGE = new ImageIcon
            (getClass().getResource("images/sharedclusterdiskgroup32.gif"));
	C_PRIVATE_DG_SMALL = new ImageIcon
            (getClass().getResource("images/privatediskgroup16.gif"));
	C_PRIVATE_DG_LARGE = new ImageIcon
            (getClass().getResource("images/privatediskgroup32.gif"));

	// Volume, qlog and virtual-LUN volume images are loaded here. C_VOLUME_SMALL must be set
	// before the C_SHOW_VOLUME_DETAILS alias further down.
	C_VOLUME_CATEGORY = new ImageIcon
            (getClass().getResource("images/volumefolder16.gif"));
	C_VOLUME_CATEGORY_LARGE = new ImageIcon
            (getClass().getResource("images/volumefolder32.gif"));
	C_VOLUME_SMALL = new ImageIcon
            (getClass().getResource("images/volume16.gif"));

	C_VOLUME_LARGE = new ImageIcon
            (getClass().getResource("images/volume32.gif"));
    	C_VOLUME_QLOG_SMALL = new ImageIcon
            (getClass().getResource("images/qlog16.gif"));
    	C_VOLUME_QLOG_LARGE = new ImageIcon
            (getClass().getResource("images/qlog32.gif"));
	C_VOLUME_QLOG_DETACHED_SMALL = new ImageIcon
            (getClass().getResource("images/qlogdis16.gif"));
	C_VOLUME_QLOG_DETACHED_LARGE = new ImageIcon
            (getClass().getResource("images/qlogdis32.gif"));
    	C_VOL_VLUN= new ImageIcon
            (getClass().getResource("images/volumewvirtuallun16.gif"));
    	C_VOL_VLUN_LARGE= new ImageIcon
            (getClass().getResource("images/volumewvirtuallun32.gif"));

	// Mirror, log and snapshot images serve both their own statics and the PLEX_ log, mirror and
	// snap statics.
	C_MIRROR_SMALL = new ImageIcon
            (getClass().getResource("images/mirror16.gif"));
	C_MIRROR_LARGE = new ImageIcon
            (getClass().getResource("images/mirror32.gif"));
	C_LOG_SMALL = new ImageIcon
            (getClass().getResource("images/log16.gif"));
	C_LOG_LARGE = new ImageIcon
            (getClass().getResource("images/log32.gif"));

	C_SNAP_SMALL = new ImageIcon
            (getClass().getResource("images/snapshotmirror16.gif"));
	C_SNAP_LARGE = new ImageIcon
            (getClass().getResource("images/snapshotmirror32.gif"));
	C_SUBDISK_SMALL = new ImageIcon
            (getClass().getResource("images/subdisk16.gif"));
	C_SUBDISK_LARGE = new ImageIcon
            (getClass().getResource("images/subdisk32.gif"));

	C_GAP_SMALL = new ImageIcon
            (getClass().getResource("images/gap16.gif"));
	C_GAP_LARGE = new ImageIcon
            (getClass().getResource("images/gap32.gif"));
	// C_PATH_SMALL and C_PATH_LARGE read the dmp16 and dmp32 files and feed PATH and PATH_LARGE.
	C_PATH_SMALL = new ImageIcon
            (getClass().getResource("images/dmp16.gif"));
	C_PATH_LARGE = new ImageIcon
            (getClass().getResource("images/dmp32.gif"));

	C_CONTROLLER_SMALL = new ImageIcon
            (getClass().getResource("images/controller16.gif"));
	C_CONTROLLER_LARGE = new ImageIcon
            (getClass().getResource("images/controller32.gif"));
	C_CONTROLLER_CATEGORY = new ImageIcon
            (getClass().getResource("images/controllerfolder16.gif"));
	C_CONTROLLER_CATEGORY_LARGE = new ImageIcon
            (getClass().getResource("images/controllerfolder32.gif"));

	C_ENCLOSURE_CATEGORY = new ImageIcon
            (getClass().getResource("images/enclosurefolder16.gif"));
	C_ENCLOSURE_CATEGORY_LARGE = new ImageIcon
            (getClass().getResource("images/enclosurefolder32.gif"));
	C_ENCLOSURE_SMALL = new ImageIcon
            (getClass().getResource("images/enclosure16.gif"));
	C_ENCLOSURE_LARGE = new ImageIcon
            (getClass().getResource("images/enclosure32.gif"));

	C_FILESYS_CATEGORY = new ImageIcon
            (getClass().getResource("images/filesystemfolder16.gif"));
	C_FILESYS_CATEGORY_LARGE = new ImageIcon
            (getClass().getResource("images/filesystemfolder32.gif"));
	C_FILESYS_SMALL = new ImageIcon
            (getClass().getResource("images/filesys16.gif"));
	C_FILESYS_LARGE = new ImageIcon
            (getClass().getResource("images/filesys32.gif"));

	// Only a small task image is loaded, so TASK has no large form.
	C_TASK_SMALL = new ImageIcon
            (getClass().getResource("images/task_16.gif"));
	C_HOST_SMALL = new ImageIcon
            (getClass().getResource("images/host16.gif"));
	C_HOST_LARGE = new ImageIcon
            (getClass().getResource("images/host32.gif"));

	C_CDROM_CATEGORY = new ImageIcon
            (getClass().getResource("images/cdromfolder16.gif"));
	C_CDROM_CATEGORY_LARGE = new ImageIcon
            (getClass().getResource("images/cdromfolder32.gif"));
	C_CDROM_SMALL = new ImageIcon
            (getClass().getResource("images/cdrom16.gif"));
	C_CDROM_LARGE = new ImageIcon
            (getClass().getResource("images/cdrom32.gif"));

    // Functionality for clustering
 	C_CLUSTER_NODE_SMALL = new ImageIcon
            (getClass().getResource("images/clustersystemac16.gif"));
 	// The files with ac in their name feed the active node fields and those with ic feed the
 	// INACTIVE fields; the container files feed the category fields.
 	C_CLUSTER_NODE_LARGE = new ImageIcon
            (getClass().getResource("images/clustersystemac32.gif"));
	C_CLUSTER_NODE_INACTIVE_SMALL = new ImageIcon
            (getClass().getResource("images/clustersystemic16.gif"));
 	C_CLUSTER_NODE_INACTIVE_LARGE = new ImageIcon
            (getClass().getResource("images/clustersystemic32.gif"));
 	C_CLUSTER_NODE_CATEGORY = new ImageIcon
            (getClass().getResource("images/clusternodecontainer16.gif"));
	C_CLUSTER_NODE_CATEGORY_LARGE = new ImageIcon
            (getClass().getResource("images/clusternodecontainer32.gif"));

    //For alertmonitoring ...	
        C_ALERT_10 = new ImageIcon
            (getClass().getResource("images/alert10.gif"));
        // Unlike most icons, ALERT_10 and ALERT_12 take their size from the number in the name
        // rather than a _SMALL or _LARGE suffix.
        C_ALERT_12 = new ImageIcon
            (getClass().getResource("images/alert12.gif"));
        C_ERROR_SMALL = new ImageIcon
            (getClass().getResource("images/error_16.gif"));
        C_ERROR_LARGE  = new ImageIcon
            (getClass().getResource("images/error_32.gif"));
        C_WARNING_SMALL = new ImageIcon
            (getClass().getResource("images/warning_16.gif"));
        C_WARNING_LARGE = new ImageIcon
            (getClass().getResource("images/warning_32.gif"));
        C_INFO_SMALL = new ImageIcon
            (getClass().getResource("images/info_16.gif"));
        C_INFO_LARGE = new ImageIcon
            (getClass().getResource("images/info_32.gif"));
	C_ACTIVE_ALERT_SMALL = new ImageIcon
            (getClass().getResource("images/activealerts_16.gif"));
        C_ACTIVE_ALERT_LARGE = new ImageIcon
            (getClass().getResource("images/activealerts_32.gif"));
	
    // Actions
	C_COLLAPSE_DISK = new ImageIcon
            (getClass().getResource("images/collapsedisk16.gif"));
	// Disk expand and collapse actions have only small images.
	C_EXPAND_DISK = new ImageIcon
            (getClass().getResource("images/expanddisk16.gif"));
	// C_SHOW_VOLUME_DETAILS is an alias, not a load. It must stay after the C_VOLUME_SMALL
	// assignment above, or it would copy null and SHOW_VOLUME_DETAILS would end up null.
	C_SHOW_VOLUME_DETAILS = C_VOLUME_SMALL;
	C_DISK_PROJECTION = new ImageIcon
            (getClass().getResource("images/project16.gif"));


	// Layout Display images
	C_RELAYOUT = new ImageIcon
            (getClass().getResource("images/uRelayL.gif"));
	// Each layout image feeds one of RELAYOUT, CONCAT, CONCATPRO, STRIPED, STRIPEDPRO, RAID5 and
	// MIXED, one to one.
	C_CONCAT = new ImageIcon
            (getClass().getResource("images/concatL.gif"));
	C_CONCAT_PRO = new ImageIcon
            (getClass().getResource("images/concatProL.gif"));
	C_STRIPED = new ImageIcon
            (getClass().getResource("images/stripeL.gif"));
	C_STRIPED_PRO = new ImageIcon
            (getClass().getResource("images/stripeProL.gif"));
	C_RAID5 = new ImageIcon
            (getClass().getResource("images/raidL.gif"));
	C_MIXED = new ImageIcon
            (getClass().getResource("images/mixedL.gif"));

	// Actions
	C_COLLAPSE_VOLUME = new ImageIcon
            (getClass().getResource("images/collapsevolume16.gif"));
	// C_CHECK_SM, loaded next, is published as CHECK_SMALL.
	C_EXPAND_VOLUME = new ImageIcon
            (getClass().getResource("images/expandvolume16.gif"));
	C_CHECK_SM = new ImageIcon
            (getClass().getResource("images/check.gif"));	

	// Hot Spot images
    C_HOT_SPOT = new ImageIcon
            (getClass().getResource("images/HotSpot.gif"));
    // The initializer copies each of these five hot-spot images unchanged to the static of
    // matching name.
    C_NORMAL_IO = new ImageIcon
            (getClass().getResource("images/low.gif"));
    C_ABOVE_NORMAL_IO = new ImageIcon
            (getClass().getResource("images/med.gif"));
    C_CRITICAL_IO = new ImageIcon
            (getClass().getResource("images/high.gif"));
    C_LOW_IO = new ImageIcon
            (getClass().getResource("images/normal.gif"));

	//Wizards specific images
    C_CREATE_VOLUME_WATERMARK = new ImageIcon
            (getClass().getResource("images/VM_wiz_new_vol_watr61.gif"));
    // Each wizard image comes in a pair: a watr61 file for the watermark field and a banr49 file
    // for the banner field.
    C_CREATE_VOLUME_BANNER  = new ImageIcon
            (getClass().getResource("images/VM_wiz_new_vol_banr49.gif"));
    C_NEW_DG_WATERMARK = new ImageIcon
            (getClass().getResource("images/VM_wiz_new_dg_watr61.gif"));
    C_NEW_DG_BANNER = new ImageIcon
            (getClass().getResource("images/VM_wiz_new_dg_banr49.gif"));
    C_ADD_DISK_WATERMARK = new ImageIcon
            (getClass().getResource("images/VM_wiz_add_disk_watr61.gif"));
    C_ADD_DISK_BANNER = new ImageIcon
            (getClass().getResource("images/VM_wiz_add_disk_banr49.gif"));
    C_SPLIT_DG_WATERMARK = new ImageIcon
            (getClass().getResource("images/VM_wiz_split_dg_watr61.gif"));
    C_SPLIT_DG_BANNER = new ImageIcon
            (getClass().getResource("images/VM_wiz_split_dg_banr49.gif"));
    C_MERGE_DISK_WATERMARK = new ImageIcon
            (getClass().getResource("images/VM_wiz_merge_forgn_watr61.gif"));
    C_MERGE_DISK_BANNER = new ImageIcon
            (getClass().getResource("images/VM_wiz_merge_forgn_banr49.gif"));

    }

    // unix icons
    public ImageIcon UNIX_OFFLINE_DISK;
    /**
     * These instance fields have no initializers and are declared before the initializer block.
     * Any initializer added to them would therefore run before loadIcons and be overwritten. A
     * field with an initializer declared after the block would instead overwrite what loadIcons
     * loaded.
     */
    public ImageIcon UNIX_ONLINE_DISK;
    public ImageIcon UNIX_PLEX;
    public ImageIcon UNIX_VOLUME;
    public ImageIcon UNIX_GENERIC;

    // windows icons
    public ImageIcon WINDOWS_DISK;
    /**
     * The WINDOWS_ images are loaded on every platform. The initializer copies from them only when
     * os.name starts with Windows, apart from BANNER and WATERMARK, which it copies in both
     * branches.
     */
    public ImageIcon WINDOWS_OFFLINE_DISK;
    public ImageIcon WINDOWS_ONLINE_DISK;
    public ImageIcon WINDOWS_DISK_GROUP;
    public ImageIcon WINDOWS_PLEX;
    public ImageIcon WINDOWS_PLEX_LOG;
    public ImageIcon WINDOWS_PLEX_MIRROR;
    public ImageIcon WINDOWS_VOLUME;
    public ImageIcon WINDOWS_CDROM;
    public ImageIcon WINDOWS_BANNER;
    public ImageIcon WINDOWS_WATERMARK;
    public ImageIcon WINDOWS_GENERIC;
    public ImageIcon WINDOWS_FOLDER;
    public ImageIcon WINDOWS_MAGENTA_BLOCK;
    public ImageIcon WINDOWS_BLUE_BLOCK;

    // common icons
    public ImageIcon C_PRINT;
    /**
     * The C_ fields are public and non-final, so code holding an instance can read them directly,
     * and reassigning one after construction does not change the static already copied from it.
     */
    public ImageIcon C_SEARCH;
    public ImageIcon C_SEARCH_LARGE;
    public ImageIcon C_SEARCHING;
    public ImageIcon C_CREATE_VOLUME;
    public ImageIcon C_CREATE_DISKGROUP;
    public ImageIcon C_HOT_RELOCATION;
    public ImageIcon C_CAP_MONITOR;
    public ImageIcon C_STAT_MONITOR;
    public ImageIcon C_TASK_THROTTLE;
    public ImageIcon C_BACKUPEXEC;
    public ImageIcon C_NETBACKUP;

    public ImageIcon C_DISK_CATEGORY;
    public ImageIcon C_DISK_CATEGORY_LARGE;
    public ImageIcon C_DISK_SMALL;
    public ImageIcon C_DISK_LARGE;
    public ImageIcon C_BCV_DISK_SMALL;
    public ImageIcon C_BCV_DISK_LARGE;
    public ImageIcon C_BCV_FREE_DISK_SMALL;
    public ImageIcon C_BCV_FREE_DISK_LARGE;
    public ImageIcon C_STD_DISK_SMALL;
    public ImageIcon C_STD_DISK_LARGE;
    public ImageIcon C_STD_FREE_DISK_SMALL;
    public ImageIcon C_STD_FREE_DISK_LARGE;
    public ImageIcon C_CLUSTER_DISK_SMALL;
    public ImageIcon C_CLUSTER_DISK_LARGE;
    public ImageIcon C_FREE_DISK_SMALL;
    public ImageIcon C_FREE_DISK_LARGE;
    public ImageIcon C_EXTERNAL_DISK_SMALL;
    public ImageIcon C_EXTERNAL_DISK_LARGE;
    
    public ImageIcon C_DG_CATEGORY;
    public ImageIcon C_DG_CATEGORY_LARGE;
    public ImageIcon C_DG_SMALL;
    public ImageIcon C_DG_LARGE;
    public ImageIcon C_BCV_DG_SMALL;
    public ImageIcon C_BCV_DG_LARGE;
    public ImageIcon C_STD_DG_SMALL;
    public ImageIcon C_STD_DG_LARGE;
    public ImageIcon C_MIXED_DG_SMALL;
    public ImageIcon C_MIXED_DG_LARGE;
    public ImageIcon C_DEPORTED_DG_SMALL;
    public ImageIcon C_DEPORTED_DG_LARGE;
    public ImageIcon C_CLUSTER_DG_SMALL;
    public ImageIcon C_CLUSTER_DG_LARGE;
    public ImageIcon C_PRIVATE_DG_SMALL;
    public ImageIcon C_PRIVATE_DG_LARGE;
    
    public ImageIcon C_VOLUME_CATEGORY;
    public ImageIcon C_VOLUME_CATEGORY_LARGE;
    public ImageIcon C_VOLUME_SMALL;
    public ImageIcon C_VOLUME_LARGE;
    public ImageIcon C_VOLUME_QLOG_SMALL;
    public ImageIcon C_VOLUME_QLOG_LARGE;
    public ImageIcon C_VOLUME_QLOG_DETACHED_SMALL;
    public ImageIcon C_VOLUME_QLOG_DETACHED_LARGE;
    public ImageIcon C_VOL_VLUN;
    public ImageIcon C_VOL_VLUN_LARGE;
    public ImageIcon C_MIRROR_SMALL;
    public ImageIcon C_MIRROR_LARGE;
    public ImageIcon C_LOG_SMALL;
    public ImageIcon C_LOG_LARGE;
    public ImageIcon C_SNAP_SMALL;
    public ImageIcon C_SNAP_LARGE;
    public ImageIcon C_SUBDISK_SMALL;
    public ImageIcon C_SUBDISK_LARGE;
    
    public ImageIcon C_GAP_SMALL;
    public ImageIcon C_GAP_LARGE;
    public ImageIcon C_PATH_SMALL;
    public ImageIcon C_PATH_LARGE;
    public ImageIcon C_CONTROLLER_SMALL;
    public ImageIcon C_CONTROLLER_LARGE;
    public ImageIcon C_CONTROLLER_CATEGORY;
    public ImageIcon C_CONTROLLER_CATEGORY_LARGE;
    public ImageIcon C_ENCLOSURE_CATEGORY;
    public ImageIcon C_ENCLOSURE_CATEGORY_LARGE;
    public ImageIcon C_ENCLOSURE_SMALL;
    public ImageIcon C_ENCLOSURE_LARGE;
    
    public ImageIcon C_FILESYS_CATEGORY;
    public ImageIcon C_FILESYS_CATEGORY_LARGE;
    public ImageIcon C_FILESYS_SMALL;
    public ImageIcon C_FILESYS_LARGE;

    public ImageIcon C_TASK_SMALL;

    public ImageIcon C_HOST_SMALL;
    public ImageIcon C_HOST_LARGE;

    public ImageIcon C_CDROM_CATEGORY;
    public ImageIcon C_CDROM_CATEGORY_LARGE;
    public ImageIcon C_CDROM_SMALL;
    public ImageIcon C_CDROM_LARGE;


    // Functionality for clustering
    public ImageIcon C_CLUSTER_NODE_SMALL;
    /**
     * Published to the CLUSTER_NODE_ statics with the same suffixes.
     */
    public ImageIcon C_CLUSTER_NODE_LARGE;
    public ImageIcon C_CLUSTER_NODE_INACTIVE_SMALL;
    public ImageIcon C_CLUSTER_NODE_INACTIVE_LARGE;
    public ImageIcon C_CLUSTER_NODE_CATEGORY;
    public ImageIcon C_CLUSTER_NODE_CATEGORY_LARGE;

    public ImageIcon C_ALERT_10; 
    public ImageIcon C_ALERT_12; 
    public ImageIcon C_ERROR_SMALL;
    public ImageIcon C_ERROR_LARGE;
    public ImageIcon C_WARNING_SMALL;
    public ImageIcon C_WARNING_LARGE;
    public ImageIcon C_INFO_SMALL;
    public ImageIcon C_INFO_LARGE;
    public ImageIcon C_ACTIVE_ALERT_SMALL;
    public ImageIcon C_ACTIVE_ALERT_LARGE;
    
    public ImageIcon C_COLLAPSE_DISK;
    public ImageIcon C_EXPAND_DISK;
    public ImageIcon C_SHOW_VOLUME_DETAILS;
    public ImageIcon C_DISK_PROJECTION;

    // Layout Display images
    public ImageIcon C_RELAYOUT;
    /**
     * Published to the layout statics, with C_CONCAT_PRO and C_STRIPED_PRO going to CONCATPRO and
     * STRIPEDPRO.
     */
    public ImageIcon C_CONCAT;
    public ImageIcon C_CONCAT_PRO;
    public ImageIcon C_STRIPED;
    public ImageIcon C_STRIPED_PRO;
    public ImageIcon C_RAID5;
    public ImageIcon C_MIXED;

    public ImageIcon C_COLLAPSE_VOLUME;
    public ImageIcon C_EXPAND_VOLUME;
    public ImageIcon C_CHECK_SM;

    public ImageIcon C_HOT_SPOT;
    public ImageIcon C_NORMAL_IO;
    public ImageIcon C_ABOVE_NORMAL_IO;
    public ImageIcon C_CRITICAL_IO;
    public ImageIcon C_LOW_IO;

    public ImageIcon C_CREATE_VOLUME_WATERMARK;
    public ImageIcon C_CREATE_VOLUME_BANNER;
    public ImageIcon C_NEW_DG_WATERMARK;
    public ImageIcon C_NEW_DG_BANNER;
    public ImageIcon C_ADD_DISK_WATERMARK;
    public ImageIcon C_ADD_DISK_BANNER;
    public ImageIcon C_SPLIT_DG_WATERMARK;
    public ImageIcon C_SPLIT_DG_BANNER;
    public ImageIcon C_MERGE_DISK_WATERMARK;
    public ImageIcon C_MERGE_DISK_BANNER;
    

    {
        // Runs on every construction, before the empty constructor body. Loading comes first
        // because every assignment below reads the instance fields and would copy nulls if it ran
        // ahead of loadIcons.
        loadIcons();

        // Starts as Windows and switches to the non-Windows icon set when os.name does not start
        // with Windows. The check is case sensitive, so Windows 10 matches while Linux or SunOS
        // does not.
        boolean windowsPlatform = true;
        if(!System.getProperty("os.name").startsWith("Windows")){
            windowsPlatform = false;
        }
        // should use icons that are OS specifc
	if (windowsPlatform){
            // In the Windows branch, the _LARGE and _CATEGORY fields receive the same instance as
            // the small field. For example, OFFLINE_DISK, OFFLINE_DISK_LARGE and
            // OFFLINE_DISK_CATEGORY all become WINDOWS_OFFLINE_DISK.
            OFFLINE_DISK = WINDOWS_OFFLINE_DISK;
            OFFLINE_DISK_LARGE = WINDOWS_OFFLINE_DISK;
            OFFLINE_DISK_CATEGORY = WINDOWS_OFFLINE_DISK;
            ONLINE_DISK = WINDOWS_ONLINE_DISK;
            ONLINE_DISK_LARGE = WINDOWS_ONLINE_DISK;
            ONLINE_DISK_CATEGORY = WINDOWS_ONLINE_DISK;
            PLEX = WINDOWS_PLEX;
            PLEX_LARGE = WINDOWS_PLEX;
            PLEX_CATEGORY = WINDOWS_PLEX;
            BANNER = WINDOWS_BANNER;
            WATERMARK = WINDOWS_WATERMARK;
            GENERIC = WINDOWS_GENERIC;
            FOLDER = WINDOWS_FOLDER;
            // FOLDER and the two block icons are set only in this branch.
            BLUE_BLOCK = WINDOWS_BLUE_BLOCK;
            MAGENTA_BLOCK = WINDOWS_MAGENTA_BLOCK;                
	} else {
            // The non-Windows branch mirrors the Windows one, using UNIX_ instances for the disks,
            // the plex and GENERIC, but it keeps the WINDOWS_ banner and watermark.
            OFFLINE_DISK = UNIX_OFFLINE_DISK;
            OFFLINE_DISK_LARGE = UNIX_OFFLINE_DISK;
            OFFLINE_DISK_CATEGORY = UNIX_OFFLINE_DISK;
            ONLINE_DISK = UNIX_ONLINE_DISK;
            ONLINE_DISK_LARGE = UNIX_ONLINE_DISK;
            ONLINE_DISK_CATEGORY = UNIX_ONLINE_DISK;
            PLEX = UNIX_PLEX;
            PLEX_LARGE = UNIX_PLEX;        
            PLEX_CATEGORY = UNIX_PLEX;
            BANNER = WINDOWS_BANNER;
            WATERMARK = WINDOWS_WATERMARK;
            GENERIC = UNIX_GENERIC;
	}
        // From here on every assignment is platform independent and copies a C_ field into a
        // static. Because this runs on each construction, a new instance's icons replace the
        // previous ones for every later reader of the statics.
        PRINT = C_PRINT;
   	SEARCH = C_SEARCH;
	SEARCH_LARGE = C_SEARCH_LARGE;
	SEARCHING = C_SEARCHING;
	CREATE_VOLUME = C_CREATE_VOLUME;
	CREATE_DISKGROUP = C_CREATE_DISKGROUP;
	HOT_RELOCATION = C_HOT_RELOCATION;
	CAP_MONITOR= C_CAP_MONITOR;
	STAT_MONITOR = C_STAT_MONITOR;
	TASK_THROTTLE = C_TASK_THROTTLE;
	
	// Small C_ disk group fields go to the plain names and large ones to the _LARGE names, for
	// example DISK_GROUP_DEPORTED gets C_DEPORTED_DG_SMALL.
	DISK_GROUP =  C_DG_SMALL;
	DISK_GROUP_LARGE =  C_DG_LARGE;
	DISK_GROUP_BCV =  C_BCV_DG_SMALL;
	DISK_GROUP_BCV_LARGE =  C_BCV_DG_LARGE;
	DISK_GROUP_STD =  C_STD_DG_SMALL;
	DISK_GROUP_STD_LARGE =  C_STD_DG_LARGE;
	DISK_GROUP_MIXED =  C_MIXED_DG_SMALL;
	DISK_GROUP_MIXED_LARGE =  C_MIXED_DG_LARGE;
	DISK_GROUP_CATEGORY =  C_DG_CATEGORY;
	DISK_GROUP_CATEGORY_LARGE =  C_DG_CATEGORY_LARGE;
        DISK_GROUP_CLUSTER =  C_CLUSTER_DG_SMALL;
        DISK_GROUP_CLUSTER_LARGE =  C_CLUSTER_DG_LARGE;
	DISK_GROUP_DEPORTED = C_DEPORTED_DG_SMALL;
	DISK_GROUP_DEPORTED_LARGE = C_DEPORTED_DG_LARGE;
        DISK_GROUP_PRIVATE = C_PRIVATE_DG_SMALL;
  	DISK_GROUP_PRIVATE_LARGE = C_PRIVATE_DG_LARGE;
	
	// These five statics are set here and nowhere else in the class apart from their declarations.
	HOTSPOT = C_HOT_SPOT;
        NORMAL_IO = C_NORMAL_IO;
        ABOVE_NORMAL_IO = C_ABOVE_NORMAL_IO;
        CRITICAL_IO = C_CRITICAL_IO;
        LOW_IO = C_LOW_IO;
	
	// Disk statics come from the common C_ disk fields, so DISK is the same on every platform,
	// while OFFLINE_DISK and ONLINE_DISK were set above by platform.
	DISK = C_DISK_SMALL;
        DISK_LARGE = C_DISK_LARGE;
        BCV_DISK = C_BCV_DISK_SMALL;
        BCV_DISK_LARGE = C_BCV_DISK_LARGE;
        FREE_BCV_DISK = C_BCV_FREE_DISK_SMALL;
        FREE_BCV_DISK_LARGE = C_BCV_FREE_DISK_LARGE;
        STD_DISK = C_STD_DISK_SMALL;
        STD_DISK_LARGE = C_STD_DISK_LARGE;
        FREE_STD_DISK = C_STD_FREE_DISK_SMALL;
        FREE_STD_DISK_LARGE = C_STD_FREE_DISK_LARGE;
	DISK_CATEGORY = C_DISK_CATEGORY;
	DISK_CATEGORY_LARGE = C_DISK_CATEGORY_LARGE;
	DISK_CLUSTER = C_CLUSTER_DISK_SMALL;
	DISK_CLUSTER_LARGE = C_CLUSTER_DISK_LARGE;

	// VOLUME_CDROM takes the small CD-ROM instance here, the same one that CDROM receives further
	// down.
	VOLUME = C_VOLUME_SMALL;
	VOLUME_CDROM = C_CDROM_SMALL;
	VOLUME_LARGE = C_VOLUME_LARGE;
	VOLUME_CATEGORY = C_VOLUME_CATEGORY;
	VOLUME_CATEGORY_LARGE = C_VOLUME_CATEGORY_LARGE;
	VOL_VLUN = C_VOL_VLUN;
	VOL_VLUN_LARGE = C_VOL_VLUN_LARGE;
        VOLUME_QLOG = C_VOLUME_QLOG_SMALL;
        VOLUME_QLOG_LARGE = C_VOLUME_QLOG_LARGE;
        VOLUME_QLOG_DETACHED = C_VOLUME_QLOG_DETACHED_SMALL; 
        VOLUME_QLOG_DETACHED_LARGE = C_VOLUME_QLOG_DETACHED_LARGE; 

	MIRROR = C_MIRROR_SMALL;
	MIRROR_LARGE = C_MIRROR_LARGE;
	LOG = C_LOG_SMALL;	
	LOG_LARGE = C_LOG_LARGE;

	// The plex log, mirror and snap statics reuse the log, mirror and snapshot instances, and
	// their _CATEGORY fields get the small ones.
	PLEX_LOG = C_LOG_SMALL;
	PLEX_LOG_LARGE = C_LOG_LARGE;
	PLEX_LOG_CATEGORY = C_LOG_SMALL;	
	PLEX_MIRROR = C_MIRROR_SMALL;
	PLEX_MIRROR_LARGE = C_MIRROR_LARGE;
	PLEX_MIRROR_CATEGORY = C_MIRROR_SMALL;	
	PLEX_SNAP = C_SNAP_SMALL;
	PLEX_SNAP_LARGE = C_SNAP_LARGE;
	PLEX_SNAP_CATEGORY = C_SNAP_SMALL;	

	// Subdisk has no category image, so SUBDISK, SUB_DISK and SUBDISK_CATEGORY all get
	// C_SUBDISK_SMALL.
	SUBDISK = C_SUBDISK_SMALL;
	SUB_DISK = C_SUBDISK_SMALL;
	SUBDISK_LARGE = C_SUBDISK_LARGE;
	SUBDISK_CATEGORY = C_SUBDISK_SMALL;
	
	GAP = C_GAP_SMALL;
	GAP_LARGE = C_GAP_LARGE;
	PATH = C_PATH_SMALL;
	PATH_LARGE = C_PATH_LARGE;

	CONTROLLER = C_CONTROLLER_SMALL;
	CONTROLLER_LARGE = C_CONTROLLER_LARGE;
	CONTROLLER_CATEGORY = C_CONTROLLER_CATEGORY;
	CONTROLLER_CATEGORY_LARGE = C_CONTROLLER_CATEGORY_LARGE;

	ENCLOSURE = C_ENCLOSURE_SMALL;
	ENCLOSURE_LARGE = C_ENCLOSURE_LARGE;
	ENCLOSURE_CATEGORY = C_ENCLOSURE_CATEGORY;
	ENCLOSURE_CATEGORY_LARGE = C_ENCLOSURE_CATEGORY_LARGE;

        EXTERNAL_DISK = C_EXTERNAL_DISK_SMALL;
	EXTERNAL_DISK_LARGE = C_EXTERNAL_DISK_LARGE;
	// FREE_DISK_CATEGORY gets the small free-disk instance rather than a folder image.
	FREE_DISK = C_FREE_DISK_SMALL;
	FREE_DISK_LARGE = C_FREE_DISK_LARGE;
	FREE_DISK_CATEGORY = C_FREE_DISK_SMALL;     

	FILESYS = C_FILESYS_SMALL;
	FILESYS_LARGE = C_FILESYS_LARGE;
	FILESYS_CATEGORY = C_FILESYS_CATEGORY;
	FILESYS_CATEGORY_LARGE = C_FILESYS_CATEGORY_LARGE;	

	CDROM = C_CDROM_SMALL;
	CDROM_LARGE = C_CDROM_LARGE;
	CDROM_CATEGORY = C_CDROM_CATEGORY;
	CDROM_CATEGORY_LARGE = C_CDROM_CATEGORY_LARGE;

	// TASK has only the small image to take.
	TASK = C_TASK_SMALL;

	HOST = C_HOST_SMALL;
	HOST_LARGE = C_HOST_LARGE;	
	HOST_CATEGORY = C_HOST_SMALL;

	// Disk actions are published here; SHOW_VOLUME_DETAILS receives the alias of the small volume
	// icon.
	EXPAND_DISK = C_EXPAND_DISK;
	COLLAPSE_DISK = C_COLLAPSE_DISK;
	SHOW_VOLUME_DETAILS = C_SHOW_VOLUME_DETAILS;
	DISK_PROJECTION = C_DISK_PROJECTION;

	COLLAPSE_VOLUME = C_COLLAPSE_VOLUME;
	EXPAND_VOLUME = C_EXPAND_VOLUME;

        // Layout Display images
        RELAYOUT = C_RELAYOUT;
        CONCAT = C_CONCAT;
        CONCATPRO = C_CONCAT_PRO;
        STRIPED = C_STRIPED;
        STRIPEDPRO = C_STRIPED_PRO;
        RAID5 = C_RAID5;
        MIXED = C_MIXED;

        // Functionality for clustering
        CLUSTER_NODE_SMALL = C_CLUSTER_NODE_SMALL;
        CLUSTER_NODE_LARGE =  C_CLUSTER_NODE_LARGE;
        CLUSTER_NODE_INACTIVE_SMALL = C_CLUSTER_NODE_INACTIVE_SMALL;
        CLUSTER_NODE_INACTIVE_LARGE = C_CLUSTER_NODE_INACTIVE_LARGE;
        CLUSTER_NODE_CATEGORY = C_CLUSTER_NODE_CATEGORY;
        CLUSTER_NODE_CATEGORY_LARGE = C_CLUSTER_NODE_CATEGORY_LARGE;

	//For alertmonitoring ...
	ALERT_10 = C_ALERT_10;
	ALERT_12 = C_ALERT_12;
	ERROR_SMALL = C_ERROR_SMALL;
	ERROR_LARGE = C_ERROR_LARGE;
	WARNING_SMALL = C_WARNING_SMALL;
	WARNING_LARGE = C_WARNING_LARGE;
	INFO_SMALL = C_INFO_SMALL;
	INFO_LARGE = C_INFO_LARGE;
	ACTIVE_ALERT_SMALL = C_ACTIVE_ALERT_SMALL;
	ACTIVE_ALERT_LARGE = C_ACTIVE_ALERT_LARGE;
        
	// CHECK_SMALL takes C_CHECK_SM, whose field name is shortened differently.
	CHECK_SMALL = C_CHECK_SM;

	// The wizard images are copied last. Order among these copies does not matter, since each
	// reads only its own C_ field.
	CREATE_VOLUME_WATERMARK = C_CREATE_VOLUME_WATERMARK;
	CREATE_VOLUME_BANNER = C_CREATE_VOLUME_BANNER;
	NEW_DG_WATERMARK = C_NEW_DG_WATERMARK;
	NEW_DG_BANNER = C_NEW_DG_BANNER;
	ADD_DISK_WATERMARK = C_ADD_DISK_WATERMARK;
	ADD_DISK_BANNER = C_ADD_DISK_BANNER;
	SPLIT_DG_WATERMARK = C_SPLIT_DG_WATERMARK;
	SPLIT_DG_BANNER = C_SPLIT_DG_BANNER;
	MERGE_DISK_WATERMARK = C_MERGE_DISK_WATERMARK;
	MERGE_DISK_BANNER = C_MERGE_DISK_BANNER;
    }

    /**
     * All loading happens in the instance initializer, which Java runs before this body, so a
     * plain new VxVmImages() call is enough to fill or refill every static the initializer
     * assigns.
     */
    public VxVmImages(){
    }
}
