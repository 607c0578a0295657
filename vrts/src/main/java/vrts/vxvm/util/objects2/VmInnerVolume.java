/*
 * Wraps a data record of the vrts_vxvm kind and exposes its name and its size as a long.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;

public class VmInnerVolume extends VmObject {

	public String toString() {
		return new String(getName());
	}

	public String getName() {
		return super.getName();
	}

	public long getSize() {
		long retval = 0;
		Property property = data.getProperty("size");
		// An absent size property reads as 0; a present one must hold a Uint64.
		if (property != null) {
			retval = ((Uint64) property.getValue()).longValue();
		}
		return retval;
	}

	public VmInnerVolume(IData dc) throws InvalidTypeException {
		super(dc);
		if (!dc.isA(Codes.vrts_vxvm))
			throw new InvalidTypeException();
	}
}
