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
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;

/**
 * Filter for Plex class 
 */
public class VxVmPlexTreeTableFilter implements TreeTableFilter {
                                                                             
    // the object is the tree model
    private VISISObjectTreeTableModel treeTableModel;
                                                                             
    // Class.forName("[Lvrts.onegui.vm.treetable.VoTreeTableModel;");
    static Class voTreeTableModelClass;
                                                                             
    // Class.forName("[Ljava.lang.String;");
    static Class stringClass;

    public void create() {
        String columnNames[] = {
            VxVmCommon.resource.getText("PLEX_NAME_ID")
        };
        // Each class is loaded once and cached in its static field. Passing false makes loadClass
        // return the element type of the array class, so the entries become VoTreeTableModel.class
        // and String.class.
        Class columnClasses[] = { 
            voTreeTableModelClass != null?voTreeTableModelClass:(voTreeTableModelClass = loadClass("[Lvrts.onegui.vm.treetable.VoTreeTableModel;",false)),
            stringClass != null?stringClass:(stringClass = loadClass("[Ljava.lang.String;",false))
        };
        Vector treeTableColumnNames = new Vector();
        // These are the tree table headers: "Plexes" for the tree column and a blank header for
        // the second column.
        treeTableColumnNames.addElement("Plexes");//first column name on the tree table, no value 
        treeTableColumnNames.addElement("");
        
        treeTableModel = new VISISObjectTreeTableModel(columnNames,columnClasses,treeTableColumnNames);
    }
    
    public void addChildren(IData diskGroupData) {
        addChildren(VmObjectFactory.getPlexes(diskGroupData));
    }

    public void addChildren(vrts.vxvm.util.objects2.VmPlex plex) {
        Vector dataVector = new Vector();
        dataVector.addElement(plex);
        // Requires create() to have run first. Before that, treeTableModel is null.
        treeTableModel.appendChild(dataVector,treeTableModel.getRoot());
    }

    public void addChildren(Vector aplexes) {
        for (int i = 0; i < aplexes.size(); i++) {
            Vector dataVector = new Vector();
            // Each element must be a VmPlex, or the cast throws ClassCastException. Every plex
            // becomes a one-element row appended directly under the root.
            dataVector.addElement((VmPlex)aplexes.elementAt(i));
            treeTableModel.appendChild(dataVector,treeTableModel.getRoot());
        }
        
    }
    
    /**
     * return the cell renderer for the tree part of the tree table
     * Render the icon and name for VISISObjects
     * 
     * Get the inherited renderer by calling super(), 
     * to keep the table behavior. However, it is not enough, 
     * the input tree (JTree) is passed to take care of 
     * its node icons/behavior depending upon what object the rendering
     * is for.
     */
    public TreeCellRenderer getTreeRenderer() {
        // A new renderer, with its own non-leaf renderer, is built on every call.
        return new VISISObjectTreeRenderer(this);
    }
    
    /**
     * return the model of the tree table
     */
    public VoTreeTableModel getTreeTableModel() {
        return treeTableModel;
    }
    
    /**
     * toString
     */
    public String toString() {
        return new String("PlexTreeTableFilter");
    }

    /**
     * get the renderer, that's to render the name part
     */
    public TableCellRenderer getTableObjectRenderer() {
        return new DefaultTableCellRenderer() {
            public final Component getTableCellRendererComponent(JTable jtable, Object obj, boolean selected, boolean hasFocus, int row, int column){
                TreePath treepath = ((JTreeTable)jtable).getTree().getPathForRow(row);
                boolean aselected = false;
                // The selection highlight is kept only for rows that are enabled leaves. Any other
                // selected row is drawn as if it were not selected.
                if(selected && ((VoDisabledTreeTableNode)treepath.getLastPathComponent()).isEnabled() && (((JTreeTable)jtable).getTree().getModel()).isLeaf(treepath.getLastPathComponent()))
                    aselected = true;  
                // The adjusted flag is passed to super, and this renderer instance is returned and
                // reused for every cell.
                super.getTableCellRendererComponent(jtable, obj, aselected, hasFocus, row, column);
                return this;
            }
        };
    }
    
    // loads the array class by name and returns its component type unless keepArray is set
    static Class loadClass(String className, boolean keepArray){
        // Class.forName on an array descriptor such as "[Ljava.lang.String;" loads the array
        // class. Unless keepArray is set, getComponentType then gives its element class.
        try{
            Class clazz = Class.forName(className);
            if(!keepArray)
                clazz = clazz.getComponentType();
            return clazz;
        }catch(ClassNotFoundException e){
            // Rethrown as an unchecked error so that callers such as create() need not declare
            // ClassNotFoundException.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
                                                                             
    private final void initialize() {
        treeTableModel = null;
    }

    /**
     * Constructors. optionally pass in the disk group data or a vector of plexes to add as children
     */
    public VxVmPlexTreeTableFilter() {
        // The order matters: initialize clears the model, then create builds it. Children can only
        // be added after both.
        initialize();
        create();
    }
    
    public VxVmPlexTreeTableFilter(IData diskGroupData) {
        initialize();
        create();
        // The plexes come from VmObjectFactory for the given disk group and are added in the order
        // returned.
        addChildren(diskGroupData);
    }

    public VxVmPlexTreeTableFilter(Vector aplexes) {
        initialize();
        create();
        addChildren(aplexes);
    }

 
    /**
     * implementation to return correct icon for a node in the tree 
     * and also, to disable/enable tree item
     */
    public static class VISISObjectTreeRenderer extends DefaultTreeCellRenderer {
                                                                             
        VISISObjectForNoLeafRenderer noLeafRenderer;
                                                                             
        final VxVmPlexTreeTableFilter plexTreeTableFilter;

        public Component getTreeCellRendererComponent(JTree jtree, Object obj, boolean selected, boolean expanded, boolean leaf, int row, boolean hasfocus){
                                                                             
            boolean showSelected = false;
            // The same rule applies in the tree column: a disabled node is never drawn as
            // selected.
            if(selected && ((VoDisabledTreeTableNode)obj).isEnabled())
                showSelected = true;
            super.getTreeCellRendererComponent(jtree, obj, showSelected, expanded, leaf, row, hasfocus);
            if(leaf){
                setBackgroundNonSelectionColor(jtree.getBackground());
                if(((VoDisabledTreeTableNode)obj).getData(0) instanceof VISISObject){
                    if(!((VoDisabledTreeTableNode)obj).isEnabled()){
                        setForeground(Color.gray);
                        setIcon(new GraydIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)((VoDisabledTreeTableNode)obj).getData(0))));
                    }else{
                        // A selected enabled leaf draws its text in the tree's background colour,
                        // so it stands out against the selection fill.
                        if(selected && ((VoDisabledTreeTableNode)obj).isEnabled())
                            setForeground(jtree.getBackground());
                        else
                            setForeground(jtree.getForeground());
                        setIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)((VoDisabledTreeTableNode)obj).getData(0)));
                    }
                    // The text becomes the object's name only when the node holds a VISISObject.
                    // Otherwise the text set by super is left as is.
                    setText((((VISISObject)((VoDisabledTreeTableNode)obj).getData(0))).getName());
                }
                return this;
            }else{
                // Non-leaf nodes go to a separate renderer, which always passes selected as false,
                // so branch rows never show a highlight.
                return noLeafRenderer.getTreeCellRendererComponent(jtree, obj, selected, expanded, leaf, row, hasfocus);
            }
        }
                                                                             
        public VISISObjectTreeRenderer(VxVmPlexTreeTableFilter filter) {
            plexTreeTableFilter = filter;
            noLeafRenderer = new VISISObjectForNoLeafRenderer(plexTreeTableFilter);
        }
    }
             
    /**
     * implementation to return correct icon for a node in the tree 
     * and also, to disable/enable tree item
     */
    public static class VISISObjectForNoLeafRenderer extends DefaultTreeCellRenderer {
        final VxVmPlexTreeTableFilter plexTreeTableFilter;
   
        public Component getTreeCellRendererComponent(JTree jtree, Object obj, boolean isSelected, boolean expanded, boolean leaf, int row, boolean hasfocus){
            // The selected flag is forced to false, so non-leaf rows ignore selection.
            super.getTreeCellRendererComponent(jtree, obj, false, expanded, leaf, row, hasfocus);
            setBackgroundNonSelectionColor(jtree.getBackground());
            if(((VoDisabledTreeTableNode)obj).getData(0) instanceof VISISObject){
                if(!((VoDisabledTreeTableNode)obj).isEnabled()){
                    setIcon(new GraydIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)((VoDisabledTreeTableNode)obj).getData(0))));
                    setForeground(Color.gray);
                }else{
                    setForeground(jtree.getForeground());
                    setIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)((VoDisabledTreeTableNode)obj).getData(0)));
                }
            }
            return this;
        }

        public VISISObjectForNoLeafRenderer(VxVmPlexTreeTableFilter filter) {
            plexTreeTableFilter = filter;
        }
    }
}
