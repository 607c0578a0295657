/*
 * Shows a property page for a group object: a large category icon beside the object's name. The
 * constructor stores the object, reads its OS type from the object's data and then builds the
 * layout, so buildUI relies on vmObject being set first. The icon is chosen from the generic-group
 * type, with the disk category icon as the fallback. The panel itself is the page component, and
 * confirming makes no changes.
 */
package vrts.vxvm.ce.gui.props;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObject;

public class VmGroupPropertyPanel extends VPanel implements IPropertyPage {

    private GridBagConstraints gbc;

    // the name label component  
    private VLabel lblNameValue;

    private VmObject vmObject;

    private int OSType;

    private final void buildUI() {
        GridBagConstraints gbc = new GridBagConstraints();
        // Default icon, kept when the object is not a generic group or when its type matches none
        // of the branches below.
        ImageIcon icon = VxVmImages.DISK_CATEGORY_LARGE;
        if (VxVmCommon.isGenericGroup(vmObject.getIData())) {
            int type = VxVmCommon.getTypeOfGenericGroup(vmObject.getIData());
            // Each known group type maps to one large category icon; an unmatched type leaves the
            // default.
            if (type == VxVmCommon.DG_GROUP_NODE) {
                icon = VxVmImages.DISK_GROUP_CATEGORY_LARGE;
            } else if (type == VxVmCommon.VOLUME_GROUP_NODE) {
                icon = VxVmImages.VOLUME_CATEGORY_LARGE;
            } else if (type == VxVmCommon.DISK_GROUP_NODE) {
                icon = VxVmImages.DISK_CATEGORY_LARGE;
            } else if (type == VxVmCommon.CDROM_GROUP_NODE) {
                icon = VxVmImages.CDROM_CATEGORY_LARGE;
            } else if (type == VxVmCommon.CONTROLLER_GROUP_NODE) {
                icon = VxVmImages.CONTROLLER_CATEGORY_LARGE;
            } else if (type == VxVmCommon.ENCLOSURE_GROUP_NODE) {
                icon = VxVmImages.ENCLOSURE_CATEGORY_LARGE;
            }
        }
        // The label is given no text, only the chosen icon.
        VLabel lblGroupIcon = new VLabel(null, icon, SwingConstants.LEFT);
        lblNameValue = new VLabel(vmObject.getName());
        setLayout(new GridBagLayout());
        // tmpPanel wraps the icon and name labels 
        VContentPanel tmpPanel = new VContentPanel();

        int rowIndex = 0;

        //add the icon 
        tmpPanel.add(lblGroupIcon, new GridBagConstraints(0, rowIndex, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 3, 0), 0, 0));

        //add the name of the group  
        tmpPanel.add(lblNameValue, new GridBagConstraints(1, rowIndex++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 3, 0), 0, 0));

        // The wrapper is the only child of this panel, with a 10-pixel margin on each side.
        add(tmpPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));

    }

    /**
     * Nothing is applied here; the page only displays values.
     */
    public void onConfirm() {
    }

    public String getTitle() {
        return (VxVmCommon.resource.getText("GroupPropertyPanel_TITLE"));
    }

    public JComponent getComponent() {
        return this;
    }

    private final void setDefaultOSType() {
        OSType = 1;
    }

    public VmGroupPropertyPanel(VmObject vmObject) {
        // Sets the value to 1 first; two lines later it is replaced with the object's OS type.
        setDefaultOSType();
        this.vmObject = vmObject;
        OSType = VxVmCommon.getOSType(this.vmObject.getIData());
        buildUI();
    }
}
