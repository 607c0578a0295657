/*
 * Extends the object watcher to follow the plexes of one volume. The IDs of the volume's plexes
 * are kept in plex_ids, seeded at construction. Plex deletes, volume relation.child and plex
 * relation.parent notifications update that set through addPlex and removePlex, which report to
 * the listener. getAddedPlexes finds plexes not yet tracked by diffing against the volume's
 * current plex list. The base onChange runs first on every notification, and cleanup unregisters
 * this class's three events before the base ones.
 */
package vrts.vxvm.util.event;

import java.util.HashMap;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

public class VmVolumeWatcher
        extends VmObjectWatcher {
    /**
     * The listener is also given to the base class, so the volume's own data changes, deletion and
     * tasks reach it.
     */
    public void addVolumeListener(VmVolumeListener volumeListener) {
        super.addObjectListener(volumeListener);
        this.volumeListener = volumeListener;
    }

    // DatabaseListener
    public void onChange(ChangeNotification change) {
        super.onChange(change);

        // get event id
        String event = change.getNotificationId();
        // object.delete plex
        if (EventTreeModel.eventMatch(container, event,
                "event.vrts.dom.object.*.object.delete")) {
            String type = change.getObjectType();
            if (type.equals(Codes.vrts_vxvm_plex)) {
                if (volumeListener != null) {
                    VxObjID id = change.getObjectId();
                    // Only plexes already tracked are reported removed; deletes of plexes on other
                    // volumes are ignored.
                    if (plex_ids.containsKey(id)) {
                        removePlex(id);
                    }
                }
            }
        }

        // relation.child plex
        else if (EventTreeModel.eventMatch(container, event,
                "event.vrts.dom.object.*.relation.child")) {
            String type = change.getObjectType();
            if (type.equals(Codes.vrts_vxvm_volume)) {
                if (volumeListener != null) {
                    try {
                        // Any volume's relation.child notification triggers this diff against this
                        // watcher's volume. Each new plex is reported only if it names this volume
                        // as its own; InvalidTypeException ends the loop.
                        Vector addedPlexes = getAddedPlexes();
                        for (int i = 0; i < addedPlexes.size(); i++) {
                            VxObjID id = (VxObjID) addedPlexes.elementAt(i);
                            VmPlex plex_copy = VmObjectFactory.createPlex(VmObjectFactory.getIDataFromId(
                                    volume.getIData(), id));
                            if (plex_copy.getVolume().equals(volume)) {
                                addPlex(plex_copy);
                            }
                        }
                    } catch (InvalidTypeException e) {
                    }
                }
            }
        }

        // relation.parent plex
        else if (EventTreeModel.eventMatch(container, event,
                "event.vrts.dom.object.*.relation.parent")) {
            String type = change.getObjectType();
            if (type.equals(Codes.vrts_vxvm_plex)) {
                if (volumeListener != null) {
                    try {
                        VxObjID id = change.getObjectId();
                        VmPlex plex_copy = VmObjectFactory.createPlex(VmObjectFactory.getIDataFromId(
                                volume.getIData(), id));
                        VmVolume vol_copy = plex_copy.getVolume();
                        // Tracked and now with no volume, or on another volume: reported removed.
                        // Untracked and now on this volume: reported added. Otherwise nothing is
                        // reported.
                        if (plex_ids.containsKey(id)) {
                            if (vol_copy == null) {
                                removePlex(id);
                            } else if (!vol_copy.equals(volume)) {
                                removePlex(id);
                            }
                        } else {
                            if (vol_copy != null && vol_copy.equals(volume)) {
                                addPlex(plex_copy);
                            }
                        }
                    } catch (InvalidTypeException e) {
                    }
                }
            }
        }
    } // onChange

    /**
     * Generic events are ignored, as is the connection break below.
     */
    public void onEvent(EventNotification event) {
    }

    public void onConnectionBreak(IContainer can) {
    }

    /**
     * Derives the id from the identity hash code, widened to long.
     */
    public long getId() {
        return (this.hashCode());
    }

    /**
     * Seeds plex_ids with the plexes present at construction, so only later arrivals are reported.
     */
    private final void initPlexes() {
        Vector plexes = volume.getPlexes();
        for (int i = 0; i < plexes.size(); i++) {
            VmPlex plex = (VmPlex) plexes.elementAt(i);
            plex_ids.put(plex.getId(), plex.getId());
        }
    }

    private final void removePlex(VxObjID id) {
        volumeListener.removePlex(volume, id);
        plex_ids.remove(id);
    }

    private final void addPlex(VmPlex plex) {
        volumeListener.addPlex(volume, plex);
        plex_ids.put(plex.getId(), plex.getId());
    }

    /**
     * Example: tracked {P1}, and the volume now lists P1 and P2, so the method returns [P2]. It
     * leaves plex_ids unchanged; addPlex records the id once it is reported.
     */
    public Vector getAddedPlexes() {
        HashMap plex_ids_local = plex_ids;
        Vector plex_list = new Vector();
        Vector plex_list_copy = new Vector();

        Vector plexes_copy = volume.getPlexes();
        for (int i = 0; i < plexes_copy.size(); i++) {
            plex_list.add(((VmPlex) plexes_copy.elementAt(i)).getId());
        }
        for (int i = 0; i < plex_list.size(); i++) {
            VxObjID id = (VxObjID) plex_list.elementAt(i);
            if (!plex_ids_local.containsKey(id)) {
                plex_list_copy.add(id);
            }
        }
        return (plex_list_copy);
    }

    /**
     * Unregisters this class's three events first, then the base class clears its state and
     * unregisters its own.
     */
    public void cleanup() {
        volumeListener = null;
        volume = null;

        String evt = "event.vrts.dom.object.vrts_vxvm_plex.object.delete";
        unregisterForEvent(evt);
        evt = "event.vrts.dom.object.vrts_vxvm_volume.relation.child";
        unregisterForEvent(evt);
        evt = "event.vrts.dom.object.vrts_vxvm_plex.relation.parent";
        unregisterForEvent(evt);

        super.cleanup();
    }

    private final void initFields() {
        container = null;
        volume = null;
        volumeListener = null;
        plex_ids = new HashMap();
    }

    /**
     * The base constructor has already registered the base events and seeded tasks. initFields
     * resets only this class's fields, including its own container, which shadows the base field.
     * initPlexes runs last, after registration.
     */
    public VmVolumeWatcher(VmVolume volume) {
        super(volume);
        initFields();

        this.volume = volume;
        container = this.volume.getIContainer();

        String evt = "event.vrts.dom.object.vrts_vxvm_plex.object.delete";
        registerForEvent(evt);
        evt = "event.vrts.dom.object.vrts_vxvm_volume.relation.child";
        registerForEvent(evt);
        evt = "event.vrts.dom.object.vrts_vxvm_plex.relation.parent";
        registerForEvent(evt);

        initPlexes();
    }

    private VmVolumeListener volumeListener;
    /**
     * Used as a set: each plex id is stored as both key and value.
     */
    private HashMap plex_ids;

    private VmVolume volume;
    private IContainer container;
} // class
