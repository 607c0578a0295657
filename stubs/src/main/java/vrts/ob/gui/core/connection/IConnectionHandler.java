package vrts.ob.gui.core.connection;

/** Stand-in for the console's connection to a host's management server. */
public interface IConnectionHandler {
    String getServerName();
}
