package vrts.search;

/** One criterion of the list: property, comparator and value; getStatement is its part of a query. */
public class SearchStatement {
    private SearchType type;
    private SearchProperty property;
    private Comparator comparator;
    private String data;
    private String dataText;

    public SearchStatement(SearchType type, SearchProperty property, Comparator comparator, String data,
			   String dataText) {
	this.type = type;
	this.property = property;
	this.comparator = comparator;
	this.data = data;
	this.dataText = dataText;
    }

    /** A line of the query: the property name, the comparator id and the value, split by blanks. */
    public String getStatement() {
	return "\n" + property.getName() + " " + comparator.getId() + " " + data;
    }

    public boolean equals(Object o) {
	return o instanceof SearchStatement && ((SearchStatement)o).type == type
	    && ((SearchStatement)o).getStatement().equals(getStatement());
    }

    public int hashCode() {
	return getStatement().hashCode();
    }

    public String toString() {
	return property + " " + comparator + " " + dataText;
    }
}
