/*
 * Wraps a data object of the plex type as a VmPlex, reading its typed properties and creating
 * operation objects aimed at it. Each getter looks up one property by key and unboxes an Int32,
 * returning 0 when the property is absent, so a missing value and a stored 0 look the same to
 * callers. The op methods each return a new operation bound to this plex, which the caller then
 * configures through its setters, while listener handling, parent lookups and the text forms of
 * the codes come from VmPlexAbs.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Int32;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;

public class VmPlex extends VmPlexAbs {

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


    public int getNcol() {
        Property p = data.getProperty("ncol");
        if (p != null) {
            return ((Int32)p.getValue()).intValue();
        } else {
            return 0;
        } 
    }


    public int getStripe_size() {
        Property p = data.getProperty("stripe_size");
        if (p != null) {
            return ((Int32)p.getValue()).intValue();
        } else {
            return 0;
        } 
    }


    public int getType() {
        Property p = data.getProperty("type");
        if (p != null) {
            return ((Int32)p.getValue()).intValue();
        } else {
            return 0;
        } 
    }


    public int getVxvmstate() {
        Property p = data.getProperty("vxvmstate");
        if (p != null) {
            return ((Int32)p.getValue()).intValue();
        } else {
            return 0;
        } 
    }


    public VmPlexAttachmirror attachmirrorOp() {
        return new VmPlexAttachmirror(this);
    }


    public VmPlexDetachmirror detachmirrorOp() {
        return new VmPlexDetachmirror(this);
    }


    public VmPlexDissocmirror dissocmirrorOp() {
        return new VmPlexDissocmirror(this);
    }


    public VmPlexRemovelog removelogOp() {
        return new VmPlexRemovelog(this);
    }


    public VmPlexRemovemirror removemirrorOp() {
        return new VmPlexRemovemirror(this);
    }


    public VmPlex(IData d) throws InvalidTypeException {
        // Java runs super(d) first, so VmPlexAbs has already built its listener list before the
        // type check, and data that is not a plex throws InvalidTypeException so no VmPlex is
        // returned.
        super(d);
        if (!d.isA(Codes.vrts_vxvm_plex)) {
            throw new InvalidTypeException();
        }
    }
}
