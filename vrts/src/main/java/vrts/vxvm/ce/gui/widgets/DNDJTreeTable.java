/*
 * Tree table that serves as both drag source and drop target. Its leaf rows stand for items that
 * are greyed out once dragged away and re-enabled when dropped back from a DNDList. A drag gesture
 * first adjusts the row selection from the pressed point, then gathers the enabled leaf values of
 * the selected rows and hands them to the drag tool; a successful end disables those leaves. In
 * single mode, singleSelectedObject records the one item taken and blocks further drags until a
 * drop back or a failed drag clears it. A custom table UI forwards plain left-button presses and
 * releases on branch rows to the embedded tree so those rows can expand and collapse.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import vrts.onegui.vm.treetable.VoDisabledTreeTableNode;
import vrts.onegui.vm.treetable.VoTreeTableModelAdapter;
import vrts.util.Bug;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.util.IDNDMain;
import vrts.vxvm.ce.util.IDragSource;
import vrts.vxvm.ce.util.IDropTarget;
import vrts.vxvm.ce.util.treetable.TreeTableFilter;

public class DNDJTreeTable extends JTreeTable
 implements DNDComponentInterface, IDragSource, IDropTarget {
    /**
     * Tree root, reassigned by getAllObjects and by both public enable and disable methods before
     * each walk. The recursive getAllObjects compares against it to skip leaves whose column-0
     * data equals the root's.
     */
    VoDisabledTreeTableNode rootNode;
    private boolean          singleMode;
    /**
     * Item taken by the last single-mode selection. While it is non-null in single mode,
     * dragGestureRecognized starts no new drag.
     */
    private Object           singleSelectedObject;
    
    /**
     * Both the tree and the table selection models are switched, because getSelectedObjects reads
     * tree paths and table rows together.
     */
    public void setSingleSelectionMode()
    {	this.getTree().getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    	this.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        singleMode=true;
    }

    public void expandAll(){
	// Walks rows bottom-up, so expanding a row, which inserts child rows below it, never shifts
	// the rows still to visit. Children revealed this way are not expanded in turn.
	for (int i =  getTree().getRowCount(); i > 0; i--)
	{
	    getTree().expandPath(getTree().getPathForRow(i-1));
	}
    }
    /**
     * Returns the column-0 values of selected rows whose node is an enabled leaf; branch rows and
     * disabled leaves are skipped. Path m[i] is paired with getSelectedRows()[i] by position. In
     * single mode the first qualifying value is also stored in singleSelectedObject and the loop
     * stops, so at most one item comes back.
     */
    public Vector getSelectedObjects(){
	Vector v = new Vector();



	TreePath[] m = 	getTree().getSelectionPaths();

	// getSelectionPaths gives null when nothing is selected, and the vector is then returned
	// empty.
	if(m!= null){

	    for (int i = 0; i < getSelectedRows().length; i++){
		if (getTree().getModel().isLeaf(m[i].getLastPathComponent()) && ((VoDisabledTreeTableNode)m[i].getLastPathComponent()).isEnabled()){
		    v.addElement(((VoTreeTableModelAdapter)getModel()).
				 getValueAt(getSelectedRows()[i], 0));

		    if(singleMode)
		    { singleSelectedObject = ((VoTreeTableModelAdapter)getModel()).getValueAt(getSelectedRows()[i], 0);
		      break;
		    }
		}
	    }
	}

	return v;
    }



     /**
      * Collects the column-0 data of every leaf under the root, descending through all children
      * whether or not they are expanded.
      */
     public Vector getAllObjects(){

	 Vector v= new Vector();

	 rootNode = (VoDisabledTreeTableNode)getTree().getModel().getRoot();
	 return getAllObjects(v, rootNode);
    }

    //Recursive algorithm

    private final Vector getAllObjects(Vector v, VoDisabledTreeTableNode node){

        // Branch nodes only recurse. A leaf is added unless its data equals the root's data.
        if (! getTree().getModel().isLeaf(node))
	    for (int i = 0; i < getTree().getModel().getChildCount(node); i++)
		getAllObjects(v, (VoDisabledTreeTableNode)getTree().getModel().getChild(node,i));
	else
	    if(! node.getData(0).equals(rootNode.getData(0)))
		v.addElement(node.getData(0));
	return v;



    }

    /**
     * Greys out each selected leaf whose data is a VISISObject, so items moved out cannot be
     * dragged again. Branch nodes and leaves holding other data stay enabled.
     */
    public  void disableObjects() {

	    TreePath[] m = 	getTree().getSelectionPaths();

	    if(m!= null){
		for (int i = 0; i < m.length; i++ ){
		    if (getTree().getModel().isLeaf(m[i].getPathComponent(m[i].getPathCount()-1)) &&
			(((VoDisabledTreeTableNode)m[i].getPathComponent(m[i].getPathCount()-1)).getData(0) instanceof VISISObject))

			((VoDisabledTreeTableNode)m[i].getPathComponent(m[i].getPathCount()-1)).setEnabled(false);

		}
	    }

	    // Repaint so the disabled rendering shows at once.
	    repaint();

        }

        /**
         * Disables every leaf whose VISISObject id matches any VISISObject in v; other element
         * types are ignored. Each element triggers a full walk of the tree, so n elements cost n
         * traversals.
         */
        public void disableObjects(Vector v){

	    rootNode = (VoDisabledTreeTableNode)this.getTree().getModel().getRoot();
	    for (int i = 0; i <v.size(); i++){
		if (v.elementAt(i)instanceof VISISObject )
		{ VISISObject vi = (VISISObject)v.elementAt(i);

		disableObjects(rootNode,vi);
		}
	    }

	}

	/**
	 * Matching uses getId equality, not identity, so another instance with the same id also
	 * disables the row. Every leaf reached here must hold a VISISObject in column 0, since each
	 * one is cast before comparing.
	 */
	private final void disableObjects(VoDisabledTreeTableNode node,VISISObject vi){
	    if (! getTree().getModel().isLeaf(node))
		for (int i = 0; i < getTree().getModel().getChildCount(node); i++)
		    {  Bug.log(this,"****Enter 5"      );
			VoDisabledTreeTableNode ni = (VoDisabledTreeTableNode)getTree().getModel().getChild(node,i);
			Bug.log(this,"****Enter 6"      );
			disableObjects(ni,vi);
		    }

	    else
	    {
		    if((((VISISObject)node.getData(0)).getId()).equals(vi.getId()))
                           node.setEnabled(false);
                }
	    // repaint runs for every node visited, branches and leaves alike.
	    repaint();

        }

	/**
	 * Counterpart of disableObjects(Vector): re-enables leaves whose VISISObject id matches an
	 * element of v, walking the whole tree once per element.
	 */
	public  void enableObjects(Vector v){

	    rootNode = (VoDisabledTreeTableNode)this.getTree().getModel().getRoot();


	    for (int i = 0; i <v.size(); i++){
		if (v.elementAt(i)instanceof VISISObject )
		{ VISISObject vi = (VISISObject)v.elementAt(i);

		enableObjects(rootNode,vi);
		}
	    }

        }

	private final void enableObjects(VoDisabledTreeTableNode node,VISISObject vi){
	    if (! getTree().getModel().isLeaf(node))
		for (int i = 0; i < getTree().getModel().getChildCount(node); i++)
		    enableObjects((VoDisabledTreeTableNode)getTree().getModel().getChild(node,i),vi);
	    else
		{

		    if((((VISISObject)node.getData(0)).getId()).equals(vi.getId()))
		    {
			node.setEnabled(true);



			}
		}
	    repaint();

        }

    /**
     * Accepts only drops whose first recorded mouse event came from a DNDList; the transfer object
     * is then treated as a Vector of items to re-enable. Clearing singleSelectedObject lets single
     * mode start a new drag.
     */
    public void onDrop(IDNDMain tool){
	Object o = tool.getTransferObject();

	if ((((MouseEvent)(tool.getEvents()).elementAt(0)).getSource()) instanceof DNDList)
	{
	    enableObjects((Vector)o);
	    tool.dropSuccess(true);
            singleSelectedObject = null;
	}
	else  {
	    Bug.test("rejected");
	    tool.dropSuccess(false);
	}
    }

    /**
     * For a press on an unselected row, this mimics click selection before dragging: shift selects
     * from the lowest selected row to the pressed row, control adds the row, and a plain press
     * replaces the selection.
     */
    public void dragGestureRecognized(IDNDMain tool){

	//if the component is disabled then we don't do anything

	 if (!this.isEnabled()) return;
        
        // In single mode one item is already out, so no second drag starts until it is dropped
        // back or a drag fails.
        if(singleMode && singleSelectedObject != null) return;

	else {
	    MouseEvent me = (MouseEvent) (tool.getEvents()).elementAt(0);

	    int r = this.rowAtPoint(me.getPoint());
	    // A press on a row that is already selected keeps the whole selection, so several rows can
	    // be dragged together.
	    if (!(this.getSelectionModel()).isSelectedIndex(r))
	    {

		if (me.isControlDown() || me.isShiftDown())
		    if (!me.isControlDown()){

			// Example: rows 2 and 5 are selected and shift is pressed on row 8; the minimum is 2,
			// the selection is cleared and rows 2 to 8 are added one by one. A shift-press on row
			// 0 walks down from 2 to 0 instead.
			int bottomSelection =
			    this.getSelectionModel().getMinSelectionIndex();
			this.getSelectionModel().clearSelection();

			if (bottomSelection < this.rowAtPoint(me.getPoint()) )
			    for (int i = bottomSelection;
				 i <= this.rowAtPoint(me.getPoint());
				 i++){
				this.getSelectionModel().
				    addSelectionInterval(i,i);
			    }
			else
			    for (int i = bottomSelection;
				 i >= this.rowAtPoint(me.getPoint());
				 i--){
				this.getSelectionModel().
				    addSelectionInterval(i,i);
			    }
		    }else {
			this.getSelectionModel().
			    addSelectionInterval(this.rowAtPoint(me.getPoint()),
						 this.rowAtPoint(me.getPoint()));
		    }
		else
		    this.getSelectionModel().clearSelection();
		// Runs after every branch above, because the else binds only to clearSelection, so the
		// pressed row always ends up selected.
		this.getSelectionModel().
		    addSelectionInterval(this.rowAtPoint(me.getPoint()),
					 this.rowAtPoint(me.getPoint()));
	    }
	    // getSelectedObjects is called twice here; in single mode each call also records
	    // singleSelectedObject.
	    if ((this.getSelectedObjects()).size()!= 0 && this.isEnabled())
		tool.startDrag(this.getSelectedObjects());
	    else
		Bug.test("nothing was selected");



	}

    }










    /**
     * On success the dragged selection is greyed out. On failure single mode is released so
     * another drag may start.
     */
    public void dragDropEnd(boolean success){


	 if (success)

	     disableObjects();
	 else
	     resetSingleSelectionModeParam();

    }


    public void addElement(Object o){}   // add an entity
    public void removeElement(){}

    public void resetSingleSelectionModeParam()
    {	if(singleMode)
	{   singleSelectedObject = null;
	}
    }

    
    /**
     * Table UI whose mouse handler sends clicks on branch rows to the tree rather than to table
     * selection.
     */
    static class MyTreeTableUI extends BasicTableUI {
    final DNDJTreeTable treeTable;

    protected MouseInputListener createMouseInputListener() {
        return new MyMouseInputHandler(this);
    }

    MyTreeTableUI(DNDJTreeTable treeTable) {
        this.treeTable = treeTable;
    }


    public static class MyMouseInputHandler


        extends BasicTableUI.MouseInputHandler
    {


       final MyTreeTableUI ui;

        public void setValueIsAdjusting(boolean valueIsAdjusting)
        {}

        /**
         * Empty, so dragging the mouse leaves the table selection unchanged.
         */
        public void mouseDragged(MouseEvent e)
        {}

        /**
         * The modifier test is exact equality, so only a left press with no keys held qualifies. x
         * is shifted by the left edge of the column under the pointer, and the closest tree path
         * decides whether the row is a branch. Any other press is passed to the inherited release
         * handling, and mouseReleased passes releases to the inherited press handling.
         */
        public void mousePressed(MouseEvent e)
        {
                //if it is disabled, do nothing
            if (!ui.treeTable.isEnabled()) return;
                if(e.getModifiers() == InputEvent.BUTTON1_MASK &&
                   (!ui.treeTable.getTree().getModel().isLeaf(
                                ui.treeTable.getTree().getClosestPathForLocation(
                                        e.getX() - ui.treeTable.getCellRect(0,ui.treeTable.columnAtPoint(e.getPoint()),true).x,
                                        e.getY()).getLastPathComponent())))
                {

                ui.treeTable.getTree().dispatchEvent(new MouseEvent(
                                                    ui.treeTable.getTree(),
                                                    e.getID(),
                                                    e.getWhen(),
                                                    e.getModifiers(),
                                                    e.getX() -
                                                    ui.treeTable.getCellRect(
                                                        0,
                                                        ui.treeTable.
                                                        columnAtPoint(e.
                                                                   getPoint()),
                                                        true).x,
                                                    e.getY(),
                                                    e.getClickCount(),
                                                    e.isPopupTrigger()));
                }
                else
                {
                        super.mouseReleased(e);
                }

        }

        public void mouseReleased(MouseEvent e)
        {
                //if it is disabled, do nothing
            if (!ui.treeTable.isEnabled()) return;
                if(e.getModifiers() == InputEvent.BUTTON1_MASK &&
                   (!ui.treeTable.getTree().getModel().isLeaf(
                                ui.treeTable.getTree().getClosestPathForLocation(
                                        e.getX() - ui.treeTable.getCellRect(0,ui.treeTable.columnAtPoint(e.getPoint()),true).x,
                                        e.getY()).getLastPathComponent())))
                {
                    boolean brt = false;
                    // A release below the tree's bottom edge is sent to the tree with y set to 0,
                    // which keeps the forwarded point inside the tree; rt is only logged.
                    if (e.getY() > (ui.treeTable.getTree().getY() + ui.treeTable.getTree().getHeight())){
                        brt = true;
                    }
                    final boolean rt = brt;
                    if(Bug.DEBUGTEST){
                        Bug.test("Out of area? "+rt);
                    }

                ui.treeTable.getTree().dispatchEvent(new MouseEvent(
                                                    ui.treeTable.getTree(),
                                                    e.getID(),
                                                    e.getWhen(),
                                                    e.getModifiers(),
                                                    e.getX() -
                                                    ui.treeTable.getCellRect(
                                                        0,
                                                        ui.treeTable.
                                                        columnAtPoint(e.
                                                                   getPoint()),
                                                        true).x,
                                        (e.getY() > (ui.treeTable.getTree().getY() + ui.treeTable.getTree().getHeight())) ? 0 : e.getY(),
                                                    e.getClickCount(),
                                                    e.isPopupTrigger()));
                }
                else
                {
                        // Exceptions from the inherited handling are logged, not propagated.
                        try{
            super.mousePressed(e);
                        }catch(Exception ex){Bug.log(ex);}

                }

        }

        public MyMouseInputHandler(MyTreeTableUI ui)
        {
                // The qualified ui.super() call is needed because the inherited handler is an
                // inner class of BasicTableUI.
                ui.super();
                this.ui = ui;
            }

    }

}

/**
 * Static cache of the class resolved in the constructor, so the lookup runs only once and is
 * shared by all instances.
 */
static Class objectArrayClass;

/**
 * With keepArray true this returns the named class, and with false its component type. A missing
 * class is rethrown as NoClassDefFoundError with the same message.
 */
static Class classForName(String className, boolean keepArray)
{
    Class clazz;
    try
    {
        clazz = Class.forName(className);
        if(!keepArray)
            clazz = clazz.getComponentType();
    }
    catch(ClassNotFoundException e)
    {
        throw new NoClassDefFoundError(e.getMessage());
    }
    return clazz;
}


/* ------------ Constructors ---------------*/

    private final void initFields(){
        singleMode = false;
        singleSelectedObject = null;
    }
    /**
     * Builds the table from the filter's model, then installs the custom UI, the filter's tree
     * renderer and its default cell renderer.
     */
    public DNDJTreeTable(TreeTableFilter filter) {


        super(filter.getTreeTableModel());
        // initFields runs after super, so each instance starts with single mode off.
        initFields();

	 this.setUI(new MyTreeTableUI(this));

	this.getTree().setCellRenderer(filter.getTreeRenderer());//has to over write from JTtreeTable

	// The Object array class with keepArray false resolves to Object.class. The filter's renderer
	// becomes the fallback for every column class without its own renderer.
	Class objectClass = objectArrayClass;
                    if(objectClass == null)
                    {
                        objectClass = classForName("[Ljava.lang.Object;", false);
                        objectArrayClass = objectClass;
                    }
	this.setDefaultRenderer(objectClass, filter.getTableObjectRenderer());


	// Don't allow cell selections.

	this.setCellSelectionEnabled(false);

	this.getSelectionModel();
	// The tree starts out allowing any set of paths; setSingleSelectionMode narrows it later.
	this.getTree().getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);

    }



}
