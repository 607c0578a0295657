/*
 * Refreshes an InfoPanel when the server reports a data change on the disk, volume or disk group
 * that is currently selected. The two-argument constructor takes the panel and the selected object
 * and uses the object's parent container as the event source; registerForEvent must then be called
 * with an event type before onChange receives anything, and unregisterForEvent stops it. onChange
 * matches the notification id, picks a typed wrapper by the object type, and calls the matching
 * panel method when the wrapped object is the selected one.
 */
package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.IDatabaseListener;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

public class NotificationWatcher implements IDatabaseListener {

    InfoPanel panel; // Panel we would like to tell about this
    IContainer container; // Container of the selected object
    VxObjID id;
    VxObjID dgid;
    Vector dids;

    public void registerForEvent(String nType) {
        try {
            // Registration failures are only logged, so the watcher then simply receives no
            // notifications.
            container.registerForEvent(this, nType);
        } catch (XError e) {
            Bug.log("Cannot Register", e);
        }
    }

    public void unregisterForEvent(String nType) {
        try {
            container.unRegisterForEvent(this, nType);
        } catch (XError e) {
            Bug.log("Can't unregister", e);
        }
    }

    public void onChange(ChangeNotification cn) {

        String notificationId = cn.getNotificationId();
        // The wildcard pattern accepts a data change for any object type; the type is checked
        // separately below.
        if (EventTreeModel.eventMatch(container, notificationId,
                "event.vrts.dom.object.*.data.change")) {

            String objectType = cn.getObjectType();
            if (objectType.equals(Codes.vrts_vxvm_disk)) {
                VmDisk disk = getDiskFromIContainer(cn);
                // Compared by reference, so the panel is redrawn only when the wrapped data is the
                // very object held as the selection; a null wrapper from a failed lookup is
                // skipped.
                if (disk != null && disk.getIData() == selectedObject) {
                    panel.diskInfoPanel(disk.getIData());
                }
            } else if (objectType.equals(Codes.vrts_vxvm_volume)) {
                VmVolume vol = getVolumeFromIContainer(cn);
                if (vol != null && vol.getIData() == selectedObject) {
                    panel.volumeInfoPanel(vol.getIData());
                }
            } else if (objectType.equals(Codes.vrts_vxvm_diskgroup)) {
                VmDiskGroup dg = getDiskGroupFromIContainer(cn);
                if (dg != null && dg.getIData() == selectedObject) {
                    panel.diskGroupInfoPanel(dg.getIData());
                }
            }
        } else if (EventTreeModel.eventMatch(container, notificationId,
                "event.vrts.dom.cache.listen")) {

        }
    }

    public void onEvent(EventNotification en) {
    }

    public void onConnectionBreak(IContainer c) {
    }

    /* get the notification id */

    public long getId() {
        // Returns a fixed value, the same for every instance.
        return 999;
    }

    private final VmDiskGroup getDiskGroupFromIContainer(ChangeNotification cn) {
        // Returns null when the object cannot be fetched from the container or is not a disk
        // group, which onChange treats as nothing to update.
        VmDiskGroup diskGroup;
        try {
            diskGroup = VmObjectFactory.createDiskGroup(container.getObject(
                    cn.getObjectId()));
        } catch (XError e) {
            diskGroup = null;
        } catch (InvalidTypeException e) {
            diskGroup = null;
        }
        return diskGroup;
    }

    private final VmVolume getVolumeFromIContainer(ChangeNotification cn) {
        VmVolume volume;
        try {
            volume = VmObjectFactory.createVolume(container.getObject(
                    cn.getObjectId()));
        } catch (XError e) {
            volume = null;
        } catch (InvalidTypeException e) {
            volume = null;
        }
        return volume;
    }

    private final VmDisk getDiskFromIContainer(ChangeNotification cn) {
        VmDisk vmdisk;
        try {
            vmdisk = VmObjectFactory.createDisk(container.getObject(
                    cn.getObjectId()));
        } catch (XError e) {
            vmdisk = null;
        } catch (InvalidTypeException e) {
            vmdisk = null;
        }
        return vmdisk;
    }

    /**
     * The object whose changes trigger a panel update, matched by identity in onChange.
     */
    IData selectedObject;

    private final void initFields() {
        container = null;
        dgid = null;
        dids = new Vector<>();
    }

    public NotificationWatcher() {
        initFields();
    }

    /**
     * The container comes from the selected object, so the selection must not be null; the
     * no-argument constructor leaves the container null and is not enough for registering.
     */
    public NotificationWatcher(InfoPanel panel, IData sselectedObject) {
        initFields();
        this.panel = panel;
        container = sselectedObject.getParentContainer();
        selectedObject = sselectedObject;
    }
}
