package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
* Encapsulate the OB Operation object Clear_hot_relocation_info
 */
public class VmDiskGroupClearHotRelocationInfo extends VmOperation {

    /**
    * Set diskname whose relocation records subject to remove
    *
    * @param val diskname whose relocation records
    * subject to remove
    */
    public void setDmname(String val) throws XError {
        // Media name of the disk whose relocation records are cleared.
        setParameter("dmname",val);
    }

    /**
     * Constructor for clear hot relocation info operation
     *
     * @param obj Object this operation operates on.
     * @see VmObject
     */
    public VmDiskGroupClearHotRelocationInfo(VmObject obj) {
        // Operation code 2022. The operation is bound to obj at construction.
        super(0, 2022);
        setObject(obj);
    }
}
