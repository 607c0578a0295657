package vrts.vxvm.util;

/**
 * Names of a plex's types: 0, 1 and 6 are logs, 5 a snapshot, the others hold the volume's data.
 */
public class PlexType {
    private static final String[] names = {"Log", "RAID-5 Log", "Concatenated", "Striped", "RAID-5",
        "Snapshot", "DCO Log"};

    public static String toString(int type) {
        return type >= 0 && type < names.length ? names[type] : "Unknown";
    }
}
