package vrts.vxfs.ce.gui.widgets;

import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemType;

/** Mount details for JFS2: extra mount options and the log device. */
public class MntOptions_jfs2 extends MntOptionsRows {

    /** The file system (null for a new mount) takes no part in these options. */
    public MntOptions_jfs2(VxFileSystemType fstype, VxFileSystem filesys) {
        super(fstype, false, true);
    }
}
