package vrts.vxvm.ce.gui.widgets;

import java.util.Vector;

/** The dialog that adds disks (to a new disk group or an existing one) as its info dialog sees it. */
public interface NewDGAddDiskImplementer {
    int getTableSize();

    String getDGName();

    boolean getShared();

    boolean getLDMType();

    boolean getPrivate();

    boolean getNewDGFlag();

    void setEncapInfoFlag(int encapInfoFlag);

    void setEmptyDiskFlag(boolean emptyDisk);

    void setSelectedDisks(Vector disks);

    void setDiskCheck(boolean diskCheck);

    void setParams(boolean encap, boolean encapReboot, boolean init);

    void setAction(boolean action);
}
