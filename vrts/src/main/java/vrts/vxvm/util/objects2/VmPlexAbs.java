/*
 * Supplies the shared plex behaviour: text forms of the alert, state and type codes that the
 * subclass getters return, lookups of the parent volume and member subdisks, and event relaying.
 * The listener list is built in the constructor, and the first added listener creates a
 * VmPlexWatcher and registers this object with it. The VmPlexListener callbacks here pass each
 * event on to every entry in plexlisteners. Removing the last listener calls cleanup, which drops
 * the watcher, so the watcher is tied to having listeners.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.AlertState;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.PlexState;
import vrts.vxvm.util.PlexType;
import vrts.vxvm.util.event.VmPlexListener;
import vrts.vxvm.util.event.VmPlexWatcher;

abstract class VmPlexAbs extends VmObject implements VmPlexListener 
{
    /**
     * Created by the first addPlexListener and set back to null by cleanup.
     */
    protected VmPlexWatcher plexwatcher = null;
    protected Vector plexlisteners = null;
    
    abstract int getAlertflags();
    
    abstract int getVxvmstate();
    
    abstract int getType();

    public String getAlertflagsString() {
        return AlertState.toString(getAlertflags());
    }

    public String getVxvmstateString() {
        return PlexState.toString(getVxvmstate());
    }

    public String getTypeString() {
        return PlexType.toString(getType());
    }
    
    /**
     * An absent preferred property reads as false.
     */
    public boolean getPreferred() {
        boolean preferred = false;
        Property p = data.getProperty("preferred");
        if (p != null) {
            preferred = ((Bool)p.getValue()).booleanValue();
        }
        return preferred;
    }

    /**
     * Uses only the first parent volume found. A dissociated plex (no parent volume), a lookup
     * error or a wrong object type yields null.
     */
    public VmVolume getVolume() {
        Vector v;	
        try {
            v = data.getParentContainer().getObjects(
                data.getParents(Codes.vrts_vxvm_base_volume));
            if (v.isEmpty())
                return null;
            return VmObjectFactory.createVolume((IData)v.elementAt(0));
        } catch (InvalidTypeException exc) {
            return null;
        } catch (XError exc) {
            return null;
        }
    }

    public Vector getSubdisks() {
        return VmObjectFactory.getSubdisksOnPlex(data);
    }

    public void addPlexListener(VmPlexListener listener) {
        super.addObjectListener(listener);
        // Checked before the add, so only the first listener makes a watcher; the cast means only
        // a VmPlex instance can register listeners.
        if (plexlisteners.size() == 0) {
            plexwatcher = new VmPlexWatcher((VmPlex)this);
            plexwatcher.addPlexListener(this);
        }
        // Vector keeps duplicates, so a listener added twice gets each event twice and needs two
        // removals.
        plexlisteners.add(listener);
    }

    public void removePlexListener(VmPlexListener listener) {
        super.removeObjectListener(listener);
        plexlisteners.remove(listener);
        // An empty list ends the watcher through cleanup, which also runs the VmObject cleanup; a
        // later add then starts a new watcher.
        if (plexlisteners.size() == 0) {
            cleanup();
        }
    }
    
    public void addSubdisk(VmPlex plex,
			   VmSubdisk subdisk) {
        for (int i = 0; i < plexlisteners.size(); i++) {
            VmPlexListener listener = 
                (VmPlexListener)plexlisteners.elementAt(i);
            if (listener != null) {
                listener.addSubdisk(plex, subdisk);
            } else {
                // Null entries are dropped while relaying: if slot 2 is null, removal shifts slot
                // 3 into it, and --i lets the loop's i++ visit slot 2 again; the other callbacks
                // below do the same.
                plexlisteners.removeElementAt(i);
                --i;
            }
        }
    }

    public void removeSubdisk(VmPlex plex, VxObjID sdId) {
        for (int i = 0; i < plexlisteners.size(); i++) {
            VmPlexListener listener = (VmPlexListener)plexlisteners.elementAt(i);
            if (listener != null) {
                listener.removeSubdisk(plex, sdId);
            } else {
                plexlisteners.removeElementAt(i);
                --i;
            }
        }
    }

    public void attachPlex(VmVolume volume, VmPlex plex) {
        for (int i = 0; i < plexlisteners.size(); i++) {
            VmPlexListener listener = (VmPlexListener)plexlisteners.elementAt(i);
            if (listener != null) {
                listener.attachPlex(volume, plex);
            } else {
                plexlisteners.removeElementAt(i);
                --i;
            }
        }
    }
    
    public void dissociatePlex(VmPlex plex) {
        for (int i = 0; i < plexlisteners.size(); i++) {
            VmPlexListener listener = (VmPlexListener)plexlisteners.elementAt(i);
            if (listener != null) {
                listener.dissociatePlex(plex);
            } else {
                plexlisteners.removeElementAt(i);
                --i;
            }
        }
    }

    protected void finalize() throws Throwable {
        // Lets garbage collection run cleanup, so the watcher's cleanup happens even when the last
        // listener is never removed.
        cleanup();
    }

    public void cleanup() {
        // Nulling the watcher makes a second call, for example from finalize after
        // removePlexListener, skip the watcher step.
        if (plexwatcher != null) {
            plexwatcher.cleanup();
            plexwatcher = null;
        }
        super.cleanup();
    }

    private final void initPlexlisteners() {
        plexlisteners = new Vector();
    }

    public VmPlexAbs(IData d) throws InvalidTypeException {
        super(d);
        initPlexlisteners();
    }
}
