package vrts.ob.ci.dom;

/** Stand-in for the host library's provider of an object or an interface on the server. */
public class Provider {
}
