/*
 * Initializes the volume, file system and system disk extensions once, then checks VxVmCommon's
 * volume name rules, the OS type and block size read from objects, and which objects count as
 * generic groups on the sample host. volumeNameValid runs the check on the test thread while a
 * Swing timer closes every dialog that shows and counts it in a shared field, which the tests read
 * right after each call.
 */
package vrts.vxvm.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.Timer;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.server.HostServer;
import vrts.sysdisk.ce.SysDiskCommon;
import vrts.vxfs.ce.FSCommon;

/** VxVmCommon's rules on the sample host. */
public class VxVmCommonTest {

    /**
     * Reset by each volumeNameValid call and read by the test right after it, so each count covers
     * one check only.
     */
    private static int messages;

    @BeforeClass
    public static void init() {
        VxVmCommon.init();
        FSCommon.init();
        // All three are initialized because genericGroups asks each of them for a group's type.
        SysDiskCommon.init();
    }

    private static IData object(String id) {
        return HostServer.getDatabase().getObject(new VxObjID(id));
    }

    /** Checks a new volume name in dg1, closing and counting the error messages shown meanwhile. */
    private static boolean volumeNameValid(String name) {
        messages = 0;
        Timer timer = new Timer(50, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    // Any showing JDialog is counted, not only error messages; once disposed it no
                    // longer shows, so each dialog is counted once.
                    if (windows[i] instanceof JDialog && windows[i].isShowing()) {
                        messages++;
                        windows[i].dispose();
                    }
                }
            }
        });
        timer.start();
        try {
            return VxVmCommon.isVolumeNameValid("title", name, object("dg1"));
        } finally {
            // Stopped even when the check throws, so the timer does not close dialogs that later
            // tests open.
            timer.stop();
        }
    }

    @Test
    public void volumeNames() {
        assertTrue(volumeNameValid("vol09"));
        assertEquals(0, messages);
        // Each rejected name here, the empty one included, must show exactly one message before
        // false is returned.
        assertFalse(volumeNameValid(""));
        assertEquals(1, messages);
        assertFalse(volumeNameValid("my vol"));
        assertEquals(1, messages);
        assertFalse(volumeNameValid("vol01"));
        assertEquals(1, messages);
    }

    @Test
    public void osTypeAndBlockSizeFromTheObjects() {
        assertEquals(5, VxVmCommon.getOSType(object("disk1")));
        assertEquals(512, VxVmCommon.getBlockSize(object("vol1")));
    }

    @Test
    public void genericGroups() {
        assertFalse(VxVmCommon.isGenericGroup(object("dg1")));
        assertTrue(VxVmCommon.isGenericGroup(object("fsgroup")));
        // VxVmCommon gives -1 for fsgroup even though it counts as generic; FSCommon is the one
        // that recognizes its type.
        assertEquals(-1, VxVmCommon.getTypeOfGenericGroup(object("fsgroup")));
        assertEquals(FSCommon.FS_GROUP_NODE, FSCommon.getTypeOfGenericGroup(object("fsgroup")));
        assertEquals(SysDiskCommon.PARTITIONS_GROUP_NODE, SysDiskCommon.getTypeOfGenericGroup(object("rawgroup")));
    }
}
