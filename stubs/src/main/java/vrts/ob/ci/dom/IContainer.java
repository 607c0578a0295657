package vrts.ob.ci.dom;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

/** Stand-in for the host library's container of objects, with the event registry of its listeners. */
public interface IContainer {
    /** The objects (IData) of the given ids, skipping ids it does not hold. */
    Vector getObjects(Vector ids);

    /** The objects (IData) that are of the given type. */
    Vector getObjects(String type) throws XError;

    void registerForEvent(IDatabaseListener listener, String eventPattern) throws XError;

    void unRegisterForEvent(IDatabaseListener listener, String eventPattern) throws XError;
}
