/*
 * Builds a Swing tree-table model of volumes: one root row, then one row per volume directly under
 * it, with a name column and optional type, state and length columns chosen by three flags. Each
 * constructor resets fields with initFields, applies any flags, calls create to fix the columns
 * and root row, and then calls addChildren to append rows. Both create and addChildren read the
 * same flags, which is what keeps each row's values lined up with its columns. The tree renderer
 * greys out disabled nodes and hands non-leaf nodes to a second renderer. The table renderer shows
 * selection only on enabled leaves.
 */
package vrts.vxvm.ce.util.treetable;

import java.awt.Color;
import java.awt.Component;
import java.util.Enumeration;
import java.util.Hashtable;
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
import vrts.vxvm.util.objects2.VmVolume;

public class VxVmVolumeTreeTableFilter implements TreeTableFilter {
  private VISISObjectTreeTableModel treeTableModel;
  /**
   * Maps column header text to column class; it is filled only by create and then read back by
   * header text.
   */
  private Hashtable showTable;
  private boolean bShowType;
  private boolean bShowState;
  private boolean bShowLength;

  /**
   * Every optional column gets the String class, which is resolved once through loadClass and then
   * reused from the stringClass cache.
   */
  public void create() {
    Vector order = new Vector();
    if (bShowType) {
      order.addElement(VxVmCommon.resource.getText("VxVmVolumeTreeTableFilter_TYPE"));
      showTable.put(VxVmCommon.resource.getText("VxVmVolumeTreeTableFilter_TYPE"),
              ((stringClass != null)
                      ? stringClass
                      : (stringClass = loadClass("[Ljava.lang.String;",
                      false))));
    }

    if (bShowState) {
      order.addElement(VxVmCommon.resource.getText("VxVmVolumeTreeTableFilter_STATE"));
      showTable.put(VxVmCommon
                      .resource
                      .getText("VxVmVolumeTreeTableFilter_STATE"),
              ((stringClass != null)
                      ? stringClass
                      : (stringClass = loadClass("[Ljava.lang.String;",
                      false))));
    }

    if (bShowLength) {
      order.addElement(VxVmCommon.resource.getText("VxVmVolumeTreeTableFilter_LENGTH"));
      showTable.put(VxVmCommon.resource.getText("VxVmVolumeTreeTableFilter_LENGTH"),
              ((stringClass != null)
                      ? stringClass
                      : (stringClass = loadClass("[Ljava.lang.String;",
                      false))));
    }

    // One slot is added for the name column at index 0, so with all three flags set there are four
    // columns.
    String columnNames[] = new String[showTable.size() + 1];
    Class columnClasses[] = new Class[columnNames.length];
    columnNames[0] = VxVmCommon.resource.getText("VxVmVolumeTreeTableFilter_NAME");
    // The first column's class is the component type of a VoTreeTableModel array, which is
    // VoTreeTableModel itself, cached in voTreeTableModelClass.
    columnClasses[0] = ((voTreeTableModelClass != null)
            ? voTreeTableModelClass
            : (voTreeTableModelClass =
                    loadClass("[Lvrts.onegui.vm.treetable.VoTreeTableModel;",
                            false)));
    int i = 1;

    // Names are taken in the order of the puts above, which matches the order rows append values.
    // Each column's class is looked up by its name, so a name and its class always stay paired.
    for (Enumeration enumeration = order.elements();
         enumeration.hasMoreElements(); i++) {
      columnNames[i] = (String) enumeration.nextElement();
      columnClasses[i] = (Class) showTable.get(columnNames[i]);
    }

    // The root row needs one value per column: its label goes in the name column and blank strings
    // go in the rest, so two optional columns give the label plus two "" values.
    Vector rootRow = new Vector();
    rootRow.addElement(VxVmCommon.resource
            .getText("VxVmVolumeTreeTableFilter_VOLUMES"));

    for (int j = 1; j < columnNames.length; j++) {
      rootRow.addElement("");
    }

    treeTableModel = new VISISObjectTreeTableModel(
            columnNames, columnClasses, rootRow);
  }

  /**
   * Fetches the disk group's volumes from the factory and reuses the Vector overload.
   */
  public void addChildren(IData diskGroupData) {
    addChildren(VmObjectFactory.getVolumes(diskGroupData));
  }

  /**
   * Row values must follow the column order built in create: the volume object first, then type,
   * state and length, each added only when its flag is set.
   */
  public void addChildren(VmVolume vmvolume) {
    Vector row = new Vector();
    row.addElement(vmvolume);
    // The volume's block size is passed to the size formatter so the length text is computed with
    // that block size.
    int val = VxVmCommon.getBlockSize(vmvolume.getIData());

    if (bShowType) {
      row.addElement(vmvolume.getTypeString());
    }

    if (bShowState) {
      row.addElement(vmvolume.getVxvmstateString());
    }

    if (bShowLength) {
      row.addElement(VNumUtil.sizeToGridDisplayUnits(
              vmvolume.getSize(),
              (byte) 5,
              VNumUtil.SHORT_DISPLAY,
              3,
              val));
    }

    // Each row is attached directly under the root row.
    treeTableModel.appendChild(row, treeTableModel.getRoot());
  }

  /**
   * Every element is cast to VmVolume, so any other element type raises ClassCastException; an
   * empty vector adds no rows.
   */
  public void addChildren(Vector volumes) {
    for (int i = 0; i < volumes.size(); i++) {
      Vector row = new Vector();
      row.addElement((VmVolume) volumes.elementAt(i));
      int val = VxVmCommon.getBlockSize(
              ((VmVolume) volumes.elementAt(i)).getIData());

      if (bShowType) {
        row.addElement(((VmVolume) volumes.
                elementAt(i)).getTypeString());
      }

      if (bShowState) {
        row.addElement(((VmVolume) volumes.
                elementAt(i)).getVxvmstateString());
      }

      if (bShowLength) {
        row.addElement(VNumUtil.sizeToGridDisplayUnits(
                ((VmVolume) volumes.elementAt(i)).getSize(),
                (byte) 5,
                VNumUtil.SHORT_DISPLAY,
                3,
                val));
      }

      treeTableModel.appendChild(row, treeTableModel.getRoot());
    }
  }

  /**
   * A new renderer bound to this filter is returned on each call.
   */
  public TreeCellRenderer getTreeRenderer() {
    return new VISISObjectTreeRenderer(this);
  }

  public VoTreeTableModel getTreeTableModel() {
    return treeTableModel;
  }

  public String toString() {
    return new String("VolumeTreeTableFilter");
  }

  public TableCellRenderer getTableObjectRenderer() {
    return new DefaultTableCellRenderer() {

      public final Component getTableCellRendererComponent(JTable jtable,
                                                           Object value,
                                                           boolean isSelected,
                                                           boolean hasFocus,
                                                           int row, int column) {
        // The table row index is used to find the tree path, which relies on the table and its
        // tree showing the same rows in the same order.
        TreePath treepath = ((JTreeTable) jtable).getTree()
                .getPathForRow(row);
        boolean showSelected = false;

        // only enabled leaf rows are drawn as selected
        if (isSelected &&
                ((VoDisabledTreeTableNode) treepath.getLastPathComponent()).
                        isEnabled() &&
                ((JTreeTable) jtable).getTree().getModel()
                        .isLeaf(treepath.getLastPathComponent())) {
          showSelected = true;
        }

        // The computed flag replaces isSelected, so the root row and disabled rows are drawn as
        // unselected even when the table selects them.
        super.getTableCellRendererComponent(jtable, value, showSelected, hasFocus, row, column);
        return this;
      }
    };
  }

  /**
   * With keepArray false the array's component type is returned, so "[Ljava.lang.String;" yields
   * String. A missing class becomes NoClassDefFoundError, an Error that callers do not have to
   * catch.
   */
  static Class loadClass(String className, boolean keepArray) {
    try {
      Class clazz = Class.forName(className);

      if (!keepArray) {
        clazz = clazz.getComponentType();
      }

      return (clazz);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * All columns default to shown. Every constructor calls this first, so the flag settings that
   * follow override these defaults.
   */
  private final void initFields() {
    treeTableModel = null;
    showTable = new Hashtable();
    bShowType = true;
    bShowState = true;
    bShowLength = true;
  }

  public VxVmVolumeTreeTableFilter() {
    initFields();
    create();
  }

  public VxVmVolumeTreeTableFilter(IData diskGroupData) {
    initFields();
    create();
    addChildren(diskGroupData);
  }

  /**
   * The flags are set between initFields and create because create reads them to decide which
   * columns exist.
   */
  public VxVmVolumeTreeTableFilter(IData diskGroupData, boolean showType,
                                   boolean showState, boolean showLength) {
    initFields();
    bShowType = showType;
    bShowState = showState;
    bShowLength = showLength;
    create();
    addChildren(diskGroupData);
  }

  public VxVmVolumeTreeTableFilter(Vector volumes, boolean showType, boolean showState,
                                   boolean showLength) {
    initFields();
    bShowType = showType;
    bShowState = showState;
    bShowLength = showLength;
    create();
    addChildren(volumes);
  }

  /**
   * Draws non-leaf rows; the tree renderer hands those rows to it.
   */
  public static class VISISObjectForNoLeafRenderer
      extends DefaultTreeCellRenderer {

    final VxVmVolumeTreeTableFilter filter;

    public Component getTreeCellRendererComponent(JTree jtree, Object value,
                                                  boolean selected, boolean expanded,
                                                  boolean leaf, int row,
                                                  boolean hasFocus) {
      // False is always passed as the selected state, so non-leaf rows never paint as selected.
      super.getTreeCellRendererComponent(jtree, value, false, expanded, leaf, row,
              hasFocus);
      setBackgroundNonSelectionColor(jtree.getBackground());

      // Only nodes whose first value is a VISISObject get an icon. The root row's first value is a
      // String label, so the root keeps the default rendering.
      if (((VoDisabledTreeTableNode) value).getData(0) instanceof VISISObject) {
        // Disabled nodes get a greyed copy of their icon and grey text; enabled nodes get the
        // tree's text colour and the normal icon.
        if (!((VoDisabledTreeTableNode) value).isEnabled()) {
          setIcon(new GraydIcon(VxVmCommon.vxvmIcon
                  .getIcon((VISISObject) ((VoDisabledTreeTableNode) value)
                          .getData(0))));
          setForeground(Color.gray);
        } else {
          setForeground(jtree.getForeground());
          setIcon(VxVmCommon.vxvmIcon
                  .getIcon((VISISObject) ((VoDisabledTreeTableNode) value)
                          .getData(0)));
        }
      }

      return this;
    }

    public VISISObjectForNoLeafRenderer(
            VxVmVolumeTreeTableFilter filter) {
      this.filter = filter;

    }
  }

  public static class VISISObjectTreeRenderer
      extends DefaultTreeCellRenderer {

    VISISObjectForNoLeafRenderer initFilenoRenderer;
    final VxVmVolumeTreeTableFilter filter;

    public Component getTreeCellRendererComponent(JTree jtree, Object value,
                                                  boolean selected, boolean expanded,
                                                  boolean leaf, int row,
                                                  boolean hasFocus) {
      boolean showSelected = false;

      // A selected node is painted as selected only if it is enabled.
      if (selected && ((VoDisabledTreeTableNode) value).isEnabled()) {
        showSelected = true;
      }

      super.getTreeCellRendererComponent(jtree, value, showSelected, expanded, leaf, row,
              hasFocus);

      if (leaf) {
        setBackgroundNonSelectionColor(jtree.getBackground());

        if (((VoDisabledTreeTableNode) value).getData(0) instanceof VISISObject) {
          if (!((VoDisabledTreeTableNode) value).isEnabled()) {
            setIcon(new GraydIcon(VxVmCommon.vxvmIcon
                    .getIcon((VISISObject) ((VoDisabledTreeTableNode) value)
                            .getData(0))));
            setForeground(Color.gray);
          } else {
            // Here the node is enabled, so this reduces to whether it is selected. The text then
            // takes the tree's background colour so it stands out against the selection highlight.
            if (selected && ((VoDisabledTreeTableNode) value).isEnabled()) {
              setForeground(jtree.getBackground());
            } else {
              setForeground(jtree.getForeground());
            }

            setIcon(VxVmCommon.vxvmIcon
                    .getIcon((VISISObject) ((VoDisabledTreeTableNode) value)
                            .getData(0)));
          }

          // The label shows the object's own name rather than the default text the superclass
          // produced for the node.
          setText(((VISISObject) ((VoDisabledTreeTableNode) value).getData(0))
                  .getName());
        }
      } else {
        // Non-leaf nodes are fully delegated, and that renderer ignores the selected flag passed
        // to it.
        return initFilenoRenderer.getTreeCellRendererComponent(jtree, value, selected,
                expanded, leaf, row, hasFocus);
      }

      return this;
    }

    public VISISObjectTreeRenderer(
            VxVmVolumeTreeTableFilter filter) {
      this.filter = filter;

      // One non-leaf renderer is created per tree renderer and reused for every branch row.
      initFilenoRenderer = new VISISObjectForNoLeafRenderer(this.filter);
    }
  }

  /**
   * Groups a column name, a visibility flag and a column class; as an inner class, each instance
   * needs an enclosing filter.
   */
  public class Combo {

    public String NAME;
    public boolean VIEW;
    public Class CLASS;

    public Combo(String name, boolean view, Class clazz) {
      NAME = name;
      VIEW = view;
      CLASS = clazz;
    }
  }

  /**
   * Holds String.class once create resolves it; being static, it is shared by all filters.
   */
  private static Class stringClass;
  /**
   * Holds VoTreeTableModel.class once create resolves it; being static, it is shared by all
   * filters.
   */
  private static Class voTreeTableModelClass;
}
