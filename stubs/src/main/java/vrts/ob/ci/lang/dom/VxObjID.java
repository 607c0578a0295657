package vrts.ob.ci.lang.dom;

/** Stand-in for the host library's value type for an\ object's\ id. */
public class VxObjID extends StringValue {
    public VxObjID(String value) {
        super(value);
    }
}
