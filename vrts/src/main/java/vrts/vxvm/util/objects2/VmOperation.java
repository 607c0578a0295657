package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.PropertyTypeConstants;
import vrts.ob.ci.lang.dom.SimpleString;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VxVmLibCommon;

/**
 * A class to execute ISIS Dispatch() call.
 *
 */

public class VmOperation extends ISISOperation implements PropertyTypeConstants {


    /**
     * Collects input parameters in ps and dispatches them through iobject's data in doOperation.
     * Result getters read the response of the last doOperation.
     */
    protected PropertySet ps;
    protected String      iinterface;
    protected VmObject     iobject;
    protected IData dispatchObj;
    protected OperationResponse or;
    protected VmProgress      task;
    /**
     * Defaults to true in initFields.
     */
    protected boolean     showErrors; // should errors automatically be shown

    public VmOperation(int category, int code) {
	// vmLaunched comes from VxVmLibCommon.isSANVmRunning.
	this( category, code, VxVmLibCommon.isSANVmRunning() );
    }
    
    public VmOperation(int category, int code, boolean vmLaunched) {
	//if true a server is running querying the agent
	super( category, code );
	initFields();
	// reset must run before the loop below, because it creates ps, which setParameter writes into.
	reset();
	if (vmLaunched && Codes.svmProps != null) {
	    Vector v = Codes.svmProps.getProperties();
	    // A null property list leaves the defaults from reset in place.
	    if (v == null)
		return;
	    for (int x = 0; x < v.size(); x++) {
		Property p = (Property)v.elementAt(x);
		// "Interface" overrides the default interface id and "Gcsdispatch" sets the dispatch
		// object. Every other property is copied in as an input parameter; one that fails is
		// logged and skipped.
		if (p.getKey().equals("Interface")) {
		    this.iinterface = p.getValue().toString();
		} else if (p.getKey().equals("Gcsdispatch")) {
		    dispatchObj = (IData)p.getValue();
		} else {
		    try {
			setParameter(p);
		    } catch (XError xe) {
			Bug.log(xe);
		    }
		}
	    }
	}
    }

    // Make sure you use object set setObject after clearing properties of
    // this class with "reset".
    public void reset() {
	// Discards all parameters and the target, restores the default interface id and makes the
	// operation synchronous. dispatchObj, showErrors and task are kept.
	ps = new PropertySet();
	iinterface = "{61678c9a-1dd2-11b2-9623-0800209ead9c}";
	iobject = null;
	setAsynchronous(false);
    }

    public OperationResponse doOperation() throws XError {
	or = null;
	VBaseFrame f = (VBaseFrame)Environment.getParentFrame();    
	// Every exit path below hides the wait cursor itself.
	WaitCursorUtility.showWaitCursor(f);
	try {
	    // Set up object id and interface id
	    if ((dispatchObj == null) ||
		iobject.getIData().isA("VRTS_Task") ) { 
		// Dispatch goes to the target's own id when there is no dispatch object or the target is a
		// VRTS_Task.
		setOperationValue( "ObjectId",        iobject.getIData().getId() );
	    }
	    else {
		// Otherwise the call goes to dispatchObj, and the target's id travels as the Gcssrcid
		// parameter.
		setParameter( "Gcssrcid", iobject );
		setOperationValue( "ObjectId",          dispatchObj.getId() );
	    }
	    setOperationValue( "InterfaceId",     new GUID( iinterface ) );

	    setOperationValue( "InputPropertySet", ps );

	    // Just invoke or.
	    or = iobject.getIData().callDispatch( this );
	    // Is this operation asynchronous?
	    Uint32 asyncFlag = (Uint32)getOperationValue( "OperationFlag" );
	    // OperationFlag is 1 only after setAsynchronous(true). The task is then looked up from the
	    // response's task id. If that id is not a task, task is cleared.
	    if ( asyncFlag.intValue() == 1 ) {
		IData td = VmObjectFactory.getIDataFromId( iobject.getIData(), or.getTaskId() );
		try {
		    task = VmObjectFactory.createTask(td);
		} catch (InvalidTypeException ite) {
		    // This isn't a task in the schema, don't worry about it
		    task = null;
		}
	    }
	    WaitCursorUtility.hideWaitCursor(f);
	    return or;
	} 
	catch(XError error)
	{
	    // The first error parameter is taken as the response. If it is null, null is returned
	    // instead of rethrowing.
	    Vector v=error.getErrorParameters();
	    if (v!=null && v.size()>0) {
		or=(OperationResponse)v.elementAt(0);   //method level param
		if(or==null)
		{
		    WaitCursorUtility.hideWaitCursor(f);
		    return(null);
		}
		PropertySet props=or.getPropertySet();
		// Errors are shown only when showErrors is set and the response carries properties. The
		// error is rethrown either way.
		if ( props!=null && showErrors ) {
		    VxVmLibCommon.handleTaskError(iobject.getIData(), error, props);
		}
	    }
	    WaitCursorUtility.hideWaitCursor(f);
	    throw(error);
	}
	catch(Exception ex) {
	    // Any other exception is swallowed and null is returned, so callers have to handle a null
	    // response.
	    WaitCursorUtility.hideWaitCursor(f);
	    return null;
	}
    }
    
    /**
     * This operation could be asynchronous i.e., it has a task.
     */
    public VmProgress getTask() {
	return task;
    }

    /**
     * Controls whether doOperation displays dispatch errors before rethrowing them.
     */
    public void setShowErrors(boolean b) {
        showErrors=b;
    }

    public boolean getShowErrors() {
        return showErrors;
    }

    public void setAsynchronous(boolean b) {
	try {
	    if(b) {
		setOperationValue( "OperationFlag", new Uint32(1) );
	    }
	    else {
		setOperationValue( "OperationFlag", new Uint32(0) );
	    }
	} catch(XError error) { }
    }
    
    /**
     * Given the GUID (expressed as a string) of the interface
     * we want to use, we set it here.
     */
    public void setInterface(String p) {
      iinterface = p;
    }

    public void setDispatchObject(IData d) {
	dispatchObj = d;
    }
    
    /**
     * With the given VmObject, we set the context of our dispatch here
     */
    public void setObject(VmObject p) {
      iobject = p;
    }
        
    /**
     * @return the context object of this Operation 
     */
    public VmObject getObject() {
	return iobject;
    }

    /**
     * Set the passed in key to the passed in value
     */
    protected void setParameter(String key, long value) throws XError {
      Property parameter = new Property();
      parameter.setKey( key );
      parameter.setPropertyType( 5 );
      parameter.setValue( new Uint64( value ) );
      // If insert raises XError, the existing entry is updated instead, so the last value set for
      // a key wins. Every setter below follows this pattern.
      try {
	  ps.insert( parameter );
      } 
      catch (XError xe) {
	  ps.update( parameter );
      }
    }

    /**
     * Set the passed in key to the passed in string
     */
    public void setParameter(String key, String value) throws XError {
	// Null or empty strings are not sent. Passing "" cannot clear a value set earlier.
	if ( (value == null) ||
	     (value.length() == 0) )
	    return;
	Property parameter = new Property();
	parameter.setKey( key );
	parameter.setPropertyType( 7 );
	parameter.setValue( new UnicodeString( value ) );
	try {
	    ps.insert( parameter );
	} 
	catch (XError xe) {
	    ps.update( parameter );
	}
    }
    
    /**
     * Set the passed in key to the passed in string
     */
    public void setSimpleStringParameter(String key, String value) throws XError {
	// Unlike setParameter(String, String), whitespace-only values are also skipped. The stored
	// value is not trimmed.
	if ( (value == null) ||
	     (value.trim().length() == 0) )
	    return;
	Property parameter = new Property();

	parameter.setKey( key );
	parameter.setPropertyType( 6 );
	parameter.setValue(new SimpleString(value));
	try {
	    ps.insert( parameter );
	}
	catch (XError xe) {
	    ps.update( parameter );
	}
    }

    /**
     * Stores an unsigned 32-bit value, whereas setParameter(String, int) stores an Int32.
     */
    protected void setUint32Parameter(String key, int value) throws XError {
	Property parameter = new Property();
	parameter.setKey( key );
	parameter.setPropertyType( 3 );
	parameter.setValue( new Uint32( value ) );
	try {
	    ps.insert( parameter );
	} 
	catch (XError xe) {
	    ps.update( parameter );
	}
    }

    /**
     * Set the passed in key to the passed in int value
     */
    protected void setParameter(String key, int value) throws XError {
      Property parameter = new Property();
      parameter.setKey( key );
      parameter.setPropertyType( 2 );
      parameter.setValue( new Int32( value ) );
      try {
	  ps.insert( parameter );
      } 
      catch (XError xe) {
	  ps.update( parameter );
      }
    }

    /**
     * Set the passed in key to the passed in boolean
     */
    public void setParameter(String key, boolean value) throws XError {
      Property parameter = new Property();
      parameter.setKey( key );
      parameter.setPropertyType( 1 );
      parameter.setValue( new Bool( value ) );
      try {
	  ps.insert( parameter );
      } 
      catch (XError xe) {
	  ps.update( parameter );
      }
    }

    /**
     * Set the passed in key to the passed in VmObject
     */
    public void setParameter(String key, VmObject value) throws XError {
      // A null object is skipped. Only its id is sent.
      if ( value == null )
	  return;
      Property parameter = new Property();
      parameter.setKey( key );
      parameter.setPropertyType( 11 );
      parameter.setValue( value.getId() );
      try {
	  ps.insert( parameter );
      } 
      catch (XError xe) {
	  ps.update( parameter );
      }
    }

    /**
     * Set the passed in key to the passed in PropertySet value
     */
    public void setParameter(String key, PropertySet value) throws XError {
      if ( value == null )
	  return;
      Property parameter = new Property();
      parameter.setKey( key );
      parameter.setPropertyType( 10 );
      parameter.setValue( value );
      try {
	  ps.insert( parameter );
      } 
      catch (XError xe) {
	  ps.update( parameter );
      }
    }

    public void setParameter( String s, Vector v )
	throws XError
    {
	if ( (v == null) ||
	     (v.size() == 0) ) {
	    return;
	}

	// Code below assumes that all the objects in the vector
	// are of the same type so checking the first should tell
	// us enough.
	boolean vectorOfStrings  = false;
	// The element type comes from the first element only. If the first is a String, a later
	// non-String element raises ClassCastException. Otherwise every element must be a VmObject.
	if ( v.elementAt(0) instanceof String ) {
	    vectorOfStrings = true;
	} 
	// Parameter to set
	Property parameter = new Property();

	// Convert Vector of strings to Vector of UnicodeString
	// for ISIS
	Vector v2 = new Vector();
	for ( int index = 0;
	      index < v.size();
	      index++ ) {

	    if ( vectorOfStrings ) {
		String tmp = (String)v.elementAt(index);
		UnicodeString u = new UnicodeString( tmp );
		v2.addElement( u );
	    } 
	    else {
		VmObject obj = (VmObject)v.elementAt(index);
		v2.addElement( obj.getId() );
	    }
	}

	// Add information to parameter
	parameter.setKey( s );

	// Strings use the same type code as a single string parameter, and objects the same code as a
	// single object parameter.
	if ( vectorOfStrings )
	    parameter.setPropertyType( 7 );
	else 
	    parameter.setPropertyType( 11 );

	parameter.setValue( v2 );

	// Add parameter to parameter list
	try {
	    ps.insert( parameter );
	} 
	catch (XError xe) {
	    ps.update( parameter );
	}
    }
    

    protected void setParameter(Property p) throws XError {
	// The property is inserted as given, with its own key and type.
	if (p==null)
	    return;
        try {
	    ps.insert( p );
	} 
	catch (XError xe) {
	    ps.update( p );
	}
    }

    /**
     * Set the read-only flag of the operation
     */
    public void setReadOnly(boolean readonly) throws XError {
	// Sent as the Bool parameter "_readonly".
	setParameter( "_readonly", readonly );
    }

    /*   ***********************************************  */
    /*   *                                             *  */
    /*   *  These are get methods for return values.    *  */
    /*   *                                             *  */
    /*   ***********************************************  */

    protected boolean getParameterboolean(String field) throws XError {    
      // All getters read the response of the last doOperation, so call them only after a
      // successful dispatch.
      PropertySet propSet = or.getPropertySet();
      Property prop = propSet.getProperty( field );
      if ( prop != null ) {
	  Bool rBoolean = (Bool)prop.getValue();
	  return rBoolean.booleanValue();
      }
      else {
	  // A missing field reads as false.
	  return false;
      }
    }

    protected int getParameterInt32(String field) throws XError {      
      PropertySet propSet = or.getPropertySet();
      Property prop = propSet.getProperty( field );
      if ( prop != null ) {
	  Int32 i32 = (Int32)prop.getValue();
	  return i32.intValue();
      }
      else {
	  // A missing field reads as -1, which cannot be told apart from a stored -1.
	  return -1;
      }
    }
    
    protected long getParameterUint64 (String field) throws XError {      
      PropertySet propSet = or.getPropertySet();
      Property prop = propSet.getProperty( field );
      if ( prop != null ) {
	  Uint64 UInt64 = (Uint64)prop.getValue();
	  return UInt64.longValue();
      }
      else {
	  // A missing field reads as -1.
	  return -1;
      }
    }
    
    protected String getParameterString (String field) throws XError {
      // A missing field reads as the empty string.
      String ret = "";
      // Get return statement from operationContext
      PropertySet propSet = or.getPropertySet();
      Property prop = propSet.getProperty( field );
      if ( prop != null ) {
	  ret = prop.getValue().toString();
      }
      return ret;
    }
    
    /**
     * Get a Vector field from the property set of the operation response
     * @param field The string to get
     * @return The vector, null if the field is not present
     *
     * 
     */
    protected Vector getParameterVector(String field) throws XError {
      PropertySet propSet = or.getPropertySet();
      Property prop = propSet.getProperty( field );
      if ( prop != null ) {
	  return (Vector)prop.getValue();
      }
      return null;
    }
    
    /**
     * Get an object field from the property set of the operation response
     * @param field The string to get
     * @return Object, null if the field is not present
     */
    protected Object getParameterObject(String field) throws XError {
      PropertySet propSet = or.getPropertySet();   
      Property prop = propSet.getProperty( field );
      if ( prop != null ) {
	  return prop.getValue();
      }
      return null;
    }
    
    public PropertySet getInputPropertySet() {
	// Returns the live input set, so changes to it go into the next dispatch.
	return ps;
    }
    
    /**
     * Get a PropertySet field from the property set of the operation response
     * @param field The string to get
     * @return PropertySet
     */
    protected PropertySet getParameterPropertySet(String field) throws XError
    {
      PropertySet propSet = or.getPropertySet();   
      Property prop = propSet.getProperty( field );
      return (PropertySet)prop.getValue();
    }
    
    /**
     * Get a Database field from the property set of the operation response
     * @param field The string to get
     * @return Database
     */
    protected Database getParameterDatabase(String field) throws XError {
      PropertySet propSet = or.getPropertySet();
      Property prop = propSet.getProperty( field );
      return (Database)prop.getValue();
    }

    protected boolean isEMCErrorExist(PropertySet props) {
       // True when the response carries an "error_title" property.
       return props.getProperty("error_title")!=null;
    }     
    
    private final void initFields() {
      showErrors=true;
    }
}
