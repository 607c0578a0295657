package vrts.ob.ci.lang.dom;

/** Stand-in for the host library's value type for a\ Unicode\ string. */
public class UnicodeString {
    private final String value;

    public UnicodeString(String value) {
        this.value = value;
    }

    public boolean equals(Object o) {
        return o instanceof UnicodeString && ((UnicodeString) o).value.equals(value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    public String toString() {
        return value;
    }
}
