package vrts.vxvm.util;

/**
 * The bits of a volume's volume manager state (the volume's vxvmstate).
 */
public class VolState {
    public static final int started = 0x2;
    public static final int missing = 0x4;
    public static final int offline = 0x8;
}
