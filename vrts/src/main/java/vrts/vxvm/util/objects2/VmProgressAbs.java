/*
 * Supplies shared task behaviour: a check for two task interfaces, the target, command, output and
 * exit code lists, delegated task error handling, and relaying of task events. The listener list
 * is built in the constructor, and the first added listener creates a VmTaskWatcher registered
 * with this object. The removed callback passes its event on to every listener, and removing the
 * last listener runs cleanup, which drops the watcher.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.event.VmTaskListener;
import vrts.vxvm.util.event.VmTaskWatcher;

abstract class VmProgressAbs extends VmObject implements VmTaskListener 
{
    protected VmTaskWatcher taskwatcher = null;
    protected Vector tasklisteners = null;

    /**
     * True when the data carries either interface id; abort, pause, resume and throttle use the
     * first, VmProgressClear the second.
     */
    public boolean isVxVmTask() {
        boolean isVxVmTask;
        if (VxVmLibCommon.hasInterface(data, 
				       "{61678c9a-1dd2-11b2-9623-0800209ead9c}") ||
            VxVmLibCommon.hasInterface(data, 
				       "{e5c517df-bad6-46a4-93e7-bb8f97b4ba20}")) {
            isVxVmTask = true;
        } else {
            isVxVmTask = false;
        }
        return isVxVmTask;
    }

    public String getTarget() {
        String ret = "";
        Property p = data.getProperty("target");
        if (p != null) {
            ret = p.getValue().toString();
        }
        return ret;
    }
    
    public boolean handleTaskError(PropertySet changes) {
        return VxVmLibCommon.handleTaskError(data, changes);
    }
    
    public void addTaskListener(VmTaskListener listener) {
        super.addObjectListener(listener);
        // Only the first listener creates the watcher; the cast needs a VmProgress instance.
        if (tasklisteners.size() == 0) {
            taskwatcher = new VmTaskWatcher((VmProgress)this);
            taskwatcher.addTaskListener(this);
        }
        tasklisteners.add(listener);
    }

    public void removeTaskListener(VmTaskListener listener) {
        super.removeObjectListener(listener);
        tasklisteners.remove(listener);
        // An empty list runs cleanup, and the next add makes a new watcher.
        if (tasklisteners.size() == 0) {
            cleanup();
        }
    }

    public void removed(VxObjID taskid, PropertySet events) {
        for (int i = 0; i < tasklisteners.size(); i++) {
            VmTaskListener listener = (VmTaskListener)tasklisteners.elementAt(i);
            if (listener != null) {
                listener.removed(taskid, events);
            } else {
                // Null entries are removed and --i revisits the slot the next entry shifted into.
                tasklisteners.removeElementAt(i);
                --i;
            }
        }
    }

    public Vector getCommands() {
        Property p;
        Vector ret = new Vector();
        // commands_w wins over commands when both exist; each element is turned into a String, and
        // with neither property the result is an empty Vector.
        p = data.getProperty("commands_w");
        if (p == null) {
            p = data.getProperty("commands");
        }
        if (p != null) {
	    Vector cmds = (Vector) p.getValue();
	    for (int i = 0; i < cmds.size(); i++) {
		ret.add(cmds.elementAt(i).toString());
	    }
	}
        return ret;
    }


    public Vector getOutputs() {
        Property p;
        Vector ret = new Vector();
        // Same precedence as getCommands: outputs_w first, then outputs.
        p = data.getProperty("outputs_w");
        if (p == null) {
            p = data.getProperty("outputs");
        }
        if (p != null) {
           Vector outputs = (Vector) p.getValue(); 
           for (int i = 0; i < outputs.size(); i++) {
                ret.add(outputs.elementAt(i).toString());
            }
        }
        return ret;
    }
   
 
    public Vector getExitCodes() {
        Vector ret = null;
        // Unlike getCommands and getOutputs, a missing exitcodes property gives null rather than
        // an empty Vector.
        Property p = data.getProperty("exitcodes");
        if (p != null) {
            ret = (Vector)p.getValue();
        }
        return ret;
    }

    protected void finalize() throws Throwable {
        cleanup();
    }

    public void cleanup() {
        if (taskwatcher != null) {
            taskwatcher.cleanup();
            taskwatcher = null;
        }
        super.cleanup();
    }

    private final void initTasklisteners() {
        tasklisteners = new Vector();
    }

    public VmProgressAbs(IData d) throws InvalidTypeException {
        super(d);
        initTasklisteners();
    }
}
