package vrts.ob.ci.lang.dom;

/** Stand-in for the host library's 32-bit\ unsigned value. */
public class Uint32 extends IntegerValue {
    public Uint32(long value) {
        super(value & 0xffffffffL);
    }
}
