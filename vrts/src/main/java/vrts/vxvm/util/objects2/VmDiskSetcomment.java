package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmDiskSetcomment extends VmOperation {

	public void setValue(String value) throws XError {
		if (value == null || value.length() == 0) {
			// A missing or empty comment is sent as a single blank.
			value = new String(" ");
		}
		setParameter("value", value);
	}

	public VmDiskSetcomment(VmObject target) {
		// Operation code 1013. The value setter never passes on null or an empty string.
		super(0x000, 1013);
		setObject(target);
	}
}
