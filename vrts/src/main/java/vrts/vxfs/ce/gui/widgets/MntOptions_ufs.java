package vrts.vxfs.ce.gui.widgets;

import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemType;

/** Mount details for UFS: large files and extra mount options. */
public class MntOptions_ufs extends MntOptionsRows {

    /** The file system (null for a new mount) takes no part in these options. */
    public MntOptions_ufs(VxFileSystemType fstype, VxFileSystem filesys) {
        super(fstype, true, false);
    }
}
