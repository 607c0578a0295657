/*
 * Wraps a partition-typed data object and reads each attribute from a named property. A missing
 * property gives 0 or "", and a missing sector size gives 1. The sector size comes from the first
 * resolved parent disk, and file-system presence from parents of the vrts_fs_basic type. The
 * constructor rejects data of any other type.
 */
package vrts.sysdisk.util.objects;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.utils.XError;
import vrts.sysdisk.util.SysDiskCodes;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.objects2.VmObject;

public class Partition extends VmObject {		


  public String toString() {
      return new String(getName());
  }

  public int getTag() {

       	Property tagProp = data.getProperty("Tag");
        // A missing Tag returns 0, the same as a stored tag of 0, so callers cannot tell the two
        // apart; getFlags and getPartition behave the same way.
        if (tagProp != null)return ((Uint32)tagProp.getValue()).intValue();
	    return 0;
  }

  public int getFlags() {

       	Property flagsProp = data.getProperty("Flags");
        if (flagsProp != null)return ((Uint32)flagsProp.getValue()).intValue();
	    return 0;
  }

  public int getPartition() {
	Property part = data.getProperty("Partition");
	if (part!=null) {
	    return ((Uint32)part.getValue()).intValue();
	}
	return 0;
  }


  public String getBlock_device() {
	Property path = data.getProperty("Block_Path");
	if (path!=null) {
	    return path.getValue().toString();
	}
	return "";
  }

  public String getRaw_device() {
	Property path = data.getProperty("Char_Path");
	if (path!=null) {
	    return path.getValue().toString();
	}
	return "";
  }

  public long getSize_Sectors() {
  	
  	Property sizeProp = data.getProperty("Size_Sectors");
  	
    if (sizeProp != null)
    {
	    // Sizes are Uint64 values read as long, while tags and flags are Uint32 values read as
	    // int.
	    return ((Uint64)sizeProp.getValue()).longValue();
    }
    return 0;
  }


  public long getFirst_Sector() {

	 Property first = data.getProperty("First_Sector");
     if (first!=null) return ((Uint64)first.getValue()).longValue();
	 return 0;
  }

  public boolean hasFileSystem() {
  	
	boolean result = false;
	
	try {
	    // Any non-null parent vector counts as a file system, even an empty one; an XError from
	    // the lookup counts as none.
	    if( data.getParents("vrts_fs_basic") != null) {
		  result = true;
		}   
	} catch (XError x) {
	   result = false;
	}	
	return result;
  }

    public int getSectorSize()
    {
    	Vector orgDisks = null;
    	try {
    	    orgDisks = data.getParents(SysDiskCodes.vrts_dskpro_disk);
		    // The parent identifiers go to the container's getObjects, and only the first element
		    // of the resolved vector is read below.
		    orgDisks = data.getParentContainer().getObjects(orgDisks);
		} catch (XError x) {
		    orgDisks = null;
	    }
 	    
    	// A failed lookup or an empty result gives 1, so with no parent disk a partition of 2048
    	// sectors reports a sector size of 1.
    	if ( (orgDisks == null) || (orgDisks.size() == 0))
	  	    return 1;
	  	
       	Property  secSize = ((IData)orgDisks.elementAt(0)).getProperty("SecSize_Bytes");
       	if (secSize != null)return ((Uint32)secSize.getValue()).intValue();
	    
	    return 1;
    }

    public Partition(IData d) throws InvalidTypeException {
	   // The superclass stores d before the type check, but the throw keeps any wrongly typed
	   // object from being returned.
	   super(d);
       if (!d.isA(SysDiskCodes.vrts_dskpro_partition)) {
		 throw new InvalidTypeException();
	   }
    }

}
