/*
 * Wraps a data record of the vrts_vxvm kind and reads its name, type and size from its properties.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;

public class VmInnerPlex extends VmObject {

	public String toString() {
		return new String(getName());
	}

	public String getName() {
		return super.getName();
	}

	public int getType() {
		int retval = 0;
		Property property = data.getProperty("type");
		// Without a type property the result is 0; otherwise the value must be an Int32.
		if (property != null) {
			retval = ((Int32) property.getValue()).intValue();
		}
		return retval;
	}

	public long getSize() {
		long retval = 0;
		Property property = data.getProperty("size");
		// size is read as an unsigned 64-bit value and returned as a long, with 0 when the
		// property is missing.
		if (property != null) {
			retval = ((Uint64) property.getValue()).longValue();
		}
		return retval;
	}

	public VmInnerPlex(IData dc) throws InvalidTypeException {
		super(dc);
		if (!dc.isA(Codes.vrts_vxvm))
			throw new InvalidTypeException();
	}
}
