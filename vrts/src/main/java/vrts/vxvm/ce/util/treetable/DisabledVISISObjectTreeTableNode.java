/*
 * Holds one row of a tree table: a vector of per-column values, links to a parent and to children,
 * and an enabled flag that renderers read. Children sit in a vector that is re-sorted with a
 * number-aware string comparator on every append, so child indexes follow that order rather than
 * insertion order. Passing a parent to the constructor links the new node in both directions at
 * once.
 */
package vrts.vxvm.ce.util.treetable;

import java.util.Collections;
import java.util.Vector;

import vrts.onegui.vm.treetable.VoDisabledTreeTableNode;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;

public class DisabledVISISObjectTreeTableNode implements VoDisabledTreeTableNode {

    /**
     * Per-column cell values, where index i is column i; the first element also supplies the
     * node's text.
     */
    Vector objects;
    private Vector children;
    private DisabledVISISObjectTreeTableNode parent;
    private boolean enabled;
    
    private VmCompareNumberInString compare;

    /**
     * A null vector and a column index past the end of the vector both give null rather than an
     * exception.
     */
    public Object getData(int i) {
        if (objects != null) {
            if (objects.size() > i)
                return objects.elementAt(i);
            else
                return null;
        }
        return null;
    }

    protected Vector getChildren() {
        return children;
    }

    protected DisabledVISISObjectTreeTableNode getChildAt(int index) {
        return (DisabledVISISObjectTreeTableNode)children.elementAt(index);
    }
    
    protected DisabledVISISObjectTreeTableNode getParent() {
        return parent;
    }

    protected void setParent(DisabledVISISObjectTreeTableNode newParent) {
        parent = newParent;
    }
    
    protected DisabledVISISObjectTreeTableNode[] getPath() {
        return getPathToRoot(this, 0);
    }

    /**
     * Recurses up the parent chain, counting depth on the way up, then allocates the array once
     * the root's null parent is reached and fills it on the way back down. For C under B under
     * root A, depth reaches 3, so A goes to slot 3-3=0, B to 1 and C to 2. It returns null only
     * when called with a null node at depth zero.
     */
    protected DisabledVISISObjectTreeTableNode[] getPathToRoot(
        DisabledVISISObjectTreeTableNode aNode, int depth) {

        DisabledVISISObjectTreeTableNode[] retNodes;

        if (aNode == null) {
            if (depth == 0)
                return null;
            else
                retNodes = new DisabledVISISObjectTreeTableNode[depth];
        }
        else {
            depth++;
            retNodes = getPathToRoot(aNode.getParent(), depth);
            retNodes[retNodes.length - depth] = aNode;
        }
        return retNodes;
    }

    /**
     * Only a null children vector marks a leaf, so a node whose vector exists but is empty is not
     * a leaf.
     */
    protected boolean isLeaf() {
		boolean ret = false;
		if (children == null)
            ret = true;
		return ret;
	}
	

    protected void setChildren(Vector children) {
    	this.children = children;
    	
    }
    
    protected void appendChild(DisabledVISISObjectTreeTableNode child) {
    	if (children == null) {
    		children = new Vector();
    	}
    	children.addElement(child);
        // Sorting after every insert keeps the children ordered, so indexes given to getChildAt
        // refer to sorted positions.
        Collections.sort(children, compare);
    }
    
    public String toString() {
		if (objects.elementAt(0) instanceof VISISObject) {
			return ((VISISObject)objects.elementAt(0)).getName();
		} else {
			return objects.elementAt(0).toString();
		}
    }

	/**
	  * This method returns true if the row is enabled.
	  * @return bool True if the row is enabled otherwise it returns false.
	  */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	  * Using this method the row can set as enabled or disabled to provide
	  * different behavior.
	  * @param enabled True for setting the row enabled otherwise set this row disabled.
	  */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

    	private final void initFields() {
	objects = null;
	children = null;
	parent = null;
	enabled = true;
	compare = new VmCompareNumberInString();
	}

     public  DisabledVISISObjectTreeTableNode(Vector objects) {
	     this(objects, (DisabledVISISObjectTreeTableNode)null);
     }

     public  DisabledVISISObjectTreeTableNode(Vector objects, 
					      DisabledVISISObjectTreeTableNode parent) {
	     super();
	// Fields are reset before the arguments are stored, so enabled starts true and the comparator
	// exists before appendChild can run on this node.
	initFields();
	     this.objects = objects;
	     this.parent = parent;
	     if (parent != null)
		     parent.appendChild(this);
     }
}
