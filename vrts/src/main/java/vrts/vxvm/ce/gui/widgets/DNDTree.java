/*
 * A JTree over DisabledNode nodes that acts as both drag source and drop target for VISISObject
 * leaves. When a drag out of it succeeds, the dragged leaves are not removed but disabled: they
 * are drawn grey and left out of later selections. A drop that began in a DNDList re-enables the
 * leaves whose ids match the dropped objects. The mouse handlers keep a Ctrl/Shift multi-selection
 * alive when a plain press lands on one of its rows, so several items can be dragged at once. The
 * nested renderers read each node's enabled flag to choose colours and icons.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import vrts.util.Bug;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.util.DisabledNode;
import vrts.vxvm.ce.util.GraydIcon;
import vrts.vxvm.ce.util.IDNDMain;
import vrts.vxvm.ce.util.IDragSource;
import vrts.vxvm.ce.util.IDropTarget;
import vrts.vxvm.ce.util.ITreeFilter;

public class DNDTree extends JTree implements DNDComponentInterface,MouseListener,IDragSource, IDropTarget {

  private Vector vxvmObjects;
  /**
   * Selection captured on a Ctrl/Shift press. When it holds more than one path, a plain press on
   * one of those rows restores the whole selection. It is cleared when a drag starts, on a release
   * after such a hit, or on a plain press outside it.
   */
  private TreePath [] multipleSelectionArray;//for multiple selection
  /**
   * Row under a plain press that hit the saved multi-selection; mouseReleased narrows the
   * selection to it unless a drag has cleared it first.
   */
  private TreePath selectedBeforeDragging;
  private boolean dragging;//this mean mouse button is dragging on item in DNDTree
  /**
   * True from a plain press that hit the saved multi-selection until the next mouseReleased, which
   * resets it.
   */
  private boolean match;

  /**
   * Keeps only selected paths that end in an enabled leaf, so folder rows and disabled leaves are
   * skipped. For example, selecting parent1 and an enabled child1 yields only child1's user
   * object. Returns an empty Vector, not null, when nothing is selected.
   */
  public Vector getSelectedObjects () {
        Vector temp = new Vector ();
        TreePath [] tp = this.getSelectionPaths ();
        if (tp != null ) {
          for (int i = 0; i < tp.length; i ++ )
            if (((DefaultTreeModel)this.getModel ()).isLeaf (tp[i].getPathComponent (tp[i].getPathCount () - 1)) &&
                 ((DisabledNode)tp[i].getPathComponent (tp[i].getPathCount () - 1)).isEnabled ())
              temp.addElement (((DefaultMutableTreeNode)tp[i].getPathComponent (tp[i].getPathCount () - 1)).getUserObject ());
          return temp;
        }
        return temp;
  }

  /**
   * Walks depth-first from the model root and returns every leaf's user object in tree order; a
   * root without children counts as a leaf itself.
   */
  public Vector getAllObjects(){
      return getAllObjects(new Vector(), (DefaultMutableTreeNode)(((DefaultTreeModel)this.getModel()).getRoot()));
  }

  /**
   * Every recursive call appends to the same temp vector, so the results of the inner calls can be
   * ignored.
   */
  private final Vector getAllObjects (Vector temp, DefaultMutableTreeNode parent){
    DefaultTreeModel model = (DefaultTreeModel)this.getModel ();
    if (!parent.isLeaf ()) {
      for (int j = 0; j < model.getChildCount (parent); j++ )
         getAllObjects (temp,(DefaultMutableTreeNode)model.getChild (parent, j));
      return temp;
    }
    temp.addElement (parent.getUserObject ());
    return temp;
  }

  public void disableObjects () {
    TreePath [] tp = this.getSelectionPaths ();
    if (tp != null ) {
      for (int i = 0; i < tp.length; i ++ ) {
        // Only leaves holding a VISISObject are disabled. Folder rows and other leaves stay as
        // they are, and updateUI repaints so the renderers grey the changed rows.
        if (((DefaultTreeModel)this.getModel ()).isLeaf (tp[i].getPathComponent (tp[i].getPathCount () - 1)) &&
          ((DisabledNode)tp[i].getPathComponent (tp[i].getPathCount () - 1)).getUserObject () instanceof VISISObject) {
          ((DisabledNode)tp[i].getPathComponent (tp[i].getPathCount () - 1)).setEnabled (false);
        }
      }
    }
    updateUI ();
  }

  /**
   * Runs a whole-tree search from the root for each VISISObject in the vector; any other elements
   * are ignored. The root must be a DisabledNode.
   */
  public void disableObjects (Vector objects) {
    DisabledNode disabledNode =(DisabledNode) (((DefaultTreeModel)this.getModel ()).getRoot ());
    for (int i = 0;i < objects.size (); i ++ )
     if (objects.elementAt (i) instanceof VISISObject)
     disableObjects (disabledNode, (VISISObject)objects.elementAt (i));

  }

  /**
   * Matches on getId().equals, so every leaf with that id is disabled, not just the first one. The
   * leaf's user object is cast to VISISObject, and updateUI runs once per node visited.
   */
  private final void disableObjects (DisabledNode parent, VISISObject objectToDisable) {
     DefaultTreeModel model = (DefaultTreeModel)this.getModel ();
     if (!parent.isLeaf ()) {
       for (int j = 0; j < model.getChildCount (parent); j++ )
          disableObjects ((DisabledNode)model.getChild (parent, j), objectToDisable);
     }
     else if ( ((VISISObject)parent.getUserObject ()).getId ().equals (objectToDisable.getId())) {
         parent.setEnabled (false);
     }
    updateUI ();
  }

  /**
   * Mirror of disableObjects(Vector); onDrop uses it to restore items that are dropped back into
   * this tree.
   */
  public void enableObjects (Vector objects) {
    DisabledNode disabledNode =(DisabledNode) ((DefaultTreeModel)this.getModel ()).getRoot ();
    for (int i = 0;i < objects.size (); i ++ )
     if (objects.elementAt (i) instanceof VISISObject)
     enableObjects (disabledNode, (VISISObject)objects.elementAt (i));

  }

  private final void enableObjects (DisabledNode parent, VISISObject objectToEnable) {
     DefaultTreeModel model = (DefaultTreeModel)this.getModel ();
     if (!parent.isLeaf ()) {
       for (int j = 0; j < model.getChildCount (parent); j++ )
          enableObjects ((DisabledNode)model.getChild (parent, j), objectToEnable);
     }
     else if (parent.getUserObject () instanceof VISISObject &&
              ((VISISObject)parent.getUserObject ()).getId ().equals (objectToEnable.getId())) {
         parent.setEnabled (true);
     }
    updateUI ();
  }
/**
* decide if I need accept this object
*/
  public void onDrop (IDNDMain dndMain){
   //doesn't accept the objects they were just narked from itself
    Object transferObject =dndMain.getTransferObject();
    // Only the source of the first recorded event decides. A drag that began in a DNDList is
    // accepted, and its transfer object is treated as a Vector of objects to re-enable; a drag
    // from anywhere else, this tree included, is refused.
    if(((MouseEvent)dndMain.getEvents().elementAt(0)).getSource () instanceof DNDList){
     enableObjects ((Vector)transferObject);
     dndMain.dropSuccess(true);
    }
    else{//doesn't accept object from other components
       Bug.test("rejected");
       dndMain.dropSuccess(false);
    }
  }
  /**
  * these methods are DragSource interface methods
  */
    /**
    * call dragStart of  dndMain
    */
   public void dragGestureRecognized (IDNDMain dndMain){
      // A drag starts only if at least one enabled leaf is selected. Nulling both saved fields
      // means the next mouseReleased will not narrow the dragged multi-selection to a single row.
      if(!(getSelectedObjects().size()==0)){
        dragging =true;
        multipleSelectionArray =null;
        selectedBeforeDragging=null;
        dndMain.startDrag(getSelectedObjects());
      }
      else{
        Bug.test("nothing was selected");
      }
    }
    /**
    * to perform the actually work for objects was dragged to other targets
    */
    public void dragDropEnd(boolean success){
      // On success, disables whatever is selected now, which relies on the selection still being
      // the set that dragGestureRecognized passed to startDrag.
      dragging =false;
      if(success){
         disableObjects();
      }
    }
  /**
  * these methods must be implemeted from DNDComponentInterface
  */
  public void addElement (Object object) {
  }

  public void removeElement () {
  }

  /**
   * Selects the first node in preorder whose user object equals the argument; nothing changes when
   * the argument is null or no node matches.
   */
  public void setSelectedObject (VISISObject visisObject) {
    DefaultTreeModel model =(DefaultTreeModel)this.getModel ();
    DefaultMutableTreeNode root =(DefaultMutableTreeNode) (model.getRoot());
    DefaultMutableTreeNode returnNode =findNode (root, visisObject);
    if(returnNode !=null)
      this.setSelectionPath (new TreePath (returnNode.getPath ()));
  }
  /**
   * Preorder search that uses equals rather than id comparison. Every visited node's user object,
   * the root's included, is cast to VISISObject; a null user object is skipped and its children
   * are still searched.
   */
  private final DefaultMutableTreeNode findNode (DefaultMutableTreeNode parent, VISISObject visisObject){
    DefaultMutableTreeNode returnNode =null;
    if(visisObject==null)return null;
    VISISObject userObject = (VISISObject)parent.getUserObject();
    if(userObject !=null ){
      if(userObject.equals(visisObject))return parent;
    }
    int nodeChildCount =parent.getChildCount();
    for(int i=0; i<nodeChildCount;i++){
       returnNode =findNode((DefaultMutableTreeNode )parent.getChildAt(i), visisObject);
       if(returnNode !=null) return returnNode;
     }
     return null;
  }

 //MouseListener
 public void mouseClicked(MouseEvent e){
 }
 public void mouseEntered(MouseEvent e){
 }

 public void mouseExited(MouseEvent e){
 }

 /**
  * Example: a Ctrl-click leaves A, B and C selected, and that press stores them. A plain press on
  * B then restores all three, sets match and records B. A release without a drag selects only B,
  * as a normal click would; a drag clears B first, so all three stay selected.
  */
 public void mousePressed(MouseEvent e){
   if(( multipleSelectionArray != null  &&  multipleSelectionArray.length > 1) &&
      !( e.isControlDown() || e.isShiftDown()) ){
      for(int i=0; i< multipleSelectionArray.length;i++){
        //compare to current point is in range or not
        if(multipleSelectionArray[i].equals(getClosestPathForLocation(e.getX(),e.getY()))){
           selectedBeforeDragging = getClosestPathForLocation(e.getX(),e.getY());
           setSelectionPaths(multipleSelectionArray);
           match =true;
        }
       }
       //reset
       if(!match ){
          // With no hit, the saved selection is discarded so later plain presses behave normally.
          multipleSelectionArray =null;
       }
    }
    //for multiple selection
    if (e.isControlDown() || e.isShiftDown ())
      multipleSelectionArray =getSelectionPaths();
 }

 public void mouseReleased(MouseEvent e){
    // Acts only after a plain press that hit the saved multi-selection; selectedBeforeDragging is
    // null if a drag began in between.
    if(match ){
       multipleSelectionArray =null;
       match =false;
       if(selectedBeforeDragging !=null)
         setSelectionPath(selectedBeforeDragging);
    }
 }
 private final void initFields(){
    multipleSelectionArray =null;
    selectedBeforeDragging=null;
    dragging =false;
    match =false;
  }

    public DNDTree(ITreeFilter treeFilter) {
      initFields();
      this.setBackground (Color.white);
      this.addMouseListener (this);
      // The model comes from the filter, and this constructor leaves the selection model as JTree
      // creates it.
      this.setModel (treeFilter.getTreeModel());
      this.setCellRenderer (new MyRenderer (this));
    }

    public DNDTree () {
      initFields();
      // Builds a fixed sample model of DisabledNodes with String user objects: Root has child1,
      // child2 and parent1, and parent1 has two children of its own.
      DefaultTreeModel model = new DefaultTreeModel (new DisabledNode ("Root"));
      model.insertNodeInto (new DisabledNode ("child1"), (DefaultMutableTreeNode)model.getRoot (), 0);
      model.insertNodeInto (new DisabledNode ("child2"), (DefaultMutableTreeNode)model.getRoot (), 1);
      model.insertNodeInto (new DisabledNode ("parent1"), (DefaultMutableTreeNode)model.getRoot (), 2);
      model.insertNodeInto
      (new DisabledNode ("child1FromParent1"),
      (DefaultMutableTreeNode)model.getChild ((DefaultMutableTreeNode)model.getRoot (), 2), 0);
      model.insertNodeInto
      (new DisabledNode ("child2FromParent1"),
      (DefaultMutableTreeNode)model.getChild ((DefaultMutableTreeNode)model.getRoot (), 2), 1);
      this.setModel (model);
      this.setBackground (Color.white);
      this.addMouseListener (this);
      this.getSelectionModel ().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
      this.setCellRenderer (new MyRenderer (this));
    }
    /**
     * Draws leaf rows itself and hands every non-leaf row to the ForNoLeafRenderer it creates.
     */
    private static class MyRenderer  extends DefaultTreeCellRenderer{
      ForNoLeafRenderer fnlr;
      final DNDTree dndTree;

      public Component getTreeCellRendererComponent (JTree tree, Object value, boolean selected,
                                                     boolean expanded, boolean leaf, int row,boolean hasFocus){
        boolean selectedAndIsEnabled =false;
        // Only an enabled row is painted as selected, so a disabled leaf never shows the selection
        // highlight.
        if(((DisabledNode )value).isEnabled() && selected){
            selectedAndIsEnabled =true;
        }
        super.getTreeCellRendererComponent(tree , value, selectedAndIsEnabled , expanded , leaf, row ,hasFocus);
        //if it is leaf
        if(leaf){
           setBackgroundNonSelectionColor(tree.getBackground());
           if(((DefaultMutableTreeNode)value).getUserObject () instanceof VISISObject){
              //for disable image
              if(!((DisabledNode )value).isEnabled() ){
                 // Disabled VISISObject leaf: grey text and the object's usual icon wrapped in a
                 // GraydIcon.
                 setForeground (Color.gray);
                 setIcon (new GraydIcon (VxVmCommon.vxvmIcon.getIcon((VISISObject)((DefaultMutableTreeNode) value).getUserObject ())));
              }
              else{//normal situation
                if((selected ) && ((DisabledNode )value).isEnabled()){
                  //selected color
                  setForeground (tree.getBackground ());
                }
                else{
                    //normal color
                  setForeground (tree.getForeground ());
                }
                 setIcon (VxVmCommon.vxvmIcon.getIcon ((VISISObject)((DefaultMutableTreeNode) value).getUserObject ()));

              }
              //for name of tree nodes
              setText (((VISISObject)((DefaultMutableTreeNode) value).getUserObject ()).getName ());
           }
           else{//for no leaf image , like LDCs...
              if(!((DisabledNode )value).isEnabled() ){
                 setForeground (Color.gray);
                 // A leaf that holds another kind of object keeps the default leaf icon, wrapped
                 // in a GraydIcon when it is disabled.
                 setIcon (new GraydIcon (getIcon ()));
              }
              else{
                if((selected ) && ((DisabledNode )value).isEnabled()){
                  //selected color
                  setForeground (tree.getBackground ());

                }
                else{
                    //normal color
                  setForeground (tree.getForeground ());
                }
                // If the icon is still a GraydIcon, the wrapped icon is put back so an enabled row
                // shows the plain image.
                if(getIcon() instanceof GraydIcon)
                   setIcon(((GraydIcon)getIcon()).getIcon());
              }
           }
           return this;
         }
         return fnlr.getTreeCellRendererComponent(tree , value, selected , expanded , leaf, row ,hasFocus);
      }
      public MyRenderer(DNDTree dndTree){
        this.dndTree =dndTree;
        fnlr =new ForNoLeafRenderer(this.dndTree);
      }

   }
   /**
    * Renders folder rows; it always passes selected as false, so these rows are never highlighted,
    * and it greys them in the same way as leaves.
    */
   private static class ForNoLeafRenderer extends DefaultTreeCellRenderer{
      final DNDTree dndTree;

      public Component getTreeCellRendererComponent (JTree tree, Object value, boolean selected,
                                                     boolean expanded, boolean leaf, int row,boolean hasFocus){
        //fill in value first
        super.getTreeCellRendererComponent(tree , value, false, expanded , leaf, row ,hasFocus);
        setBackgroundNonSelectionColor(tree.getBackground());

        if(((DefaultMutableTreeNode)value).getUserObject () instanceof VISISObject){
           if(!((DisabledNode )value).isEnabled() ){
                setIcon (new GraydIcon (VxVmCommon.vxvmIcon.getIcon ((VISISObject)((DefaultMutableTreeNode) value).getUserObject ())));
                setForeground (Color.gray);
             }
             else{
               setIcon (VxVmCommon.vxvmIcon.getIcon ((VISISObject)((DefaultMutableTreeNode) value).getUserObject ()));
               setForeground (tree.getForeground ());
             }
           setText (((VISISObject)((DefaultMutableTreeNode) value).getUserObject ()).getName ());
        } else {
           if(!((DisabledNode )value).isEnabled() ){
               setIcon (new GraydIcon (getIcon ()));
               setForeground (Color.gray);
           }
           else{
             if(getIcon() instanceof GraydIcon)
                   setIcon(((GraydIcon)getIcon()).getIcon());
               setForeground (tree.getForeground ());
           }
        }
        return this;
      }
      public ForNoLeafRenderer(DNDTree dndTree){
        this.dndTree =dndTree;
      }
   }
}
