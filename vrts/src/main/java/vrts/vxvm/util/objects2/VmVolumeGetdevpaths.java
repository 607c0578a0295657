package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * This Operation gets the device paths associated with a Volume object.
 */
public class VmVolumeGetdevpaths extends VmOperation
{
    /**
     * Returns the altblockpath 
     * @return java.lang.String
     */
    public String getAltblockpath()  throws XError 
    {
	// Each path getter reads its own result key. The _w, alt and prev variants are distinct keys,
	// so this code never substitutes one for another.
	return getParameterString("altblockpath");
    }

    /**
     * Returns the altblockpath_w 
     * @return java.lang.String
     */
    public String getAltblockpath_w()  throws XError 
    {
	return getParameterString("altblockpath_w");
    }

    /**
     * Returns the altrawpath 
     * @return java.lang.String
     */
    public String getAltrawpath()  throws XError 
    {
	return getParameterString("altrawpath");
    }

    /**
     * Returns the altrawpath_w 
     * @return java.lang.String
     */
    public String getAltrawpath_w()  throws XError 
    {
	return getParameterString("altrawpath_w");
    }

    /**
     * Returns the blockpath 
     * @return java.lang.String
     */
    public String getBlockpath()  throws XError 
    {
	return getParameterString("blockpath");
    }

    /**
     * Returns the blockpath_w 
     * @return java.lang.String
     */
    public String getBlockpath_w()  throws XError 
    {
	return getParameterString("blockpath_w");
    }

    /**
     * Returns the prev_altblockpath_w 
     * @return java.lang.String
     */
    public String getPrev_altblockpath_w()  throws XError 
    {
	return getParameterString("prev_altblockpath_w");
    }

    /**
     * Returns the prev_blockpath_w 
     * @return java.lang.String
     */
    public String getPrev_blockpath_w()  throws XError 
    {
	return getParameterString("prev_blockpath_w");
    }

    /**
     * Returns the rawpath 
     * @return java.lang.String
     */
    public String getRawpath()  throws XError 
    {
	return getParameterString("rawpath");
    }

    /**
     * Returns the rawpath_w 
     * @return java.lang.String
     */
    public String getRawpath_w()  throws XError 
    {
	return getParameterString("rawpath_w");
    }

    /**
     * Construct an operation on the specified Volume object.
     *
     * @param targetObject the Volume object
     */
    public VmVolumeGetdevpaths(VmObject targetObject)
    {
	// Code 3019 selects the device-path query.
	super(0, 3019);
	setObject(targetObject);
    }

}
