/*
 * Wraps a data-server object of type vrts_fs_nt and reads its drive letter, sector size and
 * allocation unit from the inherited property data, giving an empty string or 0 when a property is
 * absent.
 */
package vrts.vxfs.util.objects;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.util.exceptions.InvalidTypeException;

public class VxFileSystemNT extends VxFileSystem
{
    public String getType() 
	{
		Property property = data.getProperty("drive letter");
		if(property != null)
			return property.getValue().toString();
		else
			return "";
	}

    public int getSector_size_in_bytes() 
	{
		Property property = data.getProperty("sector size in bytes");
		// The value is cast to Uint32, so a property stored as another type fails with
		// ClassCastException.
		if(property != null)
			return ((Uint32)property.getValue()).intValue();
        else
            return 0;
	}

    public int getAllocation_unit_in_sectors() 
	{
		Property property = data.getProperty("allocation unit in sectors");
		if(property != null)
			return ((Uint32)property.getValue()).intValue();
        else
            return 0;
	}
	
    public VxFileSystemNT(IData idata) throws InvalidTypeException 
	{
        super(idata);
        if(!idata.isA("vrts_fs_nt"))
            throw new InvalidTypeException();
    }
}
