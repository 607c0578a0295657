package vrts.ob.ci.dom;

import java.util.Vector;

import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;

/** Stand-in for the host library's object of the server's object database. */
public interface IData {
    IContainer getParentContainer();

    VxObjID getId();

    String getType();

    long getFlags();

    Provider getCreatorProvider();

    PropertySet getProperties();

    Property getProperty(String key);

    OperationResponse callDispatch(IOperation op) throws XError;

    /** The ids of the parents of the given type. */
    Vector getParents(String type) throws XError;

    /** The ids of the children of the given type. */
    Vector getChildren(String type) throws XError;

    Vector queryInterfaces();

    Provider getProviderForInterface(GUID type);

    boolean isA(String type);

    Vector getContainedTypes();

    void setProperty(Property property) throws XError;

    void registerInterface(GUID type, VxObjID provider) throws XError;

    void deregisterInterface(GUID type) throws XError;

    void addChild(VxObjID id) throws XError;

    void removeChild(VxObjID id) throws XError;

    void addParent(VxObjID id) throws XError;

    void removeParent(VxObjID id) throws XError;

    void setProperties(PropertySet ps) throws XError;
}
