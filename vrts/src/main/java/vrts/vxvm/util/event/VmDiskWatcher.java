/*
 * Tracks the ids of one disk's regions (subdisks, gaps and partitions) and reports their arrival
 * and removal to a single VmDiskListener. The constructor registers for the three region delete
 * events and the disk child-relation event, then seeds region_ids from the regions already on the
 * disk. onChange hands every notification to the base watcher first, then handles region deletes
 * and disk child changes. Callbacks fire only after addDiskListener has set a listener, and
 * cleanup unregisters the same four events.
 */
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
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmRegion;

/**
 * VmDiskWatcher watches a disk and notifies its listener
 * of added and removed regions.
 * 
 * @see VmDiskListener
 */
public class VmDiskWatcher extends VmObjectWatcher
{
	private IContainer 	container;
	private VmDisk 		disk;
	private VmDiskListener	diskListener;
	/**
	 * Maps each tracked region id to itself and serves as the set of regions already known or
	 * reported.
	 */
	private HashMap		region_ids;
	                    
	/**
	 * Add a listener of this object.
	 * @param diskListener the listener of the change events
	 */
	public void addDiskListener(VmDiskListener diskListener)
	{
		// Only one disk listener is kept, so a second call replaces the first here, while the base
		// watcher still receives each one.
		this.diskListener = diskListener;
		super.addObjectListener(diskListener);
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
		if(EventTreeModel.eventMatch(container, evt,"event.vrts.dom.object.*.object.delete"))
		{
			String type = n.getObjectType();
			if(type.equals(Codes.vrts_vxvm_subdisk) || 
			   type.equals(Codes.vrts_vxvm_gap) || 
			   type.equals(Codes.vrts_vxvm_partition))
			{
				if(diskListener != null)
				{
					VxObjID id = n.getObjectId();
					// Delete events cover regions anywhere in the container, so only ids tracked
					// for this disk are reported and dropped.
					if(region_ids.containsKey(id))
					{
						removeRegion(id);
					}					   				
				}
			}
		}
		else if (EventTreeModel.eventMatch(container, evt,"event.vrts.dom.object.*.relation.child")   )
		{
			if(n.getObjectType().equals(Codes.vrts_vxvm_disk))
			{
				if(diskListener != null)
				{
					try
					{
						// Any disk's child change triggers a fresh diff, so the same region is
						// never reported twice once it is recorded.
						Vector new_disk_ids = getAddedRegion();
						for(int i = 0; i < new_disk_ids.size(); i++)
						{
							VxObjID id = (VxObjID)new_disk_ids.elementAt(i);
							VmRegion vo = 
								VmObjectFactory.createRegion( 
									VmObjectFactory.getIDataFromId(disk.getIData(), id));
							// A region that fails this check is neither reported nor recorded, so
							// it appears again in later diffs.
							if(VmObjectFactory.isRegionOnDisk(disk, vo))
								addRegion(vo);
						}
					}
					catch(InvalidTypeException x)
					{
					}
				}				
			}
		}		
	}

	private final void initRegions()
	{
		Vector objs = VmObjectFactory.getRegionsOnDisk(disk.getIData());
		for(int i = 0; i < objs.size(); i++)
		{
			VmRegion region_ = (VmRegion)objs.elementAt(i);
			
			//update the region list
			region_ids.put(region_.getId(), region_.getId());
		}
	}
	
	private final void removeRegion(VxObjID id)
	{
		// The listener is notified before the id leaves the map.
		diskListener.removeRegion(disk, id);
		region_ids.remove(id);	
	}
	
	private final void addRegion(VmRegion region)
	{
		diskListener.addRegion(disk, region);
		region_ids.put(region.getId(), region.getId());	
	}

	public Vector getAddedRegion()
	{
		// This is the live map, not a copy. Example: tracked {A, B} and the disk now holds A, B
		// and C, so the result is [C].
		HashMap old_ids = region_ids;
		Vector new_ids = new Vector();
		Vector add_ids = new Vector();
		Vector objs = VmObjectFactory.getRegionsOnDisk(disk.getIData());
		for(int i = 0; i < objs.size(); i++)
		{
			new_ids.add( ((VmRegion)objs.elementAt(i)).getId() );
		}
	
		for(int i = 0; i < new_ids.size(); i++)
		{
			boolean added = false;
			VxObjID id = (VxObjID)new_ids.elementAt(i);
			
			if(old_ids.containsKey(id))
				added = true;
			if(added == false)
				add_ids.add(id);
		}
		return add_ids;
	}
	
	public void cleanup()
	{
		diskListener = null;
		disk = null;
		// These match the constructor's registrations one for one.
		unregisterForEvent("event.vrts.dom.object.vrts_vxvm_subdisk.object.delete");
		unregisterForEvent("event.vrts.dom.object.vrts_vxvm_gap.object.delete");
		unregisterForEvent("event.vrts.dom.object.vrts_vxvm_partition.object.delete");
		unregisterForEvent("event.vrts.dom.object.vrts_vxvm_disk.relation.child");
		super.cleanup();
	}

	private final void initFields()
	{
		container = null;
		disk = null;
		diskListener = null;
		region_ids = new HashMap();
	}

	/**
	 * Constructor of VmDiskWatcher.
	 * @param disk the watched disk
	 */
	public VmDiskWatcher(VmDisk disk)
	{
		super(disk);
		initFields();
		this.disk = disk;
		this.container = this.disk.getIContainer();
	
		//register for region and relation changes on the disk
		registerForEvent("event.vrts.dom.object.vrts_vxvm_subdisk.object.delete");
		registerForEvent("event.vrts.dom.object.vrts_vxvm_gap.object.delete");
		registerForEvent("event.vrts.dom.object.vrts_vxvm_partition.object.delete"); 
		registerForEvent("event.vrts.dom.object.vrts_vxvm_disk.relation.child");
		// Seeding after registration means regions already present are never reported as added.
		initRegions();
	}
}
