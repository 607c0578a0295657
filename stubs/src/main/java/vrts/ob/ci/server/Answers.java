package vrts.ob.ci.server;

import java.util.Vector;

import vrts.ob.ci.compat30.dom.DBNode;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.I18N;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Int64;
import vrts.ob.ci.lang.dom.PropertyTypeConstants;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;

/**
 * Stand-in for the host's management server: the answers of the operations whose outputs the
 * client reads, computed from (and, for the settings, stored in) the server's own objects.
 */
class Answers implements PropertyTypeConstants {
    private static final String FS = "{93b228b0-2b64-11d3-b74b-00105a24bfbf}";
    private static final String CLUSTER_FS = "{703c2856-1dd2-11b2-a4dd-080020b057b0}";
    private static final String VXFS = "{39f9ddaa-1dd2-11b2-8a3b-080020fd68ec}";
    private static final HostServer.Answer FEATURES = read(new String[] {"vxfs_fs", "vxfs_base", "vxfs_cfs",
        "vxfs_qlog", "vxfs_ckpt", "feature_mask"});
    /** The size of a sector, in bytes. */
    private static final long BLOCK = 512;
    /** The result code of a licence key the server refuses. */
    static final long LICENSE_REFUSED = 0x3001;

    /** Output keys the settings operations read back from, and store in, the target object. */
    private static final String[] SMART_MONITOR = {"enable smart monitor", "smart monitor rate"};
    private static final String[] SMART_CHECK = {"smart check"};
    private static final String[] HOT_RELOCATION = {"hot_relocation_policy"};
    private static final String[] IO_DELAY = {"task_io_delay_global", "task_io_delay_mirror_create",
        "task_io_delay_mirror_attached", "task_io_delay_volume_zero", "task_io_delay_resync",
        "task_io_delay_recover", "task_io_delay_parity_verify", "task_io_delay_subdisk_move",
        "task_io_delay_drlsync", "task_io_delay_snapshot_attach"};
    /** The I/O counters the statistics request (VmStatReqData) reads from the target object. */
    private static final String[] IO_STATS = {"Read_Request", "Write_Request", "ReadWrite_Request", "Read_Blocks",
        "Write_Blocks", "ReadWrite_Blocks", "Read_Times", "Write_Times"};

    /** The merge query's layout flags for each volume type (0 to 5, as VmVolume names them). */
    private static final int[] LAYOUT_FLAGS = {0, 8, 2, 4, 2, 4};

    /** The disk check's bits for each disk state (vxvmstate 0 to 13, as VmDisk names them). */
    private static final int[] DISK_CHECK_BITS = {0, 0, 0, 0x40, 0, 0x80, 0x20, 0, 0, 0, 0, 0x100, 8, 0};

    static void register() {
        // VmVolumeMaxSize: the volume's size plus the free space of the given disks, or of its disk group's.
        HostServer.answer(3025, new HostServer.Answer() {
            public OperationResponse answer(HostServer.Dispatch d) throws XError {
                IData vol = target(d);
                Vector out = new Vector();
                out.addElement(new UnicodeString(String.valueOf(uint64(vol, "size") + freeSpace(d, vol))));
                return output(new Property("outputs", UNICODESTRING, out));
            }
        });
        // VmMiscDiskcheck: for each disk of "daids", the reasons it can't be added, as the bits the
        // wizards read (0x20 offline, 0x40 foreign, 0x80 deported, 0x100 locked, 8 dump), from its
        // state, and what it holds, from the partitions of the disk of its name: 1 a file system, 2
        // a mounted one, 4 swap. With them, what encapsulating each disk meets (QUERY_ENCAP_RESULTS:
        // a record a disk, its MEMBERID and ENCAP_DISK_FLAGS), and in ENCAP_INFO_FLAGS 0x100 when a
        // locked partition makes the host restart.
        HostServer.answer(6007, new HostServer.Answer() {
            public OperationResponse answer(HostServer.Dispatch d) throws XError {
                Vector disks = HostServer.getDatabase().getObjects((Vector) d.get("daids"));
                Vector results = new Vector();
                Database query = new Database();
                int info = 0;
                for (int i = 0; i < disks.size(); i++) {
                    IData disk = (IData) disks.elementAt(i);
                    Property state = disk.getProperty("vxvmstate");
                    int bits = state == null ? 0 : DISK_CHECK_BITS[((Number) state.getValue()).intValue()];
                    results.addElement(new Int32(bits | inUse(disk)));
                    int encap = encapFlags(disk);
                    info |= (encap & 0x10) != 0 ? 0x100 : 0;
                    HostObject record = new HostObject(query, disk.getId(), new String[] {"vrts_vxvm_disk"});
                    record.getProperties().insert(new Property("MEMBERID", VXOBJID, disk.getId()));
                    record.getProperties().insert(new Property("ENCAP_DISK_FLAGS", UINT32, new Uint32(encap)));
                    query.add(record);
                }
                OperationResponse r = output(new Property("results", INT32, results));
                r.getPropertySet().insert(new Property("ENCAP_INFO_FLAGS", UINT32, new Uint32(info)));
                r.getPropertySet().insert(new Property("QUERY_ENCAP_RESULTS", STRUCTURE, query));
                return r;
            }

            /**
             * What the disk's own partitions hold, as the encapsulation bits: 0x100 an active
             * partition, 0x10 one locked by a mounted file system, 0x200 the system's (root) one;
             * 0x20 when the disk has no free space.
             */
            private int encapFlags(IData disk) {
                Database db = HostServer.getDatabase();
                int bits = uint64(disk, "unallocated") == 0 ? 0x20 : 0;
                Vector partitions = db.getObjects(children(disk, "vrts_vxvm_partition"));
                for (int j = 0; j < partitions.size(); j++) {
                    IData partition = (IData) partitions.elementAt(j);
                    bits |= isTrue(partition, "active") ? 0x100 : 0;
                    Vector fs = db.getObjects(parents(partition, "vrts_fs_basic"));
                    for (int k = 0; k < fs.size(); k++) {
                        bits |= (isTrue((IData) fs.elementAt(k), "mounted") ? 0x10 : 0)
                            | (isTrue((IData) fs.elementAt(k), "root") ? 0x200 : 0);
                    }
                }
                return bits;
            }
        });
        // VmDiskGroupVolcreate: the commands it would run, or asked for the largest size the free space
        // of the given disks, or of the group's; else it adds the volume.
        HostServer.answer(2006, new HostServer.Answer() {
            public OperationResponse answer(HostServer.Dispatch d) throws XError {
                if (isSet(d, "_readonly")) {
                    return output(new Property("commands", UNICODESTRING, volcreateCommands(d)));
                }
                if (!isSet(d, "maxsize")) {
                    createVolume(d);
                    return output(null);
                }
                return output(new Property("maxsizeout", UNICODESTRING,
                    new UnicodeString(String.valueOf(freeSpace(d, target(d))))));
            }
        });
        HostServer.answer(1005, read(new String[] {"comment"}));
        HostServer.answer(2012, read(new String[] {"comment", "activation_mode"}));
        HostServer.answer(2008, store(new String[] {"mode"}, new String[] {"activation_mode"}, -1));
        // VxFileSystemMount and VxFileSystemUnmount: the file system, or the one on the device, is
        // mounted (at the mount point given) or unmounted; the cluster operations of these codes
        // get the cluster's answer.
        final HostServer.Answer primary = clusterNodes(true, true);
        HostServer.answer(504, new HostServer.Answer() {
            public OperationResponse answer(HostServer.Dispatch d) throws XError {
                return FS.equalsIgnoreCase(d.interfaceId) ? mount(d, true) : primary.answer(d);
            }
        });
        HostServer.answer(505, new HostServer.Answer() {
            public OperationResponse answer(HostServer.Dispatch d) throws XError {
                return FS.equalsIgnoreCase(d.interfaceId) ? mount(d, false) : null;
            }
        });
        // VmMiscDestroy: the object goes, with what is below it in a volume's structure and the file
        // systems on its volumes; the totals of its disk group follow.
        HostServer.answer(6005, new HostServer.Answer() {
            public OperationResponse answer(HostServer.Dispatch d) throws XError {
                Vector groups = HostServer.getDatabase().getObjects(parents(target(d), "vrts_vxvm_diskgroup"));
                destroy(target(d));
                totals(groups);
                return null;
            }
        });
        // VmMiscDiskadd: the disks of "daids" move into the disk group "dgname", added first when
        // "createdg" asks for it, as its imported disks of the names given ("dmnames"), else of their
        // own; a verify run changes nothing. The output "objectid" is the group's id. The totals of
        // the groups the disks leave and enter follow.
        HostServer.answer(6003, new HostServer.Answer() {
            public OperationResponse answer(HostServer.Dispatch d) throws XError {
                if (isSet(d, "verify")) {
                    return null;
                }
                Database db = HostServer.getDatabase();
                String name = String.valueOf(d.get("dgname"));
                IData group = isSet(d, "createdg") ? createGroup(name) : null;
                Vector groups = db.getObjects("vrts_vxvm_diskgroup");
                for (int i = 0; group == null && i < groups.size(); i++) {
                    group = name.equals(groups.elementAt(i).toString()) ? (IData) groups.elementAt(i) : null;
                }
                Vector disks = db.getObjects((Vector) d.get("daids"));
                Object names = d.get("dmnames");
                Vector changed = single(group);
                for (int i = 0; i < disks.size(); i++) {
                    IData disk = (IData) disks.elementAt(i);
                    String dm = names instanceof Vector ? ((Vector) names).elementAt(i).toString() : disk.toString();
                    Vector old = db.getObjects(parents(disk, "vrts_vxvm_diskgroup"));
                    changed.addAll(old);
                    old.addAll(db.getObjects(parents(disk, "vrts_system")));
                    for (int j = 0; j < old.size(); j++) {
                        HostServer.unrelate((IData) old.elementAt(j), disk);
                    }
                    HostServer.relate(group, disk);
                    HostServer.set(disk, new String[] {"Name UnicodeString " + dm,
                        "dmname UnicodeString " + dm, "dgname UnicodeString " + name,
                        "dgid UnicodeString " + group.getProperty("dgid").getValue(), "vxvmstate Int32 4",
                        "imported Bool true"});
                }
                totals(changed);
                return output(new Property("objectid", VXOBJID, group.getId()));
            }
        });
        // VmVolumeGetfields: the comment, the read policy (based on layouts until one is set) and the
        // number of a quick-log device.
        final HostServer.Answer fields = read(new String[] {"comment", "round", "prefer", "select", "plex",
            "qlog_device_num"});
        HostServer.answer(3028, new HostServer.Answer() {
            public OperationResponse answer(HostServer.Dispatch d) throws XError {
                OperationResponse r = fields.answer(d);
                if (target(d).getProperty("select") == null) {
                    r.getPropertySet().insert(new Property("select", BOOL, new Bool(true)));
                }
                return r;
            }
        });
        // VmVolumeSetrdpol: the read policy the volume keeps; the plex is the preferred one's.
        HostServer.answer(3002, new HostServer.Answer() {
            public OperationResponse answer(HostServer.Dispatch d) throws XError {
                String[] policies = {"round", "prefer", "select"};
                for (int i = 0; i < policies.length; i++) {
                    target(d).setProperty(new Property(policies[i], BOOL,
                        new Bool(isSet(d, policies[i]))));
                }
                if (d.get("plexid") != null) {
                    target(d).setProperty(new Property("plex", VXOBJID, d.get("plexid")));
                }
                return output(null);
            }
        });
        // VmVolumeIsopen: a volume is open while a file system on it is mounted.
        HostServer.answer(3021, new HostServer.Answer() {
            public OperationResponse answer(HostServer.Dispatch d) throws XError {
                Vector fs = HostServer.getDatabase().getObjects(parents(target(d), "vrts_fs_basic"));
                boolean open = false;
                for (int i = 0; i < fs.size(); i++) {
                    open |= isTrue((IData) fs.elementAt(i), "mounted");
                }
                return output(new Property("open", BOOL, new Bool(open)));
            }
        });
        // VmVolumeGetdevpaths: the paths of the volume's raw and block devices.
        HostServer.answer(3019, new HostServer.Answer() {
            public OperationResponse answer(HostServer.Dispatch d) throws XError {
                IData vol = target(d);
                OperationResponse r = output(new Property("rawpath", UNICODESTRING, new UnicodeString(device(vol, "rdsk"))));
                r.getPropertySet().insert(new Property("blockpath", UNICODESTRING, new UnicodeString(device(vol, "dsk"))));
                return r;
            }
        });
        HostServer.answer(1016, read(SMART_MONITOR));
        HostServer.answer(1017, store(SMART_MONITOR));
        HostServer.answer(1018, read(SMART_CHECK));
        HostServer.answer(1019, store(SMART_CHECK));
        HostServer.answer(6010, read(IO_DELAY));
        // VmMiscIODelaySet: the delays, the global one kept only while every task delay sent equals
        // it; -1 tells the dialog that the tasks have delays of their own.
        final HostServer.Answer delays = store(IO_DELAY);
        HostServer.answer(6011, new HostServer.Answer() {
            public OperationResponse answer(HostServer.Dispatch d) throws XError {
                delays.answer(d);
                int global = number(d.get(IO_DELAY[0]), -1);
                for (int i = 1; i < IO_DELAY.length; i++) {
                    if (number(d.get(IO_DELAY[i]), global) != global) {
                        target(d).setProperty(new Property(IO_DELAY[0], INT32, new Int32(-1)));
                        break;
                    }
                }
                return output(null);
            }
        });
        // VmStatConfigServer: the collection rate and history file size the statistics object keeps.
        HostServer.answer(10003, store(new String[] {"collection_rate", "file_size"},
            new String[] {"VMSTAT COLLECTION RATE UL", "VMSTAT HIST FILE SIZE UL"}, UINT32));
        // The comment a disk group, disk or volume keeps.
        String[] value = {"value"};
        String[] comment = {"comment"};
        HostServer.answer(2011, store(value, comment, -1));
        HostServer.answer(1013, store(value, comment, -1));
        HostServer.answer(3027, store(value, comment, -1));
        // The disk usage flags a disk keeps: hot spare, reserved, not for hot use.
        HostServer.answer(1010, store(value, new String[] {"spare"}, -1));
        HostServer.answer(1011, store(value, new String[] {"reserved"}, -1));
        HostServer.answer(1012, store(value, new String[] {"nohotuse"}, -1));
        HostServer.answer(6012, store(HOT_RELOCATION));
        HostServer.answer(6013, read(HOT_RELOCATION));
        HostServer.answer(10013, read(IO_STATS));
        // VmSystemLicenseGet: the server holds no key (it takes none), so it lists none and has none to
        // replace; the status is licensed (bit 1) only if a misc object sets a lic_* flag, else unknown (0).
        HostServer.answer(11002, new HostServer.Answer() {
            public OperationResponse answer(HostServer.Dispatch d) throws XError {
                long status = 0;
                Vector miscs = HostServer.getDatabase().getObjects("vrts_vxvm_misc");
                for (int i = 0; i < miscs.size(); i++) {
                    IData misc = (IData) miscs.elementAt(i);
                    Vector props = misc.getProperties().getProperties();
                    for (int j = 0; j < props.size(); j++) {
                        String key = ((Property) props.elementAt(j)).getKey();
                        if (key.startsWith("lic_") && isTrue(misc, key)) {
                            status = 1;
                        }
                    }
                }
                OperationResponse r = output(new Property("LICENSE TOTAL LICENSE", UINT32, new Uint32(0)));
                PropertySet ps = r.getPropertySet();
                ps.insert(new Property("LICENSE KEY", UNICODESTRING, new UnicodeString("")));
                ps.insert(new Property("LICENSE STATUS LL", UINT64, new Uint64(status)));
                ps.insert(new Property("LICENSE ADDABLE BOOL", BOOL, new Bool(true)));
                ps.insert(new Property("LICENSE REPLACEABLE BOOL", BOOL, new Bool(false)));
                return r;
            }
        });
        // VmDiskGroupSplit asked what would move (flag 8): the chosen disks ("objects") and, in turn,
        // every disk of a volume on one of them; the split itself gets the plain answer.
        HostServer.answer(2013, new HostServer.Answer() {
            public OperationResponse answer(HostServer.Dispatch d) throws XError {
                if ((number(d.get("flags"), 0) & 8) == 0) {
                    return null;
                }
                Vector disks = HostServer.getDatabase().getObjects((Vector) d.get("objects"));
                for (int i = 0; i < disks.size(); i++) {
                    Vector vols = volumesOn((IData) disks.elementAt(i));
                    for (int j = 0; j < vols.size(); j++) {
                        Vector more = disksOf(leaves((IData) vols.elementAt(j), new Vector()));
                        for (int k = 0; k < more.size(); k++) {
                            if (!disks.contains(more.elementAt(k))) {
                                disks.addElement(more.elementAt(k));
                            }
                        }
                    }
                }
                OperationResponse r = output(new Property("count", INT32, new Int32(disks.size())));
                r.getPropertySet().insert(new Property("objects", VXOBJID, ids(disks)));
                return r;
            }
        });
        // VmMiscDiskMergeQuery: what merging the foreign disks ("daids") into the group
        // ("targetid") takes: the group's configuration (its id), the disks' records and the
        // volumes on them, each with its layout, size (bytes) and the state it is in while those
        // disks are missing from the group.
        HostServer.answer(6008, new HostServer.Answer() {
            public OperationResponse answer(HostServer.Dispatch d) throws XError {
                Vector disks = HostServer.getDatabase().getObjects((Vector) d.get("daids"));
                IData group = HostServer.getDatabase().getObject((VxObjID) d.get("targetid"));
                Database volumes = new Database();
                for (int i = 0; i < disks.size(); i++) {
                    Vector vols = volumesOn((IData) disks.elementAt(i));
                    for (int j = 0; j < vols.size(); j++) {
                        IData v = (IData) vols.elementAt(j);
                        if (volumes.getObject(v.getId()) == null) {
                            HostObject copy = new HostObject(volumes, v.getId(), new String[] {"vrts_vxvm_volume"});
                            copy.getProperties().insert(v.getProperty("Name"));
                            copy.getProperties().insert(new Property("VM LAYOUT FLAGS", UINT32,
                                new Uint32(LAYOUT_FLAGS[(int) uint64(v, "type") % LAYOUT_FLAGS.length])));
                            copy.getProperties().insert(new Property("size", INT64,
                                new Int64(uint64(v, "size") * BLOCK)));
                            copy.getProperties().insert(new Property("vxvmstate", INT64,
                                new Int64(mergeState(v, disks))));
                            volumes.add(copy);
                        }
                    }
                }
                OperationResponse r = output(new Property("DISKMERGE CONFIG TID", UNICODESTRING,
                    new UnicodeString(String.valueOf(group.getProperty("dgid").getValue()))));
                r.getPropertySet().insert(new Property("DISKMERGE N DM RID", UINT32, new Uint32(disks.size())));
                r.getPropertySet().insert(new Property("DISKMERGE DM RIDS PB", VXOBJID, ids(disks)));
                r.getPropertySet().insert(new Property("DISKMERGE DATA DB", STRUCTURE, volumes));
                return r;
            }
        });
        // VmSystemLicenseUpgrade: the server is licensed for nothing and takes no key.
        HostServer.answer(11003, new HostServer.Answer() {
            public OperationResponse answer(HostServer.Dispatch d) throws XError {
                PropertySet ps = new PropertySet();
                ps.insert(new Property("Result", UINT32, new Uint32(LICENSE_REFUSED)));
                ps.insert(new Property("exception", PropertyTypeConstants.I18N,
                    new I18N("The licence key was refused: this host takes no licence keys.")));
                Vector params = new Vector();
                params.addElement(new OperationResponse(LICENSE_REFUSED, ps, null));
                throw new XError("licence key refused", params);
            }
        });
        // VxFileSystemVxFsFeatures: the file system features, read from the file system group; the
        // other operations of this code get the plain answer.
        HostServer.answer(502, new HostServer.Answer() {
            public OperationResponse answer(HostServer.Dispatch d) throws XError {
                return VXFS.equalsIgnoreCase(d.interfaceId) ? FEATURES.answer(d) : null;
            }
        });
        // VxFileSystemGetFsTypes: the ids of the file system types the server knows.
        HostServer.answer(508, new HostServer.Answer() {
            public OperationResponse answer(HostServer.Dispatch d) throws XError {
                if (!FS.equalsIgnoreCase(d.interfaceId)) {
                    return output(null);
                }
                return output(new Property("fs_types", VXOBJID,
                    ids(HostServer.getDatabase().getObjects("vrts_fs_type"))));
            }
        });
        // Cluster file systems: the nodes a file system is mounted on (all nodes when it is mounted)
        // and the cluster's nodes; the primary (the first of them) is answered with the mount above.
        // VxFileSystemCreate and VxFileSystemSnapshot, of the same code as the first, add the file
        // system they name: the snapshot, mounted, on the volume given, of the type of the file
        // system it copies.
        final HostServer.Answer mounts = clusterNodes(true, false);
        HostServer.answer(501, new HostServer.Answer() {
            public OperationResponse answer(HostServer.Dispatch d) throws XError {
                Object mountPoint = d.get("mount_point");
                String mp = mountPoint == null ? "" : mountPoint.toString();
                Object device = d.get("device_objid");
                if (FS.equalsIgnoreCase(d.interfaceId)) {
                    addFileSystem(target(d), String.valueOf(d.get("fs_type")), mp,
                        isSet(d, "mount_also"), false);
                } else if (VXFS.equalsIgnoreCase(d.interfaceId) && device instanceof VxObjID) {
                    addFileSystem(HostServer.getDatabase().getObject((VxObjID) device),
                        String.valueOf(target(d).getProperty("type_of_file_system").getValue()), mp, true, true);
                } else {
                    return mounts.answer(d);
                }
                return output(null);
            }
        });
        HostServer.answer(503, clusterNodes(false, false));
        // VmVolumeGetstructure: the volume's objects (plexes, subdisks, DCO logs, layered volumes) in a
        // database of their own, and the tree of their ids from the volume down.
        HostServer.answer(3026, new HostServer.Answer() {
            public OperationResponse answer(HostServer.Dispatch d) throws XError {
                Database db = new Database();
                DBNode root = structure(db, target(d));
                PropertySet ps = new PropertySet();
                ps.insert(new Property("database", STRUCTURE, db));
                ps.insert(new Property("root", STRUCTURE, root));
                return new OperationResponse(0, ps, null);
            }
        });
    }

    /** The operation's target: the source object of a call sent through a dispatch object. */
    private static IData target(HostServer.Dispatch d) {
        Object src = d.get("Gcssrcid");
        return src instanceof VxObjID ? HostServer.getDatabase().getObject((VxObjID) src) : d.target;
    }

    /**
     * The command lines a volume create would run, from its request: the create with the layout
     * parameters given, and one more line that adds a log when logging is asked for.
     */
    private static Vector volcreateCommands(HostServer.Dispatch d) {
        StringBuffer make = new StringBuffer("volume create -g " + target(d) + " " + d.get("volname") + " " + d.get("size"));
        String[] keys = {"layout", "ncolumns", "nmirrors", "stripeunit", "mirrored", "initzero", "notlayered", "comment"};
        for (int i = 0; i < keys.length; i++) {
            Object v = d.get(keys[i]);
            if (v != null && v.toString().length() > 0) {
                make.append(" " + keys[i] + "=" + v);
            }
        }
        Object given = d.get("disks");
        if (given instanceof Vector) {
            Vector disks = HostServer.getDatabase().getObjects((Vector) given);
            for (int i = 0; i < disks.size(); i++) {
                make.append(" " + disks.elementAt(i));
            }
        }
        Vector lines = new Vector();
        lines.addElement(new UnicodeString(make.toString()));
        if (isSet(d, "enable_logging")) {
            lines.addElement(new UnicodeString("volume addlog -g " + target(d) + " " + d.get("volname")));
        }
        return lines;
    }

    /**
     * Adds the volume a create names to the disk group (and to the group of the volumes), started,
     * of the size asked and the layout asked (concatenated when none is), with the columns of a
     * striped or RAID-5 layout and the mirrors of a mirrored one; the group's totals follow.
     */
    private static void createVolume(HostServer.Dispatch d) throws XError {
        String name = String.valueOf(d.get("volname"));
        int layout = number(d.get("layout"), 0);
        boolean striped = layout == 1 || layout == 2 || layout == 4;
        boolean mirrored = isSet(d, "mirrored");
        Object comment = d.get("comment");
        HostObject vol = HostServer.create(target(d), "vrts_vxvm_volume,vrts_vxvm_base_volume,vrts_vxvm", new String[] {
            "Name UnicodeString " + name, "vmname UnicodeString " + name, "type Int32 " + (layout == 0 ? 3 : layout),
            "vxvmstate Int32 2", "size Uint64 " + sectors(String.valueOf(d.get("size"))),
            "nummirrors Int32 " + (mirrored ? Math.max(2, number(d.get("nmirrors"), 2)) : 1),
            "ncol Int32 " + (striped ? Math.max(1, number(d.get("ncolumns"), 1)) : 1),
            "qlog_device Bool false", "qlog_attached Bool false",
            "comment UnicodeString " + (comment == null ? "" : comment)});
        IData volumes = group(vol.getType());
        if (volumes != null) {
            HostServer.relate(volumes, vol);
        }
        totals(single(target(d)));
    }

    /**
     * Adds a file system on the volume: a parent of the volume, a child of its type and of the
     * group that holds the file systems, as large as the volume and empty.
     */
    private static void addFileSystem(IData volume, String type, String mountPoint, boolean mounted, boolean snapshot)
        throws XError {
        Vector types = HostServer.getDatabase().getObjects("vrts_fs_type");
        long size = uint64(volume, "size") * BLOCK;
        HostObject fs = HostServer.create(group("vrts_fs_basic"), "vrts_fs_basic", new String[] {
            "Name UnicodeString " + (mountPoint.length() > 0 ? mountPoint : device(volume, "dsk")),
            "type_of_file_system UnicodeString " + type, "mount_point UnicodeString " + mountPoint,
            "block_device UnicodeString " + device(volume, "dsk"), "raw_device UnicodeString " + device(volume, "rdsk"),
            "size_in_bytes Uint64 " + size, "free_space_in_bytes Uint64 " + size, "mounted Bool " + mounted,
            "root Bool false", "snapshot Bool " + snapshot, "cluster Bool false", "in_fstab Bool " + !snapshot,
            "qlog_enabled Bool false"});
        HostServer.relate(fs, volume);
        for (int i = 0; i < types.size(); i++) {
            if (types.elementAt(i).toString().equals(type)) {
                HostServer.relate((IData) types.elementAt(i), fs);
            }
        }
    }

    /**
     * Marks the operation's file system, or the file systems on its device, mounted or not; a mount
     * on a device that holds none adds the file system of the type given, mounted at the mount point.
     */
    private static OperationResponse mount(HostServer.Dispatch d, boolean mounted) throws XError {
        IData o = target(d);
        Vector fs = o.isA("vrts_fs_basic") ? single(o) : HostServer.getDatabase().getObjects(parents(o, "vrts_fs_basic"));
        if (mounted && fs.size() == 0) {
            addFileSystem(o, String.valueOf(d.get("fs_type")), String.valueOf(d.get("mount_point")), true, false);
        }
        for (int i = 0; i < fs.size(); i++) {
            IData f = (IData) fs.elementAt(i);
            f.setProperty(new Property("mounted", BOOL, new Bool(mounted)));
            if (mounted && d.get("mount_point") != null) {
                f.setProperty(new Property("mount_point", UNICODESTRING, new UnicodeString(d.get("mount_point").toString())));
            }
        }
        return output(null);
    }

    /**
     * Takes the object, what is below it in a volume's structure and the file systems on its
     * volumes from the server's objects.
     */
    private static void destroy(IData o) {
        Vector kids = below(o);
        kids.addAll(HostServer.getDatabase().getObjects(parents(o, "vrts_fs_basic")));
        for (int i = 0; i < kids.size(); i++) {
            destroy((IData) kids.elementAt(i));
        }
        HostServer.remove(o);
    }

    /** Adds an imported disk group of the name to the host and to the group of the disk groups. */
    private static IData createGroup(String name) throws XError {
        IData host = (IData) HostServer.getDatabase().getObjects("vrts_system").elementAt(0);
        HostObject dg = HostServer.create(host, "vrts_vxvm_diskgroup,vrts_vxvm", new String[] {
            "Name UnicodeString " + name, "dgid UnicodeString " + name + "." + host, "imported Bool true",
            "current Bool true"});
        IData groups = group(dg.getType());
        if (groups != null) {
            HostServer.relate(groups, dg);
        }
        return dg;
    }

    /** The console's group node that holds the objects of the type, or null. */
    private static IData group(String type) throws XError {
        Vector groups = HostServer.getDatabase().getObjects("VRTS_GenericGroup");
        for (int i = 0; i < groups.size(); i++) {
            if (children((IData) groups.elementAt(i), type).size() > 0) {
                return (IData) groups.elementAt(i);
            }
        }
        return null;
    }

    /** The path of the volume's block ("dsk") or raw ("rdsk") device. */
    private static String device(IData volume, String kind) {
        Vector groups = HostServer.getDatabase().getObjects(parents(volume, "vrts_vxvm_diskgroup"));
        return "/dev/vx/" + kind + "/" + (groups.size() > 0 ? groups.elementAt(0) + "/" : "") + volume;
    }

    /** A number parameter, or the default when it is not given. */
    private static int number(Object value, int none) {
        return value instanceof Number ? ((Number) value).intValue() : none;
    }

    /** A size as the client sends it, in sectors: "2048s" or "2048" in sectors, "1m" in megabytes. */
    private static long sectors(String size) {
        String units = "skmgt";
        int unit = size.length() == 0 ? -1 : units.indexOf(Character.toLowerCase(size.charAt(size.length() - 1)));
        long n = Long.parseLong(unit < 0 ? size : size.substring(0, size.length() - 1));
        return unit <= 0 ? n : (n << (10 * unit)) / BLOCK;
    }

    /**
     * What the partitions of the disk hold, as the disk check's bits: 1 a file system, 2 a mounted
     * one, 4 swap (partition tag 3). The partitions are those of the partitioned disk of the same
     * device name.
     */
    private static int inUse(IData disk) throws XError {
        Database db = HostServer.getDatabase();
        Vector devices = db.getObjects("vrts_dskpro_disk");
        Property name = disk.getProperty("daname");
        int bits = 0;
        for (int i = 0; i < devices.size(); i++) {
            IData device = (IData) devices.elementAt(i);
            if (name == null || !device.toString().equals(name.getValue().toString())) {
                continue;
            }
            Vector partitions = db.getObjects(children(device, "vrts_dskpro_partition"));
            for (int j = 0; j < partitions.size(); j++) {
                IData partition = (IData) partitions.elementAt(j);
                bits |= uint64(partition, "Tag") == 3 ? 4 : 0;
                Vector fs = db.getObjects(parents(partition, "vrts_fs_basic"));
                for (int k = 0; k < fs.size(); k++) {
                    bits |= isTrue((IData) fs.elementAt(k), "mounted") ? 3 : 1;
                }
            }
        }
        return bits;
    }

    /**
     * The state a volume is in while the disks are missing from its group: missing when all its
     * data is on them, else with a part on them degraded (RAID-5), failed redundancy (mirrored)
     * or failed.
     */
    private static long mergeState(IData volume, Vector disks) {
        Vector on = disksOf(leaves(volume, new Vector()));
        int missing = 0;
        for (int i = 0; i < on.size(); i++) {
            missing += disks.contains(on.elementAt(i)) ? 1 : 0;
        }
        return missing == on.size() ? 0x00100000 : uint64(volume, "type") == 1 ? 0x20
            : uint64(volume, "nummirrors") > 1 ? 0x00020000 : 0x2;
    }

    /** The ids of the objects. */
    private static Vector ids(Vector objects) {
        Vector ids = new Vector();
        for (int i = 0; i < objects.size(); i++) {
            ids.addElement(((IData) objects.elementAt(i)).getId());
        }
        return ids;
    }

    /** Whether the operation's parameter of the key is true. */
    private static boolean isSet(HostServer.Dispatch d, String key) {
        return Boolean.TRUE.toString().equals(String.valueOf(d.get(key)));
    }

    /** Whether the object's property of the key is true. */
    private static boolean isTrue(IData o, String key) {
        Property p = o.getProperty(key);
        return p != null && Boolean.valueOf(p.getValue().toString()).booleanValue();
    }

    private static long uint64(IData o, String key) {
        Property p = o.getProperty(key);
        return p == null ? 0 : ((Number) p.getValue()).longValue();
    }

    /** The unallocated space of the disks named by "disks", or else of the disks of the object's disk group. */
    private static long freeSpace(HostServer.Dispatch d, IData o) {
        Database db = HostServer.getDatabase();
        Vector disks = new Vector();
        Object given = d.get("disks");
        if (given instanceof Vector) {
            disks = db.getObjects((Vector) given);
        } else {
            Vector groups = o.isA("vrts_vxvm_diskgroup") ? single(o) : db.getObjects(parents(o, "vrts_vxvm_diskgroup"));
            for (int i = 0; i < groups.size(); i++) {
                disks.addAll(db.getObjects(children((IData) groups.elementAt(i), "vrts_vxvm_disk")));
            }
        }
        return sum(disks, "unallocated");
    }

    /** The sum of the objects' properties of the key. */
    private static long sum(Vector objects, String key) {
        long sum = 0;
        for (int i = 0; i < objects.size(); i++) {
            sum += uint64((IData) objects.elementAt(i), key);
        }
        return sum;
    }

    /**
     * Sets each disk group's counts of its disks and volumes, and its size and free space: the sums
     * of its disks' public lengths and unallocated space.
     */
    private static void totals(Vector groups) throws XError {
        for (int i = 0; i < groups.size(); i++) {
            IData group = (IData) groups.elementAt(i);
            Vector disks = HostServer.getDatabase().getObjects(children(group, "vrts_vxvm_disk"));
            HostServer.set(group, new String[] {"numdisks Int32 " + disks.size(),
                "numvolumes Int32 " + children(group, "vrts_vxvm_volume").size(),
                "size Uint64 " + sum(disks, "publen"), "freespace Uint64 " + sum(disks, "unallocated")});
        }
    }

    private static Vector single(IData o) {
        Vector v = new Vector();
        v.addElement(o);
        return v;
    }

    private static Vector parents(IData o, String type) {
        try {
            return o.getParents(type);
        } catch (XError e) {
            return new Vector();
        }
    }

    private static Vector children(IData o, String type) {
        try {
            return o.getChildren(type);
        } catch (XError e) {
            return new Vector();
        }
    }

    /** Answers with the target's properties of these keys. */
    private static HostServer.Answer read(final String[] keys) {
        return new HostServer.Answer() {
            public OperationResponse answer(HostServer.Dispatch d) throws XError {
                IData o = target(d);
                PropertySet ps = new PropertySet();
                for (int i = 0; i < keys.length; i++) {
                    Property p = o.getProperty(keys[i]);
                    if (p != null) {
                        ps.insert(p);
                    }
                }
                return new OperationResponse(0, ps, null);
            }
        };
    }

    /** Stores the operation's parameters of these keys as the target's properties. */
    private static HostServer.Answer store(final String[] keys) {
        return store(keys, keys, -1);
    }

    /**
     * Stores the operation's parameters of these keys as the target's properties of the names, of
     * the type (Uint32), or of the parameter's own type when the type is -1.
     */
    private static HostServer.Answer store(final String[] keys, final String[] names, final int type) {
        return new HostServer.Answer() {
            public OperationResponse answer(HostServer.Dispatch d) throws XError {
                IData o = target(d);
                for (int i = 0; i < keys.length; i++) {
                    Property p = d.input.getProperty(keys[i]);
                    if (p != null) {
                        o.setProperty(type == -1 ? new Property(names[i], p.getPropertyType(), p.getValue())
                            : new Property(names[i], type, new Uint32(((Number) p.getValue()).longValue())));
                    }
                }
                return output(null);
            }
        };
    }

    private static HostServer.Answer clusterNodes(final boolean mountsOnly, final boolean first) {
        return new HostServer.Answer() {
            public OperationResponse answer(HostServer.Dispatch d) throws XError {
                if (!CLUSTER_FS.equalsIgnoreCase(d.interfaceId)) {
                    return output(null);
                }
                IData fs = target(d);
                Vector names = new Vector();
                if (!mountsOnly || isTrue(fs, "mounted")) {
                    Vector nodes = HostServer.getDatabase().getObjects("vrts_vxvm_cluster_node");
                    for (int i = 0; i < (first ? Math.min(1, nodes.size()) : nodes.size()); i++) {
                        names.addElement(new UnicodeString(nodes.elementAt(i).toString()));
                    }
                }
                return output(new Property("node_names", UNICODESTRING, names));
            }
        };
    }

    /** The type code of the structure operation's database and root outputs. */
    private static final int STRUCTURE = 12;

    /** Puts the object in the database and gives its node, with the nodes of its structure below. */
    private static DBNode structure(Database db, IData o) {
        db.add(o);
        DBNode node = new DBNode(db, o.getId());
        Vector kids = below(o);
        for (int i = 0; i < kids.size(); i++) {
            IData k = (IData) kids.elementAt(i);
            if (db.getObject(k.getId()) == null) {
                node.getChildren().addElement(structure(db, k));
            }
        }
        return node;
    }

    /**
     * The objects below one in a volume's structure: a volume's plexes and DCO logs, a plex's
     * subdisks, the volume a (layered) subdisk is made of.
     */
    private static Vector below(IData o) {
        String[] types = o.isA("vrts_vxvm_plex") ? new String[] {"vrts_vxvm_subdisk"}
            : o.isA("vrts_vxvm_subdisk") ? new String[] {"vrts_vxvm_volume"}
            : new String[] {"vrts_vxvm_plex", "vrts_vxvm_dco_log"};
        Vector v = new Vector();
        for (int t = 0; t < types.length; t++) {
            v.addAll(HostServer.getDatabase().getObjects(children(o, types[t])));
        }
        return v;
    }

    /** The subdisks on disks in the object's structure, added to the vector. */
    private static Vector leaves(IData o, Vector into) {
        if (o.isA("vrts_vxvm_subdisk") && children(o, "vrts_vxvm_volume").size() == 0) {
            into.addElement(o);
        }
        Vector kids = below(o);
        for (int i = 0; i < kids.size(); i++) {
            leaves((IData) kids.elementAt(i), into);
        }
        return into;
    }

    /** The disks of the subdisks. */
    private static Vector disksOf(Vector subdisks) {
        Vector disks = new Vector();
        for (int i = 0; i < subdisks.size(); i++) {
            disks.addAll(HostServer.getDatabase().getObjects(parents((IData) subdisks.elementAt(i), "vrts_vxvm_disk")));
        }
        return disks;
    }

    /** The (top-level) volumes with a subdisk on the disk. */
    private static Vector volumesOn(IData disk) {
        Database db = HostServer.getDatabase();
        Vector volumes = new Vector();
        Vector subdisks = db.getObjects(children(disk, "vrts_vxvm_subdisk"));
        for (int i = 0; i < subdisks.size(); i++) {
            IData o = (IData) subdisks.elementAt(i);
            IData volume = null;
            // up from the subdisk to its plex's volume, and on up while that volume makes a subdisk
            while (o != null) {
                Vector plexes = db.getObjects(parents(o, "vrts_vxvm_plex"));
                Vector vols = plexes.size() == 0 ? plexes
                    : db.getObjects(parents((IData) plexes.elementAt(0), "vrts_vxvm_volume"));
                volume = vols.size() == 0 ? volume : (IData) vols.elementAt(0);
                Vector up = vols.size() == 0 ? vols : db.getObjects(parents(volume, "vrts_vxvm_subdisk"));
                o = up.size() == 0 ? null : (IData) up.elementAt(0);
            }
            if (volume != null && !volumes.contains(volume)) {
                volumes.addElement(volume);
            }
        }
        return volumes;
    }

    private static OperationResponse output(Property p) {
        PropertySet ps = new PropertySet();
        if (p != null) {
            try {
                ps.insert(p);
            } catch (XError e) {
                throw new IllegalStateException(e.toString());
            }
        }
        return new OperationResponse(0, ps, null);
    }
}
