/*
 * Mirrors one disk onto disks the user names, after checking each name against the disk's own disk
 * group. OK and Apply both run validateNames first, then doTask, and close or apply only when the
 * operation reports result 0. validateNames fills the shared targetdisks vector, and doTask hands
 * that vector to a new VmDiskMirror kept in mirrordisk, which getDiskMirrorOp exposes. The task
 * runs through the IAction given to the constructor, and a non-zero OS type switches the shown
 * name to the disk's dm name and makes the mirror asynchronous.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.util.VoStringUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskMirror;

public class VmMirrorDiskDialog extends VmTaskDialog {
    private VmDiskMirror mirrordisk;
    private IAction action;
    private VoTextField diskName;
    private VoTextField targetdiskName;
    /**
     * Disks matched by the last validateNames call. It is cleared at the start of every call, so
     * it only holds the latest entry's targets.
     */
    private Vector targetdisks;
    private VmDisk object;
    private String dName;
    private VLabel lblDisk;
    private VLabel lblTargetDisk;
    private int OSType;

    
    public void helpAction(ActionEvent actionevent) {
        showHelpDocument("MirrorDiskWindow");
    }
    
    /**
     * The wait cursor is cleared whether or not the task succeeds; super.okAction runs only on
     * success.
     */
    protected void okAction(ActionEvent actionevent) {
        if(!validateNames())
            return;

        setWaitCursor(true);
        
        if(doTask())
            super.okAction(actionevent);
        setWaitCursor(false);
    }
    
    protected void applyAction(ActionEvent actionevent) {
        if(!validateNames())
            return;
        
        setWaitCursor(true);
        if(doTask())
            super.applyAction(actionevent);
        setWaitCursor(false);
    }
    
    /**
     * Returns true with no targets and no confirmation when the field is empty. Any unknown or
     * invalid name stops the check at that name, and targets already matched stay in targetdisks.
     */
    private final boolean validateNames() {
        Vector names = new Vector();
        Vector unused = new Vector();
        targetdisks.removeAllElements();
        String text = targetdiskName.getText();
        // Commas are turned into spaces so "d1,d2" and "d1 d2" give the same names.
        text = text.replace(',', ' ');
        if(text != null && text.length() != 0) {
            names = VoStringUtil.parseString(text);
            VmDiskGroup vmdiskgroup = object.getDiskGroup();
            Vector groupDisks = vmdiskgroup.getDisks();
            for(int i = 0; i < names.size(); i++) {
                String name = (String)names.elementAt(i);
                // A name the common naming rules reject ends validation; the warning is left to
                // validateObjectName.
                if(!VxVmCommon.validateObjectName(VxVmCommon.resource.getText("VxGuiUtil_DISK"), name, object.getIData())) {
                    return false;
                }
                boolean found = false;
                for(int j = 0; j < groupDisks.size(); j++) {
                    VmDisk vmdisk = (VmDisk)groupDisks.elementAt(j);
                    // A name may match either the disk name or the dm name, and every matching
                    // disk is added, so one name can add more than one target.
                    if(vmdisk.getName().equals(name) || vmdisk.getDmname().equals(name)){
                        targetdisks.add(groupDisks.elementAt(j));    
                        found = true;
                    }                       
                }

                if(!found) {
                    Object args[] = {
                        name, vmdiskgroup.getName()
                    };
                    VOptionPane.showMessageDialog(VmMirrorDiskDialog.this, MessageFormat.format(VxVmCommon.resource.getText("VmMirrorDiskDialog_INVALID_DISK"), args), VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
                    return false;
                }
            }
            Object confirmArgs[] = {
                dName
            };

            int answer;
            // Any answer other than Yes counts as declining. The targets list stays filled.
            if((answer = VOptionPane.showConfirmDialog(this, MessageFormat.format(VxVmCommon.resource.getText("VmMirrorDiskDialog_CONFIRM"), confirmArgs), VxVmCommon.resource.getText("VmMirrorDiskDialog_TITLE"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)) != JOptionPane.YES_OPTION) {
            
                return false;
            }
        }
        return true;
    }
   
    public VmDiskMirror getDiskMirrorOp() {
        return mirrordisk;
    }

    /**
     * Returns false both for a non-zero operation result and for an XError, which is logged rather
     * than shown here.
     */
    public boolean doTask()
    {
        try {
            mirrordisk = new VmDiskMirror(object);
            mirrordisk.setTargets(targetdisks);
            // OS type 0 keeps the mirror synchronous, and any other type sets it asynchronous.
            if(!(VxVmCommon.getOSType(object.getIData()) == 0)) 
                mirrordisk.setAsynchronous(true); 
            if(action.doOperation().getResult() != 0L)
                return false;
            return true;
        } catch(XError xerror) {
            Bug.log(xerror);
        }
        return false;
    }

    /**
     * The real dispose is queued on the event thread, so it runs after the current event finishes.
     */
    public void dispose() {
        SwingUtilities.invokeLater(new Runnable() {

              public final void run() {
                  VmMirrorDiskDialog.super.dispose();
              }
          });
    }

    private final void initFields() {
        targetdisks = new Vector();
        lblDisk = new VLabel(VxVmCommon.resource.getText("VmMirrorDiskDialog_DISKNAME"));
        lblTargetDisk = new VLabel(VxVmCommon.resource.getText("VmMirrorDiskDialog_TARGETDISK"));
        OSType = 0;
    }

    public VmMirrorDiskDialog(VBaseFrame vbaseframe, String name, VmDisk vmdisk, IAction iaction) {
        super(vbaseframe, false, "VmMirrorDiskDialog_TITLE", vmdisk);
        initFields();
        object = vmdisk;
        OSType = VxVmCommon.getOSType(vmdisk.getIData());
        // The same OS type test picks the displayed name: the dm name for non-zero types,
        // otherwise the caller's name.
        if(OSType != 0)
            dName = object.getDmname();
        else
            dName = name;
        action = iaction;
        VContentPanel vcontentpanel = new VContentPanel();
        diskName = vcontentpanel.placeCaption(lblDisk, 0, 0, 1, 0, 25, dName, VGuiGlobals.insets_5_0_0_0);
        diskName.setEditable(false);
        targetdiskName = vcontentpanel.placeCaption(lblTargetDisk, 0, 1, 1, 0, 25, null,VGuiGlobals.insets_5_0_0_0 );
        // Typing into or deleting from the target field re-enables the action buttons;
        // changedUpdate only reports attribute changes, so it does nothing.
        targetdiskName.getDocument().addDocumentListener(new DocumentListener() {

                              public final void insertUpdate(DocumentEvent documentevent) {
                                  enableDoAction(true);
                              }

                              public final void changedUpdate(DocumentEvent documentevent) {
                              }

                              public final void removeUpdate(DocumentEvent documentevent) {
                                  enableDoAction(true);
                              }
        });
        lblDisk.setLabelFor(diskName);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmMirrorDiskDialog_DISKNAME"), lblDisk);
        lblDisk.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmMirrorDiskDialog_DISKNAME_DESCR"));
        lblTargetDisk.setLabelFor(targetdiskName);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmMirrorDiskDialog_TARGETDISK"), lblTargetDisk);
        lblTargetDisk.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmMirrorDiskDialog_TARGETDISK_DESCR"));
        setVContentPanel(vcontentpanel);        
        pack();
    }

}
