/*
 * Builds a one-column tree-table model that lists enclosures as children of a blank root, and
 * supplies the renderers that draw it. The constructor runs initFields, create and then
 * addChildren, and each Enclosure becomes a one-value row under the root. The tree renderers grey
 * out disabled nodes. The table renderer highlights only enabled leaf rows and never draws a focus
 * outline.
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
import vrts.vxvm.util.objects2.Enclosure;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Specialized treetable filter for enclosure objects
 *
 */

public class VxVmEnclosureTreeTableFilter implements TreeTableFilter {
    // -------- private data --------
    private VISISObjectTreeTableModel treeTableModel;

    // -------- constructors --------
    public VxVmEnclosureTreeTableFilter(Vector v ) {
	initFields();

	// The model must exist before addChildren, which appends to its root.
	create();
	addChildren( v );
    }

    // -------- public methods --------

    public void create() {
	String columnNames[];
	Class classes[];
	Vector data;
	Class tempClass;

	columnNames = new String[1];
	columnNames[0] =
	    VxVmCommon.resource.getText( "VxVmStorageTreeTableFilter_Name" );
	    
	
	// class of each column.
        classes = new Class[2];
	// loadClass strips the array descriptors, so entry 0 becomes VoTreeTableModel.class and entry
	// 1 String.class; both are cached in static fields for later instances.
	if( voTreeTableModelClass == null ) {
	    tempClass = loadClass( "[Lvrts.onegui.vm.treetable.VoTreeTableModel;", false);
	    voTreeTableModelClass = tempClass;
	} else {
	    tempClass = voTreeTableModelClass;	    
	}
	classes[0] = tempClass;
	if( stringClass == null ) {
	    tempClass = loadClass( "[Ljava.lang.String;", false );
	    stringClass = tempClass;
	} else {
	    tempClass = stringClass;
	}
	classes[1] = tempClass;

	// data that goes into the first column.
	//
	data = new Vector();
        // The root holds one blank value, matching the single Name column.
        data.addElement( "" );

	treeTableModel = new VISISObjectTreeTableModel( columnNames,
							classes,
							data );
    }

    // Alternative entry point that adds all enclosures found in the
    // given data.
    public void addChildren( IData data ) {
	// The enclosures come from VmObjectFactory.getEnclosures and are appended through the Vector
	// overload.
	addChildren( VmObjectFactory.getEnclosures( data ) );
    }

    public void addChildren(Vector v ) {
	// v must not be null, and each element must be an Enclosure or the cast throws
	// ClassCastException.
	for( int i = 0; i < v.size(); i++ ) {
	    Vector v2 = new Vector();
	    Enclosure en = (Enclosure)v.elementAt( i );
	    v2.addElement( en );
	    // Each row holds only the enclosure object, which the tree renderer labels by its name.
	    treeTableModel.appendChild( v2, treeTableModel.getRoot() );
	}
    }

    public TreeCellRenderer getTreeRenderer() {
	// Returns a new renderer pair on each call.
	return( new VISISObjectTreeRenderer( this ) );
    }
    
    public VoTreeTableModel getTreeTableModel() {
	return( treeTableModel );
    }

    public String toString() {
	return( new String( "StorageTreeTableFilter" ) );
    }

    public TableCellRenderer getTableObjectRenderer() {
	return( new DefaultTableCellRenderer() {
            public final Component getTableCellRendererComponent(JTable table,
                                                                 Object value,
                                                                 boolean isSelected,
                                                                 boolean hasFocus,
                                                                 int row,
								 int column) {
		// Maps the table row to its tree path; the table must be a JTreeTable and that row's node
		// a VoDisabledTreeTableNode, or the casts throw.
		TreePath path = ((JTreeTable)table).getTree().getPathForRow(row);
		
		// Selection is drawn only on enabled leaf rows, so disabled enclosures stay unhighlighted.
		if ( isSelected && 
		     ((VoDisabledTreeTableNode)path.getLastPathComponent()).isEnabled() &&
		     ((JTreeTable)table).getTree().getModel().
		     isLeaf(path.getLastPathComponent())) {
		        isSelected = true;
                } else {
                     isSelected = false;
                }
	     	super.getTableCellRendererComponent(table, value, isSelected,
				    hasFocus, row, column);
                // Always uses the no-focus border, so the focused cell gets no outline.
                setBorder(noFocusBorder);
		return this;
	    }
	});
    }

    //
    // Internal methods
    //
    static Class voTreeTableModelClass;
    /**
     * Class caches for this filter, filled on first use by create and reused by later instances.
     */
    static Class stringClass;
	

    /**
     * Resolves a JVM array descriptor and, unless dontStripArray is true, returns its element
     * type; e.g. "[Ljava.lang.String;" gives String. A missing class is rethrown as
     * NoClassDefFoundError.
     */
    static Class loadClass(String className, boolean dontStripArray)
    {
	try {
	    Class clazz = Class.forName(className);
	    if( ! dontStripArray)
		clazz = clazz.getComponentType();
	    return clazz;
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    private final void initFields() {
	treeTableModel = null;
    }

    //
    // static inner classes
    //
    static public class VISISObjectTreeRenderer extends
         DefaultTreeCellRenderer {
	VISISObjectForNoLeafRenderer noLeafRenderer;
	final VxVmEnclosureTreeTableFilter filter;

	/**
	 * Leaf rows are drawn here and other rows are passed to noLeafRenderer; a disabled node is
	 * handed to the superclass as unselected, so no highlight is painted.
	 */
	public Component getTreeCellRendererComponent (JTree tree,
						       Object value,
						       boolean sel,
						       boolean expanded,
						       boolean leaf,
						       int row,
						       boolean hasFocus) {	
	    boolean showSelected = false;
	    // the last node in the path is not selected if it is not enabled 
	    if( sel && ((VoDisabledTreeTableNode)value).isEnabled() )
		showSelected = true;
	    
	    super.getTreeCellRendererComponent (tree, value, showSelected, expanded, leaf, row, hasFocus);
	    
	    if(leaf){
		setBackgroundNonSelectionColor( tree.getBackground() );
		if( ((VoDisabledTreeTableNode)value).getData( 0 )
		    instanceof VISISObject ) {
		    // Disabling - grey color foreground 
		    if ( !((VoDisabledTreeTableNode)value).isEnabled() ) {
			setForeground( Color.gray );
			setIcon( new GraydIcon(  VxVmCommon.vxvmIcon.getIcon(
			    (VISISObject)(((VoDisabledTreeTableNode)value).getData( 0 ))) ) );
		    }
		    else {
			if (sel && ((VoDisabledTreeTableNode)value).isEnabled() ) {
			    // A selected enabled leaf draws its text in the tree background colour over the
			    // selection fill.
			    setForeground( tree.getBackground() );
			}
			else {
			    setForeground( tree.getForeground() );
			}
			setIcon( VxVmCommon.vxvmIcon.getIcon((VISISObject)(
			    (VoDisabledTreeTableNode)value).getData( 0 )) );
		    } 
			
		    // The label is the VISISObject's name; other rows keep the superclass text, icon and
		    // colours.
		    setText(((VISISObject)((VoDisabledTreeTableNode)value).getData( 0 )).getName());
		}
		return(this);
	    }

	    return( noLeafRenderer.getTreeCellRendererComponent( tree, value,
							     sel, expanded, 
							     leaf, row, hasFocus ));
	}
	public VISISObjectTreeRenderer( VxVmEnclosureTreeTableFilter tk ) {
	    filter = tk;
	    noLeafRenderer = new VISISObjectForNoLeafRenderer( filter );
	}
    }

    static public class VISISObjectForNoLeafRenderer extends
            DefaultTreeCellRenderer {
	final VxVmEnclosureTreeTableFilter filter;

	public Component getTreeCellRendererComponent (JTree tree,
						       Object value,
						       boolean sel,
						       boolean expanded,
						       boolean leaf,
						       int row,
						       boolean hasFocus) {	
	    // Passes false for selection, so non-leaf rows are never highlighted; icon and colour
	    // follow only the enabled state.
	    super.getTreeCellRendererComponent (tree, value,false, expanded, leaf, row, hasFocus);
	    
	    setBackgroundNonSelectionColor( tree.getBackground() );
	    
	    if( ((VoDisabledTreeTableNode)value).getData( 0 ) instanceof VISISObject ) {
		if ( !((VoDisabledTreeTableNode)value).isEnabled() ) {
		    setIcon( new GraydIcon( VxVmCommon.vxvmIcon.getIcon(
			(VISISObject)(((VoDisabledTreeTableNode)value).getData( 0 ))) ) );
		    setForeground( Color.gray );
		}
		else {
		    setIcon( VxVmCommon.vxvmIcon.getIcon(
			(VISISObject)(((VoDisabledTreeTableNode)value).getData( 0 ))) );
		    setForeground( tree.getForeground() );
		} 
	    }
		
	    return(this);
	}
	public VISISObjectForNoLeafRenderer( VxVmEnclosureTreeTableFilter tk ) {
	    filter = tk;
	}
    }
}
