package vrts.ob.ci.lang.dom;

/** Stand-in for the host library's 64-bit\ unsigned value. */
public class Uint64 extends IntegerValue {
    public Uint64(long value) {
        super(value);
    }
}
