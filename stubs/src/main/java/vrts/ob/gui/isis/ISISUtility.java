package vrts.ob.gui.isis;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.connection.IConnectionHandler;

/**
 * Stand-in for the console library's server helpers: the connection a container was read from,
 * named after the host (the "Name" of its vrts_system object); null when it holds no host.
 */
public class ISISUtility {
    public static IConnectionHandler getConnectionData(IContainer container) {
        Vector systems;
        try {
            systems = container.getObjects("vrts_system");
        } catch (XError e) {
            return null;
        }
        if (systems.size() == 0) {
            return null;
        }
        final Property name = ((IData) systems.elementAt(0)).getProperty("Name");
        return new IConnectionHandler() {
            public String getServerName() {
                return name == null ? "" : name.getValue().toString();
            }
        };
    }
}
