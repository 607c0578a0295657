package vrts.vxvm.ce.gui.widgets;

import vrts.ob.ci.dom.IData;

/** The volume-creation panel as its layout and disk/file-system parts see it. */
public interface VolumeDataImplementer {
    void setInformation(String s);

    void setChangedNotify();

    void resetSizeTextCombo();

    CheckableItem getSelectedDiskGroupItem();

    boolean getMirrored();

    IData getDiskGroupObject();
}
