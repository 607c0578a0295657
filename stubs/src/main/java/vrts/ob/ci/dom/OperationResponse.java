package vrts.ob.ci.dom;

import vrts.ob.ci.lang.dom.VxObjID;

/** Stand-in for the host library's answer to a dispatched operation: a result code, output properties and a task id. */
public class OperationResponse {
    private final long result;
    private final PropertySet propertySet;
    private final VxObjID taskId;

    public OperationResponse(long result, PropertySet propertySet, VxObjID taskId) {
        this.result = result;
        this.propertySet = propertySet;
        this.taskId = taskId;
    }

    public long getResult() {
        return result;
    }

    public boolean isOperationSuccess() {
        return result == 0;
    }

    public PropertySet getPropertySet() {
        return propertySet;
    }

    public VxObjID getTaskId() {
        return taskId;
    }
}
