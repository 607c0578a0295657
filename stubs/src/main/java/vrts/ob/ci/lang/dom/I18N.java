package vrts.ob.ci.lang.dom;

/** Stand-in for the host library's value type for a\ localized\ message. */
public class I18N extends StringValue {
    public I18N(String value) {
        super(value);
    }

    public String getMessageString() {
        return toString();
    }
}
