package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * This Operation returns the fields of a Volume object.
 */
public class VmVolumeGetfields extends VmOperation
{
    /**
     * Returns the comment 
     * @return java.lang.String
     */
    public String getComment()  throws XError 
    {
	return getParameterString("comment");
    }

    /**
     * Returns the fmr 
     * @return boolean value
     */
    public boolean getFmr()  throws XError
    {
	return getParameterboolean("fmr");
    }

    /**
     * Returns the layered 
     * @return boolean value
     */
    public boolean getLayered()  throws XError
    {
	return getParameterboolean("layered");
    }

    /**
     * Returns the plex 
     * @return Object value
     */
    public Object getPlex()  throws XError
    {
	// plex is returned untyped, so callers must cast it themselves.
	return getParameterObject("plex");
    }

    /**
     * Returns the prefer 
     * @return boolean value
     */
    public boolean getPrefer()  throws XError
    {
	return getParameterboolean("prefer");
    }

    /**
     * Returns the raid 
     * @return boolean value
     */
    public boolean getRaid()  throws XError
    {
	return getParameterboolean("raid");
    }

    /**
     * Returns the round 
     * @return boolean value
     */
    public boolean getRound()  throws XError
    {
	return getParameterboolean("round");
    }

    /**
     * Returns the select 
     * @return boolean value
     */
    public boolean getSelect()  throws XError
    {
	return getParameterboolean("select");
    }

    /**
     * Returns the shared 
     * @return boolean value
     */
    public boolean getShared()  throws XError
    {
	return getParameterboolean("shared");
    }

    /**
     * Returns the usetype 
     * @return java.lang.String
     */
    public String getUsetype()  throws XError 
    {
	return getParameterString("usetype");
    }

    /**
     * Returns the qlog_device_num 
     * @return int value
     */
    public int getQlog_device_num()  throws XError 
    {
	// qlog_device_num is read as Int32; it is the only int field in this class.
	return getParameterInt32("qlog_device_num");
    }

    /**
     * Construct an operation on the specified Volume object.
     *
     * @param targetObject the Volume object
     */
    public VmVolumeGetfields(VmObject targetObject)
    {
	// Code 3028 selects the volume get-fields request.
	super(0, 3028);
	setObject(targetObject);
    }

}
