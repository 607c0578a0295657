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
     * Per-type caches keyed by object id. They are static, so every caller shares them, and they
     * are built lazily. cleanup() drops all three.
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
    	if(idata == null)
    		return null;

        // The database is built from whichever IData arrives first after startup or cleanup.
        if(fsdb == null)
            fsdb = new VmObjectDatabase(idata);

        VxObjID vxobjid = idata.getId();

        // A cached object is returned as it is. The type check below runs only the first time an
        // id is seen.
        if(fsdb.containsKey(vxobjid))
            return (VxFileSystem)fsdb.get(vxobjid);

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
		@param vector
	*/
	public static Vector createFileSystems(Vector vector)
	{
        Vector vector1 = new Vector();
        for(int i = 0; i < vector.size(); i++)
        {
            IData idata = (IData)vector.elementAt(i);
            // Non-matching elements are skipped, so the result can be shorter than the input, and
            // empty input gives an empty vector. Since isA was already checked here, the swallowed
            // InvalidTypeException is not expected.
            if(!idata.isA("vrts_fs_basic"))
                continue;
            try
            {
                vector1.add(createFileSystem(idata));
			} catch(InvalidTypeException _ex) { 
				; // Do nothing
			}
        }

        return vector1;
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
		@param vector  
	*/
	public static Vector createFilesystemsNT(Vector vector)
	{
        Vector vector1 = new Vector();
        for(int i = 0; i < vector.size(); i++)
        {
            IData idata = (IData)vector.elementAt(i);
            if(!idata.isA("vrts_fs_nt"))
                continue;
            try
            {
                vector1.add(createFileSystemNT(idata));
            }
            catch(InvalidTypeException _ex) { ; } // Do nothing
        }
        return vector1;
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
		@param vector
	*/
	public static Vector createFileSystemTypes(Vector vector)
	{
        Vector vector1 = new Vector();

        for(int i = 0; i < vector.size(); i++)
        {
            IData idata = (IData)vector.elementAt(i);
            if(!idata.isA("vrts_fs_type"))
                continue;
            try
            {
                vector1.add(createFileSystemType(idata));
            }
            catch(InvalidTypeException _ex) { ; } // Do nothing
        }

        return vector1;
    }
	
    /**
     * Returns the first VRTS_GenericGroup whose contained types include vrts_fs_basic, or null
     * when none does.
     */
    private static final IData getFsGenericGroup(IContainer icontainer) throws XError
    {
    	IData idata = null;
        Vector vector = icontainer.getObjects("VRTS_GenericGroup");
        int j = vector.size();
        for(int i = 0; i < j; i++)
        {
			boolean flag = false;
            IData idata1 = (IData)vector.elementAt(i);
            if(idata1.isA("VRTS_GenericGroup"))
            {
                Vector vector1 = idata1.getContainedTypes();
                for(int k = 0; k < vector1.size(); k++)
					if(((String)vector1.elementAt(k)).equals("vrts_fs_basic"))
					{
						flag = true;
						break;
					}
            }
            if(flag)
            {
                idata = idata1;
                break;
            }
        }
        return idata;
    }
        
    /**
     * Asks that group for its supported types and then drops vxfs when vxfs_installed is false.
     * With no group, or after a logged XError, the result is empty.
     */
    public static Vector getFileSystemTypes(IData idata)
    {
        Vector vector = new Vector();
        try
        {
            IData idata1 = null;
            IContainer icontainer = idata.getParentContainer();
            IData idata2 = getFsGenericGroup(icontainer);
            if(idata2 != null)
            {       
                VxFileSystemGetFsTypes vxfilesystemgetfstypes = new VxFileSystemGetFsTypes(new VmObject(idata2));
                vxfilesystemgetfstypes.doOperation();     
                vector = createFileSystemTypes(getIDataFromId(idata2, vxfilesystemgetfstypes.getFs_types()));	    	

                for(int j = vector.size() - 1; j >= 0; j--)
                {
					VxFileSystemType vxfilesystemtype = (VxFileSystemType)vector.elementAt(j);
					if(vxfilesystemtype.isVxfs() && !VxFileSystemVxFsFeatures.vxfs_installed)
						vector.removeElement(vxfilesystemtype);                    		
                }       
                
                return vector;
            }
        }
        catch(XError xerror)
        {
            Bug.log(xerror);
        }
        return vector;
    }
        
    /**
     * Reads every vrts_fs_type object directly. There is no server call and no vxfs filter here.
     */
    public static Vector getAllFileSystemTypes(IData idata)
    {
        Vector vector = getObjects(idata, "vrts_fs_type"); 
        Vector vector1;
        if(vector != null && vector.size() > 0)
            vector1 = createFileSystemTypes(vector);
        else
            vector1 = new Vector();
        return vector1;
    }

    public static Vector getFileSystems(IData idata)
    {
        Vector vector = getObjects(idata, "vrts_fs_basic");
        return createFileSystems(vector);
    }

    /**
     * Returns only the first vrts_fs_basic parent. Missing parents, a wrong type or an XError all
     * give null.
     */
    public static VxFileSystem getFileSystem(VmObject object)
    {
        IData idata = null;
        try
        {
        	idata = object.getIData();
            IContainer icontainer = idata.getParentContainer();
            Vector vector1 = idata.getParents("vrts_fs_basic"); 
            if(vector1 == null)
                return null;
            Vector vector = icontainer.getObjects(vector1);
            if(vector == null || vector.size() <= 0)
                return null;
            IData idata1 = (IData)vector.elementAt(0); 
            try
            {
                return createFileSystem(idata1);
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

    /**
     * Takes the first vrts_fs_basic parent of each volume. Any XError discards everything
     * collected so far and returns an empty vector.
     */
    public static Vector getFileSystems(VmDiskGroup vmdiskgroup)
    {
        Vector vector = getVolumes(vmdiskgroup);
        if(vector == null || vector.size() == 0)
            return new Vector();
 
        Vector vector1 = new Vector();
        IData idata = null;
        IContainer icontainer = null;
        for(int i = 0; i < vector.size(); i++)
            try
            { 
                VmVolume vmvolume = (VmVolume)vector.elementAt(i);
                idata = vmvolume.getIData();
                icontainer = idata.getParentContainer(); 
                Vector vector3 = idata.getParents("vrts_fs_basic");
                if(vector3 != null && vector3.size() > 0)
                {
                    vector1.add(vector3.elementAt(0));
                }
            }
            catch(XError xerror)
            {
                return new Vector();
            }

        Vector vector2; 
        // icontainer comes from the last volume processed, and all collected ids are resolved in
        // that one container.
        if(icontainer != null)
        {
            try
            {      
                vector2 = icontainer.getObjects(vector1);
                return createFileSystems(vector2);
            }
            catch(XError xerror1)
            {
                return new Vector();
            }
        }
           
        return new Vector();
    }

    /**
     * Only the first volume child is returned, or null when there is none.
     */
    public static VmVolume getVolume(VxFileSystem vxfilesystem)
    {
        IData idata = vxfilesystem.getIData();
        Vector vector = getChildren(idata, Codes.vrts_vxvm_volume);
        Vector vector1 = createVolumes(vector);
        if(vector1 == null || vector1.size() == 0)
            return null;
        else
            return (VmVolume)vector1.elementAt(0);
    }
 
    public static VxFileSystemType getFileSystemType(VxFileSystem vxfilesystem)
    {
		try {
            IData idata = vxfilesystem.getIData();
            IContainer icontainer = idata.getParentContainer();
            Vector vector1 = idata.getParents("vrts_fs_type");
            if(vector1 == null)
                return null;
            Vector vector = icontainer.getObjects(vector1);
            if(vector == null || vector.size() <= 0)
                return null;
            IData idata1 = (IData)vector.elementAt(0);
            try {
                return createFileSystemType(idata1);
			} catch(InvalidTypeException _ex) {
                return null; // Do nothing 
			} 
		} catch(XError xerror) {
			return null;
		}
    }

    /**
     * A provider counts as loaded when at least one vrts_fs_type object is visible.
     */
    public static boolean isProviderLoaded(IData idata) 
    {
    	Vector vector = getObjects(idata, "vrts_fs_type"); 
        if(vector != null && vector.size() > 0)
         return true;
        else
         return false;
    }
    
    /**
     * Finalizing any instance clears the static caches for every user of the class.
     */
    protected void finalize() throws Throwable
    {       
        cleanup();
    }
    
    /**
     * Each cache is cleaned up before it is nulled, so the next create call rebuilds it.
     */
    public static void cleanup()
    {       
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
