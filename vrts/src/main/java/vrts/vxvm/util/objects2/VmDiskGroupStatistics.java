package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

/**
* Encapsulate the OB Operation object "statistics"
**/
public class VmDiskGroupStatistics extends VmOperation {


   /**
   * set the disk flag value to disk only
   * @param val true or false
   */
    public void setDisk(boolean val) throws XError {
        // Limits the statistics to disks.
        setParameter("disk",val);
    }

   /**
   * set the disk flag value to subdisk only
   * @param val true or false
   */
    public void setSubdisk(boolean val) throws XError {
        // Limits the statistics to subdisks.
        setParameter("subdisk",val);
    }

   /**
   * set the disk flag value to volume only
   * @param val true or false
   */
    public void setVolume(boolean val) throws XError {
        // Limits the statistics to volumes.
        setParameter("volume",val);
    }

     /**
    * get vector of object ids from diskgroup
    *
    */
    public Vector getIds() throws XError {
        // Ids of the objects that the statistics describe. This and each counter getter below read
        // one vector parameter, and XError propagates to the caller.
        return getParameterVector("ids");
    }
     /**
    * get vector of read block string from diskgroup
    *
    */
    public Vector  getRead_blocks() throws XError {
        // Read block counts.
        return getParameterVector("read_blocks");
    }
     /**
    * get vector of read ops string from diskgroup
    *
    */
    public Vector getRead_ops  () throws XError {
        // Read operation counts.
        return getParameterVector("read_ops");
    }
     /**
    * get vector of read time string from diskgroup
    *
    */
    public Vector getRead_times  () throws XError {
        // Read times.
        return getParameterVector("read_times");
    }
     /**
    * get vector of write block string from diskgroup
    *
    */
    public Vector getWrite_blocks   () throws XError {
        // Write block counts.
        return getParameterVector("write_blocks");
    }
     /**
    * get vector of write ops string from diskgroup
    *
    */
    public Vector getWrite_ops   () throws XError {
        // Write operation counts.
        return getParameterVector("write_ops");
    }
     /**
    * get vector of write time string from diskgroup
    *
    */
    public Vector getWrite_times   () throws XError {
        // Write times.
        return getParameterVector("write_times");
    }



   /**
    * Constructor for statistics operation
    *
    * @param obj Object this operation operates on.
    * @see VmObject
    */
    public VmDiskGroupStatistics(VmObject obj) {
        // Operation code 2010, bound to obj.
        super(0, 2010);
        setObject(obj);
    }





}
