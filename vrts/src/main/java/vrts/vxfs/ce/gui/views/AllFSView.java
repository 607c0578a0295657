/*
 * Shows the host's file systems as table rows, one for each file system under the file systems
 * group node. makeRowVector only records the node on its first call and lists the file systems on
 * later calls; viewRemoved clears that record, so the cycle starts again. Column titles come from
 * KEYS through VxVmCommon's resources. applyClientExtensionCustomization computes each cell with
 * value, using a VxFileSystem made from the row's data. Capacity and free space sort with a size
 * comparator, and the last column is drawn by a capacity bar renderer.
 */
package vrts.vxfs.ce.gui.views;

import java.awt.Image;
import java.util.HashSet;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.isis.ISISTableView;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.onegui.vm.util.VNumUtil;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.FSImages;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmCompareSize;
import vrts.vxvm.ce.gui.widgets.renderers.VmCapacityBarRenderer;

/**
 * Table of the host's file systems, shown for the file systems group node: name, type, mount
 * point, capacity, free space and a bar of the used space.
 */
public class AllFSView extends ISISTableView {

    /**
     * The array order sets the column order. Each key is both a title's resource key and the
     * selector passed to value. value has no branch for VOL_CAPACITY_ID, so that column's cells
     * are "-" and its look comes from the renderer.
     */
    private static final String[] KEYS = {"VOL_FILE_SYSTEM_ID", "VOL_FS_MOUNT_POINT_ID", "VOL_FS_CAPACITY_ID",
                                          "VOL_FS_FREE_SPACE_ID", "VOL_CAPACITY_ID"};

    /**
     * Null until the first makeRowVector call, and null again after viewRemoved.
     */
    protected IData selectedObject;
    Vector vColumns;
    private final VmCompareSize sizeComparator = new VmCompareSize();
    private final VmCapacityBarRenderer capacityRenderer = new VmCapacityBarRenderer();

    public AllFSView(IData node) {
        // Only the base class's current object is set here; selectedObject stays null until
        // makeRowVector runs.
        m_currentSelectedObject = node;
    }

    public String getTitle() {
        return FSCommon.resource.getText("FILE_SYSTEMS_ID");
    }

    public Image getIcon() {
        return FSImages.FILESYS_CATEGORY.getImage();
    }

    public String getID() {
        return "VxFSAllFSView";
    }

    public void fillData() {
        makeRowVector(selectedObject);
        // vColumns is rebuilt on each call, so the titles follow the current resource text.
        makeColumnVector();
    }

    /**
     * The first call only records the node; later calls give null for a node that is not the file
     * systems group node.
     */
    protected Vector makeRowVector(IData data) {
        if (selectedObject == null) {
            // On the first call, the node is recorded and no rows are returned.
            selectedObject = data;
            return new Vector();
        }
        // A node of any other generic group type gives null rather than an empty Vector.
        if (FSCommon.getTypeOfGenericGroup(data) != FSCommon.FS_GROUP_NODE)
            return null;
        Vector fileSystems = VxFileSystemObjectFactory.getFileSystems(data);
        Vector rows = new Vector();
        for (int i = 0; i < fileSystems.size(); i++)
            rows.addElement(((VxFileSystem) fileSystems.elementAt(i)).getIData());
        return rows;
    }

    /** The columns are added by applyClientExtensionCustomization. */
    protected Vector makeColumnVector(HashSet attributes) {
        return new Vector();
    }

    public void makeColumnVector() {
        vColumns = new Vector();
        for (int i = 0; i < KEYS.length; i++)
            vColumns.addElement(VxVmCommon.resource.getText(KEYS[i]));
    }

    /** Forgets the node, so the view reads it anew when it is added again. */
    public void viewRemoved() {
        selectedObject = null;
    }

    protected void applyClientExtensionCustomization(IData object) {
        // Builds the titles here as well when fillData has not run yet.
        if (vColumns == null)
            makeColumnVector();
        Vector rows = getRowHeader();
        for (int k = 0; k < vColumns.size(); k++) {
            ObTableColumn col = new ObTableColumn((String) vColumns.elementAt(k));
            for (int i = 0; i < rows.size(); i++) {
                IData row = (IData) rows.elementAt(i);
                try {
                    // If creating the file system or reading its value raises
                    // InvalidTypeException, that cell shows "-" and the other rows are still
                    // filled.
                    col.setValue(row, value(VxFileSystemObjectFactory.createFileSystem(row), KEYS[k]));
                } catch (vrts.util.exceptions.InvalidTypeException e) {
                    col.setValue(row, "-");
                }
            }
            addColumn(col);
        }
        // Comparators and the renderer are found by the same localized titles the columns were
        // created with, so those titles must match VxVmCommon's text for these keys.
        setComparator(VxVmCommon.resource.getText("VOL_FS_CAPACITY_ID"), sizeComparator);
        setComparator(VxVmCommon.resource.getText("VOL_FS_FREE_SPACE_ID"), sizeComparator);
        setColumnRenderer(VxVmCommon.resource.getText("VOL_CAPACITY_ID"), capacityRenderer);
        // The base customization runs only after all columns, comparators and the renderer are in
        // place.
        super.applyClientExtensionCustomization(object);
    }

    private final String value(VxFileSystem fs, String key) {
        String text = "";
        // For example, an unmounted file system gives an empty mount point, which is shown as "-".
        // Capacity and free space are byte counts that VNumUtil turns into display units.
        if (key.equals("VOL_FILE_SYSTEM_ID"))
            text = fs.getType();
        else if (key.equals("VOL_FS_MOUNT_POINT_ID"))
            text = fs.isMounted() ? fs.getMount_point() : "";
        else if (key.equals("VOL_FS_CAPACITY_ID"))
            text = VNumUtil.sizeToGridDisplayUnits(fs.getSize_in_bytes(), (byte) 5, VNumUtil.SHORT_DISPLAY, 3, 1);
        else if (key.equals("VOL_FS_FREE_SPACE_ID"))
            text = VNumUtil.sizeToGridDisplayUnits(fs.getFree_space_in_bytes(), (byte) 5, VNumUtil.SHORT_DISPLAY, 3, 1);
        // Any null or empty text, including the result for a key with no branch, becomes "-".
        return text == null || text.length() < 1 ? "-" : text;
    }
}
