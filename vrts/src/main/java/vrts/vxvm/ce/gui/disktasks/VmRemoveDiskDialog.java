/*
 * Removes disks that carry no subdisks from a disk group the user picks, and queues a group
 * destroy when every disk in the group is chosen. build fills a two-list picker with the free
 * disks and a combo with the imported groups, and actionPerformed refills both lists when the
 * combo changes. doTask reads the combo and the right-hand list, then performOperation queues one
 * VmDiskRemove per disk in diskRemoveOps, plus dgDestroyOp when needed, and runs the shared
 * IAction. The getters expose these queued operations; reset empties them after a successful
 * Apply, and a failed run empties them too.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;
import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupDestroy;
import vrts.vxvm.util.objects2.VmDiskRemove;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class VmRemoveDiskDialog extends VmTaskDialog
    implements ActionListener
{

    /**
     * Every disk of the current group. Only those without subdisks reach the picker.
     */
    private Vector disks;
    /**
     * Disks to preselect in the right-hand list. doTask replaces it with what the user actually
     * chose.
     */
    private Vector selectedDisks;
    private VmDiskGroup diskGroup;
    private List2ListPanel list2list;
    private VoComboBox cmbDiskGroups;
    private IData object;
    private IAction action;
    private Vector diskRemoveOps;
    private VmDiskGroupDestroy dgDestroyOp;
    private VBaseFrame frame;
    /**
     * Read from the group in build. A non-zero value shows dm names and sets the Fdp flag on each
     * remove.
     */
    private int OSType;

    /**
     * Starts from the given disks and uses the group of the first one. initialDisks must hold at
     * least one element. If the group gives no disks, the initial disks themselves fill the list.
     */
    public VmRemoveDiskDialog(VBaseFrame vbaseframe, Vector initialDisks, IAction iaction)
    {
        super(vbaseframe, false, "RemoveDisk_TITLE", (VmDisk)initialDisks.elementAt(0));
        initFields();
        frame = vbaseframe;
        action = iaction;
        selectedDisks = initialDisks;
        VmDisk vmdisk = (VmDisk)selectedDisks.elementAt(0);
        if(vmdisk != null)
            diskGroup = vmdisk.getDiskGroup();
        if(diskGroup != null)
            disks = diskGroup.getAllDisks();
        if(disks == null || disks.size() == 0)
            disks = initialDisks;
        build();
    }

    /**
     * Starts from a whole group with nothing preselected, so selectedDisks stays null and build
     * skips setSelectedList.
     */
    public VmRemoveDiskDialog(VBaseFrame vbaseframe, VmDiskGroup vmdiskgroup, IAction iaction)
    {
        super(vbaseframe, false, "RemoveDisk_TITLE", vmdiskgroup);
        initFields();
        frame = vbaseframe;
        action = iaction;
        diskGroup = vmdiskgroup;
        disks = diskGroup.getAllDisks();
        build();
    }

    private final void initFields()
    {
        diskRemoveOps = new Vector();
        OSType = 0;
    }

    private final void build()
    {
        OSType = VxVmCommon.getOSType(diskGroup.getIData());
        VContentPanel vcontentpanel = new VContentPanel();
        // only disks without subdisks can be removed
        Vector freeDisks = new Vector();
        for(int i = 0; i < disks.size(); i++) {
            VmDisk vmdisk = (VmDisk)disks.elementAt(i);
            Vector subdisks = vmdisk.getSubdisks();
            if(subdisks == null || subdisks.size() == 0)
                freeDisks.addElement(vmdisk);
        }

        list2list = new List2ListPanel();
        if(OSType != 0)
            VxVmCommon.setDmNameAsDefault(freeDisks, true);
        list2list.addList1Objects(freeDisks);
        if(selectedDisks != null && selectedDisks.size() > 0)
            list2list.setSelectedList(selectedDisks);
        list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_BORDER_TITLE"));
        list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_DISK_LIST_BORDER_TITLE"));
        list2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST"));
        list2list.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_DESCR"));
        list2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_DISK_LIST"));
        list2list.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_DISK_LIST_DESCR"));
        VPanel vpanel = new VPanel();
        vpanel.setLayout(new BorderLayout());
        // The group list is looked up through the first disk, so build needs disks to hold at
        // least one entry.
        Vector allGroups = VmObjectFactory.getDiskGroups(((VmDisk)disks.elementAt(0)).getIData());
        Vector importedGroups = new Vector();
        for(int j = 0; j < allGroups.size(); j++)
            if(((VmDiskGroup)allGroups.elementAt(j)).getImported())
                importedGroups.addElement(allGroups.elementAt(j));



        cmbDiskGroups = new VoComboBox(importedGroups, 10);
        cmbDiskGroups.addActionListener(this);
        // diskGroup is swapped for the combo's own instance with the same name, so setSelectedItem
        // below selects an item the combo already holds.
        for(int k = 0; k < importedGroups.size(); k++) {
            VmDiskGroup vmdiskgroup = (VmDiskGroup)importedGroups.elementAt(k);
            if(vmdiskgroup.getName().equals(diskGroup.getName()))
                diskGroup = vmdiskgroup;
        }

        cmbDiskGroups.setSelectedItem(diskGroup);
        VLabel vlabel = new VLabel(VxVmCommon.resource.getText("RemoveDiskWizard_DGNAME"));
        vlabel.setLabelFor(cmbDiskGroups);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("RemoveDiskWizard_DGNAME"), vlabel);
        vlabel.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("RemoveDiskWizard_DGNAME_DESCR"));
        vpanel.add(vlabel, "West");
        vpanel.add(cmbDiskGroups, "Center");
        list2list.setPreferredSize(new Dimension(550, 300));
        vcontentpanel.setConstraints(0, 0, 1, 1, 1.0D, 1.0D, 17, 2, new Insets(0, 0, 8, 0), 0, 0);
        vcontentpanel.add(vpanel);
        vcontentpanel.setConstraints(0, 1, 1, 1, 1.0D, 1.0D, 17, 1, VGuiGlobals.emptyInsets, 0, 0);
        vcontentpanel.add(list2list);
        setVContentPanel(vcontentpanel);
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        // The selection is compared by name with diskGroup, which still names the group chosen at
        // construction or at the last doTask. Returning to that group restores its preselection,
        // and any other group clears selectedDisks.
        if(actionevent.getSource().equals(cmbDiskGroups)) {
            enableDoAction(true);
            VmDiskGroup vmdiskgroup = (VmDiskGroup)cmbDiskGroups.getSelectedItem();
            disks = vmdiskgroup.getAllDisks();
            Vector freeDisks = new Vector();
            for(int i = 0; i < disks.size(); i++) {
                Vector subdisks = ((VmDisk)disks.elementAt(i)).getSubdisks();
                if(subdisks == null || subdisks.size() == 0)
                    freeDisks.addElement(disks.elementAt(i));
            }

            list2list.removeList1Objects();
            list2list.removeList2Objects();
            if(OSType != 0)
                VxVmCommon.setDmNameAsDefault(freeDisks, true);
            list2list.addList1Objects(freeDisks);
            if(vmdiskgroup.getName().equals(diskGroup.getName())) {
                if(selectedDisks != null)
                    list2list.setSelectedList(selectedDisks);
            } else {
                selectedDisks = new Vector();
            }
        }
    }

    protected boolean doTask()
    {
        // The combo, not the field, decides the group used by the operation and by the destroy
        // check.
        diskGroup = (VmDiskGroup)cmbDiskGroups.getSelectedItem();
        selectedDisks = list2list.getAllList2Objects();
        // An empty right-hand list or a missing group shows a warning and returns false before any
        // operation is queued.
        if(selectedDisks.size() < 1)
        {
            VOptionPane.showMessageDialog(
            			VmRemoveDiskDialog.this,
            			VxVmCommon.resource.getText("RemoveDisk_NODISKS_ERROR"),
            			VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        if(diskGroup == null)
        {
            VOptionPane.showMessageDialog(
            			VmRemoveDiskDialog.this,
            			VxVmCommon.resource.getText("RemoveDisk_NODG_ERROR"),
            			VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        try
        {
            performOperation();
        } catch(Exception exception)
        {
            // Any failure from performOperation, including a rethrown XError, becomes a false
            // result and leaves the dialog open.
            exception.printStackTrace();
            return false;
        }
        return true;
    }

    protected void okAction(ActionEvent actionevent)
    {
        // On failure the cursor is cleared and the buttons re-enabled so the user can retry. On
        // success the cursor is left for super.okAction to handle.
        setWaitCursor(true);
        if(doTask())
            super.okAction(actionevent);
        else
        {
            setWaitCursor(false);
            enableDoAction(true);
        }
    }

    protected void applyAction(ActionEvent actionevent)
    {
        setWaitCursor(true);
        if(doTask())
        {
            // reset runs before super.applyAction, which clears the queued operations and the
            // chosen disks. The buttons come back only while free disks remain in the left list.
            reset();
            super.applyAction(actionevent);
            if(list2list.getAllList1Objects().size() > 0)
                enableDoAction(true);
        }
        else
        {
            enableDoAction(true);
        }
        setWaitCursor(false);
    }

    protected void cancelAction(ActionEvent actionevent)
    {
        super.cancelAction(actionevent);
    }

    protected void reset()
    {
        list2list.removeList2Objects();
        // Clearing diskRemoveOps and dgDestroyOp here stops a later Apply from running the same
        // removes again.
        selectedDisks.removeAllElements();
        diskRemoveOps.removeAllElements();
        dgDestroyOp = null;
    }

    public void helpAction(ActionEvent actionevent)
    {
        showHelpDocument("RemoveDiskDialog");
    }

    public VmDiskGroupDestroy getDiskGroupDestroyOp()
    {
        return dgDestroyOp;
    }

    public Vector getDiskRemoveOps()
    {
        return diskRemoveOps;
    }

    public VmDiskGroup getDiskGroup()
    {
        return diskGroup;
    }

    private final void performOperation()
        throws Exception
        {
            // Works on the same vector doTask just filled, so the disk count checked below matches
            // the disks queued.
            Vector toRemove = selectedDisks;
            try
            {
                for(int i = 0; i < toRemove.size(); i++) {
                    VmDisk vmdisk = (VmDisk)toRemove.elementAt(i);
                    VmDiskRemove vmdiskremove = new VmDiskRemove(vmdisk);
                    // OS type 0 gives Fdp false, and any other type gives Fdp true.
                    if(OSType != 0)
                        vmdiskremove.setFdp(true);
                    else
                        vmdiskremove.setFdp(false);
                    // Operations are appended to any already queued, so the vector must be emptied
                    // between runs. reset and the failure path below do that.
                    diskRemoveOps.add(vmdiskremove);
                }
    
            }
            catch(XError xerror) { }
            // removing every disk of the group destroys the group as well
            if(diskGroup.getAllDisks().size() == toRemove.size())
                dgDestroyOp = new VmDiskGroupDestroy(diskGroup);
            // The destroy check compares counts only. For a group of 3 disks with all 3 selected,
            // dgDestroyOp is set; with 2 selected, it stays as it was.
            try
            {
                action.doOperation();
            }
            catch(XError xerror1) {
                // Nothing stays queued, so the next OK or Apply queues each disk once.
                diskRemoveOps.removeAllElements();
                dgDestroyOp = null;
                throw xerror1;
            }
        }
}
