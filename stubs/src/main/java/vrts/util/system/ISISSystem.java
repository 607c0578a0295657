package vrts.util.system;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;

/** Stand-in for the console library's view of the server's system object (type vrts_system). */
public class ISISSystem {
    private final IData system;

    public ISISSystem(IData any) throws InvalidTypeException {
        Vector v;
        try {
            v = any.getParentContainer().getObjects("vrts_system");
        } catch (XError e) {
            throw new InvalidTypeException(e.getErrorDescription());
        }
        if (v.size() == 0) {
            throw new InvalidTypeException("no vrts_system object");
        }
        system = (IData) v.elementAt(0);
    }

    /** The server's operating-system type, from the system object's OSType. */
    public int getServerVersion() {
        Property p = system.getProperty("OSType");
        return p == null ? -1 : ((Uint32) p.getValue()).intValue();
    }

    /** The host's name, the system object's Name. */
    public String getName() {
        Property p = system.getProperty("Name");
        return p == null ? "" : p.getValue().toString();
    }

    public IData getIData() {
        return system;
    }
}
