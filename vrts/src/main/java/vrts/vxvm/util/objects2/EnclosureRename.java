/*
 * Sets up operation 9001 against the target enclosure, with the new name passed as the "newname"
 * parameter.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/** Renames an enclosure. */
public class EnclosureRename extends VmOperation {

    public void setNewname(String newname) throws XError {
        setParameter("newname", newname);
    }

    public EnclosureRename(VmObject target) {
        super(0, 9001);
        setObject(target);
    }
}
