package vrts.ob.ci.compat30.dom;

/** Stand-in for the host library's node of a structure database that the server sends. */
public class DBNode {
}
