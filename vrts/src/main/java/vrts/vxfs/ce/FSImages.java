/*
 * Loads the file system icons from GIF resources and publishes them through static fields that
 * other classes, such as FSIcon, read. The static fields stay null until an FSImages is
 * constructed. The constructor first loads every image into the instance's C_ fields and then
 * copies them into the static ones, so each new instance replaces the shared icons with freshly
 * loaded objects. cleanup sets several static fields back to null, and they stay null until
 * another instance is constructed.
 */
package vrts.vxfs.ce;

public class FSImages {
    
    public static javax.swing.ImageIcon FILESYS;
    public static javax.swing.ImageIcon FILESYS_LARGE;
    public static javax.swing.ImageIcon FILESYS_SNAP;
    public static javax.swing.ImageIcon FILESYS_SNAP_LARGE;
    public static javax.swing.ImageIcon FILESYS_CATEGORY;
    public static javax.swing.ImageIcon FILESYS_CATEGORY_LARGE;
    public static javax.swing.ImageIcon UNMOUNTED_FILESYS;
    public static javax.swing.ImageIcon UNMOUNTED_FILESYS_SMALL;
    public static javax.swing.ImageIcon UNMOUNTED_FILESYS_LARGE;
    public static javax.swing.ImageIcon FILESYS_QLOG;
    public static javax.swing.ImageIcon FILESYS_QLOG_LARGE;

    // Cleanup.
    public static void cleanup() {
	FILESYS = null;
	FILESYS_LARGE = null;
	FILESYS_CATEGORY = null;
	FILESYS_CATEGORY_LARGE = null;
	UNMOUNTED_FILESYS = null;
	UNMOUNTED_FILESYS_LARGE = null;
	UNMOUNTED_FILESYS_SMALL = null;
    }

    public javax.swing.ImageIcon C_FILESYS_SMALL;
    public javax.swing.ImageIcon C_FILESYS_LARGE;
    public javax.swing.ImageIcon C_FILESYS_SNAP_SMALL;
    public javax.swing.ImageIcon C_FILESYS_SNAP_LARGE;
    public javax.swing.ImageIcon C_FILESYS_QLOG_SMALL;
    public javax.swing.ImageIcon C_FILESYS_QLOG_LARGE;
    public javax.swing.ImageIcon C_FILESYS_CATEGORY;
    public javax.swing.ImageIcon C_FILESYS_CATEGORY_LARGE;
    public javax.swing.ImageIcon C_UNMOUNTED_FILESYS_SMALL;
    public javax.swing.ImageIcon C_UNMOUNTED_FILESYS_LARGE;

    private final void loadIcons() {
	// getResource resolves "images/..." relative to this class's package, so the GIFs must sit in
	// an images folder beside FSImages in vrts/vxfs/ce.
	C_FILESYS_SMALL = new javax.swing.ImageIcon(getClass().getResource("images/filesys16.gif"));
	C_FILESYS_LARGE = new javax.swing.ImageIcon(getClass().getResource("images/filesys32.gif"));
	C_FILESYS_SNAP_SMALL = new javax.swing.ImageIcon(getClass().getResource("images/snapshotfilesystem16.gif"));
	C_FILESYS_SNAP_LARGE = new javax.swing.ImageIcon(getClass().getResource("images/snapshotfilesystem32.gif"));
	C_FILESYS_QLOG_SMALL = new javax.swing.ImageIcon(getClass().getResource("images/qlogfs16.gif"));
	C_FILESYS_QLOG_LARGE = new javax.swing.ImageIcon(getClass().getResource("images/qlogfs32.gif"));
	C_FILESYS_CATEGORY = new javax.swing.ImageIcon(getClass().getResource("images/filesystemfolder16.gif"));
	C_FILESYS_CATEGORY_LARGE = new javax.swing.ImageIcon(getClass().getResource("images/filesystemfolder32.gif"));
	C_UNMOUNTED_FILESYS_SMALL = new javax.swing.ImageIcon(getClass().getResource("images/unmountfilesystem_16.gif"));
	C_UNMOUNTED_FILESYS_LARGE = new javax.swing.ImageIcon(getClass().getResource("images/unmountfilesystem_32.gif"));
    }

    public FSImages() {
        // This must run before the copies below, or the static fields would receive null.
        loadIcons();
        // Small static icons take the 16 images and the _LARGE ones take the 32 images.
        // FILESYS_CATEGORY has no size suffix but holds the 16 folder image.
        FILESYS = C_FILESYS_SMALL;
        FILESYS_LARGE = C_FILESYS_LARGE;
        FILESYS_SNAP = C_FILESYS_SNAP_SMALL;
        FILESYS_SNAP_LARGE = C_FILESYS_SNAP_LARGE;
        FILESYS_QLOG = C_FILESYS_QLOG_SMALL;
        FILESYS_QLOG_LARGE = C_FILESYS_QLOG_LARGE;
        FILESYS_CATEGORY = C_FILESYS_CATEGORY;
        FILESYS_CATEGORY_LARGE = C_FILESYS_CATEGORY_LARGE;
        UNMOUNTED_FILESYS = C_UNMOUNTED_FILESYS_SMALL;
        UNMOUNTED_FILESYS_LARGE = C_UNMOUNTED_FILESYS_LARGE;
        // UNMOUNTED_FILESYS and UNMOUNTED_FILESYS_SMALL refer to the same icon object.
        UNMOUNTED_FILESYS_SMALL = C_UNMOUNTED_FILESYS_SMALL;
    }
}
