package vrts.vxfs.ce.gui.widgets;

import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemType;

/** Mount details for ext3: extra mount options. */
public class MntOptions_ext3 extends MntOptionsRows {

    /** The file system (null for a new mount) takes no part in these options. */
    public MntOptions_ext3(VxFileSystemType fstype, VxFileSystem filesys) {
        super(fstype, false, false);
    }
}
