/*
 * Wraps a subdisk data object, checked to be of the subdisk type, and reads its alert flags,
 * column, offsets, size and usage. Int32 and Uint32 values come back as int, Uint64 values as
 * long, and each getter returns 0 when its property is absent. The usage value is the bit set that
 * VmSubdiskAbs tests: for usage 0x18 both isStripedData (bit 8) and isRaid5Data (bit 0x10) are
 * true and isConcatData is false, while usage 1 makes isDRL and isConcatData true. The four op
 * methods return new divide, join, move and split operations bound to this subdisk.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;

public class VmSubdisk extends VmSubdiskAbs implements VmRegion {

    public String toString() {
        return new String(getName());
    }

    public String getName() {
        return super.getName();
    }

    public int getAlertflags() {
        Property p = data.getProperty("alertflags");
        if (p != null) {
            return ((Int32)p.getValue()).intValue();
        } else {
            return 0;
        } 
    }


    public int getColumn() {
        Property p = data.getProperty("column");
        if (p != null) {
            return ((Int32)p.getValue()).intValue();
        } else {
            return 0;
        } 
    }


    public long getOffset() {
        Property p = data.getProperty("offset");
        if (p != null) {
            return ((Uint64)p.getValue()).longValue();
        } else {
            return 0;
        } 
    }


    public long getPl_offset() {
        Property p = data.getProperty("pl_offset");
        if (p != null) {
            return ((Uint64)p.getValue()).longValue();
        } else {
            return 0;
        } 
    }


    public long getSize() {
        Property p = data.getProperty("size");
        if (p != null) {
            return ((Uint64)p.getValue()).longValue();
        } else {
            return 0;
        } 
    }


    public int getUsage() {
        Property p = data.getProperty("usage");
        if (p != null) {
            return ((Uint32)p.getValue()).intValue();
        } else {
            return 0;
        } 
    }


    public VmSubdiskDivide divideOp() {
        return new VmSubdiskDivide(this);
    }


    public VmSubdiskJoin joinOp() {
        return new VmSubdiskJoin(this);
    }


    public VmSubdiskMove moveOp() {
        return new VmSubdiskMove(this);
    }


    public VmSubdiskSplit splitOp() {
        return new VmSubdiskSplit(this);
    }


    public VmSubdisk(IData d) throws InvalidTypeException {
        // super(d) builds the subdisk listener list before the type check; non-subdisk data throws
        // InvalidTypeException.
        super(d);
        if (!d.isA(Codes.vrts_vxvm_subdisk)) {
            throw new InvalidTypeException();
        }
    }
}
