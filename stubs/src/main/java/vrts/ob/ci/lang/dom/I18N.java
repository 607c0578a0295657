package vrts.ob.ci.lang.dom;

/** Stand-in for the host library's value type for a\ localized\ message. */
public class I18N {
    private final String value;

    public I18N(String value) {
        this.value = value;
    }

    public String getMessageString() {
        return value;
    }

    public boolean equals(Object o) {
        return o instanceof I18N && ((I18N) o).value.equals(value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    public String toString() {
        return value;
    }
}
