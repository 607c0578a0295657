/*
 * Builds the tree-table model behind a disk list and supplies the Swing renderers that draw it.
 * There are two layouts. create(boolean, boolean) makes a root row labelled Disks with name, type
 * and size columns chosen by the flags. create() makes a blank root with name, device and
 * free-space columns. The addChildren overloads turn VmDisk objects into row vectors whose order
 * must match the current columns and append them to treeTableModel; the Vector overload may call
 * create() itself and so replace the model. The renderers grey out disabled nodes and highlight
 * only enabled leaf rows.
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
import vrts.onegui.vm.util.VNumUtil;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.JTreeTable;
import vrts.vxvm.ce.util.GraydIcon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Specialized treetable filter for disk objects
 *
 */

public class VxVmDiskTreeTableFilter implements TreeTableFilter {
    // -------- private data --------
    private VISISObjectTreeTableModel treeTableModel;
    /**
     * Column switches set by create(boolean, boolean); the flat addChildren paths read them to
     * decide which values go into each row and in what order.
     */
    private boolean bShowSize;
    private boolean bShowType;
    /**
     * When true, addChildren(Vector) rebuilds the model with create() and groups disks under a
     * Disks node; set by create() or when the first disk's OS type is not 0, and reset to false
     * only by initFields.
     */
    private boolean bShowDmname;

    // -------- constructors --------
    public VxVmDiskTreeTableFilter( boolean bShowSize, boolean bShowType ) {
	// Builds the model with only its root row; disks can be added later through an addChildren
	// overload.
	this( null, bShowSize, bShowType );
    }

    public VxVmDiskTreeTableFilter( IData data,
				    boolean bShowSize, boolean bShowType ) {
	initFields();
	
	create( bShowSize, bShowType );
	if( data != null ) {
	    // Goes through addChildren(Vector), so if the first disk's OS type is not 0, the flagged
	    // layout just built is replaced by the three-column one from create().
	    addChildren( data );
	}
    }
    
    public VxVmDiskTreeTableFilter( Vector v ) {
	initFields();

	// create() sets bShowDmname to true, so addChildren below always takes the grouped branch,
	// which calls create() again and rebuilds the model.
	create();
	addChildren( v );
    }

    // -------- public methods --------

    public void create( boolean bShowSize, boolean bShowType ) {
	// Stored first so that later addChildren calls add values in the same order as the columns
	// chosen here.
	this.bShowSize = bShowSize;
	this.bShowType = bShowType;
	String columnNames[];
	Vector data;
	Class tempClass;

	// list of columns.
	columnNames = new String[3];
	
	columnNames[0] =
	    VxVmCommon.resource.getText( "VxVmDiskTreeTableFilter_NAME" );
	columnNames[1] =
	    VxVmCommon.resource.getText( "VxVmDiskTreeTableFilter_TYPE" );
	columnNames[2] =
	    VxVmCommon.resource.getText( "VxVmDiskTreeTableFilter_SIZE" );

	String columnNames1[] = new String[2];
	columnNames1[0] =
	    VxVmCommon.resource.getText( "VxVmDiskTreeTableFilter_NAME" );
	columnNames1[1] =
	    VxVmCommon.resource.getText( "VxVmDiskTreeTableFilter_SIZE" );

	String columnNames2[] = new String[2];
	columnNames2[0] =
	    VxVmCommon.resource.getText( "VxVmDiskTreeTableFilter_NAME" );
	columnNames2[1] =
	    VxVmCommon.resource.getText( "VxVmDiskTreeTableFilter_TYPE" );

	// class of each column.
	Class classes1[] = new Class[3]; 
	// loadClass strips the array descriptor, so this yields VoTreeTableModel.class; the result is
	// cached in a static field shared by all instances.
	if( voTreeTableModelClass == null ) {
	    tempClass =
		loadClass( "[Lvrts.onegui.vm.treetable.VoTreeTableModel;",
			   false);
	    voTreeTableModelClass = tempClass;
	} else {
	    tempClass = voTreeTableModelClass;
	}
	classes1[0] = tempClass;
	if( stringClass == null ) {
	    tempClass = loadClass( "[Ljava.lang.String;", false );
	    stringClass = tempClass;
	} else {
	    tempClass = stringClass;
	}
	classes1[1] = tempClass;
	if( stringClass == null ) {
	    tempClass = loadClass( "[Ljava.lang.String;", false );
	    stringClass = tempClass;
	} else {
	    tempClass = stringClass;
	}
	classes1[2] = tempClass;

	Class classes2[] = new Class[2];
	if( voTreeTableModelClass == null ) {	
	    tempClass =
		loadClass( "[Lvrts.onegui.vm.treetable.VoTreeTableModel;",
			   false);
	    voTreeTableModelClass = tempClass;
	} else {
	    tempClass = voTreeTableModelClass;
	}
	classes2[0] = tempClass;
	if( stringClass == null ) {
	    tempClass = loadClass( "[Ljava.lang.String;", false );
	    stringClass = tempClass;
	} else {
	    tempClass = stringClass;
	}
	classes2[1] = tempClass;

	// data that goes into the first column.
	data = new Vector();
        data.addElement( VxVmCommon.resource.getText( "VxVmDiskTreeTableFilter_DISKS" ));

	// The root row holds the Disks label plus one blank per extra column, so its length equals the
	// column count. If both flags are false, the model has only the Name column.
	if( bShowSize && bShowType ) {
	    //if both attributes are needed add extra two blank columns
	    data.addElement("");
	    data.addElement("");
	    treeTableModel = new VISISObjectTreeTableModel( columnNames,
							    classes1,
							    data );
	} else if ( bShowSize ) {
	    data.addElement("");
	    treeTableModel = new VISISObjectTreeTableModel( columnNames1,
							    classes2,
							    data );
	} else if ( bShowType ) {
	    data.addElement("");
	    treeTableModel = new VISISObjectTreeTableModel( columnNames2,
							    classes2,
							    data );
	} else {
	    // Only the Name column remains, and the root row holds just the Disks label.
	    treeTableModel = new VISISObjectTreeTableModel( new String[] { columnNames[0] },
							    new Class[] { classes1[0] },
							    data );
	}
    }

    public void create() {
	// Marks the grouped layout so that a later addChildren(Vector) takes its rebuild branch.
	bShowDmname = true;
	String columnNames[];
	Class classes[]; 
	Vector data;
	Class tempClass;
	
	columnNames = new String[3];
	columnNames[0] =
	    VxVmCommon.resource.getText( "VxVmStorageTreeTableFilter_Name" );
	columnNames[1] =
	    VxVmCommon.resource.getText( "VxVmStorageTreeTableFilter_Device" );
	columnNames[2] =
	    VxVmCommon.resource.getText( "VxVmStorageTreeTableFilter_Free_Space" );

	// class of each column.
        classes = new Class[4];
	if( voTreeTableModelClass == null ) {
	    tempClass =
		loadClass( "[Lvrts.onegui.vm.treetable.VoTreeTableModel;", 
			   false);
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
	if( stringClass == null ) {
	    tempClass = loadClass( "[Ljava.lang.String;", false );
	    stringClass = tempClass;
	} else {
	    tempClass = stringClass;
	}
	classes[2] = tempClass;
	if( stringClass == null ) {
	    tempClass = loadClass( "[Ljava.lang.String;", false );
	    stringClass = tempClass;
	} else {
	    tempClass = stringClass;
	}
	classes[3] = tempClass;
	
	// data that goes into the first column.
	data = new Vector();
        // The root holds a single blank value; the visible Disks label is added by
        // addChildren(Vector) as a separate group node.
        data.addElement( "" );
	
	treeTableModel = new VISISObjectTreeTableModel( columnNames,
							classes,
							data );
    }

    // Alternative entry point that adds all disks found in the
    // given data.
    public void addChildren( IData data ) {
	addChildren( VmObjectFactory.getDisks( data ) );
    }

    /**
     * Appends one disk as a direct child of the root whatever bShowDmname is; values follow the
     * create(boolean, boolean) column order, e.g. with both flags set the row is disk, state text,
     * size.
     */
    public void addChildren( VmDisk disk ) {
        Vector v = new Vector();
        v.addElement( disk );
	// The size shown is the disk's public length in display units, scaled by the block size of its
	// IData.
	String diskSize = VNumUtil.sizeToGridDisplayUnits(disk.getPublen(),
			  (byte)5, VNumUtil.SHORT_DISPLAY, 3, 
			  VxVmCommon.getBlockSize( disk.getIData() ));
	// Concatenating with an empty string forces a String, turning a null state into the text null.
	String diskStatus = "" + disk.getVxvmstateString();
	
	if( bShowSize && bShowType ) {
	    v.addElement( diskStatus );
	    v.addElement( diskSize );
	} else if ( bShowSize ) {
	    v.addElement( diskSize );
	} else if ( bShowType ) {
	    v.addElement( diskStatus );
	}
	
        treeTableModel.appendChild( v, treeTableModel.getRoot() );
    }

    public void addChildren( Vector v ) {
	// Null or empty input adds nothing and keeps the current model and layout.
	if( v == null || (v.size() == 0) ) {
	    return;
	}

	// Decide on the layout from the OS type of the first disk
	Object o = v.elementAt(0);
	
	if ( null != o)  {
	    if( VxVmCommon.getOSType( ((VmDisk)o).getIData() ) != 0 )
		bShowDmname = true;
	} 
	
	if( !bShowDmname ) {
	    for( int i = 0; i < v.size(); i++ ) {
		Vector propValues = new Vector();
		long size = ((VmDisk)v.elementAt(i)).getPublen();
		int blockSize = VxVmCommon.getBlockSize( ((VmDisk)v.elementAt(i)).getIData());
		String diskSize =
		    VNumUtil.sizeToGridDisplayUnits(size,
						    (byte)5,
						    VNumUtil.SHORT_DISPLAY, 
						    3,
						    blockSize);
		String diskStatus = "" +
		    ((VmDisk)v.elementAt(i)).getVxvmstateString();
		propValues.addElement((VmDisk)v.elementAt(i));
		
		// Type before size matches the TYPE then SIZE column order built by create(boolean,
		// boolean).
		if( bShowSize && bShowType ) {
		    propValues.addElement( diskStatus );
		    propValues.addElement( diskSize );
		} else if( bShowType ) {
		    propValues.addElement( diskStatus );
		} else if( bShowSize ) {
		    propValues.addElement( diskSize );
		}
		treeTableModel.appendChild( propValues,
					    treeTableModel.getRoot() );
	    }
	} else {
	    // Create a new treetablemodel with three columns.
	    
	    create();
	    
	    // This is a group node under which all disks will be grouped.
	    Vector node = new Vector();
	    // create() above replaced treeTableModel with a fresh model, so rows appended earlier
	    // through this filter are not in it; all disks go under this labelled group node.
	    node.addElement(VxVmCommon.resource.getText( "VxVmStorageTreeTableFilter_Disks"));
	    DisabledVISISObjectTreeTableNode diskHead = 
		new DisabledVISISObjectTreeTableNode(node);
	    treeTableModel.appendNodeInto( diskHead,
					   (DisabledVISISObjectTreeTableNode)treeTableModel.getRoot());
	    
	    // This loop sets the values for the nodes under the above group
	    // node.
	    for( int i = 0; i < v.size(); i++ ) {
		// An InvalidTypeException while building or reading a disk skips only that disk; the loop
		// continues with the next one.
		try {
		    Vector vctr = new Vector();
		    // The dm-name default is set on a newly built VmDisk, not on the element taken from v.
		    VmDisk disk = new VmDisk( ((VmDisk)v.elementAt(i)).getIData() );
		    disk.setDmNameAsDefaultName( true );
		    // The free-space column uses unallocated space, whereas the flat layout shows the
		    // public length.
		    long size = disk.getUnallocated();
		    int blockSize = VxVmCommon.getBlockSize( disk.getIData());
		    String diskSize =
			VNumUtil.sizeToGridDisplayUnits(size,
							(byte)5,
							VNumUtil.SHORT_DISPLAY, 
							3, 
							blockSize);

		    // The device column shows the disk access name.
		    String da     = disk.getDaname();
		    //  Insert values into the nodes under the above group node.
		    vctr.addElement(disk);
		    vctr.addElement(da);
		    vctr.addElement(diskSize);
		    treeTableModel.appendChild( vctr, diskHead );
		} catch(InvalidTypeException e) {}
	    }
	}
    }

    /**
     * Returns a new renderer on each call, each with its own non-leaf helper.
     */
    public TreeCellRenderer getTreeRenderer() {
	return( new VISISObjectTreeRenderer( this ) );
    }
    
    public VoTreeTableModel getTreeTableModel() {
	return( treeTableModel );
    }

    public String toString() {
	return( new String( "DiskTreeTableFilter" ) );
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
		
		// Selection is drawn only on enabled leaf rows, so group headers and disabled disks stay
		// unhighlighted when selected.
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
     * Class caches filled on first use by the create methods and reused afterwards by every
     * instance.
     */
    static Class stringClass;
	
    /**
     * Resolves a JVM array descriptor and, unless dontStripArray is true, returns its element
     * type; e.g. "[Ljava.lang.String;" gives String[] and then String. A missing class is rethrown
     * as NoClassDefFoundError.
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

    /**
     * Defaults applied before create: both columns on and the grouped layout off; the Vector
     * constructor leaves both flags true because create() does not touch them.
     */
    private final void initFields() {
	treeTableModel = null;
	bShowSize = true;
	bShowType = true;
	bShowDmname = false;
    }

    //
    // static inner classes
    //
    static public class VISISObjectTreeRenderer extends
         DefaultTreeCellRenderer {
	VISISObjectForNoLeafRenderer noLeafRenderer;
	final VxVmDiskTreeTableFilter filter;

	/**
	 * Leaf rows are drawn here and other rows are passed to noLeafRenderer; a disabled node is
	 * handed to the superclass as unselected, so no highlight is painted for it.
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
			
		    // The label is the VISISObject's name; a row whose first value is not a VISISObject
		    // keeps the superclass text, icon and colours.
		    setText(((VISISObject)((VoDisabledTreeTableNode)value).getData( 0 )).getName());
		}
		return(this);
	    }

	    return( noLeafRenderer.getTreeCellRendererComponent( tree, value,
							     sel, expanded, 
							     leaf, row, hasFocus ));
	}
	public VISISObjectTreeRenderer( VxVmDiskTreeTableFilter tk ) {
	    filter = tk;
	    noLeafRenderer = new VISISObjectForNoLeafRenderer( filter );
	}
    }

    static public class VISISObjectForNoLeafRenderer extends
            DefaultTreeCellRenderer {
	final VxVmDiskTreeTableFilter filter;

	public Component getTreeCellRendererComponent (JTree tree,
						       Object value,
						       boolean sel,
						       boolean expanded,
						       boolean leaf,
						       int row,
						       boolean hasFocus) {	
	    // Passes false for selection, so non-leaf rows are never highlighted; their icon and
	    // colour depend only on the enabled state.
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
	public VISISObjectForNoLeafRenderer( VxVmDiskTreeTableFilter tk ) {
	    filter = tk;
	}
    }
}
