package vrts.ob.ci.lang.dom;

/** Stand-in for the host library's value type for a\ Unicode\ string. */
public class UnicodeString extends StringValue {
    public UnicodeString(String value) {
        super(value);
    }
}
