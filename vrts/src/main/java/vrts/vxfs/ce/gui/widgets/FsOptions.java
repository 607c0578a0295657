package vrts.vxfs.ce.gui.widgets;

import vrts.vxfs.util.objects.VxFileSystemType;

/** The options for creating a file system, as a panel or a details dialog offers them. */
public interface FsOptions {
    public VxFileSystemType getFileSystemType();
    public boolean getLargeFiles();
    public boolean getCompress();
    public boolean getQuickFormat();
    public int     getAllocUnit();
    public int     getBlockSize();
    public String  getLabel();
    public String  getCreateOptions();
    public String  getLogDevice();
    public boolean createInlineLog();
    public double  getLogSize();
}
