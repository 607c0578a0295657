package vrts.ob.ci.lang.dom;

/** Stand-in for the host library's value type for a\ plain\ string. */
public class SimpleString extends StringValue {
    public SimpleString(String value) {
        super(value);
    }
}
