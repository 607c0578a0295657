/*
 * Menu action that opens the rename dialog for a single disk. Either constructor fills the disks
 * vector. actionPerformed takes only the first element and passes that disk's dm name and the disk
 * itself to VmRenameDiskDialog, which carries out the rename.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.disktasks.VmRenameDiskDialog;
import vrts.vxvm.util.objects2.VmDisk;

/**
 * The DiskRenameAction class.
 * <BR>invokes the DiskRename Dialog via this Action.
 */

public class DiskRenameAction extends AbstractAction {

    private Vector disks;

    /**
     * constructor
     */
    public DiskRenameAction(VmDisk dsk) {
        super(VxVmCommon.resource.getText("RENAME_DISK_ID"));
        initFields();
        disks.add(dsk);
    }

    public DiskRenameAction(Vector vDisks) {
        super(VxVmCommon.resource.getText("RENAME_DISK_ID"));
        initFields();
        // This replaces the empty vector that initFields just created, so the caller's vector is
        // used as is. If that vector is empty, elementAt(0) in actionPerformed throws
        // ArrayIndexOutOfBoundsException.
        disks = vDisks;
    }

    /**
     * actionPerformed method.
     */
    public void actionPerformed(ActionEvent e) {
        VmDisk disk = (VmDisk)disks.elementAt(0);
        String volObjectName = disk.getDmname();
        VmDisk object = disk;
        VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();

        /* create and set up the dialog */
        VmRenameDiskDialog dlg = new VmRenameDiskDialog(frame, volObjectName, object);
        dlg.setVisible(true);
    }

    private final void initFields() {
        disks = new Vector();
    }
    }
