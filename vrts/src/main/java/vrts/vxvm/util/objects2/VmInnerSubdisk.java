/*
 * Wraps a data record of the vrts_vxvm kind and exposes its name and its column number.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Int32;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;

public class VmInnerSubdisk extends VmObject {

	public String toString() {
		return new String(getName());
	}

	public String getName() {
		return super.getName();
	}

	public int getColumn() {
		int retval = 0;
		Property property = data.getProperty("column");
		// An absent column property also returns 0, so a caller cannot tell it apart from column
		// 0.
		if (property != null)
			retval = ((Int32) property.getValue()).intValue();
		return retval;
	}

	public VmInnerSubdisk(IData dc) throws InvalidTypeException {
		super(dc);
		if (!dc.isA(Codes.vrts_vxvm))
			throw new InvalidTypeException();
	}
}
