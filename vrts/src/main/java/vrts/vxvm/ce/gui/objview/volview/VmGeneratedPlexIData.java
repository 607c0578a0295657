/*
 * Presents a plex's data object under a different object id. getId returns the id given to the
 * constructor, and every other IData method passes straight through to the IData taken from the
 * plex. Reads, operation dispatch, and property, child, parent and interface changes all act on
 * the plex's own data object, so they are shared with every other holder of that object.
 */
package vrts.vxvm.ce.gui.objview.volview;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.IOperation;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.dom.Provider;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.objects2.VmPlex;

// IData that reports its own id and delegates everything else to the plex's IData.
public class VmGeneratedPlexIData implements IData {

    	/**
    	 * The only value that differs from the wrapped object, since it is returned by getId.
    	 */
    	VxObjID id;
	/**
	 * The plex's data object, taken once in the constructor and used by every forwarding method.
	 */
	IData topIdata;

	public IContainer getParentContainer (){return topIdata.getParentContainer();}
	public VxObjID   getId () {return id;}
	public String    getType () {return topIdata.getType();}
	public long      getFlags (){return topIdata.getFlags();}
	public vrts.ob.ci.dom.Provider      getCreatorProvider (){return topIdata.getCreatorProvider();}
	public PropertySet getProperties () {return topIdata.getProperties();}
	public Property    getProperty (String type) {return topIdata.getProperty(type);}
	/**
	 * Operations run against the plex's data object, and any XError it throws passes through
	 * unchanged.
	 */
	public OperationResponse callDispatch (IOperation op) throws XError {return topIdata.callDispatch(op);}
        public Vector getParents ( String type ) throws vrts.ob.ci.utils.XError{return topIdata.getParents(type);}
        public Vector getChildren ( String type ) throws vrts.ob.ci.utils.XError{return topIdata.getChildren(type);}
        public Vector queryInterfaces () {return topIdata.queryInterfaces();}
	public Provider getProviderForInterface (GUID type) {return topIdata.getProviderForInterface(type);}
        public boolean isA ( String type ) {return topIdata.isA(type);}
        public Vector getContainedTypes () {return topIdata.getContainedTypes();}
        /**
         * Changes go to the wrapped object, not to a copy, so the plex sees them.
         */
        public void setProperty ( Property property ) throws XError {topIdata.setProperty(property);}
	public void registerInterface ( GUID type, VxObjID provider ) throws XError{topIdata.registerInterface(type,provider);}
	public void deregisterInterface ( GUID type ) throws XError{topIdata.deregisterInterface(type);}
	/**
	 * The parameter id hides the field, so it is the child id passed on and the wrapper's own id
	 * is untouched.
	 */
	public void addChild ( VxObjID id ) throws XError {topIdata.addChild(id);}
	public void removeChild ( VxObjID id ) throws XError{topIdata.removeChild(id);}
	public void addParent ( VxObjID id ) throws XError{topIdata.addParent(id);}
	public void removeParent ( VxObjID id ) throws XError{topIdata.removeParent(id);}
	public void setProperties ( PropertySet ps ) throws XError{topIdata.setProperties(ps);}

    public VmGeneratedPlexIData(VxObjID id, VmPlex plex) throws InvalidTypeException {
        this.id = id;
        // plex.getIData() is called only here, so a different data object that the plex returns
        // later is not picked up.
        this.topIdata = plex.getIData();
    }

    
}
