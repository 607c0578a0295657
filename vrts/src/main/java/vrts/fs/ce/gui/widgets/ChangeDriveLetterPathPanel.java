package vrts.fs.ce.gui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.PropertyTypeConstants;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxfs.ce.FSCommon;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.DriveLetterPanel;
import vrts.vxvm.util.PlatformType;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * Choice of how a Windows volume is reached: a drive letter (1), a mount path in an empty folder
 * (2) or neither (0).
 */
public class ChangeDriveLetterPathPanel extends VContentPanel implements ActionListener {
    private VoRadioButton rbLetter;
    private VoRadioButton rbPath;
    private VoRadioButton rbNone;
    private VoComboBox cmbLetter;
    private VoTextField txtPath;
    private PropertySet dlPropset;
    private IData parentVolume;

    /** Only a Windows host has drive letters and mount paths; it is offered the letters it does not use. */
    private final void buildUI(IData object) {
        ButtonGroup group = new ButtonGroup();
        rbLetter = radio("DriveLetterPath_ASSIGN_LETTER", group, 0);
        cmbLetter = new VoComboBox(3);
        boolean windows = VxVmCommon.getOSType(object) == PlatformType.WINDOWS_NT;
        Vector letters = windows ? DriveLetterPanel.freeDriveLetters(object) : new Vector();
        for (int i = 0; i < letters.size(); i++)
            cmbLetter.addItem(letters.elementAt(i));
        placeComponent(cmbLetter, 1, 0, 1, 1);
        rbPath = radio("DriveLetterPath_MOUNT_PATH", group, 1);
        txtPath = new VoTextField(20);
        placeComponent(txtPath, 1, 1, 1, 1);
        rbNone = radio("DriveLetterPath_NONE", group, 2);
        rbLetter.setEnabled(!letters.isEmpty());
        rbPath.setEnabled(windows);
        (letters.isEmpty() ? rbNone : rbLetter).setSelected(true);
        actionPerformed(null);
    }

    private VoRadioButton radio(String key, ButtonGroup group, int row) {
        VoRadioButton rb = new VoRadioButton(FSCommon.resource.getText(key));
        group.add(rb);
        rb.addActionListener(this);
        placeComponent(rb, 0, row, 1, 1);
        return rb;
    }

    /** Each field is usable only while its choice is selected. */
    public void actionPerformed(ActionEvent e) {
        cmbLetter.setEnabled(rbLetter.isSelected());
        txtPath.setEnabled(rbPath.isSelected());
    }

    public int getAssignOption() {
        return rbLetter.isSelected() ? 1 : rbPath.isSelected() ? 2 : 0;
    }

    public String getDriveLetter() {
        return ((String) cmbLetter.getSelectedItem()).substring(0, 1);
    }

    public String getMountPoint() {
        return txtPath.getText().trim();
    }

    /** A cancelled choice assigns nothing. */
    public void actOnCancel() {
        rbNone.setSelected(true);
        actionPerformed(null);
    }

    /** The choice as it goes with a new volume's create operation ("assignin"). */
    public void constructDLPropset() {
        dlPropset = new PropertySet();
        try {
            dlPropset.insert(new Property("assign_option", PropertyTypeConstants.UINT32, new Uint32(getAssignOption())));
            if (getAssignOption() == 1)
                dlPropset.insert(new Property("DRIVE LETTER", PropertyTypeConstants.UNICODESTRING, new UnicodeString(getDriveLetter())));
            else if (getAssignOption() == 2)
                dlPropset.insert(new Property("MOUNT POINT", PropertyTypeConstants.UNICODESTRING, new UnicodeString(getMountPoint())));
        } catch (XError e) {
            Bug.log(e);
        }
    }

    public PropertySet getDLPropset() {
        return dlPropset;
    }

    /** The volume, once created, that actOnOk assigns the letter or path to. */
    public void setParentVolume(IData volume) {
        parentVolume = volume;
    }

    /** Sends the chosen drive letter or mount path of the volume to the server. */
    public void actOnOk() {
        if (getAssignOption() == 0)
            return;
        try {
            VmOperation op = new VmOperation(0, 8001);
            op.setObject(new VmObject(parentVolume));
            op.setInterface("{2F0EAFCD-7B86-4F9B-BD98-D61CE4211F8F}");
            if (getAssignOption() == 1)
                op.setParameter("DRIVE LETTER", getDriveLetter());
            else
                op.setParameter("MOUNT POINT", getMountPoint());
            op.doOperation();
        } catch (XError e) {
            Bug.log(e);
        }
    }

    /** The object is the volume or disk group the choice is for; mode 1 is a wizard page or dialog, 2 a part of another dialog. */
    public ChangeDriveLetterPathPanel(IData object, int mode) {
        buildUI(object);
    }
}
