package vrts.vxvm.util.event;

import java.util.HashMap;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * VmMiscWatcher watches a misc object and notifies its listener
 * of added and removed volumes and disk groups.
 * 
 * @see VmMiscListener
 */
public class VmMiscWatcher extends VmObjectWatcher
{
	
	private IContainer container;
	private VmMisc misc;
	private VmMiscListener miscListener;
	/**
	 * Both maps map each id to itself. They hold what the listener has already been told about.
	 */
	private HashMap volume_ids;
	private HashMap dg_ids;

	
	                    
	/**
	 * Add a listener of this object.
	 * @param miscListener the listener of the change events
	 */
	public void addMiscListener(VmMiscListener miscListener)
	{
		this.miscListener = miscListener;
		super.addObjectListener(miscListener);
	}

   	/**
	 * Method defined in the IDatabaseListener interface.  This is a method that
	 * gets invoked by VEAO change notifications.
	 * @param n a change notification
	 */ 
	public void onChange(ChangeNotification n)
	{
		super.onChange(n);

		String evt = n.getNotificationId();
		if ( EventTreeModel.eventMatch(container, evt,"event.vrts.dom.object.*.relation.child") )
		{
			// Relation changes on any disk group trigger a rescan of every volume under misc.
			if( n.getObjectType().equals(Codes.vrts_vxvm_diskgroup))
			{
				if(miscListener != null)
				{
					try
					{
						//check if volume was added.
						Vector oldIds = createIdVector(VmObjectFactory.getVolumes(misc.getIData()));
						Vector newIds = getAddedObjects(volume_ids, oldIds);
						for(int i = 0; i < newIds.size(); i++)
						{
							// A factory type mismatch stops the loop. Remaining volumes stay
							// unrecorded and are found again on the next relation event.
							VxObjID id = (VxObjID)newIds.elementAt(i);
							VmVolume volume = 
								VmObjectFactory.createVolume( 
									VmObjectFactory.getIDataFromId(misc.getIData(), id) );
							if(id != null)
							{
								// Every new volume found is reported in this notification, with no
								// early return.
								addVolume(volume);	
							}
						}
					}
					catch(InvalidTypeException x)
					{
					}
				}				
			}
		}	
		else if(EventTreeModel.eventMatch(container, evt,"event.vrts.dom.object.*.object.delete"))
		{
			//Check if a volume was removed from the misc object
			String type = n.getObjectType();
			
			// Deletes of ids never recorded are ignored, so each removal reaches the listener at
			// most once.
			if( type.equals(Codes.vrts_vxvm_volume) )
			{
				if(miscListener != null)
				{
					VxObjID id = n.getObjectId();
					if(volume_ids.containsKey(id))
						removeVolume(id);						
				}
			}
			//Check if a disk group was removed from misc object
			if( type.equals(Codes.vrts_vxvm_diskgroup) )
			{
				if(miscListener != null)
				{
					VxObjID id = n.getObjectId();
					if(dg_ids.containsKey(id))
						removeDiskGroup(id);						
				}
			}				
		}
		else if(EventTreeModel.eventMatch(container, evt,"event.vrts.dom.object.*.object.add"))
		{
			if( n.getObjectType().equals(Codes.vrts_vxvm_diskgroup) )
			{
				if(miscListener != null)
				{
					VxObjID id = n.getObjectId();
					try
					{
						// There is no check against dg_ids, so a repeated add event for the same
						// group notifies the listener again.
						VmDiskGroup vo = new VmDiskGroup(
							VmObjectFactory.getIDataFromId(misc.getIData(), id));
						addDiskGroup(vo);
					}
					catch(InvalidTypeException x)
					{		
					}
				}								
			}
		}
		else if(EventTreeModel.eventMatch(container, evt,"event.vrts.dom.cache.listen"))
		{
			if(miscListener != null)
			{
				// The cache listen event is forwarded as is, with no id bookkeeping.
				miscListener.listen();
			}
		}		
	}

	private final void initVolumes()
	{
		Vector objs = VmObjectFactory.getVolumes(misc.getIData());
		for(int i = 0; i < objs.size(); i++)
		{
			VmVolume volume_ = (VmVolume)objs.elementAt(i);
			
			//update the volume list
			volume_ids.put(volume_.getId(), volume_.getId());
		}
	}
	
	private final void removeVolume(VxObjID id)
	{
		// Callers check volume_ids first, because this notifies unconditionally.
		miscListener.removeVolume(id);
		volume_ids.remove(id);	
	}
	
	private final void addVolume(VmVolume volume)
	{
		miscListener.addVolume(volume);
		volume_ids.put(volume.getId(), volume.getId());	
	}
	
	private final void initDiskGroups()
	{
		Vector objs = VmObjectFactory.getDiskGroups(misc.getIData());
		for(int i = 0; i < objs.size(); i++)
		{
			VmDiskGroup dg_ = (VmDiskGroup)objs.elementAt(i);
			
			//update the disk group list
			dg_ids.put(dg_.getId(), dg_.getId());
		}
	}

	private final void removeDiskGroup(VxObjID id)
	{
		// Callers check dg_ids first, because this notifies unconditionally.
		miscListener.removeDiskGroup(id);
		dg_ids.remove(id);	
	}
	
	private final void addDiskGroup(VmDiskGroup dg)
	{
		miscListener.addDiskGroup(dg);
		dg_ids.put(dg.getId(), dg.getId());	
	}

	/*
	* Returns the ids of the given objects.
	*/
	public Vector createIdVector(Vector vo)
	{
		Vector vo_ids = new Vector();
		for(int i = 0; i < vo.size(); i++)
		{
			vo_ids.add(((VmObject)vo.elementAt(i)).getId());
		}
		return vo_ids;
	}
	
	
	/*
	* Returns the ids in the vector that are not yet in the map.
	*/
	public Vector getAddedObjects(HashMap oo_id, Vector nvo_ids)
	{
		Vector add_ids = new Vector();

		for(int i = 0; i < nvo_ids.size(); i++)
		{
			VxObjID id = (VxObjID)nvo_ids.elementAt(i);
			
			if(!oo_id.containsKey(id))
				add_ids.add(id);
		}
		return add_ids;
	}
	
	/*
	* Returns the ids in the map that are no longer in the vector.
	*/
	public Vector getRemovedObjects(HashMap oo_id, Vector nvo_id)
	{
		// Example: map {D1, D2} and vector [D1] give [D2]. Cost is map size times vector size.
		Vector ohashMap = new Vector(oo_id.values());
		Vector removed_ids = new Vector();
		for(int i = 0; i < ohashMap.size(); i++)
		{
			VxObjID id = (VxObjID)ohashMap.elementAt(i);
			boolean removed = false;
			
			for(int j = 0; j < nvo_id.size(); j++)
			{
				if(id.equals((VxObjID)nvo_id.elementAt(j)))
				{
					removed = true;
				}
			}
			
			if(removed == false)
			{
				removed_ids.add(id);
			}
		}		
		return removed_ids;
	}

	public void cleanup()
	{
		// With the listener cleared first, every listener branch in onChange is skipped once
		// cleanup starts.
		miscListener = null;
		misc = null;
		
		// These five strings must match the constructor's registrations one for one.
		unregisterForEvent("event.vrts.dom.object.vrts_vxvm_diskgroup.object.add");
		unregisterForEvent("event.vrts.dom.object.vrts_vxvm_diskgroup.object.delete");

		unregisterForEvent("event.vrts.dom.object.vrts_vxvm_diskgroup.relation.child");
		unregisterForEvent("event.vrts.dom.object.vrts_vxvm_volume.object.delete");
		
		unregisterForEvent("event.vrts.dom.cache.listen");
		
		super.cleanup();
	}

	private final void initFields()
	{
		container = null;
		misc = null;
		miscListener = null;
		volume_ids = new HashMap();
		dg_ids = new HashMap();
	}

    /**
     * Constructor of VmMiscWatcher.
     * @param misc the watched misc object
     */
    public VmMiscWatcher(VmMisc misc)
    {
    	super(misc);
    	initFields();
		this.misc = misc;
		this.container = this.misc.getIContainer();
		
		//register for disk group events		
		registerForEvent("event.vrts.dom.object.vrts_vxvm_diskgroup.object.add");
		registerForEvent("event.vrts.dom.object.vrts_vxvm_diskgroup.object.delete");
		registerForEvent("event.vrts.dom.object.vrts_vxvm_diskgroup.relation.child");

		//register for volume deletions
		registerForEvent("event.vrts.dom.object.vrts_vxvm_volume.object.delete");
			
		registerForEvent("event.vrts.dom.cache.listen");
		
		//initialize local object id lists 
		initDiskGroups();
		// Ids are recorded only after all registrations, so an event arriving in between sees
		// every id as unknown.
		initVolumes();
    }
}
