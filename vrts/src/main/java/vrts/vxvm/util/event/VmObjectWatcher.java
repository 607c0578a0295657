/*
 * Watches one domain object for change notifications from its container and forwards them to a
 * single listener. The constructor registers four event names, two built from the object's type
 * and two for VRTS_Task objects, then records the IDs of the object's current tasks. onChange
 * sorts each notification into data change, delete or add, and reports only what concerns the
 * watched object or its tasks. Nothing is forwarded until addObjectListener supplies a listener,
 * and cleanup unregisters the same four events. Subclasses call this onChange first and then add
 * their own handling for child objects.
 */
package vrts.vxvm.util.event;

import java.util.HashMap;
import java.util.Vector;

import vrts.ob.ci.dom.DefaultDatabaseListener;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmProgress;

public class VmObjectWatcher
        extends DefaultDatabaseListener {
    /**
     * Registers through the watched object's container. An XError is swallowed, so a failed
     * registration leaves the watcher without that event and gives no sign of it.
     */
    protected void registerForEvent(String event) {
        try {
            container.registerForEvent(this, event);
        } catch (XError e) {
            // ignore
        };
    }

    protected void unregisterForEvent(String event) {
        try {
            container.unRegisterForEvent(this, event);
        } catch (XError e) {
            // ignore
        };
    }

    /**
     * Holds one listener only, so a second call replaces the first. Every branch of onChange
     * checks this field for null, so notifications before this call are dropped.
     */
    public void addObjectListener(VmObjectListener objectListener) {
        this.objectListener = objectListener;
    }

    // DatabaseListener
    public void onChange(ChangeNotification change) {
        String event = change.getNotificationId();
        // data.change
        if (EventTreeModel.eventMatch(container, event,
                "event.vrts.dom.object.*.data.change")) {
            // Data changes carry no type filter; only the id is compared against the watched
            // object, so another object's change never reaches change().
            VxObjID id = change.getObjectId();
            if (objectListener != null) {
                if (id.equals(object.getId())) {
                    objectListener.change(object);
                }
            }
        }

        // object.delete
        else if (EventTreeModel.eventMatch(container, event,
                "event.vrts.dom.object.*.object.delete")) {
            String type = change.getObjectType();
            // Every VRTS_Task delete is taken by this branch, including tasks that are not
            // tracked. Only ids already in task_ids are forwarded, so tasks of other objects are
            // ignored.
            if (type.equals("VRTS_Task")) {
                if (objectListener != null) {
                    VxObjID id = change.getObjectId();
                    if (task_ids.containsKey(id)) {
                        removeTask(id);
                    }
                }
            } else {
                // Reached only for types other than VRTS_Task, and only when the type equals the
                // watched object's type and the id is its own.
                if (type.equals(objecttype)) {
                    if (objectListener != null) {
                        VxObjID id = change.getObjectId();
                        if (id.equals(object.getId())) {
                            objectListener.remove(object);
                        }
                    }
                }
            }
        }

        // object.add
        else if (EventTreeModel.eventMatch(container, event,
                "event.vrts.dom.object.*.object.add")) {
            String type = change.getObjectType();
            if (type.equals("VRTS_Task")) {
                if (objectListener != null) {
                    // Example: task_ids holds T1, the object's tasks are now T1 and T2, and an add
                    // arrives for T2. The loop finds T2 in the task list, sees that it is not
                    // tracked, reports it once and breaks. An add for a task that is not in the
                    // object's list is ignored.
                    VmProgress task_copy = getTaskFromIContainer(change);
                    Vector tasks = object.getAllTasks();
                    for (int i = 0; i < tasks.size(); i++) {
                        VmProgress task = (VmProgress) tasks.elementAt(i);
                        if (task.getId().equals(task_copy.getId())) {
                            if (!task_ids.containsKey(task.getId())) {
                                addTask(task_copy);
                                break;
                            }
                        }
                    }
                }
            }
        }
    } // onChange

    /**
     * Rebuilds the task from the notification's id through the watched object's IData. If the
     * factory throws InvalidTypeException, the method returns null.
     */
    private final VmProgress getTaskFromIContainer(ChangeNotification change) {
        VmProgress task = null;
        try {
            task = VmObjectFactory.createTask(VmObjectFactory.getIDataFromId(object.getIData(),
                    change.getObjectId()));
        } catch (InvalidTypeException e) {
        }
        return task;
    }

    /**
     * Seeds task_ids with the tasks that exist at construction, so later add notifications for
     * them are not reported again.
     */
    private final void initTasks() {
        Vector tasks = object.getAllTasks();
        for (int i = 0; i < tasks.size(); i++) {
            VmProgress task = (VmProgress) tasks.elementAt(i);
            task_ids.put(task.getId(), task.getId());
        }
    }

    /**
     * Tells the listener before updating the map. Callers have already checked that the listener
     * is not null.
     */
    private final void removeTask(VxObjID id) {
        objectListener.removeTask(object, id);
        task_ids.remove(id);
    }

    private final void addTask(VmProgress task) {
        objectListener.addTask(object, task);
        task_ids.put(task.getId(), task.getId());
    }

    /**
     * Clears the listener and object, then unregisters the same four names as the constructor. The
     * names are rebuilt from objecttype, which cleanup leaves set.
     */
    public void cleanup() {
        objectListener = null;
        object = null;

        String evt = "event.vrts.dom.object." + objecttype + ".data.change";
        unregisterForEvent(evt);
        evt = "event.vrts.dom.object." + objecttype + ".object.delete";
        unregisterForEvent(evt);
        evt = "event.vrts.dom.object.VRTS_Task.object.delete";
        unregisterForEvent(evt);
        evt = "event.vrts.dom.object.VRTS_Task.object.add";
        unregisterForEvent(evt);
    }

    private final void initFields() {
        container = null;
        object = null;
        objecttype = "";
        objectListener = null;
        task_ids = new HashMap();
    }

    /**
     * Registration happens before initTasks fills task_ids. The first two event names take the
     * type string from the object's IData.
     */
    public VmObjectWatcher(VmObject object) {
        initFields();
        this.object = object;
        container = this.object.getIContainer();
        objecttype = this.object.getIData().getType();

        String evt = "event.vrts.dom.object." + objecttype + ".data.change";
        registerForEvent(evt);
        evt = "event.vrts.dom.object." + objecttype + ".object.delete";
        registerForEvent(evt);
        evt = "event.vrts.dom.object.VRTS_Task.object.delete";
        registerForEvent(evt);
        evt = "event.vrts.dom.object.VRTS_Task.object.add";
        registerForEvent(evt);

        initTasks();
    }

    private VmObjectListener objectListener;
    /**
     * Used as a set: each task id is stored as both key and value.
     */
    private HashMap task_ids;

    private VmObject object;
    private IContainer container;
    private String objecttype;

} // class
