/*
 * Opens a VmDissociatedFrame for a disk group. Both constructors record the group and build a
 * title from the host name. actionPerformed looks up the parent frame on first use and caches it,
 * and it opens the frame only when a disk group was captured.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.disview.VmDissociatedFrame;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;

public class DissociatedViewAction extends AbstractAction {

    private VmDiskGroup dg;

    private String basestr;
    private String title;

    private VBaseFrame parent;

    /**
     * constructor
     */
    public DissociatedViewAction(Vector vObjs) {
        super(VxVmCommon.resource.getText("DISSOCIATED_PLEX_VIEW_ID"));
        initFields();
        Object obj = vObjs.elementAt(0);
        // The first element must be a VmObject, or this cast throws ClassCastException before the
        // type check below is reached.
        Object[] args = { VxVmCommon.getHostName(((VmObject)obj).getIData())};

        // Only a disk group in the first position is used. Any other VmObject still has its host
        // name read, but dg stays null, so the action does nothing.
        if (obj instanceof VmDiskGroup) {
            basestr =
            VxVmCommon.resource.getText("VmDissociatedFrame_DG_TITLE");
            dg = (VmDiskGroup)obj;
            title = MessageFormat.format(basestr, args);

        }
    }

    public DissociatedViewAction(VmDiskGroup diskGroup) {
        super(VxVmCommon.resource.getText("DISSOCIATED_PLEX_VIEW_ID"));
        initFields();
        Object[] args = { VxVmCommon.getHostName(diskGroup.getIData())};
        basestr = VxVmCommon.resource.getText("VmDissociatedFrame_DG_TITLE");
        title = MessageFormat.format(basestr, args);
        dg = diskGroup;
    }

    /**
     * actionPerformed method.
     */
    public void actionPerformed(ActionEvent e) {
        // The parent frame is fetched on the first invocation and reused for later ones.
        if (parent == null) {
            parent = (VBaseFrame)Environment.getParentFrame();
        }

        if (dg != null) {
            VmDissociatedFrame myFrame = new VmDissociatedFrame(parent, dg);
            myFrame.setVisible (true);
        }
    }

    private final void initFields() {
        dg = null;
        basestr = null;
        title = null;
        parent = null;
    }

}
