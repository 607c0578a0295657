/*
 * Runs the disk group set-activation job against the sample host read from the OSType 3 file. The
 * disk group menu built for dg1 yields the enabled action. A first run checks that shared-write is
 * preselected, picks shared-read and sends it. A second run of the same action reads the dialog's
 * choice back. The sample host's database is the state the two runs share, so the second dialog
 * shows what the first one sent.
 */
package vrts.vxvm.ce.gui.dgtasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.lastSent;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.run;

import javax.swing.AbstractButton;
import javax.swing.JMenu;

import org.junit.Test;

import vrts.ob.ci.server.HostServer;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.vxfs.ce.gui.dialogs.JobTestSupport;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.DGSetActivationAction;
import vrts.vxvm.ce.gui.menus.DiskGroupMenuFactory;
import vrts.vxvm.ce.gui.menus.MenuTestSupport;

/** The jobs only an OSType 3 host offers, on the sample of such a host. */
public class OsType3HostJobsTest extends DiskJobSupport {
    static {
        // Set in the static initializer, at class load, so it is in place before the inherited
        // setUp and every test run.
        System.setProperty(HostServer.SAMPLE_HOST, "sample-host-ostype3.txt");
    }

    @Test(timeout = 20000)
    public void setActivationOfTheSharedGroup() throws Exception {
        JMenu menu = new JMenu();
        DiskGroupMenuFactory.addMenuItems(menu, dg("dg1"));
        HostServer.Dispatch d = lastSent(run(MenuTestSupport.enabled(menu, DGSetActivationAction.class),
                                             new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) {
                AbstractButton sharedRead = JobTestSupport.button(dlg,
                    VxVmCommon.resource.getText("ActivateDGDialog_SHARED_READ"));
                // the group's present mode, read from the server, is the one chosen at first
                assertEquals(true, JobTestSupport.button(dlg,
                    VxVmCommon.resource.getText("ActivateDGDialog_SHARED_WRITE")).isSelected());
                sharedRead.doClick();
                return true;
            }
        }), 2008);
        // The shared-read choice goes out as the mode value sr.
        assertEquals("sr", d.get("mode").toString());
        // reopened, the dialog shows the mode the server kept
        final boolean[] kept = new boolean[1];
        // The menu built at the start serves this second run too, so the same action reopens the
        // dialog.
        run(MenuTestSupport.enabled(menu, DGSetActivationAction.class), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) {
                kept[0] = JobTestSupport.button(dlg, VxVmCommon.resource.getText("ActivateDGDialog_SHARED_READ")).isSelected();
                return false;
            }
        });
        assertTrue(kept[0]);
    }
}
