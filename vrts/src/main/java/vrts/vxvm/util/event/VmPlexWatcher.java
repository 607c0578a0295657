/*
 * Extends the object watcher to follow the subdisks belonging to one plex and the plex's own
 * attachment to a volume. The plex's subdisk IDs are kept in subdisk_ids, seeded at construction.
 * Delete, add, relation.child and relation.parent notifications update that set through addSubdisk
 * and removeSubdisk, which report to the listener. A diff against the plex's current subdisk list,
 * from getAddedSubdisks, finds newcomers. The base onChange always runs first, so one notification
 * can produce both base and plex callbacks. cleanup unregisters this class's four events before
 * the base ones.
 */
package vrts.vxvm.util.event;

import java.util.HashMap;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

public class VmPlexWatcher
        extends VmObjectWatcher {
    /**
     * Also hands the listener to the base class, so data changes, deletion of the plex and its
     * tasks reach the same object.
     */
    public void addPlexListener(VmPlexListener plexListener) {
        super.addObjectListener(plexListener);
        this.plexListener = plexListener;
    }

    // DatabaseListener
    public void onChange(ChangeNotification change) {
        super.onChange(change);

        String event = change.getNotificationId();
        // object.delete subdisk
        if (EventTreeModel.eventMatch(container, event,
                "event.vrts.dom.object.*.object.delete")) {
            String type = change.getObjectType();
            if (type.equals(Codes.vrts_vxvm_subdisk)) {
                if (plexListener != null) {
                    // Only subdisks already tracked are reported removed, so deletes of other
                    // plexes' subdisks are ignored.
                    VxObjID id = change.getObjectId();
                    if (subdisk_ids.containsKey(id)) {
                        removeSubdisk(id);
                    }
                }
            }
        }

        // object.add subdisk
        if (EventTreeModel.eventMatch(container, event,
                "event.vrts.dom.object.*.object.add")) {
            // This test is a separate if rather than an else of the delete test, and the
            // relation.child and relation.parent branches below chain off it.
            String type = change.getObjectType();
            if (type.equals(Codes.vrts_vxvm_subdisk)) {
                if (plexListener != null) {
                    try {
                        // Example: tracked {S1}, and the plex now lists S1, S2 and S3. The diff
                        // returns S2 and S3, and each is rebuilt and reported only if its plex
                        // equals this plex. InvalidTypeException stops the loop for the rest of
                        // the list.
                        Vector ssop = getAddedSubdisks();
                        for (int i = 0; i < ssop.size(); i++) {
                            VxObjID id = (VxObjID) ssop.elementAt(i);
                            VmSubdisk ss_copy = VmObjectFactory.createSubdisk(VmObjectFactory.getIDataFromId(
                                    plex.getIData(), id));
                            if (ss_copy.getPlex().equals(plex)) {
                                addSubdisk(ss_copy);
                            }
                        }
                    } catch (InvalidTypeException e) {
                    }
                }
            }
        }

        // relation.child plex
        else if (EventTreeModel.eventMatch(container, event,
                "event.vrts.dom.object.*.relation.child")) {
            String type = change.getObjectType();
            if (type.equals(Codes.vrts_vxvm_plex)) {
                if (plexListener != null) {
                    try {
                        // Runs the same diff as a subdisk add, so subdisks that arrive through a
                        // relation change are caught. The notification's id is not compared with
                        // this plex, and the diff yields nothing when this plex's subdisks are
                        // unchanged.
                        Vector ssop = getAddedSubdisks();
                        for (int i = 0; i < ssop.size(); i++) {
                            VxObjID id = (VxObjID) ssop.elementAt(i);
                            VmSubdisk ss_copy = VmObjectFactory.createSubdisk(VmObjectFactory.getIDataFromId(
                                    plex.getIData(), id));
                            if (ss_copy.getPlex().equals(plex)) {
                                addSubdisk(ss_copy);
                            }
                        }
                    } catch (InvalidTypeException e) {
                    }
                }
            }
        }

        else if (EventTreeModel.eventMatch(container, event,
                "event.vrts.dom.object.*.relation.parent")) {
            String type = change.getObjectType();
            // relation.parent subdisk
            if (type.equals(Codes.vrts_vxvm_subdisk)) {
                if (plexListener != null) {
                    try {
                        VxObjID id = change.getObjectId();
                        VmSubdisk ss = VmObjectFactory.createSubdisk(VmObjectFactory.getIDataFromId(
                                plex.getIData(), id));
                        VmPlex pp = ss.getPlex();
                        // Tracked and now without a plex, or under another plex: reported removed.
                        // Untracked and now under this plex: reported added. Any other case
                        // reports nothing.
                        if (subdisk_ids.containsKey(id)) {
                            if (pp == null) {
                                removeSubdisk(id);
                            } else if (!pp.equals(plex)) {
                                removeSubdisk(id);
                            }
                        } else {
                            if (pp != null && pp.equals(plex)) {
                                addSubdisk(ss);
                            }
                        }
                    } catch (InvalidTypeException e) {
                    }
                }
            }
            // relation.parent plex
            else if (type.equals(Codes.vrts_vxvm_plex)) {
                if (plexListener != null) {
                    VxObjID id = change.getObjectId();
                    // Only this plex's own parent change counts. With a volume it is reported
                    // attached; with no volume, only the tested state leads to a callback.
                    if (plex.getId().equals(id)) {
                        VmVolume vv = plex.getVolume();
                        if (vv != null) {
                            attachPlex(vv);
                        } else if (plex.getVxvmstate() == 13) {
                            // no volume and vxvm state 13: treated as dissociated
                            dissociatePlex();
                        }
                    }
                }
            }
        }

    } // onChange

    /**
     * Seeds subdisk_ids from the subdisks present at construction, so the first diff reports only
     * later arrivals.
     */
    private final void initSubdisks() {
        Vector subdisks = plex.getSubdisks();
        for (int i = 0; i < subdisks.size(); i++) {
            VmSubdisk subdisk = (VmSubdisk) subdisks.elementAt(i);
            subdisk_ids.put(subdisk.getId(), subdisk.getId());
        }
    }

    private final void removeSubdisk(VxObjID id) {
        plexListener.removeSubdisk(plex, id);
        subdisk_ids.remove(id);
    }

    private final void addSubdisk(VmSubdisk subdisk) {
        plexListener.addSubdisk(plex, subdisk);
        subdisk_ids.put(subdisk.getId(), subdisk.getId());
    }

    private final void attachPlex(VmVolume volume) {
        plexListener.attachPlex(volume, plex);
    }

    private final void dissociatePlex() {
        plexListener.dissociatePlex(plex);
    }

    /**
     * Returns, in the plex's list order, the ids of the plex's current subdisks that are not yet
     * in subdisk_ids. It does not change the map; addSubdisk records each id once it is reported.
     * The local name is an alias of the field, not a copy.
     */
    public Vector getAddedSubdisks() {
        HashMap subdisk_ids_local = subdisk_ids;
        Vector ss_list = new Vector();
        Vector ss_list_copy = new Vector();

        Vector subdisks_copy = plex.getSubdisks();
        for (int i = 0; i < subdisks_copy.size(); i++) {
            ss_list.add(((VmSubdisk) subdisks_copy.elementAt(i)).getId());
        }
        for (int i = 0; i < ss_list.size(); i++) {
            VxObjID id = (VxObjID) ss_list.elementAt(i);
            if (!subdisk_ids_local.containsKey(id)) {
                ss_list_copy.add(id);
            }
        }
        return (ss_list_copy);
    }

    /**
     * Unregisters this class's four events first, then lets the base class clear its own state and
     * unregister its events.
     */
    public void cleanup() {
        plexListener = null;
        plex = null;

        String evt = "event.vrts.dom.object.vrts_vxvm_subdisk.object.delete";
        unregisterForEvent(evt);
        evt = "event.vrts.dom.object.vrts_vxvm_plex.relation.child";
        unregisterForEvent(evt);
        evt = "event.vrts.dom.object.vrts_vxvm_plex.relation.parent";
        unregisterForEvent(evt);
        evt = "event.vrts.dom.object.vrts_vxvm_subdisk.relation.parent";
        unregisterForEvent(evt);
        super.cleanup();
    }

    private final void initFields() {
        container = null;
        plex = null;
        plexListener = null;
        subdisk_ids = new HashMap();
    }

    /**
     * super(plex) registers the base events and seeds tasks before any of this class's fields are
     * set. initFields resets only this class's private fields, including its own container, which
     * shadows the base field of the same name. initSubdisks then seeds the tracked set.
     */
    public VmPlexWatcher(VmPlex plex) {
        super(plex);
        initFields();
        this.plex = plex;
        container = this.plex.getIContainer();

        String evt = "event.vrts.dom.object.vrts_vxvm_subdisk.object.delete";
        registerForEvent(evt);
        evt = "event.vrts.dom.object.vrts_vxvm_plex.relation.child";
        registerForEvent(evt);
        evt = "event.vrts.dom.object.vrts_vxvm_plex.relation.parent";
        registerForEvent(evt);
        evt = "event.vrts.dom.object.vrts_vxvm_subdisk.relation.parent";
        registerForEvent(evt);

        initSubdisks();
    }

    private VmPlexListener plexListener;
    /**
     * Used as a set: each subdisk id is stored as both key and value.
     */
    private HashMap subdisk_ids;

    private VmPlex plex;
    private IContainer container;
} // class
