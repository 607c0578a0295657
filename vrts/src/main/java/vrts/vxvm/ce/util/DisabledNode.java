package vrts.vxvm.ce.util;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A tree node with an enabled flag. While disabled it suppresses the
 * return of child nodes, while isLeaf() still reflects the real children.
 * 
 * This is useful for setting something unexpandable in a tree. 
 */

public class DisabledNode extends DefaultMutableTreeNode {

    protected boolean enabled;

    /**
     * A disabled node reports no children, so a tree cannot show anything beneath it.
     */
    public int getChildCount() {
	if( enabled ) {
	    return super.getChildCount();
	} else {
	    return 0;
	}
    }

    /**
     * Uses the real child count, regardless of enabled, so a disabled node with children still
     * looks expandable but expands to nothing.
     */
    public boolean isLeaf() {
	boolean superIsLeaf = false;
	if(super.getChildCount() == 0) {
	    superIsLeaf = true;
	}
	return superIsLeaf;
    }
    
    /**
     * Only stores the flag and sends no tree model event.
     */
    public void setEnabled( boolean enabled ) {
	this.enabled = enabled;
    }
    
    public boolean isEnabled() {
	return enabled;
    }
    
    public DisabledNode() {
	this(null, true, true);
    }
    
    
    public DisabledNode(Object userObject) {
	this(userObject, true, true);
    }
    
    public DisabledNode(Object userObject, boolean allowsChildren) {
	this(userObject, allowsChildren, true);
    }
    
    public DisabledNode(Object userObject, boolean allowsChildren, boolean enabled) {
	super(userObject, allowsChildren);
	this.enabled = enabled;
    }
} // DisabledNode
