/*
 * Builds a one-level tree table of disk groups under a labeled root row and supplies the renderers
 * used to show it. Both constructors create a model whose root holds a localized heading and an
 * empty second cell. The IData constructor also fills the model with the disk groups the object
 * factory returns for that parent, and addChildren can add more later, each as a one-cell row kept
 * in sorted order. The renderers highlight a selected row only when its node is enabled and it is
 * a leaf, and show disabled VISISObject nodes in gray with a grayed icon.
 */
package vrts.vxvm.ce.util.treetable;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.treetable.VoDisabledTreeTableNode;
import vrts.onegui.vm.treetable.VoTreeTableModel;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.JTreeTable;
import vrts.vxvm.ce.util.GraydIcon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class VxVmDiskGroupTreeTableFilter
        implements TreeTableFilter {

    /**
     * Model object for the tree table.
     */
    private VISISObjectTreeTableModel treeTableModel;

    //constructor
    public VxVmDiskGroupTreeTableFilter(IData parent) {
	initFields();
        // The model reports one column because the count comes from the names array, and that
        // column's class is the VoTreeTableModel type that isCellEditable accepts.
        String cNames[] = {VxVmCommon.resource.getText("VxVmDiskGroupTreeTableFilter_NAME")};
        Class cTypes[] = {voTreeTableModelClass, stringClass};
        Vector inputObjects = new Vector();
	inputObjects.addElement(VxVmCommon.resource.getText("VxVmDiskGroupTreeTableFilter_DISKGROUPS"));
	inputObjects.addElement("");
        treeTableModel = new VISISObjectTreeTableModel(cNames, cTypes, inputObjects);
        addChildren(parent);
    }
    public VxVmDiskGroupTreeTableFilter() {
	initFields();
        String cNames[] = {VxVmCommon.resource.getText("VxVmDiskGroupTreeTableFilter_NAME")};
        Class cTypes[] = {voTreeTableModelClass, stringClass};
        Vector inputObjects = new Vector();
	inputObjects.addElement(VxVmCommon.resource.getText("VxVmDiskGroupTreeTableFilter_DISKGROUPS"));
	inputObjects.addElement("");
        treeTableModel = new VISISObjectTreeTableModel(cNames, cTypes, inputObjects);
    }

    public void addChildren(IData parent) {
        // Each element the factory returns must be a VmDiskGroup, because addChildren(Vector)
        // casts every element.
        Vector children = VmObjectFactory.getDiskGroups(parent);

	addChildren(children);
    }

    public void addChildren(VmDiskGroup ab) {
            Vector single = new Vector();
            single.addElement(ab);

            // Wraps the disk group in a one-element data vector, so it fills column 0 only, and
            // appends it under the root, where it is sorted among its siblings.
            treeTableModel.appendChild(single, treeTableModel.getRoot());
    }
    public void addChildren(Vector children) {//append to the root

        Vector single = null;
        for (int i=0; i<children.size(); i++) {
            single = new Vector();
            // The cast throws ClassCastException for any element that is not a VmDiskGroup, and
            // elements before it stay appended.
            single.addElement((VmDiskGroup)children.elementAt(i));
            treeTableModel.appendChild(single, treeTableModel.getRoot());
        }
    }
    public TreeCellRenderer getTreeRenderer() {
        // A new renderer is built on every call, each one bound to this filter.
        return new VISISObjectTreeRenderer(this);
    }

    public VoTreeTableModel getTreeTableModel() {
        return treeTableModel;
    }

    public String toString() {
        return new String("DiskGroupTreeTableFilter");
    }

    public TableCellRenderer getTableObjectRenderer() {
        return new DefaultTableCellRenderer() {
        public final Component getTableCellRendererComponent(
            JTable table, Object value,
            boolean isSelected, boolean hasFocus,
            int rowIndex, int colIndex) {
                // Looks up the tree node behind this table row so the selection look can depend on
                // that node's state.
                TreePath path = ((JTreeTable)table).getTree().getPathForRow(rowIndex);
                boolean newIsSelected = false;
                // Highlights only when the row is selected, its node is enabled and the tree model
                // reports a leaf. For this model a leaf means a null children vector, so the root
                // row stays unhighlighted once any disk group has been added.
                if ( isSelected && ((VoDisabledTreeTableNode)path.getLastPathComponent()).isEnabled()
                && ((JTreeTable)table).getTree().getModel().isLeaf(path.getLastPathComponent()) ) {
                        newIsSelected = true;
                }
                super.getTableCellRendererComponent(table, value, newIsSelected, hasFocus, rowIndex, colIndex);

            return this;
        }
        };

    }

	/**
	 * Same loader as in the model: the array type is loaded by name, its component type is
	 * returned unless isClass is true, and a missing class becomes NoClassDefFoundError.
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

	static Class voTreeTableModelClass = classFor("[Lvrts.onegui.vm.treetable.VoTreeTableModel;", false);
	/**
	 * Loading the String array type and taking its component type gives String.class.
	 */
	static Class stringClass = classFor("[Ljava.lang.String;", false);

	private final void initFields() {
	treeTableModel = null;
	}

    /**
     * Tree-column renderer for leaf rows; non-leaf rows are handed to a companion renderer that is
     * built once per instance.
     */
    public static class VISISObjectTreeRenderer extends DefaultTreeCellRenderer {
        VxVmDiskGroupTreeTableFilter.VISISObjectForNoLeafRenderer noLeafRenderer;
        final VxVmDiskGroupTreeTableFilter diskGroupFilter;

        public VISISObjectTreeRenderer(VxVmDiskGroupTreeTableFilter filter) {
            super();
            diskGroupFilter = filter;

            noLeafRenderer = new VISISObjectForNoLeafRenderer(diskGroupFilter);
        }
        public Component getTreeCellRendererComponent(
            JTree tree,
            Object value,
            boolean sel,
            boolean expanded,
            boolean leaf, int row,
            boolean hasFocus) {

                boolean selected = false;
                // Disabled nodes are drawn as unselected even when the tree has them selected.
                if (sel && ((VoDisabledTreeTableNode)value).isEnabled() ) {
                        selected = true;
                }
                super.getTreeCellRendererComponent(tree, value, selected, expanded,
                leaf, row, hasFocus);
                if (leaf) {
                        // The unselected background follows the tree's own background instead of
                        // the renderer default.
                        setBackgroundNonSelectionColor(tree.getBackground());
                        if (((VoDisabledTreeTableNode)value).getData(0) instanceof VISISObject) {
                                if (!((VoDisabledTreeTableNode)value).isEnabled()) {
                                        setForeground(Color.gray);
                                        setIcon(new GraydIcon(VxVmCommon.vxvmIcon.getIcon(
                                        (VISISObject)((VoDisabledTreeTableNode)value).getData(0))
                                        ));
                                } else {
                                        // The node is known to be enabled here, so sel alone
                                        // decides: a selected leaf draws its text in the tree's
                                        // background color, an unselected one in the tree's
                                        // foreground color.
                                        if (sel && ((VoDisabledTreeTableNode)value).isEnabled()) {
                                                setForeground(tree.getBackground());
                                        } else {
                                                setForeground(tree.getForeground());
                                        }
                                        setIcon(VxVmCommon.vxvmIcon.getIcon(
                                        (VISISObject)((VoDisabledTreeTableNode)value).getData(0)));
                        }
                                setText(((VISISObject)
                                ((VoDisabledTreeTableNode)value).getData(0)).getName());
                        }
                        return this;
                } else {
                        // Non-leaf rows are drawn entirely by the companion renderer.
                        return noLeafRenderer.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
                } //else .. if
        }//getTreeCellRendererComponent
    }
    /**
     * Renderer for non-leaf rows such as the root; it always passes false for selection, so these
     * rows are never highlighted. Rows whose first cell is not a VISISObject, like the root's
     * heading string, keep the default text from the node's toString and the default icon.
     */
    public static class VISISObjectForNoLeafRenderer extends DefaultTreeCellRenderer {

    	final VxVmDiskGroupTreeTableFilter diskGroupFilter;
        public VISISObjectForNoLeafRenderer(VxVmDiskGroupTreeTableFilter filter) {
        	super();
	    	diskGroupFilter = filter;
        }
        public Component getTreeCellRendererComponent(
            JTree tree,
            Object value,
            boolean sel,
            boolean expanded,
            boolean leaf, int row,
            boolean hasFocus) {

            super.getTreeCellRendererComponent(tree, value, false, expanded,
            leaf, row, hasFocus);
            setBackgroundNonSelectionColor(tree.getBackground());
            if (((VoDisabledTreeTableNode)value).getData(0) instanceof VISISObject) {
                // Disabled VISISObject nodes get a grayed icon and gray text; enabled ones get the
                // normal icon and the tree's foreground color.
                if (!((VoDisabledTreeTableNode)value).isEnabled()) {
                        setIcon(new GraydIcon(VxVmCommon.vxvmIcon.getIcon(
                        (VISISObject)((VoDisabledTreeTableNode)value).getData(0))
                        ));
                        setForeground(Color.gray);
                } else {
                        setForeground(tree.getForeground());
                        setIcon(VxVmCommon.vxvmIcon.getIcon(
                        (VISISObject)((VoDisabledTreeTableNode)value).getData(0)));
                }

            }
            return this;
        }
    }
}
