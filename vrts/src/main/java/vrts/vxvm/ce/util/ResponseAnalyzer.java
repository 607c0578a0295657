/*
 * Turns the command list of an operation response into strings. It prefers the property
 * "commands_w" and falls back to "commands"; with neither it returns an empty Vector.
 */
package vrts.vxvm.ce.util;

import java.util.Vector;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;

/** Reads the answer of a dispatched operation. */
public class ResponseAnalyzer {

    public static Vector getCommands(OperationResponse response) {
        Vector ret = new Vector();
        PropertySet ps = response.getPropertySet();
        Property p = ps.getProperty("commands_w");
        if (p == null) {
            p = ps.getProperty("commands");
        }
        if (p != null) {
            Vector cmds = (Vector) p.getValue();
            for (int i = 0; i < cmds.size(); i++) {
                // Each element becomes its toString form, whatever its type.
                ret.addElement(cmds.elementAt(i).toString());
            }
        }
        return ret;
    }
}
