/*
 * String constants naming data types and groups. Partition checks its data against
 * vrts_dskpro_partition and looks up its parent disks through vrts_dskpro_disk.
 */
package vrts.sysdisk.util;

public class SysDiskCodes {	

	public final static String VRTS_Task                = "VRTS_Task";
	
  	public final static String DSKPRO_GROUP_DISK        = "RawDisks";
  	public final static String DSKPRO_GROUP_PARTITION   = "RawPartitions";
  
  	public final static String vrts_dskpro_disk         = "vrts_dskpro_disk";
  	public final static String vrts_dskpro_partition    = "vrts_dskpro_partition";
  	public final static String vrts_dskpro_diskmisc     = "vrts_dskpro_diskmisc";
	public static final String vrts_dskpro_guid 	    = "{11770a42-1dd2-11b2-8887-080020a23882}";
	
	
}
