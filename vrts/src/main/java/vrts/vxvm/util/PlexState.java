package vrts.vxvm.util;

/**
 * Names of a plex's volume manager states (the plex's vxvmstate); 5 is a finished snapshot plex,
 * 13 a plex dissociated from its volume.
 */
public class PlexState {
    private static final String[] names = {"Empty", "Clean", "Active", "Stale", "Offline", "Snapdone",
        "Snapatt", "Snapdis", "Snaptmp", "Temp", "Temprm", "Iofail", "Log", "Dissociated"};

    public static String toString(int state) {
        return state >= 0 && state < names.length ? names[state] : "Unknown";
    }
}
