package vrts.ob.ci.lang.dom;

/** Stand-in for the host library's value type for an\ interface\ id\ (a\ GUID\ in\ text). */
public class GUID {
    private final String value;

    public GUID(String value) {
        this.value = value;
    }

    public boolean equals(Object o) {
        return o instanceof GUID && ((GUID) o).value.equalsIgnoreCase(value);
    }

    public int hashCode() {
        return value.toLowerCase().hashCode();
    }

    public String toString() {
        return value;
    }
}
