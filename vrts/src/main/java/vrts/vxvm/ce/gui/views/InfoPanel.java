/*
 * Fills a header panel for one object. buildUI drops the change subscription of the previous
 * object and picks a detail builder by the object's type. For a disk, volume or disk group it then
 * subscribes a new NotificationWatcher for that object to the data-change event. Each builder
 * reads sizes and state through the object wrappers and passes a line of "label: value" items to
 * show, which sets the name, the icon and the text.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.util.VNumUtil;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Header above a view: the selected object's icon and name, and for a disk, volume or disk group
 * its size, free space and state, redrawn when the server changes the object.
 */
public class InfoPanel extends PaintedPanel {

    /**
     * The same name is used to register and to unregister, so both calls must use this constant.
     */
    private static final String CHANGE_EVT = "event.vrts.dom.object.*.data.change";

    private final JLabel title = new JLabel();
    private final JLabel details = new JLabel();
    /**
     * Null while no object, or an object of another type, is shown.
     */
    private NotificationWatcher watcher;

    public InfoPanel() {
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(4, 6, 4, 6));
        title.setFont(title.getFont().deriveFont(Font.BOLD));
        add(title, BorderLayout.NORTH);
        add(details, BorderLayout.CENTER);
    }

    public void buildUI(IData data) {
        // Unregistered before anything else, so the previous object's changes stop reaching this
        // panel even when the new data is null or of another type.
        if (watcher != null)
            watcher.unregisterForEvent(CHANGE_EVT);
        watcher = null;
        if (data == null)
            return;
        if (data.isA(Codes.vrts_vxvm_disk))
            diskInfoPanel(data);
        else if (data.isA(Codes.vrts_vxvm_volume))
            volumeInfoPanel(data);
        else if (data.isA(Codes.vrts_vxvm_diskgroup))
            diskGroupInfoPanel(data);
        else {
            // Other types get a name and icon with empty details and no watcher.
            show(data, "");
            return;
        }
        watcher = new NotificationWatcher(this, data);
        watcher.registerForEvent(CHANGE_EVT);
    }

    public JComponent getViewComponent() {
        return this;
    }

    public void diskInfoPanel(IData data) {
        try {
            VmDisk disk = VmObjectFactory.createDisk(data);
            int blockSize = VxVmCommon.getBlockSize(data);
            // Block counts for the public length and the unallocated space are converted to
            // display units with the disk's own block size.
            show(data, item("DISK_SIZE_ID", size(disk.getPublen(), blockSize))
                 + item("DISK_UNALLOCATED_ID", size(disk.getUnallocated(), blockSize))
                 + item("DISK_STATUS_ID", disk.getVxvmstateString()));
        } catch (InvalidTypeException e) {
            // On a type mismatch nothing is shown, so the panel keeps the previous object's text.
            Bug.log(e);
        }
    }

    public void volumeInfoPanel(IData data) {
        try {
            VmVolume volume = VmObjectFactory.createVolume(data);
            show(data, item("VOL_SIZE_ID", size(volume.getSize(), VxVmCommon.getBlockSize(data)))
                 + item("VOL_LAYOUT_ID", volume.getVolumeType())
                 + item("VOL_STATUS_ID", volume.getVolumeStatus()));
        } catch (InvalidTypeException e) {
            Bug.log(e);
        }
    }

    public void diskGroupInfoPanel(IData data) {
        try {
            VmDiskGroup dg = VmObjectFactory.createDiskGroup(data);
            int blockSize = VxVmCommon.getBlockSize(data);
            show(data, item("DG_SIZE_ID", size(dg.getSize(), blockSize))
                 + item("DG_FREE_SPACE_ID", size(dg.getFreespace(), blockSize))
                 + item("DG_STATUE_ID", dg.getDiskGroupStatus()));
        } catch (InvalidTypeException e) {
            Bug.log(e);
        }
    }

    private final void show(IData data, String text) {
        VmObject obj = VmObjectFactory.createVmObject(data);
        title.setText(obj.getName());
        title.setIcon(VxVmCommon.vxvmIcon.getIcon(obj));
        details.setText(text);
        // Changing the label text changes their preferred size, so layout is redone before
        // repainting.
        revalidate();
        repaint();
    }

    private final String item(String key, String value) {
        // The trailing spaces separate the items, which are joined into one label.
        return VxVmCommon.resource.getText(key) + ": " + value + "    ";
    }

    private final String size(long blocks, int blockSize) {
        return VNumUtil.sizeToGridDisplayUnits(blocks, (byte) 5, VNumUtil.SHORT_DISPLAY, 3, blockSize);
    }
}
