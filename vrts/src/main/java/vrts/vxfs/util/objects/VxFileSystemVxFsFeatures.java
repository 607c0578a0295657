package vrts.vxfs.util.objects;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * *
 * Class extending VmOperation and used for feature flags for VxFs file systems
 */
public class VxFileSystemVxFsFeatures extends VmOperation
{
    /**
     * flag to check if the class has been initialized
     */
    public static boolean initialized = false;
    
    /**
     * flag to check if the VxFS is installed
     */
    public static boolean vxfs_installed;
    
    /**
     * flag to check if the CFS is installed
     */
    public static boolean cfs_installed;
    
    /**
     * flag to check if the QLOG is installed
     */
    public static boolean qlog_installed;
    
    /**
     * flag to check if the CKPT is installed
     */
    public static boolean ckpt_installed;
    
    /**
     * flag to define VXFS DEFRAG 
     */
    public static final long VXFS_DEFRAG = 1L;
    
    
    /**
     * flag to define VXFS SNAPSHOT
     */
    public static final long VXFS_SNAPSHOT = 16L;
    
    /**
     * flag to define VXFS CONVERT 
     */
    public static final long VXFS_CONVERT = 4L;
    
    /**
     * flag to define VXFS RESIZE
     */
    public static final long VXFS_RESIZE = 8L;
    
    /**
     * flag to define VXFS AlERT INTERVAL
     */
    public static final long VXFS_ALERT_INTERVAL = 32L;
    
    /**
     * flags for features, true when the feature bit is not set in the mask (reverse logic)
     */
    public static boolean vxfs_defrag;
    public static boolean vxfs_snapshot;
    public static boolean vxfs_convert;
    public static boolean vxfs_resize;
    public static boolean vxfs_alert_interval;

	/**
	 * Runs the operation and stores the installed and feature flags
	 * @exception XError thrown if the operation or reading its parameters fails
	 * @return OperationResponse
	 */
    public OperationResponse doOperation()
        throws XError
    {
        // The parameters are read only after super.doOperation returns. If it throws, none of the
        // static flags change.
        OperationResponse response = super.doOperation();
        // The results go into static fields, so the latest run of any instance overwrites what
        // every caller sees.
        vxfs_installed = getVxfs_installed();
        cfs_installed = getCfs_installed();
        ckpt_installed = getCkpt_installed();
        qlog_installed = getQlog_installed();
        long feature_mask = getFeature_mask();
        vxfs_defrag = isState(feature_mask, VXFS_DEFRAG);
        vxfs_snapshot = isState(feature_mask, VXFS_SNAPSHOT);
        vxfs_convert = isState(feature_mask, VXFS_CONVERT);
        vxfs_resize = isState(feature_mask, VXFS_RESIZE);
        vxfs_alert_interval = isState(feature_mask, VXFS_ALERT_INTERVAL);
        // This is set last, so it turns true only after every read above has succeeded. An XError
        // partway through can leave some flags updated while initialized keeps its old value.
        initialized = true;
        return response;
    }
	
	
	/**
     * Gets whether the Vx FS is installed. 
     * @return a boolean object containing Vx FS installed status
	 * @exception XError thrown if the installed status can't be read
	*/
    public boolean getVxfs_installed()
        throws XError
    {
        // vxfs_base is read only when vxfs_fs is false; either one being true counts as installed.
        if(getParameterboolean("vxfs_fs") || getParameterboolean("vxfs_base"))
            return true;
        else
            return false;
    }
	
	/**
     * Gets whether the CFS is installed. 
     * @return a boolean object containing CFS installed status
	 * @exception XError thrown if the installed status can't be read
	*/
	
	public boolean getCfs_installed()
        throws XError
    {
        return getParameterboolean("vxfs_cfs");
    }
	
	/**
     * Gets whether the QLOG is installed. 
     * @return a boolean object containing QLOG installed status
	 * @exception XError thrown if the installed status can't be read
	*/	
	
	public boolean getQlog_installed()
        throws XError
    {
        return getParameterboolean("vxfs_qlog");
    }
	
	/**
     * Gets whether the CKPT is installed. 
     * @return a boolean object containing CKPT installed status
	 * @exception XError thrown if the installed status can't be read
	*/
	public boolean getCkpt_installed()
        throws XError
    {
        return getParameterboolean("vxfs_ckpt");
    }
	
    /**
     * Gets the feature mask 
     * @return a long object containing feature mask
	 * @exception XError thrown if the feature mask can't be read
	*/
    public long getFeature_mask()
        throws XError
    {
        return getParameterUint64("feature_mask");
    }

    /**
     * Returns true when the stat bits are all clear in val, the reverse of a usual flag test.
     * Example: a mask of 18 (16 + 2) gives vxfs_snapshot false, while defrag, convert, resize and
     * alert interval come out true.
     */
    private static final boolean isState(long val, long stat)
    {
        if((val & stat) == 0L)
            return true;
        else
            return false;
    }

	/**
     * Constructor creates a VxFileSystemVxFsFeatures object
	 * @param theObject a VmObject
     */
    public VxFileSystemVxFsFeatures(VmObject theObject)
    {
        super(0, 502);
        setObject(theObject);
        setInterface("{39f9ddaa-1dd2-11b2-8a3b-080020fd68ec}");
    }
}
