package vrts.vxvm.ce.gui.widgets;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

public class ListNode extends DefaultMutableTreeNode {

    public static final int SINGLE_SELECTION = 0;    // just make this node selected

    /**
     * setSelected only tests for DIG_IN_SELECTION, so any other mode value acts like
     * SINGLE_SELECTION.
     */
    public static final int DIG_IN_SELECTION = 4;    // select this node and every node beneath it

    protected int selectionMode; // am I dug in?

    protected boolean isSelected; // am I selected

    // does selection selection mean select kids, and subtrees?  that is do a dig in?
    public void setSelectionMode(int mode) {
        selectionMode = mode;
    }

    public int getSelectionMode() {
        return selectionMode;
    }

    /**
     * In dig-in mode the flag reaches the whole subtree by recursion; every child must be a
     * ListNode or the cast throws.
     */
    public void setSelected(boolean flag) {
        isSelected = flag;
        // in dig-in mode the selection is passed down to all children
        if (selectionMode == DIG_IN_SELECTION && children != null) {
            Enumeration n = children.elements();
            while (n.hasMoreElements()) {
                ListNode statnode = (ListNode) n.nextElement();
                statnode.setSelected(flag);
            }

        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public ListNode() {
        this(null);
    }

    public ListNode(Object userObject) {
        this(userObject, true, false);
    }

    public ListNode(Object userObject,
            boolean allowsChildren,
            boolean isSelected) {
        super(userObject, allowsChildren);
        this.isSelected = isSelected;
        // New nodes default to dig-in selection.
        setSelectionMode(DIG_IN_SELECTION);
    }

}
