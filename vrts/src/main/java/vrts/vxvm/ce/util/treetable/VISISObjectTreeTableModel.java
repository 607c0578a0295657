/*
 * Adapts a tree of DisabledVISISObjectTreeTableNode rows to the tree table model interface, with
 * column names and classes fixed at construction. The constructor wraps the input vector in a
 * parentless root node. appendChild and setChildren add rows under a node by building new nodes
 * that link themselves into that parent. Lookups such as getChild, getChildCount and getValueAt
 * cast the incoming object to the node type; any other object is reported through Bug.test or
 * gives zero or null.
 */
package vrts.vxvm.ce.util.treetable;

import java.util.Collections;
import java.util.Vector;

import javax.swing.tree.TreePath;

import vrts.onegui.vm.treetable.VoAbstractTreeTableModel;
import vrts.util.Bug;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;

public class VISISObjectTreeTableModel extends VoAbstractTreeTableModel
{
    protected String[] cNames;
    protected Class[] cTypes;
    private VmCompareNumberInString compare;
    /**
     * Treats children as a vector of column vectors, each at least as long as the first one, and
     * turns them into rows: row i takes element i from every column. For [[a,b],[1,2]] it appends
     * rows [a,1] and [b,2]. The outer vector is sorted first, and each assembled row is itself
     * sorted before it is appended.
     */
    public  void setChildren(Vector children, Object parent) {

        if (children != null) Collections.sort(children, compare);	

	if ((parent instanceof DisabledVISISObjectTreeTableNode) && children != null) {
	        if (children.elementAt(0) instanceof Vector) {
		        Vector nextLevel = null;
		        Vector temp = (Vector)children.elementAt(0);
		        for (int i = 0; i < temp.size(); i++) {
			        nextLevel = new Vector();
			        for (int j = 0; j < children.size(); j++) {
				        nextLevel.addElement(((Vector)children.elementAt(j)).
							elementAt(i));
			        }
                                Collections.sort(nextLevel, compare);
			        appendChild(nextLevel, parent);
                                System.out.println(nextLevel);
		        }
	        } else
                    Bug.test("StringTreeTableModel: " +
                            "setChildren: children.element 0 instanceof Vector");

	} else
            Bug.test("StringTreeTableModel: " +
                    "getChild: Parent instanceof DisabledVISISObjectTreeTableNode " +
			   "&& children != null");

    }

    /**
     * The new node registers itself with the parent in its constructor, so the local reference is
     * not needed afterwards.
     */
    public void appendChild(Vector child, Object parentRow) {
        if (parentRow instanceof DisabledVISISObjectTreeTableNode) {
            DisabledVISISObjectTreeTableNode aNewRowNode =
                    new DisabledVISISObjectTreeTableNode(child,
                    (DisabledVISISObjectTreeTableNode)parentRow);
        }
        else
            Bug.test("StringTreeTableModel: " +
                    "appendChild: Parent not instanceof DisabledVISISObjectTreeTableNode");
    }
	
    /**
     * Called when a cell has been edited in the TreeTable
     */
    public void valueForPathChanged(TreePath path, Object newValue)
    {
    }

    /**
     * Retrieve index of child in parent
     */
    public int getIndexOfChild(Object parent, Object child)
    {
	// Linear scan using equals, with getChildCount evaluated again on each pass; -1 means the
	// child was not found.
	for(int i=0;i<getChildCount(parent);i++) {
	    if(getChild(parent, i).equals(child)) {
		return i;
	    }
	}
	return -1;
    }

    /**
     * Retrieve Class of column at specified column index
     */
    public Class getColumnClass(int column)
    {
	return cTypes[column];
    }

    /**
     * Is the cell located at Object node, int column editable?
     */
    public boolean isCellEditable(Object node, int column)
    {
	
	boolean result =false;
	// Only columns whose declared class is exactly the VoTreeTableModel type are reported as
	// editable.
	if(getColumnClass(column) == voTreeTableModelClass) {
		result = true;
	}
        return result;
    }

    /**
     * Insert a node into the table model
     */
    public void appendNodeInto(DisabledVISISObjectTreeTableNode child, 
			       DisabledVISISObjectTreeTableNode parent)
    {
	// Adds the child to the parent's sorted children, then points the child back at the parent.
	parent.appendChild(child);
        child.setParent(parent);
    }

    /**
     * Retrieve the child at int index of Object node
     */
    public Object getChild(Object parentRow, int index)
    {
        if (parentRow instanceof DisabledVISISObjectTreeTableNode) {
            return ((DisabledVISISObjectTreeTableNode)parentRow).getChildAt(index);
        } else {
            if (Bug.DEBUGTEST) {
                    Bug.test("StringTreeTableModel: " +
                            "getChild: Parent not instanceof DisabledVISISObjectTreeTableNode but: " +
                            parentRow.getClass());
            }
        }
        return null;
    }
    
    /**
     * Retrieve the number of children under Object node
     */
    public int getChildCount(Object parent)
    {
        // Objects that are not nodes, and leaves whose children vector is null, both count as
        // having no children.
        if (parent instanceof DisabledVISISObjectTreeTableNode) {
            if (((DisabledVISISObjectTreeTableNode)parent).getChildren() != null)
                return ((DisabledVISISObjectTreeTableNode)parent).getChildren().size();
            return 0;
        }
        return 0;
    }

    /**
     * Retrieve number of columns for the table
     */
    public int getColumnCount()
    {
	return cNames.length;
    }

    /**
     * Retrieve name of column located at int column in the table
     */
    public String getColumnName(int column)
    {
	return cNames[column];
    }

    /**
     * Retrieve the value for the cell at columnIndex and rowIndex
     */
    public Object getValueAt(Object node, int column)
    {
        if (node instanceof DisabledVISISObjectTreeTableNode) {
            // The column index is used directly as the index into the node's data vector, so any
            // column past its end shows null.
            return ((DisabledVISISObjectTreeTableNode)node).getData(column);
        } else {
            Bug.test("StringTreeTableModel: " +
                    "getValueAt: Parent not instanceof DisabledVISISObjectTreeTableNode");
        }
        return null;
    }

    /**
     * Resolves VoTreeTableModel by loading its array type by name and taking the component type.
     */
    static Class voTreeTableModelClass = classFor("[Lvrts.onegui.vm.treetable.VoTreeTableModel;", false);




    /**
     * Returns the named class itself when isClass is true, or otherwise its component type, which
     * is null for a name that is not an array type. A missing class surfaces as
     * NoClassDefFoundError, and when this runs in a static initializer, class initialization
     * fails.
     */
    static Class classFor(String s, boolean isClass)
    {
            try
            {
                    Class c = Class.forName(s);
                    return isClass ? c : c.getComponentType();
            }
            catch(ClassNotFoundException ex)
            {
                    throw new NoClassDefFoundError(ex.getMessage());
            }
    }

	private final void initFields() {
cNames = null;
cTypes = null;
compare = new VmCompareNumberInString();
	}

    public  VISISObjectTreeTableModel(String[] cNames, Class[] cTypes, Vector inputObjects) {
        // initFields runs after the super call, so the comparator exists before any children are
        // added; root is then set to a parentless node that holds the input vector as its data.
        super(null);
	initFields();
	this.cNames = cNames;
	this.cTypes = cTypes;
        root =  new DisabledVISISObjectTreeTableNode(inputObjects);
    }
}
