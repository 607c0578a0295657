package vrts.search;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;

/**
 * A property of a SearchType that criteria can test: the server's property name and its type code,
 * which decides the value editor of the CriteriaPanel and the comparators offered.
 */
public class SearchProperty {
    static final int TEXT = 0;
    static final int SIZE = 1;
    static final int NUMBER = 2;
    static final int CHOICE = 4;

    private String name;
    private int type;
    private int unitSize;
    private String unitKey;
    private Vector arrayValues;

    SearchProperty(String name, int type) {
	this.name = name;
	this.type = type;
    }

    /** A size counted in units of unitSize bytes; unitKey names that unit in the bundle. */
    SearchProperty(String name, int unitSize, String unitKey) {
	this(name, SIZE);
	this.unitSize = unitSize;
	this.unitKey = unitKey;
    }

    /** A property with a fixed set of values (VectorItem). */
    SearchProperty(String name, Vector arrayValues) {
	this(name, CHOICE);
	this.arrayValues = arrayValues;
    }

    public String getName() {
	return name;
    }

    public int getType() {
	return type;
    }

    public int getUnitSize() {
	return unitSize;
    }

    public String getUnitName() {
	return SearchCommon.resource.getText(unitKey);
    }

    public Vector getArrayValues() {
	return arrayValues;
    }

    public Vector getComparators() {
	return SearchCommon.comparators.getComparators(type);
    }

    /** The object's value of this property, or null when it has none. */
    public Object getValue(IData obj) {
	Property p = obj.getProperty(name);
	return p == null ? null : p.getValue();
    }

    public String toString() {
	return SearchCommon.resource.getText("SearchProperty_" + name);
    }
}
