package vrts.ob.ci.utils;

import java.util.Vector;

/** Stand-in for the host library's error of a server call: a description and its parameters. */
public class XError extends Exception {
    private final Vector parameters;

    public XError(String description) {
        this(description, new Vector());
    }

    public XError(String description, Vector parameters) {
        super(description);
        this.parameters = parameters;
    }

    public Vector getErrorParameters() {
        return parameters;
    }

    public String getErrorDescription() {
        return getMessage();
    }
}
