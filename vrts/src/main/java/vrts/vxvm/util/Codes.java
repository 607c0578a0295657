package vrts.vxvm.util;

import vrts.ob.ci.dom.PropertySet;

/**
 * The server's type names of the volume manager's objects, and the properties every operation carries
 * when the storage volume manager server runs.
 */
public class Codes {
    public static final String vrts_vxvm = "vrts_vxvm";
    public static final String vrts_vxvm_misc = "vrts_vxvm_misc";
    public static final String vrts_vxvm_diskgroup = "vrts_vxvm_diskgroup";
    public static final String vrts_vxvm_disk = "vrts_vxvm_disk";
    public static final String vrts_vxvm_base_volume = "vrts_vxvm_base_volume";
    public static final String vrts_vxvm_volume = "vrts_vxvm_volume";
    public static final String vrts_vxvm_dco_log = "vrts_vxvm_dco_log";
    public static final String vrts_vxvm_plex = "vrts_vxvm_plex";
    public static final String vrts_vxvm_subdisk = "vrts_vxvm_subdisk";
    public static final String vrts_vxvm_gap = "vrts_vxvm_gap";
    public static final String vrts_vxvm_partition = "vrts_vxvm_partition";
    public static final String vrts_vxvm_alert = "vrts_vxvm_alert";
    public static final String vrts_gcspr_vs = "vrts_gcspr_vs";

    /** Set while the storage volume manager server runs: "Interface", "Gcsdispatch" and the parameters each operation takes. */
    public static PropertySet svmProps = null;
}
