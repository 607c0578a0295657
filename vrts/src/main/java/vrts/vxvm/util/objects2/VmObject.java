package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.objects.VISISObject;
import vrts.vxvm.util.event.VmObjectListener;
import vrts.vxvm.util.event.VmObjectWatcher;

/**
 * The base class for all data plex, stripe items like volume, plex, subdisk, hostvolumeinfo, etc.
 *
 */

public class VmObject extends VISISObject 
    implements VmObjectListener, Comparable
{    
    /**
     * The watcher exists only while listeners is non-empty.
     */
    protected VmObjectWatcher watcher;
    protected Vector          listeners;
    
    /**
     * Get the parent container of this data source
     *
     * @return The parent container of this data source
     */

    public IContainer getIContainer() {
	return data.getParentContainer();
    }

    /**
     * Get full name of the data source
     *
     * @return Full name of the dataSource
     */

    public String getFullName() {
	return getName();
    }

    /**
     * Does this data source need user's attention?
     *
     * @return true if it does need user's attention; false otherwise
     */

    public boolean hasAlert() {
	return false;
    }

    /**
     * Get all the tasks on this data source
     *
     * @return Vector of VmProgress objects
     */

    public Vector getAllTasks() {
	return VmObjectFactory.findAllTasksOnObject( getIData() );
    }

    /**
     * Get running tasks on this data source
     *
     * @return Vector of VmProgress objects
     */

    public Vector getRunningTasks() {
	return VmObjectFactory.findRunningTasksOnObject( getIData() );
    }

    /**
     * Get suspended tasks on this data source
     *
     * @return Vector of VmProgress objects
     */

    public Vector getSuspendedTasks() {
	return VmObjectFactory.findSuspendedTasksOnObject( getIData() );
    }

    protected void finalize() throws Throwable {
	cleanup();
    }

    public void cleanup() {
	if(watcher!=null) {
	    watcher.cleanup();
	    watcher=null;
	}
    }
    
    /**
     * VmObjects use this call so that they can get notified of changes from
     * the objects they represent.
     */
    public void addObjectListener(VmObjectListener listener) {
	if(listeners.size()==0) {
	    // The first listener creates the watcher, which reports back through change, remove,
	    // addTask and removeTask on this object.
	    watcher=new VmObjectWatcher(this);
	    watcher.addObjectListener(this);
	}
	listeners.add(listener);
    }

    public void removeObjectListener(VmObjectListener listener) {
	listeners.remove(listener);
	// Removing the last listener releases the watcher.
	if(listeners.size()==0) {
	    cleanup();
	}
    }

    public void change(VmObject o) {
	for(int i=0; i<listeners.size(); i++) {
	    VmObjectListener l=(VmObjectListener)listeners.elementAt(i);
	    if(l!=null) {
		// Listeners always receive this object, not the argument passed in.
		l.change(this);
	    } else {
		// Null entries are dropped; i-- revisits the slot the next element shifted into.
		listeners.removeElementAt(i--);
	    }
	}
    }

    public void remove(VmObject o) {
	for(int i=0; i<listeners.size(); i++) {
	    VmObjectListener l=(VmObjectListener)listeners.elementAt(i);
	    if(l!=null) {
		l.remove(this);
	    } else {
		listeners.removeElementAt(i--);
	    }
	}
	// After every listener has been told of the removal, the watcher is released.
	cleanup();
    }

    public void addTask(VmObject given, VmProgress proc) {
	for(int i=0; i<listeners.size(); i++) {
	    VmObjectListener l=(VmObjectListener)listeners.elementAt(i);
	    if(l!=null) {
		l.addTask(given, proc);
	    } else {
		listeners.removeElementAt(i--);
	    }
	}
    }

    public void removeTask(VmObject given, VxObjID id) {
	for(int i=0; i<listeners.size(); i++) {
	    VmObjectListener l=(VmObjectListener)listeners.elementAt(i);
	    if(l!=null) {
		l.removeTask(given, id);
	    }
	    else {
		listeners.removeElementAt(i--);
	    }
	}
    }

    public int getSeverity() {
        Property prop = data.getProperty("Severity");
	if(prop!=null) {
	    return ((Uint32)prop.getValue()).intValue();
	}
        // A missing Severity property reads as 0.
        return 0;
    }

    public int getOverlay() {
        // Severity 1 and 2 map to overlay 1, 3 maps to 4, 4 maps to 2, and anything else maps to
        // 0.
        int severity = getSeverity();
        // Map the severity to an overlay
        if (severity == 1) {
            return 1;
        } else if (severity == 2) {
            return 1;
        } else if (severity == 3){
            return 4;
        } else if (severity == 4 ) {
            return 2;
        } else return 0;
        
     }
    
    public String toString() {
	return new String( getName() );
    }

    public int compareTo( Object o ) {
	// Objects are ordered by name string. o must not be null.
	return this.toString().compareTo( o.toString() );
    }

    private final void initFields() {
 	listeners=new Vector();
    }

    /**
     * Constructor for a VmObject
     * @param data IData object from which this 
     * VmObject will be derived.
     */
    public VmObject(IData data) {
	super(data);
	// listeners has to exist before addObjectListener is called.
	initFields();
    }
}
