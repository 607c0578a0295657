/*
 * Abstract base that reads misc-level settings from the wrapped data and relays misc events to
 * listeners. Each listener is kept in misclisteners and also registered as an object listener
 * through VmObject. The first listener added creates a VmMiscWatcher that reports back to this
 * object, and the event methods forward each report to every listener. Removing the last listener,
 * or finalization, tears the watcher down through cleanup.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.event.VmMiscListener;
import vrts.vxvm.util.event.VmMiscWatcher;

abstract class VmMiscAbs
    extends VmObject
    implements VmMiscListener
{
    /**
     * Stays null until the first misc listener is added, and is cleared again by cleanup.
     */
    protected VmMiscWatcher miscwatcher;
    protected Vector misclisteners;
    
    public String getInvalidObjNameChars() {
	Property prop=data.getProperty("invalid volname chars");
	if(prop!=null) {
	    return prop.getValue().toString();
	}
	return "";
    }

    public void addMiscListener(VmMiscListener x) {
	super.addObjectListener(x);
	if(misclisteners.size()==0) {
	    // The cast requires the runtime instance to be a VmMisc; otherwise a ClassCastException is
	    // thrown before the listener is stored.
	    miscwatcher=new VmMiscWatcher((VmMisc)this);
	    miscwatcher.addMiscListener(this);
	}
	misclisteners.add(x);
    }

    public void removeMiscListener(VmMiscListener x) {
	super.removeObjectListener(x);
	misclisteners.remove(x);
	// When the last listener leaves, cleanup stops the misc watcher and also runs
	// VmObject.cleanup.
	if(misclisteners.size()==0) {
	    cleanup();
	}
    }

    public void addDiskGroup(VmDiskGroup x) {
	for(int i=0; i<misclisteners.size(); i++) {
	    VmMiscListener l=(VmMiscListener)misclisteners.elementAt(i);
	    if(l!=null) {
		l.addDiskGroup(x);
	    } else {
		// Null entries are dropped and i is stepped back so the element that shifts into slot i is
		// not skipped; with [a, null, b], b is still visited.
		misclisteners.removeElementAt(i--);
	    }
	}
    }

    public void removeDiskGroup(VxObjID x) {
	for(int i=0; i<misclisteners.size(); i++) {
	    VmMiscListener l=(VmMiscListener)misclisteners.elementAt(i);
	    if(l!=null) {
		l.removeDiskGroup(x);
	    } else {
		misclisteners.removeElementAt(i--);
	    }
	}
    }

    public void addVolume(VmVolume x) {
	for(int i=0; i<misclisteners.size(); i++) {
	    VmMiscListener l=(VmMiscListener)misclisteners.elementAt(i);
	    if(l!=null) {
		l.addVolume(x);
	    } else {
		misclisteners.removeElementAt(i--);
	    }
	}
    }

    public void removeVolume(VxObjID v) {
	for(int i=0; i<misclisteners.size(); i++) {
	    VmMiscListener l=(VmMiscListener)misclisteners.elementAt(i);
	    if(l!=null) {
		l.removeVolume(v);
	    } else {
		misclisteners.removeElementAt(i--);
	    }
	}
    }
    
    public boolean isLayeredSupported() {
	Property prop=data.getProperty("layered_prohibition");
	if(prop!=null) {
	    // Returns true when the property is absent; a present value that is not a Bool throws
	    // ClassCastException.
	    return ((Bool)prop.getValue()).booleanValue();
	}
	else return true;
    }

    public void listen() {
	for(int i=0; i<misclisteners.size(); i++) {
	    VmMiscListener l=(VmMiscListener)misclisteners.elementAt(i);
	    if(l!=null) {
		l.listen();
	    } else {
		misclisteners.remove(l);
                i--;
	    }
	}
    }

    protected void finalize() throws Throwable {
	cleanup();
    }

    public void cleanup() {
	if(miscwatcher!=null) {
	    miscwatcher.cleanup();
	    miscwatcher=null;
	}
	super.cleanup();
    }

    private final void initFields() {
	// Runs in the constructor after super(data), so the list exists before any listener can be
	// added.
	misclisteners    = new Vector();
    }

    VmMiscAbs(IData data)
	throws InvalidTypeException
    {
	super(data);
	initFields();
    }
}
