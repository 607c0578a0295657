/*
 * Builds and renders a tree table that groups storage objects under header rows. The constructor
 * builds an empty model whose root row holds a single empty string. addChildren(Vector, Vector,
 * Vector) then hangs a Disks header under the root with one row per disk. It adds Controllers and
 * Enclosures headers only when those lists are non-empty. Views take the model from
 * getTreeTableModel and draw it with the tree renderer, which hands non-leaf rows to a second
 * renderer, and with the table renderer; both draw a selected row as selected only when its node
 * is enabled, and only leaves in table cells.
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
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.JTreeTable;
import vrts.vxvm.ce.util.GraydIcon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;

public class VxVmStorageTreeTableFilter
  implements TreeTableFilter {
  
  // fields
  private VISISObjectTreeTableModel treeTableModel;
  private VmDiskGroup diskGroup;

  /**
   * Builds the empty model: three localized column titles, four column classes, and a root row
   * with one empty cell. The constructor calls this after initFields. Calling it again replaces
   * the model, so rows added earlier are lost and views holding the old model keep showing it.
   */
  public void create() {
    // create the table headers
    String fields[] = new String[3];
    Class columnClasses[] = null;

    fields[0] = VxVmCommon.resource.getText("VxVmStorageTreeTableFilter_Name");
    fields[1] = VxVmCommon.resource.getText("VxVmStorageTreeTableFilter_Device");
    fields[2] = VxVmCommon.resource.getText("VxVmStorageTreeTableFilter_Free_Space");

    columnClasses = new Class[4];
    columnClasses[0] = VoTreeTableModel.class;
    columnClasses[1] = String.class;
    columnClasses[2] = String.class;
    columnClasses[3] = String.class;

    Vector root = new Vector();
    root.addElement("");
    treeTableModel = new VISISObjectTreeTableModel(fields, columnClasses, root);
  }

  public void addChildren(IData parent) {
  } //end of addChildren method.

  public void addChildren(VmDisk disk) {
  } //end addChildren method.

  /**
   * Add all disks, controllers, and enclosures to the tree
   */
  public void addChildren(Vector disks, Vector controllers, Vector enclosures) {
    // add all disks to the tree
    Vector disksHeader = new Vector();
    disksHeader.addElement(VxVmCommon.resource.getText("VxVmStorageTreeTableFilter_Disks"));
    DisabledVISISObjectTreeTableNode disksNode = new DisabledVISISObjectTreeTableNode(disksHeader);
    // The cast requires the model's root to be a DisabledVISISObjectTreeTableNode, otherwise
    // ClassCastException is thrown. The Disks header is always appended, even when disks is empty,
    // in which case it has no children.
    treeTableModel.appendNodeInto(disksNode, (DisabledVISISObjectTreeTableNode) treeTableModel.getRoot());

    // Unlike controllers and enclosures, disks is not null-checked, so a null vector throws
    // NullPointerException at size().
    for (int i = 0; i < disks.size(); i++) {
      Vector row = new Vector();
      VmDisk disk = (VmDisk)(disks.elementAt(i));
      
      // The disk name in the treetable will be displayed as the dmname.
      disk.setDmNameAsDefaultName(true);

      // Create the "Free Space" values
      long freeSpace = disk.getUnallocated();
      // Each disk's unallocated space is scaled with the block size of its own IData rather than a
      // block size shared across disks.
      int blockSize = VxVmCommon.getBlockSize(disk.getIData());
      String freeSpaceString = VNumUtil.sizeToGridDisplayUnits(freeSpace, (byte) 5, VNumUtil.SHORT_DISPLAY, 3, blockSize);

      // Create the "Device" name
      String device = disk.getDaname();

      // Cell order follows the column titles: the VmDisk object itself in the first cell, so the
      // renderers can fetch its icon and name, then the device name, then free space.
      row.addElement(disk);
      row.addElement(device);
      row.addElement(freeSpaceString);
      this.treeTableModel.appendChild(row, disksNode);
    }

    // add all controllers to the tree
    if (( controllers != null ) && ( controllers.size() > 0 )) {
      // Controller and enclosure headers are appended only for non-null, non-empty lists, so the
      // root's children always come in the order Disks, Controllers, Enclosures, with absent
      // groups left out.
      Vector controllersHeader = new Vector();
      controllersHeader.addElement(VxVmCommon.resource.getText("VxVmStorageTreeTableFilter_Controllers"));
      DisabledVISISObjectTreeTableNode controllersNode = new DisabledVISISObjectTreeTableNode(controllersHeader);
      treeTableModel.appendNodeInto(controllersNode, (DisabledVISISObjectTreeTableNode) treeTableModel.getRoot());

      for (int i = 0; i < controllers.size(); i++) {
        Vector row = new Vector();

        // Controller and enclosure rows carry only the object, with no device or free-space
        // entries. Any element that is not a VmObject throws ClassCastException here.
        row.addElement((VmObject) (controllers.elementAt(i)));

        this.treeTableModel.appendChild(row, controllersNode);
      }
    }

    // add all enclosures to the tree
    if (( enclosures != null ) && ( enclosures.size() > 0 )) {
      Vector enclosuresHeader = new Vector();
      enclosuresHeader.addElement(VxVmCommon.resource.getText("VxVmStorageTreeTableFilter_Enclosures"));
      DisabledVISISObjectTreeTableNode enclosuresNode = new DisabledVISISObjectTreeTableNode(enclosuresHeader);
      treeTableModel.appendNodeInto(enclosuresNode, (DisabledVISISObjectTreeTableNode) treeTableModel.getRoot());

      for (int i = 0; i < enclosures.size(); i++) {
        Vector row = new Vector();

        row.addElement((VmObject) (enclosures.elementAt(i)));

        this.treeTableModel.appendChild(row, enclosuresNode);
      }
    }
  } //addChildren method end.

  /**
   * Return the renderer for this filter.
   */
  public TreeCellRenderer getTreeRenderer() {
    // A new renderer, with its own non-leaf renderer, is built on every call.
    return (new VISISObjectTreeRenderer(this));
  }

  /**
   * Return the model for this filter.
   */
  public VoTreeTableModel getTreeTableModel() {
    return this.treeTableModel;
  }

  public String toString() {
    return (new String("StorageTreeTableFilter"));
  }

  /**
   * Return a custom table cell renderer that shows a cell as selected
   * only if its node is an enabled leaf.
   */
  public TableCellRenderer getTableObjectRenderer() {
    // Example: when a selected row's node is enabled but has children, such as the Disks header
    // with disks beneath it, the row is drawn unselected. Only an enabled leaf keeps the
    // highlight.
    return (new DefaultTableCellRenderer() {
      public final Component getTableCellRendererComponent (JTable table,
							    Object value,
                                                            boolean isSelected, 
                                                            boolean hasFocus,
                                                            int row,
                                                            int column) {
	// Get the tree path of the row
        TreePath treePath = ((JTreeTable) table).getTree().getPathForRow(row);
        boolean selected = false;
        if (isSelected) {
          if (((VoDisabledTreeTableNode) treePath.getLastPathComponent()).isEnabled()) {
            if (((JTreeTable) table).getTree().getModel().isLeaf(treePath.getLastPathComponent())) {
              selected = true;
            }
          }
        } 
        super.getTableCellRendererComponent(table, value, selected, hasFocus, row, column);
        // Resetting the border after the superclass call removes the focus outline, so the focused
        // cell looks like its neighbours.
        setBorder(noFocusBorder); 
        return this;
      } 
    }
           );
  }

  /**
   * Draws leaf rows itself and passes every non-leaf row to noLeafRenderer, which never draws a
   * selection.
   */
  public static class VISISObjectTreeRenderer extends DefaultTreeCellRenderer {
    VISISObjectForNoLeafRenderer noLeafRenderer;
    final VxVmStorageTreeTableFilter this$0;

    public Component getTreeCellRendererComponent(JTree tree,
                                                  Object value,
                                                  boolean sel,
                                                  boolean expanded,
                                                  boolean leaf,
                                                  int row,
                                                  boolean hasFocus) {
      boolean selected = false;
      
      // A disabled node loses the selection highlight even when the tree reports it selected.
      if (sel) {
        if (((VoDisabledTreeTableNode) value).isEnabled()) {
          selected = true;
        }
      } 
      // The superclass sets text, icon and colours from the node first. The leaf branch below then
      // overrides them, so this call has to come before it.
      super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
      if (leaf) {
        // A leaf whose first cell is not a VISISObject keeps the superclass text and icon and only
        // takes the tree's background.
        setBackgroundNonSelectionColor(tree.getBackground());
        if (((VoDisabledTreeTableNode) value).getData(0) instanceof VISISObject) {
          if (!((VoDisabledTreeTableNode) value).isEnabled()) {
            setForeground(Color.gray);
            setIcon(new GraydIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject) ((VoDisabledTreeTableNode) value).getData(0))));
          } else {
            if (sel) {
              if (((VoDisabledTreeTableNode) value).isEnabled()) {
                // A selected, enabled leaf draws its text in the tree's background colour so it
                // contrasts with the selection fill.
                setForeground(tree.getBackground());
              } else {
                setForeground(tree.getForeground());
              }
            } else {
              setForeground(tree.getForeground());
            } 
            setIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject) ((VoDisabledTreeTableNode) value).getData(0)));
          } 
          // The text becomes the object's name, replacing the text the superclass derived from the
          // node.
          setText(((VISISObject) ((VoDisabledTreeTableNode) value).getData(0)).getName());
        } 
        return this;
      } 
      return noLeafRenderer.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
    }
     
    public VISISObjectTreeRenderer(VxVmStorageTreeTableFilter theOuter) {
      this$0 = theOuter;
      noLeafRenderer = new VISISObjectForNoLeafRenderer(this$0);
    } 
  }


  /**
   * Renders non-leaf rows. It always calls the superclass with selection false. For VISISObject
   * nodes it greys the icon and text when the node is disabled. Header rows holding plain strings
   * keep the superclass text and icon.
   */
  public static class VISISObjectForNoLeafRenderer extends DefaultTreeCellRenderer {
    final VxVmStorageTreeTableFilter this$0;

    public Component getTreeCellRendererComponent(JTree tree,
                                                  Object value,
                                                  boolean sel,
                                                  boolean expanded,
                                                  boolean leaf,
                                                  int row,
                                                  boolean hasFocus) {
      super.getTreeCellRendererComponent(tree, value, false, expanded, leaf, row, hasFocus);
      // set background color for selected
      setBackgroundNonSelectionColor(tree.getBackground());
      if (((VoDisabledTreeTableNode) value).getData(0) instanceof VISISObject) {
        if (!((VoDisabledTreeTableNode) value).isEnabled()) {
          setIcon(new GraydIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject) ((VoDisabledTreeTableNode) value).getData(0))));
          setForeground(Color.gray);
        } else {
          setIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject) ((VoDisabledTreeTableNode) value).getData(0)));
          setForeground(tree.getForeground());
        } 
      }
      return this;
    } 
     
    public VISISObjectForNoLeafRenderer(VxVmStorageTreeTableFilter theOuter) {
      this$0 = theOuter;
    } 
  }


  private final void initFields() {
    treeTableModel = null;
  }


  public VxVmStorageTreeTableFilter(VmDiskGroup parent) {
    initFields();
    this.diskGroup = parent;

    // initFields clears the model and create then builds it. With the order reversed,
    // treeTableModel would stay null and addChildren would throw NullPointerException.
    create();
  }
}
