/*
 * Wraps a data record that must be of the gap type and reads its offset and size as longs; the
 * disk lookups come from VmGapAbs.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;

public class VmGap extends VmGapAbs implements VmRegion {

	public String toString() {
		return new String(getName());
	}

	public long getOffset() {
		long retval = 0;
		Property property = data.getProperty("offset");
		// A missing property yields 0; a present one must hold a Uint64, or the cast throws.
		if (property != null)
			retval = ((Uint64) property.getValue()).longValue();
		return retval;
	}

	public long getSize() {
		long retval = 0;
		Property property = data.getProperty("size");
		if (property != null)
			retval = ((Uint64) property.getValue()).longValue();
		return retval;
	}

	public VmGap(IData dc) throws InvalidTypeException {
		super(dc);
		if (!dc.isA(Codes.vrts_vxvm_gap))
			throw new InvalidTypeException();
	}
}
