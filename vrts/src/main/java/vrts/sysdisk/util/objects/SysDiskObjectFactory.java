package vrts.sysdisk.util.objects;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.sysdisk.util.SysDiskCodes;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.db.VmObjectDatabase;

/**
 * Holds one Partition per object id in a static database, built from the first data ever passed
 * in. cleanup drops it, and the next call builds a new one.
 */
public class SysDiskObjectFactory  {
  private static VmObjectDatabase partdb;
  /**
   * Create the object if and only if the Data has the partition type, otherwise throw an InvalidTypeException.
   * Objects already created for the same id are returned from the database.
   * @param src the data needed to create the object.
   * @return the created object, or null if src is null.
   * @exception InvalidTypeException
   */
  public static Partition createPartition( IData src) throws InvalidTypeException {

    if( src == null) {
      return null;
    }
    if( partdb == null) {
       partdb = new VmObjectDatabase(src);
    }

    Partition partition = null;
    VxObjID oid = src.getId(); 
    //get Partition object from database
    if (partdb.containsKey(oid)){  
      // The cache is checked before the type, so an id already stored never raises
      // InvalidTypeException.
      return (Partition)partdb.get(oid);
    }
    if( src.isA( SysDiskCodes.vrts_dskpro_partition))
    {
 	   partition = new Partition( src);
 	   partdb.put(partition);	
 	   return partition;	
    }
    throw new InvalidTypeException();
  }


  /**
   * Creates a vector of Partition objects from the partition data objects
   * in the provided vector; other data objects are skipped.
   * @param parts     a vector of data objects
   * @return a vector of partitions.
   */
  public static Vector createPartitions(Vector parts) {
    Vector oa = new Vector();

    // parts must not be null, and no element may be null. Non-partitions are filtered out before
    // createPartition, so the empty catch is not expected to run.
    for (int i = 0, len = parts.size(); i < len; ++i) {
      IData partition = (IData) parts.elementAt(i);
      if (partition.isA(SysDiskCodes.vrts_dskpro_partition))
        try {
          oa.addElement(createPartition( partition));
        }
        catch (InvalidTypeException itye) {}
    }
  return oa;
  }


    /**
     * Need to do cleanup on the database so we don't leave
     * anything behind.
     */
    protected void finalize() throws Throwable {
	cleanup();
    }
    public static void cleanup() {
	if (partdb != null) {
	    partdb.cleanup();
	    // Setting the field to null lets the next createPartition start a fresh database.
	    partdb = null;
	}
    }

}
