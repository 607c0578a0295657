package vrts.vxfs.ce.gui.widgets;

import java.util.Vector;

import vrts.vxfs.util.objects.VxFileSystemType;

/** The options for mounting a file system, as a panel or a details dialog offers them. */
public interface MntOptions {
    public VxFileSystemType getFileSystemType();
    public String  getMountPoint();
    public boolean getCreateMountPoint();
    public String  getMountOptions();
    public boolean getReadOnly();
    public boolean getAddToFstab();
    public boolean getMountAtBoot();
    public String  getFsckPass();
    public boolean getLargeFiles();
    public String  getLogDevice();
    public boolean getSetuid();
    public boolean getDisableQuickIO();
    public int     getQuickLog();
    public Vector  getNodes();
    public boolean getClusterMount();
}
