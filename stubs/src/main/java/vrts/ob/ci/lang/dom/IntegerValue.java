package vrts.ob.ci.lang.dom;

/** Stand-in for the host library's integer property values: the part Int32, Int64, Uint32 and Uint64 share. */
abstract class IntegerValue extends Number {
    private final long value;

    IntegerValue(long value) {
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
        return o != null && o.getClass() == getClass() && ((IntegerValue) o).value == value;
    }

    public int hashCode() {
        return (int) (value ^ (value >>> 32));
    }

    public String toString() {
        return String.valueOf(value);
    }
}
