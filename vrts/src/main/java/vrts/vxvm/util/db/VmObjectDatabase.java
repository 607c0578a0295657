package vrts.vxvm.util.db;

import java.util.Enumeration;
import java.util.Hashtable;

import vrts.ob.ci.dom.DefaultDatabaseListener;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;

/**
 * VmObjectDatabase is a cache that decouples the objects from
 * their underlying VEAO implementation.  Whenever a VEAO item
 * is deleted, it is automatically removed from this database.
 * 
 */
public class VmObjectDatabase extends DefaultDatabaseListener
{	
	/**
	 * Keyed by VxObjID. Each value is the VmObject that put() stored under its own id.
	 */
	private Hashtable db;
	private IContainer container;
	
	/**
	 * Add an object to the local database. 
	 * @param object an object
	 */	
	public void put(VmObject object)
	{
		db.put(object.getId(), object);
	}

	/**
	 * Returns true if the object is in the local database.
	 * @param object the object
	 */
	public boolean contains(VmObject object)
	{
		// Hashtable.contains tests values, not keys, so this gives the same answer as
		// containsValue.
		return db.contains(object);
	}

	/**
	 * Check if the object id is in the database.
	 * @param id the id of a VmObject
	 */
	public boolean containsKey(VxObjID id)
	{
		return db.containsKey(id);
	}

	/**
	 * Check if there are any object in the database
	 * with this object.
	 * @param object the vmo
	 */
	public boolean containsValue(VmObject object)
	{
		return db.containsValue(object);
	}

	/**
	 * Get an object from the local database.  If the id of the 
	 * object does not exist, then a null is returned.
	 * @param id the id of a VmObject
	 */
	public VmObject get(VxObjID id)
	{
		return (VmObject)db.get(id);
	}

    /**
     * Remove's an object from the local data structure.
     * Note this will only remove the local references.
     * This will not delete the actual object.
     * @param id the id of the VmObject
     */
    public void remove(VxObjID id)
    {
		db.remove(id);
    }

    /**
     * Remove all of the VmObject references.
     */	
	public void clear()
	{
		Enumeration enumeration = db.keys();
		while(enumeration.hasMoreElements())
		{
			// Each key goes through remove(id) before the final db.clear(), so an override of
			// remove sees every entry.
			remove((VxObjID)enumeration.nextElement());
		}
		db.clear();
	}

    /**
     * Cleanup resources used by the object.
     */
	public void cleanup()
	{
		db.clear();
		// This pattern must match the constructor's registration exactly, or the listener stays
		// registered.
		unregisterForEvent("event.vrts.dom.object.*.object.delete");
	}

	/**
	 * Method defined in the IDatabaseListener interface.  This removes
	 * the objects when they are deleted from VEAO.
	 * @param n a change notification
	 */
	public void onChange(ChangeNotification n)
	{
		String eventId = n.getNotificationId();
		if(EventTreeModel.eventMatch(container, eventId,
			"event.vrts.dom.object.*.object.delete"))
		{
			// A delete event of any object type prunes the cache. Ids that were never stored are
			// ignored.
			VxObjID id = n.getObjectId();
			if(db.containsKey(id))
				remove(id);	
		}
	}

    /**
     * Register for a VEAO event.
     * @param eventId the event id
     */	
	protected void registerForEvent(String eventId)
	{
		try
		{
			// An XError is ignored, so the caller cannot tell whether registration took effect.
			container.registerForEvent(this, eventId);
		}
		catch(XError x)
		{
		}
	}

    /**
     * Unregister for a VEAO event.
     * @param eventId the event id
     */	
	protected void unregisterForEvent(String eventId)
	{
		try
		{
			container.unRegisterForEvent(this, eventId);
		}
		catch(XError x)
		{
		}
	}

	private final void initFields()
	{
		container = null;
	}

    /**
     * Constructor of VmObjectDatabase.
     * @param data the data whose parent container delivers the events
     */
    public VmObjectDatabase(IData data)
    {
		initFields();
		container = data.getParentContainer();
		// db must exist before registering, because onChange reads it as soon as events can
		// arrive.
		db = new Hashtable();
		registerForEvent("event.vrts.dom.object.*.object.delete");
    }
}
