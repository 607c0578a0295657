package vrts.ob.ci.compat30.dom;

import java.util.Hashtable;

import vrts.ob.ci.dom.IOperation;
import vrts.ob.ci.utils.XError;

/** Stand-in for the host library's operation of the older protocol: a category, a code and named values. */
public class ISISOperation implements IOperation {
    private final int category;
    private final int code;
    private final Hashtable values = new Hashtable();

    public ISISOperation(int category, int code) {
        this.category = category;
        this.code = code;
    }

    public int getCategory() {
        return category;
    }

    public int getCode() {
        return code;
    }

    public void setOperationValue(String name, Object value) throws XError {
        values.put(name, value);
    }

    public Object getOperationValue(String name) {
        return values.get(name);
    }
}
