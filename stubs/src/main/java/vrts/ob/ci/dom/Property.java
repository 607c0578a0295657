package vrts.ob.ci.dom;

/** Stand-in for the host library's property: a key, a type code and a value. */
public class Property {
    private String key;
    private int type;
    private Object value;

    public Property() {
    }

    public Property(String key, int type, Object value) {
        this.key = key;
        this.type = type;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getPropertyType() {
        return type;
    }

    public void setPropertyType(int type) {
        this.type = type;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String toString() {
        return key + "=" + value;
    }
}
