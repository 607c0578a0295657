package vrts.search;

/**
 * A comparison offered in the criteria: matches a property value of an object against the value the
 * user gave. Numbers compare as numbers, everything else as text without regard to case.
 */
public class Comparator {
    static final int EQUAL = 0;
    static final int NOT_EQUAL = 1;
    static final int CONTAINS = 2;
    static final int NOT_CONTAINS = 3;
    static final int GREATER = 4;
    static final int LESS = 5;

    private String id;
    private int kind;

    Comparator(String id, int kind) {
	this.id = id;
	this.kind = kind;
    }

    /** The name of the comparator in a query; it holds no blank. */
    public String getId() {
	return id;
    }

    /** A missing value, or a number compared with text that is not a number, never matches. */
    public boolean matches(Object value, String data) {
	if (value == null)
	    return false;
	if (kind == CONTAINS || kind == NOT_CONTAINS) {
	    boolean found = value.toString().toLowerCase().indexOf(data.toLowerCase()) >= 0;
	    return found == (kind == CONTAINS);
	}
	int result;
	if (value instanceof Number) {
	    long number;
	    try {
		number = Long.parseLong(data.trim());
	    } catch (NumberFormatException e) {
		return false;
	    }
	    long own = ((Number)value).longValue();
	    result = own < number ? -1 : (own == number ? 0 : 1);
	} else {
	    result = value.toString().compareToIgnoreCase(data);
	}
	switch (kind) {
	case EQUAL:
	    return result == 0;
	case NOT_EQUAL:
	    return result != 0;
	case GREATER:
	    return result > 0;
	default:
	    return result < 0;
	}
    }

    public String toString() {
	return SearchCommon.resource.getText("Comparator_" + id);
    }
}
