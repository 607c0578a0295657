package vrts.search;

import java.util.Hashtable;
import java.util.Vector;

/** The comparators of the search, and which of them each kind of property offers. */
public class ComparatorFactory {
    private Hashtable comparators = new Hashtable();
    private Vector textComparators = new Vector();
    private Vector numberComparators = new Vector();
    private Vector choiceComparators = new Vector();

    public ComparatorFactory() {
	Comparator is = add("is", Comparator.EQUAL);
	Comparator isNot = add("isnot", Comparator.NOT_EQUAL);
	textComparators.add(is);
	textComparators.add(isNot);
	textComparators.add(add("contains", Comparator.CONTAINS));
	textComparators.add(add("notcontains", Comparator.NOT_CONTAINS));
	choiceComparators.add(is);
	choiceComparators.add(isNot);
	numberComparators.add(add("equal", Comparator.EQUAL));
	numberComparators.add(add("notequal", Comparator.NOT_EQUAL));
	numberComparators.add(add("greater", Comparator.GREATER));
	numberComparators.add(add("less", Comparator.LESS));
    }

    private Comparator add(String id, int kind) {
	Comparator c = new Comparator(id, kind);
	comparators.put(id, c);
	return c;
    }

    /** The comparators for a property of the given SearchProperty type code. */
    public Vector getComparators(int propertyType) {
	if (propertyType == SearchProperty.TEXT)
	    return textComparators;
	if (propertyType == SearchProperty.CHOICE)
	    return choiceComparators;
	return numberComparators;
    }

    /** The comparator of the given id, or null. */
    public Comparator getComparator(String id) {
	return (Comparator)comparators.get(id);
    }

    public void cleanup() {
	comparators.clear();
	textComparators.clear();
	numberComparators.clear();
	choiceComparators.clear();
    }
}
