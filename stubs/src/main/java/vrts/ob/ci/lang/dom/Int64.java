package vrts.ob.ci.lang.dom;

/** Stand-in for the host library's 64-bit\ signed value. */
public class Int64 extends IntegerValue {
    public Int64(long value) {
        super(value);
    }
}
