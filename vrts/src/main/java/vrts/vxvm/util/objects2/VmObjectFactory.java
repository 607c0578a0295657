/*
 * Turns server objects (IData) into wrapper objects of the matching class and keeps each wrapper
 * it makes in one shared, lazily built VmObjectDatabase, so asking twice for the same IData
 * instance returns the same wrapper. Each create method looks in that cache first and makes and
 * keeps a new wrapper only when none of the right class is stored, and findObject picks the create
 * method from the object's type. The query helpers ask the server container of a given object for
 * objects by type, id, parent or child, and turn XError failures into empty results or null.
 * cleanup drops the cache, and the next kept wrapper starts a new one.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.db.VmObjectDatabase;

/**
 * Makes the wrapper of a server object by its type, keeping the wrappers made in a cache that drops
 * an object when the server deletes it, and finds the server objects the wrappers relate to.
 */
public class VmObjectFactory {
    /** Task states (a task's "State"). */
    static final int TASK_RUNNING = 1;
    /**
     * State value that findSuspendedTasksOnObject filters on; TASK_RUNNING serves
     * findRunningTasksOnObject the same way.
     */
    static final int TASK_PAUSED = 3;

    /**
     * Shared wrapper cache looked up by object id. It is null until the first keep and again after
     * cleanup, and while it is null every create call makes a new wrapper.
     */
    private static VmObjectDatabase db = null;

    /**
     * After this, wrappers made later are never matched with wrappers made before, since cached
     * finds nothing until keep builds a new database.
     */
    public static void cleanup() {
        if (db != null) {
            db.cleanup();
            db = null;
        }
    }

    /**
     * Returns the stored wrapper only if it wraps this very IData instance (compared with ==). A
     * wrapper stored under the same id for another IData instance is ignored, so the caller makes
     * a fresh one.
     */
    private static VmObject cached(IData d) {
        if (db == null)
            return null;
        VmObject o = db.get(d.getId());
        return o != null && o.getIData() == d ? o : null;
    }

    /**
     * Returns its argument so callers can keep and return in one expression; the first call builds
     * the database, passing it the first wrapper's IData.
     */
    private static VmObject keep(VmObject o) {
        if (db == null)
            db = new VmObjectDatabase(o.getIData());
        db.put(o);
        return o;
    }

    /**
     * Pattern shared by every create method: a stored wrapper of this exact class is reused,
     * otherwise the constructor, which may throw InvalidTypeException before anything is kept,
     * builds one that is then kept. A stored wrapper of another class for the same data, such as a
     * plain VmObject from createVmObject, is not reused.
     */
    public static VmDisk createDisk(IData d) throws InvalidTypeException {
        VmObject o = cached(d);
        return o instanceof VmDisk ? (VmDisk)o : (VmDisk)keep(new VmDisk(d));
    }

    public static VmDiskGroup createDiskGroup(IData d) throws InvalidTypeException {
        VmObject o = cached(d);
        return o instanceof VmDiskGroup ? (VmDiskGroup)o : (VmDiskGroup)keep(new VmDiskGroup(d));
    }

    public static VmVolume createVolume(IData d) throws InvalidTypeException {
        VmObject o = cached(d);
        return o instanceof VmVolume ? (VmVolume)o : (VmVolume)keep(new VmVolume(d));
    }

    public static VmPlex createPlex(IData d) throws InvalidTypeException {
        VmObject o = cached(d);
        return o instanceof VmPlex ? (VmPlex)o : (VmPlex)keep(new VmPlex(d));
    }

    public static VmSubdisk createSubdisk(IData d) throws InvalidTypeException {
        VmObject o = cached(d);
        return o instanceof VmSubdisk ? (VmSubdisk)o : (VmSubdisk)keep(new VmSubdisk(d));
    }

    public static VmGap createGap(IData d) throws InvalidTypeException {
        VmObject o = cached(d);
        return o instanceof VmGap ? (VmGap)o : (VmGap)keep(new VmGap(d));
    }

    public static VmProgress createTask(IData d) throws InvalidTypeException {
        VmObject o = cached(d);
        return o instanceof VmProgress ? (VmProgress)o : (VmProgress)keep(new VmProgress(d));
    }

    public static VmCdrom createCdrom(IData d) throws InvalidTypeException {
        VmObject o = cached(d);
        return o instanceof VmCdrom ? (VmCdrom)o : (VmCdrom)keep(new VmCdrom(d));
    }

    public static VmClusterNode createClusterNode(IData d) throws InvalidTypeException {
        VmObject o = cached(d);
        return o instanceof VmClusterNode ? (VmClusterNode)o : (VmClusterNode)keep(new VmClusterNode(d));
    }

    public static Controller createController(IData d) throws InvalidTypeException {
        VmObject o = cached(d);
        return o instanceof Controller ? (Controller)o : (Controller)keep(new Controller(d));
    }

    public static Enclosure createEnclosure(IData d) throws InvalidTypeException {
        VmObject o = cached(d);
        return o instanceof Enclosure ? (Enclosure)o : (Enclosure)keep(new Enclosure(d));
    }

    public static Path createPath(IData d) throws InvalidTypeException {
        VmObject o = cached(d);
        return o instanceof Path ? (Path)o : (Path)keep(new Path(d));
    }

    /** A subdisk or a gap: the regions a disk is divided into. */
    public static VmRegion createRegion(IData d) throws InvalidTypeException {
        // Only the gap type is tested; anything else, including data of neither type, goes to
        // createSubdisk, whose constructor decides whether to accept it.
        if (d != null && d.isA(Codes.vrts_vxvm_gap))
            return createGap(d);
        return createSubdisk(d);
    }

    /** The wrapper the object's type asks for, or null when no wrapper takes it. */
    public static VmObject findObject(IData d) {
        if (d == null)
            return null;
        // A cached wrapper of any class wins, so the type tests below run only for data not yet
        // wrapped.
        VmObject o = cached(d);
        if (o != null)
            return o;
        try {
            // The tests run in this order and the first type that matches picks the wrapper, so
            // data that is of several of these types gets the earlier one.
            if (d.isA(Codes.vrts_vxvm_disk))
                return createDisk(d);
            if (d.isA(Codes.vrts_vxvm_diskgroup))
                return createDiskGroup(d);
            if (d.isA("vrts_vxvm_cdrom"))
                return createCdrom(d);
            if (d.isA(Codes.vrts_vxvm_base_volume))
                return createVolume(d);
            if (d.isA(Codes.vrts_vxvm_plex))
                return createPlex(d);
            if (d.isA(Codes.vrts_vxvm_subdisk))
                return createSubdisk(d);
            if (d.isA(Codes.vrts_vxvm_gap))
                return createGap(d);
            if (d.isA("VRTS_Task"))
                return createTask(d);
            if (d.isA("vrts_dmp_controller"))
                return createController(d);
            if (d.isA("vrts_dmp_enclosure"))
                return createEnclosure(d);
            if (d.isA("vrts_dmp_path"))
                return createPath(d);
            if (d.isA("vrts_vxvm_cluster_node"))
                return createClusterNode(d);
            // Misc and statistics objects have no create method of their own, so they are wrapped
            // and kept here directly.
            if (d.isA(Codes.vrts_vxvm_misc))
                return keep(new VmMisc(d));
            if (d.isA(VmStat.TYPE))
                return keep(new VmStat(d));
        } catch (InvalidTypeException e) {
        }
        // Reached when no type matches or a constructor threw InvalidTypeException, which the
        // empty catch above swallows.
        return null;
    }

    /** The wrapper the object's type asks for; a plain VmObject for any other type. */
    public static VmObject createVmObject(IData d) {
        VmObject o = findObject(d);
        // Falls back to a plain VmObject, which is kept too, so for non-null data the result is
        // never null.
        return o != null ? o : keep(new VmObject(d));
    }

    /**
     * One wrapper per element, in the same order; every element must be an IData or the cast
     * throws.
     */
    public static Vector createVmObjects(Vector datas) {
        Vector v = new Vector();
        for (int i = 0; i < datas.size(); i++)
            v.addElement(createVmObject((IData)datas.elementAt(i)));
        return v;
    }

    /** The wrappers of the given class among the objects; objects of another type are left out. */
    private static Vector create(Vector datas, Class c) {
        Vector v = new Vector();
        if (datas == null)
            return v;
        for (int i = 0; i < datas.size(); i++) {
            // findObject gives null for types it does not know and isInstance(null) is false, so
            // those objects are dropped too; for example createPlexes over a disk, a plex and an
            // unknown object returns just the one plex wrapper.
            VmObject o = findObject((IData)datas.elementAt(i));
            if (c.isInstance(o))
                v.addElement(o);
        }
        return v;
    }

    public static Vector createDisks(Vector datas) {
        return create(datas, VmDisk.class);
    }

    public static Vector createDiskGroups(Vector datas) {
        return create(datas, VmDiskGroup.class);
    }

    public static Vector createVolumes(Vector datas) {
        return create(datas, VmVolume.class);
    }

    public static Vector createPlexes(Vector datas) {
        return create(datas, VmPlex.class);
    }

    public static Vector createSubdisks(Vector datas) {
        return create(datas, VmSubdisk.class);
    }

    public static Vector createGaps(Vector datas) {
        return create(datas, VmGap.class);
    }

    public static Vector createControllers(Vector datas) {
        return create(datas, Controller.class);
    }

    public static Vector createEnclosures(Vector datas) {
        return create(datas, Enclosure.class);
    }

    public static Vector createPaths(Vector datas) {
        return create(datas, Path.class);
    }

    public static Vector createClusterNodes(Vector datas) {
        return create(datas, VmClusterNode.class);
    }

    /**
     * Wraps the single id in a one-element vector for the container's batch lookup; the result is
     * null when nothing is found or the lookup throws XError.
     */
    public static IData getIDataFromId(IData any, VxObjID id) {
        try {
            Vector ids = new Vector();
            ids.addElement(id);
            Vector v = any.getParentContainer().getObjects(ids);
            return v.size() > 0 ? (IData)v.elementAt(0) : null;
        } catch (XError e) {
            return null;
        }
    }

    /**
     * An XError gives an empty vector, so callers cannot tell a failed lookup from one with no
     * matches.
     */
    public static Vector getIDataFromId(IData any, Vector ids) {
        try {
            return any.getParentContainer().getObjects(ids);
        } catch (XError e) {
            return new Vector();
        }
    }

    /** Every object of the type on the server of the given object. */
    public static Vector getObjects(IData any, String type) {
        try {
            return any.getParentContainer().getObjects(type);
        } catch (XError e) {
            return new Vector();
        }
    }

    /** The children of the type of an object. */
    public static Vector getChildren(IData d, String type) {
        try {
            return d.getParentContainer().getObjects(d.getChildren(type));
        } catch (XError e) {
            return new Vector();
        }
    }

    /** The children of the type of an object whose property has the given value. */
    public static Vector getChildren(IData d, String type, String property, String value) {
        Vector v = new Vector();
        Vector children = getChildren(d, type);
        for (int i = 0; i < children.size(); i++) {
            IData c = (IData)children.elementAt(i);
            // Children without the property are skipped, and values are compared by their toString
            // text, so a numeric value 5 matches the string "5".
            if (c.getProperty(property) != null && c.getProperty(property).getValue().toString().equals(value))
                v.addElement(c);
        }
        return v;
    }

    /** The parents of the type of an object. */
    public static Vector getParents(IData d, String type) {
        try {
            return d.getParentContainer().getObjects(d.getParents(type));
        } catch (XError e) {
            return new Vector();
        }
    }

    /** The first disk group the object is in, or null. */
    static VmDiskGroup getDiskGroup(IData d) {
        // Only the first parent disk group, in the order the server lists them, is used.
        Vector v = getParents(d, Codes.vrts_vxvm_diskgroup);
        try {
            return v.size() > 0 ? createDiskGroup((IData)v.elementAt(0)) : null;
        } catch (InvalidTypeException e) {
            return null;
        }
    }

    public static VmWinPartition createPartition(IData d) throws InvalidTypeException {
        VmObject o = cached(d);
        return o instanceof VmWinPartition ? (VmWinPartition)o : (VmWinPartition)keep(new VmWinPartition(d));
    }

    /** The ids of the children of the type of the objects, each once. */
    public static Vector getChildren(Vector vmobjects, String type) {
        // Collects ids, not IData. addNew keeps each id once across all objects, and an object
        // whose lookup throws XError is skipped while the rest continue.
        Vector ids = new Vector();
        for (int i = 0; i < vmobjects.size(); i++) {
            try {
                addNew(ids, ((VmObject)vmobjects.elementAt(i)).getIData().getChildren(type));
            } catch (XError e) {
            }
        }
        return ids;
    }

    /** The ids of the children of the objects, each once. */
    public static Vector getChildren(Vector vmobjects) {
        return getChildren(vmobjects, Codes.vrts_vxvm);
    }

    /** The ids of the parents of the objects, each once. */
    public static Vector getParents(Vector vmobjects) {
        // For each object, gathers its volume manager parents, then its DMP controller and
        // enclosure parents. An XError in one lookup skips that object's remaining lookups.
        Vector ids = new Vector();
        for (int i = 0; i < vmobjects.size(); i++) {
            try {
                addNew(ids, ((VmObject)vmobjects.elementAt(i)).getIData().getParents(Codes.vrts_vxvm));
                addNew(ids, ((VmObject)vmobjects.elementAt(i)).getIData().getParents("vrts_dmp_controller"));
                addNew(ids, ((VmObject)vmobjects.elementAt(i)).getIData().getParents("vrts_dmp_enclosure"));
            } catch (XError e) {
            }
        }
        return ids;
    }

    /**
     * Appends each element of from that is not already in to, compared with equals, keeping
     * first-seen order. Duplicates inside from are added only once, because to grows as the loop
     * runs.
     */
    static void addNew(Vector to, Vector from) {
        for (int i = 0; i < from.size(); i++)
            if (!to.contains(from.elementAt(i)))
                to.addElement(from.elementAt(i));
    }

    public static VmMisc getMiscObject(IData any) {
        // Only the first misc object the server returns is used, and the result is null when there
        // is none.
        Vector v = getObjects(any, Codes.vrts_vxvm_misc);
        if (v.size() == 0)
            return null;
        return (VmMisc)createVmObject((IData)v.elementAt(0));
    }

    public static VmStat getStatObject(IData any) {
        Vector v = getObjects(any, VmStat.TYPE);
        if (v.size() == 0)
            return null;
        return (VmStat)createVmObject((IData)v.elementAt(0));
    }

    public static Vector getDiskGroups(IData any) {
        return createDiskGroups(getObjects(any, Codes.vrts_vxvm_diskgroup));
    }

    public static Vector getImportedDiskGroups(IData any) {
        Vector all = getDiskGroups(any);
        Vector v = new Vector();
        for (int i = 0; i < all.size(); i++)
            if (((VmDiskGroup)all.elementAt(i)).getImported())
                v.addElement(all.elementAt(i));
        return v;
    }

    /** The disks of a disk group, or every disk of the server for any other object. */
    public static Vector getDisks(IData d) {
        // A disk group lists only its child disks; any other object stands for its whole server.
        if (d.isA(Codes.vrts_vxvm_diskgroup))
            return createDisks(getChildren(d, Codes.vrts_vxvm_disk));
        return createDisks(getObjects(d, Codes.vrts_vxvm_disk));
    }

    /** The disks of a disk group that are imported with it. */
    public static Vector getImportedDisks(VmDiskGroupAbs dg) {
        Vector all = createDisks(getChildren(dg.getIData(), Codes.vrts_vxvm_disk));
        Vector v = new Vector();
        for (int i = 0; i < all.size(); i++)
            if (((VmDisk)all.elementAt(i)).getImported())
                v.addElement(all.elementAt(i));
        return v;
    }

    /** The initialised disks of the server that belong to no disk group. */
    public static Vector getFreeDisks(IData any) {
        Vector all = createDisks(getObjects(any, Codes.vrts_vxvm_disk));
        Vector v = new Vector();
        for (int i = 0; i < all.size(); i++) {
            VmDisk disk = (VmDisk)all.elementAt(i);
            if (disk.isDiskStateFree())
                v.addElement(disk);
        }
        return v;
    }

    /** The disks of the server the volume manager has not initialised. */
    public static Vector getUninitializedDisks(IData any) {
        Vector all = createDisks(getObjects(any, Codes.vrts_vxvm_disk));
        Vector v = new Vector();
        for (int i = 0; i < all.size(); i++) {
            VmDisk disk = (VmDisk)all.elementAt(i);
            if (disk.isDiskStateUninitialized())
                v.addElement(disk);
        }
        return v;
    }

    /** The disks of a disk group that is not imported. */
    public static Vector getInactiveDisks(IData any) {
        // Goes through getDisks, so passing a disk group limits the search to that group's disks;
        // disks with no disk group are left out.
        Vector all = getDisks(any);
        Vector v = new Vector();
        for (int i = 0; i < all.size(); i++) {
            VmDiskGroup dg = ((VmDisk)all.elementAt(i)).getDiskGroup();
            if (dg != null && !dg.getImported())
                v.addElement(all.elementAt(i));
        }
        return v;
    }

    public static Vector getEnclosures(IData any) {
        return createEnclosures(getObjects(any, "vrts_dmp_enclosure"));
    }

    /** The volumes of a disk group, or every volume of the server for any other object. */
    public static Vector getVolumes(IData d) {
        if (d.isA(Codes.vrts_vxvm_diskgroup))
            return createVolumes(getChildren(d, Codes.vrts_vxvm_volume));
        return createVolumes(getObjects(d, Codes.vrts_vxvm_volume));
    }

    public static Vector getVolumes(VmDiskGroup dg) {
        return getVolumes(dg.getIData());
    }

    /** The plexes of the disk group's volumes and its dissociated plexes. */
    public static Vector getPlexes(IData dg) {
        // Ids of the plexes under the disk group's volumes are merged with the group's own plex
        // children, each id once, then fetched in one lookup and wrapped. If the child lookup
        // fails, only the volume plexes remain.
        Vector v = getChildren(getVolumes(dg), Codes.vrts_vxvm_plex);
        try {
            addNew(v, dg.getChildren(Codes.vrts_vxvm_plex));
        } catch (XError e) {
        }
        return createPlexes(getIDataFromId(dg, v));
    }

    /** The plexes of the disk group that belong to no volume. */
    public static Vector getDissociatedPlexes(VmDiskGroup dg) {
        return createPlexes(getChildren(dg.getIData(), Codes.vrts_vxvm_plex));
    }

    public static Vector getSubdisksOnPlex(IData plex) {
        return createSubdisks(getChildren(plex, Codes.vrts_vxvm_subdisk));
    }

    public static Vector getSubdisksOnDisk(IData disk) {
        return createSubdisks(getChildren(disk, Codes.vrts_vxvm_subdisk));
    }

    /** The subdisks and gaps of a disk. */
    public static Vector getRegionsOnDisk(IData disk) {
        Vector v = getSubdisksOnDisk(disk);
        // Subdisks come first and gaps after them; the result is not sorted by offset.
        v.addAll(createGaps(getChildren(disk, Codes.vrts_vxvm_gap)));
        return v;
    }

    public static boolean isRegionOnDisk(VmDisk disk, VmRegion region) {
        try {
            // Casts the region to VmObject; the result is true when the disk's id is among the
            // region's disk-type parents, and false when that lookup fails.
            return ((VmObject)region).getIData().getParents(Codes.vrts_vxvm_disk).contains(disk.getId());
        } catch (XError e) {
            return false;
        }
    }

    /** The tasks whose target is the object. */
    public static Vector findAllTasksOnObject(IData d) {
        // Lists every task on the server and keeps those that have d among their parents of d's
        // own type; a task whose parent lookup throws XError is skipped.
        Vector all = createVmObjects(getObjects(d, "VRTS_Task"));
        Vector v = new Vector();
        for (int i = 0; i < all.size(); i++) {
            VmProgress task = (VmProgress)all.elementAt(i);
            try {
                if (task.getIData().getParents(d.getType()).contains(d.getId()))
                    v.addElement(task);
            } catch (XError e) {
            }
        }
        return v;
    }

    public static Vector findRunningTasksOnObject(IData d) {
        return tasksInState(findAllTasksOnObject(d), TASK_RUNNING);
    }

    public static Vector findSuspendedTasksOnObject(IData d) {
        return tasksInState(findAllTasksOnObject(d), TASK_PAUSED);
    }

    /**
     * Keeps, in their original order, the tasks whose state equals the given value.
     */
    private static Vector tasksInState(Vector tasks, int state) {
        Vector v = new Vector();
        for (int i = 0; i < tasks.size(); i++)
            if (((VmProgress)tasks.elementAt(i)).getState() == state)
                v.addElement(tasks.elementAt(i));
        return v;
    }
}
