package vrts.ob.ci.lang.dom;

/** Stand-in for the host library's 32-bit\ signed value. */
public class Int32 extends IntegerValue {
    public Int32(int value) {
        super(value);
    }
}
