/*
 * Turns data-server records into cached Java wrappers and answers lookups along the object graph.
 * Three static caches, one each for basic, NT and type records, are created on first use from the
 * first record seen. They are keyed by object id, so repeated calls for the same id return the
 * same wrapper. The single create methods check the record's type before building, while the
 * vector variants skip records of other types and swallow type errors. Lookup methods walk parents
 * or children in the record's container and pass results through the create methods, returning
 * null or an empty vector on XError. cleanup drops all three caches.
 */
package vrts.vxfs.util.objects;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.db.VmObjectDatabase;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/** <code>VxFileSystemObjectFactory</code> both 
	creates and populates java objects from the data server database.  It 
	buffers the vector based or Idata based ob from the calling classes. 
	It also enforces type checking.
*/
public class VxFileSystemObjectFactory extends VmObjectFactory
{
    /**
     * Cache of VxFileSystem wrappers by object id. It is null until the first createFileSystem
     * call and again after cleanup.
     */
    private static VmObjectDatabase fsdb;
    private static VmObjectDatabase fsntdb;
    private static VmObjectDatabase fstypedb;

    /**
		Create a <code>VxFileSystem</code> object whose abstract data type is 
		<code>VxFileSystem</code>.  
		@param idata an <code>IData</code> representing the 
			<code>VxFileSystem</code>
	*/
	public static VxFileSystem createFileSystem(IData idata) throws InvalidTypeException
    {
    	// A null record returns null before the cache is touched, so the cache is never built from
    	// null.
    	if(idata == null)
    		return null;

        // The cache is built lazily from whichever record arrives first and is then reused for
        // every later record.
        if(fsdb == null)
            fsdb = new VmObjectDatabase(idata);

        VxObjID vxobjid = idata.getId();

        // A cached wrapper is returned without the type check below, so an id already stored skips
        // the isA test.
        if(fsdb.containsKey(vxobjid))
            return (VxFileSystem)fsdb.get(vxobjid);

        // Only vrts_fs_basic records are built and cached. Any other type throws
        // InvalidTypeException and leaves the cache unchanged.
        if(idata.isA("vrts_fs_basic"))
        {
            VxFileSystem vxfilesystem = new VxFileSystem(idata);
            fsdb.put(vxfilesystem);
            return vxfilesystem;
        } 
		else 
			throw new InvalidTypeException();
    }

    /**
		Create a vector of <code>VxFileSystem</code> objects.
		@param datas
	*/
	public static Vector createFileSystems(Vector datas)
	{
        Vector fileSystems = new Vector();
        for(int i = 0; i < datas.size(); i++)
        {
            IData idata = (IData)datas.elementAt(i);
            // Because of this filter the catch below is reached only if createFileSystem still
            // rejects a record, which the same isA test prevents. datas must not be null, since
            // size() is called on it directly.
            if(!idata.isA("vrts_fs_basic"))
                continue;
            try
            {
                fileSystems.add(createFileSystem(idata));
			} catch(InvalidTypeException _ex) { 
				; // Do nothing
			}
        }

        return fileSystems;
    }

    /**
		Create a <code>VxFileSystemNT</code> object whose abstract data 
		type is <code>VxFileSystemNT</code>.  
		@param idata an <code>idata</code> representing the 
			<code>VxFileSystemNT</code>
	*/
	public static VxFileSystemNT createFileSystemNT(IData idata) throws InvalidTypeException
    {
        if(idata == null)
            return null;

        // Uses the same lazy scheme as createFileSystem but with its own cache, so an id cached as
        // a basic file system is looked up independently here.
        if(fsntdb == null)
            fsntdb = new VmObjectDatabase(idata);

        VxObjID vxobjid = idata.getId();

        if(fsntdb.containsKey(vxobjid))
            return (VxFileSystemNT)fsntdb.get(vxobjid);
        if(idata.isA("vrts_fs_nt"))
        {
            VxFileSystemNT vxfilesystemnt = new VxFileSystemNT(idata);
            fsntdb.put(vxfilesystemnt);
            return vxfilesystemnt;
        } 
		else 
			throw new InvalidTypeException();
    }

    /**
		Create a vector of <code>VxFileSystemNT</code> objects.
		@param datas  
	*/
	public static Vector createFilesystemsNT(Vector datas)
	{
        Vector fileSystems = new Vector();
        for(int i = 0; i < datas.size(); i++)
        {
            IData idata = (IData)datas.elementAt(i);
            if(!idata.isA("vrts_fs_nt"))
                continue;
            try
            {
                fileSystems.add(createFileSystemNT(idata));
            }
            catch(InvalidTypeException _ex) { ; } // Do nothing
        }
        return fileSystems;
    }

    /** 
		Create a <code>VxFileSystemType</code> object whose abstract data 
		type is <code>VxFileSystemType</code>.  
		@param idata an <code>idata</code> representing the 
			<code>VxFileSystemType</code>
	*/
	public static VxFileSystemType createFileSystemType(IData idata) throws InvalidTypeException
    {
        if(idata == null)
            return null;
        if(fstypedb == null)
            fstypedb = new VmObjectDatabase(idata);
        VxObjID vxobjid = idata.getId();
        if(fstypedb.containsKey(vxobjid))
            return (VxFileSystemType)fstypedb.get(vxobjid);
        if(idata.isA("vrts_fs_type"))
        {
            VxFileSystemType vxfilesystemtype = new VxFileSystemType(idata);
            fstypedb.put(vxfilesystemtype);
            return vxfilesystemtype;
        } 
		else 
			throw new InvalidTypeException();
    }

    /**
		Create a vector of <code>VxFileSystemType</code> objects.
		@param datas
	*/
	public static Vector createFileSystemTypes(Vector datas)
	{
        Vector types = new Vector();

        for(int i = 0; i < datas.size(); i++)
        {
            IData idata = (IData)datas.elementAt(i);
            if(!idata.isA("vrts_fs_type"))
                continue;
            try
            {
                types.add(createFileSystemType(idata));
            }
            catch(InvalidTypeException _ex) { ; } // Do nothing
        }

        return types;
    }
	
    /**
     * Returns the first VRTS_GenericGroup in the container whose contained types include
     * vrts_fs_basic, or null when none does. getFileSystemTypes sends its fs-type query to the
     * group returned here.
     */
    private static final IData getFsGenericGroup(IContainer icontainer) throws XError
    {
    	IData fsGroup = null;
        Vector groups = icontainer.getObjects("VRTS_GenericGroup");
        int j = groups.size();
        for(int i = 0; i < j; i++)
        {
			boolean containsFs = false;
            IData group = (IData)groups.elementAt(i);
            // Each entry is tested again with isA. An entry that fails keeps containsFs false, and
            // the scan moves on.
            if(group.isA("VRTS_GenericGroup"))
            {
                Vector containedTypes = group.getContainedTypes();
                for(int k = 0; k < containedTypes.size(); k++)
					if(((String)containedTypes.elementAt(k)).equals("vrts_fs_basic"))
					{
						containsFs = true;
						break;
					}
            }
            if(containsFs)
            {
                fsGroup = group;
                break;
            }
        }
        return fsGroup;
    }
        
    public static Vector getFileSystemTypes(IData idata)
    {
        Vector types = new Vector();
        try
        {
            IContainer icontainer = idata.getParentContainer();
            // Without such a group the method skips the query and returns the empty vector.
            IData fsGroup = getFsGenericGroup(icontainer);
            if(fsGroup != null)
            {       
                VxFileSystemGetFsTypes vxfilesystemgetfstypes = new VxFileSystemGetFsTypes(new VmObject(fsGroup));
                // getFs_types is read only after doOperation has been called on the same operation
                // object.
                vxfilesystemgetfstypes.doOperation();     
                // The returned ids are resolved to records through the group and then wrapped.
                // Records not of type vrts_fs_type are dropped by createFileSystemTypes.
                types = createFileSystemTypes(getIDataFromId(fsGroup, vxfilesystemgetfstypes.getFs_types()));	    	

                // The loop walks backwards so that removing an element never shifts one not yet
                // visited. Example: for [ufs, vxfs, jfs] with vxfs_installed false, j=2 keeps jfs,
                // j=1 removes vxfs and j=0 keeps ufs, giving [ufs, jfs].
                for(int j = types.size() - 1; j >= 0; j--)
                {
					VxFileSystemType vxfilesystemtype = (VxFileSystemType)types.elementAt(j);
					if(vxfilesystemtype.isVxfs() && !VxFileSystemVxFsFeatures.vxfs_installed)
						types.removeElement(vxfilesystemtype);                    		
                }       
                
                return types;
            }
        }
        catch(XError xerror)
        {
            // An XError is logged, and whatever types were gathered before it, possibly none, are
            // returned.
            Bug.log(xerror);
        }
        return types;
    }
        
    public static Vector getAllFileSystemTypes(IData idata)
    {
        Vector typeObjects = getObjects(idata, "vrts_fs_type"); 
        Vector types;
        // getObjects may return null. Both null and empty give a new empty vector, never null.
        if(typeObjects != null && typeObjects.size() > 0)
            types = createFileSystemTypes(typeObjects);
        else
            types = new Vector();
        return types;
    }

    public static Vector getFileSystems(IData idata)
    {
        return createFileSystems(getObjects(idata, "vrts_fs_basic"));
    }

    public static VxFileSystem getFileSystem(VmObject object)
    {
        IData idata = null;
        try
        {
        	idata = object.getIData();
            IContainer icontainer = idata.getParentContainer();
            // The file system is found as a vrts_fs_basic parent of the object's record. With no
            // parent list the result is null.
            Vector parentIds = idata.getParents("vrts_fs_basic"); 
            if(parentIds == null)
                return null;
            Vector parents = icontainer.getObjects(parentIds);
            if(parents == null || parents.size() <= 0)
                return null;
            // When several parents exist, only the first is used.
            IData parent = (IData)parents.elementAt(0); 
            try
            {
                return createFileSystem(parent);
            }
            catch(InvalidTypeException _ex)
            {
                return null; // Do nothing
            }
        }
        catch(XError xerror)
        {
            return null;
        }
    }

    public static Vector getFileSystems(VmDiskGroup vmdiskgroup)
    {
        Vector volumes = getVolumes(vmdiskgroup);
        if(volumes == null || volumes.size() == 0)
            return new Vector();
 
        Vector fsIds = new Vector();
        IData volumeData = null;
        IContainer icontainer = null;
        // The try is the whole loop body, so one XError on any volume ends the method with an
        // empty vector and discards the ids already gathered.
        for(int i = 0; i < volumes.size(); i++)
            try
            { 
                VmVolume vmvolume = (VmVolume)volumes.elementAt(i);
                volumeData = vmvolume.getIData();
                // icontainer is overwritten for every volume, so the lookup below uses the
                // container of the last volume read.
                icontainer = volumeData.getParentContainer(); 
                Vector parentIds = volumeData.getParents("vrts_fs_basic");
                if(parentIds != null && parentIds.size() > 0)
                {
                    // Only the first file-system parent of each volume is kept. Example: three
                    // volumes of which two have such a parent give two ids.
                    fsIds.add(parentIds.elementAt(0));
                }
            }
            catch(XError xerror)
            {
                return new Vector();
            }

        if(icontainer != null)
        {
            try
            {      
                return createFileSystems(icontainer.getObjects(fsIds));
            }
            catch(XError xerror1)
            {
                return new Vector();
            }
        }
           
        return new Vector();
    }

    public static VmVolume getVolume(VxFileSystem vxfilesystem)
    {
        IData idata = vxfilesystem.getIData();
        // The volume is the first vrts_vxvm_volume child of the file-system record. If there is no
        // child, the result is null.
        Vector volumes = createVolumes(getChildren(idata, Codes.vrts_vxvm_volume));
        if(volumes == null || volumes.size() == 0)
            return null;
        else
            return (VmVolume)volumes.elementAt(0);
    }
 
    public static VxFileSystemType getFileSystemType(VxFileSystem vxfilesystem)
    {
		try {
            IData idata = vxfilesystem.getIData();
            IContainer icontainer = idata.getParentContainer();
            // Mirrors getFileSystem: the type is the first vrts_fs_type parent, and any missing
            // link, wrong type or XError gives null.
            Vector parentIds = idata.getParents("vrts_fs_type");
            if(parentIds == null)
                return null;
            Vector parents = icontainer.getObjects(parentIds);
            if(parents == null || parents.size() <= 0)
                return null;
            IData parent = (IData)parents.elementAt(0);
            try {
                return createFileSystemType(parent);
			} catch(InvalidTypeException _ex) {
                return null; // Do nothing 
			} 
		} catch(XError xerror) {
			return null;
		}
    }

    public static boolean isProviderLoaded(IData idata) 
    {
    	// The provider counts as loaded when at least one vrts_fs_type object is reachable. No
    	// wrappers are created.
    	Vector typeObjects = getObjects(idata, "vrts_fs_type"); 
        if(typeObjects != null && typeObjects.size() > 0)
         return true;
        else
         return false;
    }
    
    protected void finalize() throws Throwable
    {       
        // Finalizing any instance clears the static caches that all callers share.
        cleanup();
    }
    
    public static void cleanup()
    {       
        // Each cache is cleaned and set to null, so the next create call rebuilds it from its
        // first record. The null checks make a second call do nothing.
        if(fsdb != null)
        {
            fsdb.cleanup();
            fsdb = null;
        }
        if(fsntdb != null)
        {
            fsntdb.cleanup();
            fsntdb = null;
        }
        if(fstypedb != null)
        {
            fstypedb.cleanup();
            fstypedb = null;
        }
    }        
}
