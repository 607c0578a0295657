/*
 * Builds operation 11003, which adds a licence key. The new key, the key it replaces and the
 * replaceable flag are each stored as a separate named parameter, and the constructor binds the
 * operation to the target object.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/** Adds a licence key, or replaces one with it. */
public class VmSystemLicenseUpgrade extends VmOperation {

    public void setReplaceable(boolean b) throws XError {
        setParameter("LICENSE REPLACEABLE", b);
    }

    public void setNewLicense(String key) throws XError {
        setParameter("LICENSE NEW KEY", key);
    }

    public void setReplacedLicense(String key) throws XError {
        setParameter("LICENSE REPLACED KEY", key);
    }

    public VmSystemLicenseUpgrade(VmObject target) {
        super(0, 11003);
        setObject(target);
    }
}
