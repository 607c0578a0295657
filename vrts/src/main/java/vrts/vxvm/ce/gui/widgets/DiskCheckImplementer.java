package vrts.vxvm.ce.gui.widgets;

/** Receives what the disk check page decided to do with the selected disks. */
public interface DiskCheckImplementer {
    void setEncap(boolean encap);

    void setEncapReboot(boolean encapReboot);

    void setInit(boolean init);

    void setSpecification();
}
