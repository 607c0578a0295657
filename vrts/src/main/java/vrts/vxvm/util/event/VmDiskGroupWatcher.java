package vrts.vxvm.util.event;

import java.util.HashMap;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * VmDiskGroupWatcher watches a disk group and notifies its listener
 * of added and removed volumes, disks and dissociated plexes.
 * 
 * @see VmDiskGroupListener
 */
public class VmDiskGroupWatcher extends VmObjectWatcher
{
	private IContainer container;
	private VmDiskGroup dg;
	private VmDiskGroupListener diskGroupListener;
	/**
	 * The three maps map each id to itself. They act as sets of ids already reported to the
	 * listener.
	 */
	private HashMap disk_ids;
	private HashMap volume_ids;
	private HashMap plex_ids;
	                    
	/**
	 * Add a listener of this object.
	 * @param listener the listener of the change events
	 */
	public void addDiskGroupListener(VmDiskGroupListener listener)
	{
		this.diskGroupListener = listener;
		super.addObjectListener(listener);
	}

   	/**
	 * Method defined in the IDatabaseListener interface.  This is a method that
	 * gets invoked by VEAO change notifications.
	 * @param n a change notification
	 */ 
	public void onChange(ChangeNotification n)
	{
		// The base watcher handles its events first. The branches below add the disk group ones.
		super.onChange(n);

		String evt = n.getNotificationId();
		if ( EventTreeModel.eventMatch(container, evt,"event.vrts.dom.object.*.relation.child") )
		{
			// Relation changes on any disk group trigger the rescan. The notification's object is
			// not compared with dg.
			if( n.getObjectType().equals(Codes.vrts_vxvm_diskgroup))
			{
				if(diskGroupListener != null)
				{
					try
					{
						//check if volume was added.
						Vector oldVolume_ids = createIdVector(dg.getVolumes());
						Vector newVolume_ids = getAddedObjects(volume_ids, oldVolume_ids);
						for(int i = 0; i < newVolume_ids.size(); i++)
						{
							VxObjID id = (VxObjID)newVolume_ids.elementAt(i);
							VmVolume volume = 
								VmObjectFactory.createVolume( 
									VmObjectFactory.getIDataFromId(dg.getIData(), id) );
							if(id != null)
							{
								addVolume(volume);	
								// Only the first new volume is reported per notification.
								// Unreported ids stay out of volume_ids, so they and the plex
								// checks wait for the next relation event.
								return;
							}
						}
						
						//
						//Check if a plex was dissassociated
						//
						Vector oldPlex_ids = createIdVector(dg.getDissociatedPlexes());
						// A plex counts as newly dissociated when it is in the current list but
						// not yet in plex_ids.
						Vector newPlex_ids = getAddedObjects(plex_ids, oldPlex_ids);
						for(int i = 0; i < newPlex_ids.size(); i++)
						{
							VxObjID id = (VxObjID)newPlex_ids.elementAt(i);
							VmPlex plex = 
								VmObjectFactory.createPlex( 
									VmObjectFactory.getIDataFromId(dg.getIData(), id) );
							if(id != null)
							{
								dissociatePlex(plex);
								return;
							}
						}
						
						//
						//Check if a plex is reattached
						//
						Vector newPlex_ids2 = createIdVector(dg.getDissociatedPlexes());
						Vector removedPlex_ids = getRemovedObjects(plex_ids, newPlex_ids2);
						for(int i = 0; i < removedPlex_ids.size(); i++)
						{
							VxObjID id = (VxObjID)removedPlex_ids.elementAt(i);
							VmPlex plex = 
								VmObjectFactory.createPlex( 
									VmObjectFactory.getIDataFromId(dg.getIData(), id) );
							if(id != null)
							{
								attachPlex(plex);
								return;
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
			//Check if a volume or disk was removed.
			String type = n.getObjectType();
			if( type.equals(Codes.vrts_vxvm_volume) )
			{
				if(diskGroupListener != null)
				{
					VxObjID id = n.getObjectId();
					removeVolume(id);						
				}
			}
			else if( type.equals(Codes.vrts_vxvm_disk))
			{
				if(diskGroupListener != null)
				{
					VxObjID id = n.getObjectId();
					removeDisk(id);
				}				
			}
		}
		else if(EventTreeModel.eventMatch(container, evt,"event.vrts.dom.object.*.relation.parent"))
		{
			if( n.getObjectType().equals(Codes.vrts_vxvm_disk) )
			{
				if(diskGroupListener != null)
				{
					//
					// Check if disk was dereferenced from disk group.
					// or check if disk was added...
					//
					VxObjID id = n.getObjectId();
					// A parent change on a known disk means it left the group. An unknown disk is
					// added only if its disk group equals dg.
					if(disk_ids.containsKey(id))
					{
						//disk was removed from disk group...
						removeDisk(id);
					}
					else
					{
						//
						// Check if a disk was added
						// 
						VmDisk disk = getDiskFromIContainer(n);
						if(disk != null && disk.getDiskGroup() != null && disk.getDiskGroup().equals(dg))
						{
							addDisk(disk);	
						}							
					}
				}				
			}
		}				
	}

	private final VmDiskGroup getDiskGroupFromIContainer(ChangeNotification n)
	{
		VmDiskGroup dg = null;
		try
		{
			dg =
				VmObjectFactory.createDiskGroup(
					VmObjectFactory.getIDataFromId(this.dg.getIData(), n.getObjectId()));
		}
		catch(InvalidTypeException x)
		{
		}
		return dg;
	}

	/**
	 * Returns null when the factory rejects the object type.
	 */
	private final VmDisk getDiskFromIContainer(ChangeNotification n)
	{
		VmDisk disk = null;
		try
		{
			disk =
				VmObjectFactory.createDisk(
					VmObjectFactory.getIDataFromId(dg.getIData(), n.getObjectId()));
		}
		catch(InvalidTypeException x)
		{
		}
		return disk;
	}

	private final VmPlex getPlexFromIContainer(ChangeNotification n)
	{
		VmPlex plex = null;
		try
		{
			plex =
				VmObjectFactory.createPlex(
					VmObjectFactory.getIDataFromId(dg.getIData(), n.getObjectId()));
		}
		catch(InvalidTypeException x)
		{
		}
		return plex;		
	}

	private final void initVolumes()
	{
		Vector volumes = dg.getVolumes();
		for(int i = 0; i < volumes.size(); i++)
		{
			VmVolume volume_ = (VmVolume)volumes.elementAt(i);
			
			//update the volume list
			volume_ids.put(volume_.getId(), volume_.getId());
		}
	}
	
	private final void initPlexes()
	{
		Vector plexes = dg.getDissociatedPlexes();
		for(int i = 0; i < plexes.size(); i++)
		{
			VmPlex plex_ = (VmPlex)plexes.elementAt(i);
			
			//update the plex list
			plex_ids.put(plex_.getId(), plex_.getId());
		}
	}
	
	private final void removeVolume(VxObjID id)
	{
		// Unknown ids are ignored, so the listener hears of each volume removal at most once.
		if(volume_ids.containsKey(id))
		{
			diskGroupListener.removeVolume(dg, id);
			volume_ids.remove(id);	
		}
	}
	
	private final void addVolume(VmVolume volume)
	{
		diskGroupListener.addVolume(dg, volume);
		volume_ids.put(volume.getId(), volume.getId());	
	}
	
	private final void dissociatePlex(VmPlex plex)
	{
		plex_ids.put(plex.getId(), plex.getId());
		diskGroupListener.dissociatePlex(plex);
	}
	
	private final void attachPlex(VmPlex plex)
	{
		// Only the local id is dropped. The listener is not notified of a reattach.
		plex_ids.remove(plex.getId());	
	}
	
	private final void initDisks()
	{
		Vector disks = dg.getDisks();
		for(int i = 0; i < disks.size(); i++)
		{
			VmDisk disk_ = (VmDisk)disks.elementAt(i);
			
			//update the disks in DG
			disk_ids.put(disk_.getId(), disk_.getId());
		}
	}

	private final void removeDisk(VxObjID id)
	{
 		if(disk_ids.containsKey(id))
 		{
 			diskGroupListener.removeDisk(dg, id);
 			disk_ids.remove(id);
 		}			
	}	

	private final void addDisk(VmDisk disk)
	{
		diskGroupListener.addDisk(dg, disk);
		disk_ids.put(disk.getId(), disk.getId());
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
		// Example: map {P1, P2} and vector [P2] give [P1]. Cost is map size times vector size.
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
		diskGroupListener = null;
		dg = null;
		// These strings must match the constructor's registrations one for one.
		unregisterForEvent("event.vrts.dom.object.vrts_vxvm_diskgroup.relation.child");
		unregisterForEvent("event.vrts.dom.object.vrts_vxvm_volume.object.delete");
		unregisterForEvent("event.vrts.dom.object.vrts_vxvm_disk.object.delete");
		unregisterForEvent("event.vrts.dom.object.vrts_vxvm_disk.relation.parent");
		super.cleanup();
	}

	private final void initFields()
	{
		container = null;
		dg = null;
		diskGroupListener = null;
		disk_ids = new HashMap();
		volume_ids = new HashMap();
		plex_ids = new HashMap();
	}

    /**
     * Constructor of VmDiskGroupWatcher.
     * @param dg the watched disk group
     */
    public VmDiskGroupWatcher(VmDiskGroup dg)
    {
    	super(dg);
    	initFields();
		this.dg = dg;
		// The id maps are filled only after all four registrations. An event arriving in between
		// sees every id as unknown.
		this.container = this.dg.getIContainer();
		
		//register for relation changes on the disk group
		registerForEvent("event.vrts.dom.object.vrts_vxvm_diskgroup.relation.child");

		//register for object changes on the disk group
		registerForEvent("event.vrts.dom.object.vrts_vxvm_volume.object.delete");
		registerForEvent("event.vrts.dom.object.vrts_vxvm_disk.object.delete"); 
		registerForEvent("event.vrts.dom.object.vrts_vxvm_disk.relation.parent");
		
		//initialize local object reference lists 
		initDisks();
		initVolumes();
		initPlexes();
    }
}
