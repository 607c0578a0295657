package vrts.vxfs.ce.gui.widgets;

import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemType;

/** Mount details for HFS: large files and extra mount options. */
public class MntOptions_hfs extends MntOptionsRows {

    /** The file system (null for a new mount) takes no part in these options. */
    public MntOptions_hfs(VxFileSystemType fstype, VxFileSystem filesys) {
        super(fstype, true, false);
    }
}
