package vrts.ob.ci.dom;

import java.util.Vector;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;

/** Stand-in for the host library's container of objects, with the event registry of its listeners. */
public interface IContainer {
    /** The objects (IData) of the given ids, skipping ids it does not hold. */
    Vector getObjects(Vector ids) throws XError;

    /** The objects (IData) that are of the given type. */
    Vector getObjects(String type) throws XError;

    void registerForEvent(IDatabaseListener listener, String eventPattern) throws XError;

    void unRegisterForEvent(IDatabaseListener listener, String eventPattern) throws XError;

    /** The object of the given id, or null when it holds none. */
    IData getObject(VxObjID id) throws XError;
}
