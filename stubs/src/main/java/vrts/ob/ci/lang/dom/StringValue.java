package vrts.ob.ci.lang.dom;

/** Stand-in for the host library's text property values: the part the string, id and message types share. */
abstract class StringValue {
    private final String value;

    StringValue(String value) {
        this.value = value;
    }

    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((StringValue) o).value.equals(value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    public String toString() {
        return value;
    }
}
