package vrts.search;

/** One choice of a property with a fixed set of values: the value a query uses and the text shown. */
public class VectorItem {
    private String value;
    private String text;

    public VectorItem(String value, String text) {
	this.value = value;
	this.text = text;
    }

    public String getValue() {
	return value;
    }

    public String toString() {
	return text;
    }
}
