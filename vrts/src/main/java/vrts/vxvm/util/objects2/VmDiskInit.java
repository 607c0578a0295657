/*
 * Builds a VmOperation numbered 1009 on one VmObject; its eight setters store lengths, offsets and
 * counts under keys that match their names.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmDiskInit extends VmOperation {

	/**
	 * All eight values here are declared long, so each setter calls the long overload of
	 * setParameter.
	 */
	public void setConfiglen(long configlen) throws XError {
		setParameter("configlen", configlen);
	}

	public void setLoglen(long loglen) throws XError {
		setParameter("loglen", loglen);
	}

	public void setNconfig(long nconfig) throws XError {
		setParameter("nconfig", nconfig);
	}

	public void setNlogs(long nlogs) throws XError {
		setParameter("nlogs", nlogs);
	}

	public void setPrivlen(long privlen) throws XError {
		setParameter("privlen", privlen);
	}

	public void setPrivoffset(long privoffset) throws XError {
		setParameter("privoffset", privoffset);
	}

	public void setPublen(long publen) throws XError {
		setParameter("publen", publen);
	}

	public void setPuboffset(long puboffset) throws XError {
		setParameter("puboffset", puboffset);
	}

	public VmDiskInit(VmObject target) {
		super(0x000, 1009);
		setObject(target);
	}
}
