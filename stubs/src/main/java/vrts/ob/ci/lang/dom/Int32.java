package vrts.ob.ci.lang.dom;

/** Stand-in for the host library's 32-bit\ signed integer property value. */
public class Int32 extends Number {
    private final int value;

    public Int32(int value) {
        this.value = value;
    }

    public int intValue() {
        return (int) value;
    }

    public long longValue() {
        return value;
    }

    public float floatValue() {
        return value;
    }

    public double doubleValue() {
        return value;
    }

    public boolean equals(Object o) {
        return o instanceof Int32 && ((Int32) o).value == value;
    }

    public int hashCode() {
        return (int) (value ^ (value >>> 32));
    }

    public String toString() {
        return String.valueOf(value);
    }
}
