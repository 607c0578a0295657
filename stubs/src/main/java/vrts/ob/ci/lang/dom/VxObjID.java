package vrts.ob.ci.lang.dom;

/** Stand-in for the host library's value type for an\ object's\ id. */
public class VxObjID {
    private final String value;

    public VxObjID(String value) {
        this.value = value;
    }

    public boolean equals(Object o) {
        return o instanceof VxObjID && ((VxObjID) o).value.equals(value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    public String toString() {
        return value;
    }
}
