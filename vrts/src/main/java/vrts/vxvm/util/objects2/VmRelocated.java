/*
 * Wraps a data object of type vrts_vxvm_subdisk_relocated, the same type
 * VmSubdiskAbs.getUnallocatedSD collects from a subdisk's children, and reads its orig_dmname and
 * orig_dmoffset, giving an empty string or 0 when absent; other types throw InvalidTypeException.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.exceptions.InvalidTypeException;

public class VmRelocated extends VmObject {

    public String toString() {
        return new String(getName());
    }

    public String getOrig_dmname() {
        Property p = data.getProperty("orig_dmname");
        if (p != null) {
            return p.getValue().toString();
        } else {
            return ""; 
        }
    }


    public long getOrig_dmoffset() {
        Property p = data.getProperty("orig_dmoffset");
        if (p != null) {
            return ((Uint64)p.getValue()).longValue();
        } else {
            return 0;
        } 
    }


    public VmRelocated(IData d) throws InvalidTypeException {
        super(d);
        if (!d.isA("vrts_vxvm_subdisk_relocated")) {
            throw new InvalidTypeException();
        }
    }
}
