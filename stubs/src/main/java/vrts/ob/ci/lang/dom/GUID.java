package vrts.ob.ci.lang.dom;

/** Stand-in for the host library's value type for an interface id (a GUID in text, compared without case). */
public class GUID extends StringValue {
    public GUID(String value) {
        super(value.toLowerCase());
    }
}
