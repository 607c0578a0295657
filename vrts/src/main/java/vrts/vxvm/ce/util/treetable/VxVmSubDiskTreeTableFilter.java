/*
 * Builds and renders a flat tree table of subdisks, with every row appended directly under a root
 * labelled with a localized title. The no-argument constructor makes a four-column model (name,
 * size, offset, plex) through create. The boolean constructor makes a three-column model without
 * the plex column. Rows come from addChildren, given a disk's IData, a single subdisk or a vector
 * of subdisks, or from addPlexs, which walks each plex's subdisks. The renderers draw a node as
 * selected only when it is enabled, and in table cells only when it is also a leaf.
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
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubdisk;

public class VxVmSubDiskTreeTableFilter
  implements TreeTableFilter {
  
  // fields
  private VISISObjectTreeTableModel treeTableModel;

  /**
   * Builds four titles and four column classes. The root row has the localized title in its first
   * cell and empty strings in the other three, so the root fills every column. Calling create
   * again replaces the model and drops every row appended so far.
   */
  public void create() {
    // create the table headers
    String fields[] = new String[4];
    Class columnClasses[] = null;

    fields[0] = VxVmCommon.resource.getText("VxVmSubDiskTreeTableFilter_NAME");
    fields[1] = VxVmCommon.resource.getText("VxVmSubDiskTreeTableFilter_SIZE");
    fields[2] = VxVmCommon.resource.getText("VxVmSubDiskTreeTableFilter_OFFSET");
    fields[3] = VxVmCommon.resource.getText("VxVmSubDiskTreeTableFilter_PLEX");

    columnClasses = new Class[4];
    columnClasses[0] = VoTreeTableModel.class;
    columnClasses[1] = String.class;
    columnClasses[2] = String.class;
    columnClasses[3] = String.class;

    Vector root = new Vector();
    root.addElement(VxVmCommon.resource.getText("VxVmSubDiskTreeTableFilter_SUBDISKS"));
    root.addElement("");
    root.addElement("");
    root.addElement("");
    treeTableModel = new VISISObjectTreeTableModel(fields, columnClasses, root);
  }

  /**
   * @param parent IData
   */
  public void addChildren(IData parent) {
    // Fetches the subdisks on the disk that parent describes. Because row is a Vector, the call
    // below resolves to addChildren(Vector) rather than back to this overload.
    Vector row = VmObjectFactory.getSubdisksOnDisk(parent);
    // add the children of the parent
    addChildren (row);
  } //end of addChildren method.

  /**
   * @param subdisk VmSubdisk
   */
  public void addChildren(VmSubdisk subdisk) {
    Vector row = new Vector();
    // Every add method in this class builds rows in this layout: subdisk object, formatted size,
    // formatted offset, plex name.
    row.addElement(subdisk);
    int blockSize = VxVmCommon.getBlockSize(subdisk.getIData());
    // Size and offset are both scaled with the block size of this subdisk's own IData.
    row.addElement(VNumUtil.sizeToGridDisplayUnits(subdisk.getSize(), (byte) 5, VNumUtil.SHORT_DISPLAY, 3, blockSize));

    row.addElement(VNumUtil.sizeToGridDisplayUnits(subdisk.getOffset(), (byte) 5, VNumUtil.SHORT_DISPLAY, 3, blockSize));
    // If getPlex() returns null, this line throws NullPointerException.
    row.addElement(subdisk.getPlex().getName());
    // Rows go straight under the root, so repeated calls build a flat list in call order. Adding
    // the same subdisk twice gives two rows.
    this.treeTableModel.appendChild(row, treeTableModel.getRoot());
  } //end of addChildren method.

  /**
   * Appends one row per subdisk, plex by plex in vector order. Example: plexes holding 2 and 3
   * subdisks give 5 rows, the first 2 from the first plex. The block size is read once from each
   * plex's IData and applied to all of its subdisks, unlike the addChildren methods, which read it
   * from each subdisk.
   */
  public void addPlexs(Vector plexs, String theFakeString) {
    for (int i = 0; i < plexs.size(); i++) {
      VmPlex plex = (VmPlex) plexs.elementAt(i);
      int blockSize = VxVmCommon.getBlockSize(plex.getIData());
      Vector subdisks = plex.getSubdisks();
      for (int j = 0; j < subdisks.size(); j++) {
        Vector row = new Vector();
        row.addElement((VmSubdisk)subdisks.elementAt(j));
        row.addElement(VNumUtil.sizeToGridDisplayUnits(((VmSubdisk)subdisks.elementAt(j)).getSize(), (byte) 5, VNumUtil.SHORT_DISPLAY, 3, blockSize));
        row.addElement(VNumUtil.sizeToGridDisplayUnits(((VmSubdisk)subdisks.elementAt(j)).getOffset(), (byte) 5, VNumUtil.SHORT_DISPLAY, 3, blockSize));
        row.addElement(((VmSubdisk)subdisks.elementAt(j)).getPlex().getName());
        this.treeTableModel.appendChild(row, treeTableModel.getRoot());
      }
    }
  }

  /**
   * @param children Vector
   */
  public void addChildren(Vector children) {
    // Every element must be a VmSubdisk or the cast throws ClassCastException. An empty vector
    // adds nothing, and a null vector throws NullPointerException at size().
    for (int i = 0; i < children.size(); i++) {
      // for each of the parent's children
      Vector row = new Vector();
      row.addElement((VmSubdisk) children.elementAt(i));
      // The block size is read from each subdisk's own IData, so one vector may mix subdisks with
      // different block sizes.
      int blockSize = VxVmCommon.getBlockSize(((VmSubdisk) children.elementAt(i)).getIData());
      row.addElement(VNumUtil.sizeToGridDisplayUnits(((VmSubdisk) children.elementAt(i)).getSize(), (byte) 5, VNumUtil.SHORT_DISPLAY, 3, blockSize));
      row.addElement(VNumUtil.sizeToGridDisplayUnits(((VmSubdisk) children.elementAt(i)).getOffset(), (byte) 5, VNumUtil.SHORT_DISPLAY, 3, blockSize));
      row.addElement(((VmSubdisk)children.elementAt(i)).getPlex().getName());
      this.treeTableModel.appendChild(row, treeTableModel.getRoot());
    } // for i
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
    return (new String("SubdiskTreeTableFilter"));
  }

  /**
   * Return a custom table cell renderer that shows a cell as selected
   * only if its node is an enabled leaf.
   */
  public TableCellRenderer getTableObjectRenderer() {
    // Example: once subdisks are added, the root row has children, so it is drawn unselected even
    // when selected. The superclass focus border is kept here, unlike in the storage filter's cell
    // renderer.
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
        return this;
      } 
    }
           );
  }


  /**
   * Draws leaf rows itself and passes every non-leaf row, such as the root, to noLeafRenderer,
   * which never draws a selection.
   */
  public static class VISISObjectTreeRenderer extends DefaultTreeCellRenderer {
    VISISObjectForNoLeafRenderer noLeafRenderer;
    final VxVmSubDiskTreeTableFilter this$0;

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
      // The superclass sets text, icon and colours first, and the leaf branch overrides them, so
      // this call must come before it.
      super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
      if (leaf) {
        // A leaf whose first cell is not a VISISObject keeps the superclass text and icon and only
        // takes the tree's background.
        setBackgroundNonSelectionColor(tree.getBackground());
        if (((VoDisabledTreeTableNode) value).getData(0) instanceof VISISObject) {
          if (!((VoDisabledTreeTableNode) value).isEnabled()) {
            setIcon(new GraydIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject) ((VoDisabledTreeTableNode) value).getData(0))));
            setForeground(Color.gray);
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
          // The text becomes the subdisk's name, replacing the text the superclass derived from
          // the node.
          setText(((VISISObject) ((VoDisabledTreeTableNode) value).getData(0)).getName());
        } 
        return this;
      } 
      return noLeafRenderer.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
    }
     
    public VISISObjectTreeRenderer(VxVmSubDiskTreeTableFilter theOuter) {
      this$0 = theOuter;
      noLeafRenderer = new VISISObjectForNoLeafRenderer(this$0);
    } 
  }


  /**
   * Renders non-leaf rows. It always calls the superclass with selection false. For VISISObject
   * nodes it greys the icon and text when the node is disabled. The root, whose first cell is a
   * plain string, keeps the superclass text and icon.
   */
  public static class VISISObjectForNoLeafRenderer extends DefaultTreeCellRenderer {
    final VxVmSubDiskTreeTableFilter this$0;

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
          setForeground(tree.getForeground());
          setIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject) ((VoDisabledTreeTableNode) value).getData(0)));
        } 
      }
      return this;
    } 
     
    public VISISObjectForNoLeafRenderer(VxVmSubDiskTreeTableFilter theOuter) {
      this$0 = theOuter;
    } 
  }


  private final void initFields() {
    treeTableModel = null;
  }


  /**
   * initFields clears the model before create builds it. With the order reversed, treeTableModel
   * would stay null and every add method would throw NullPointerException.
   */
  public VxVmSubDiskTreeTableFilter() {
    initFields();
    create();
  }

  /**
   * Builds its own three-column model instead of calling create: name, size and offset titles,
   * three column classes, and a root row holding the title plus two empty cells. The boolean's
   * value is not read; only the choice of this overload matters.
   */
  public VxVmSubDiskTreeTableFilter(boolean dummy) {
    initFields();

   String fields[] = new String[3];
    Class columnClasses[] = null;

    fields[0] = VxVmCommon.resource.getText("VxVmSubDiskTreeTableFilter_NAME");
    fields[1] = VxVmCommon.resource.getText("VxVmSubDiskTreeTableFilter_SIZE");
    fields[2] = VxVmCommon.resource.getText("VxVmSubDiskTreeTableFilter_OFFSET");

    columnClasses = new Class[3];
    columnClasses[0] = VoTreeTableModel.class;
    columnClasses[1] = String.class;
    columnClasses[2] = String.class;

    Vector root = new Vector();
    root.addElement(VxVmCommon.resource.getText("VxVmSubDiskTreeTableFilter_SUBDISKS"));
    root.addElement("");
    root.addElement("");

    treeTableModel = new VISISObjectTreeTableModel(fields, columnClasses, root);

  }


}
