/*
 * Watches a single task and reports its deletion to a task listener, on top of the base object
 * watcher's handling. The task's id is captured at construction, and its delete event is
 * registered again here.
 */
package vrts.vxvm.util.event;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.vxvm.util.objects2.VmProgress;

public class VmTaskWatcher
        extends VmObjectWatcher {
    public void addTaskListener(VmTaskListener taskListener) {
        super.addObjectListener(taskListener);
        this.taskListener = taskListener;
    }

    // DatabaseListener
    public void onChange(ChangeNotification change) {
        super.onChange(change);
        String event = change.getNotificationId();
        // object.delete task
        if (EventTreeModel.eventMatch(container, event,
                "event.vrts.dom.object.*.object.delete")) {
            String type = change.getObjectType();
            // The base onChange sends every VRTS_Task delete into its child-task branch, never to
            // its own remove() call. This check reports the watched task itself, passing the
            // notification's data as a PropertySet.
            if (type.equals("VRTS_Task")) {
                if (taskListener != null) {
                    VxObjID id = change.getObjectId();
                    if (id.equals(task_id)) {
                        taskListener.removed(id, (PropertySet) change.getData());
                    }
                }
            }
        }
    } // onChange

    public void cleanup() {
        taskListener = null;
        task = null;

        String evt = "event.vrts.dom.object.VRTS_Task.object.delete";
        unregisterForEvent(evt);

        super.cleanup();
    }

    private final void initFields() {
        container = null;
        task = null;
        taskListener = null;
        task_id = null;
    }

    public VmTaskWatcher(VmProgress task) {
        super(task);
        initFields();
        this.task = task;
        container = this.task.getIContainer();
        // The id is captured once so deletion can be matched even after the task object is cleared
        // by cleanup.
        task_id = this.task.getId();

        String evt = "event.vrts.dom.object.VRTS_Task.object.delete";
        registerForEvent(evt);
    }

    private VmTaskListener taskListener;
    private VxObjID task_id;

    private VmProgress task;
    private IContainer container;
} // class
