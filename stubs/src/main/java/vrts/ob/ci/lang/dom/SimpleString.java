package vrts.ob.ci.lang.dom;

/** Stand-in for the host library's value type for a\ plain\ string. */
public class SimpleString {
    private final String value;

    public SimpleString(String value) {
        this.value = value;
    }

    public boolean equals(Object o) {
        return o instanceof SimpleString && ((SimpleString) o).value.equals(value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    public String toString() {
        return value;
    }
}
