/*
 * Drives the create-disk-group and add-disk wizards of a Windows sample host up to their
 * information page, then checks the dispatches and messages recorded on the way. The static block
 * sets the sample-host property as soon as the class loads, before setUp or any test runs, so any
 * code that reads the property later sees the Windows sample file. The helpers informationPage,
 * dgItem and sent come from WindowsHostJobsTest. Dispatches are found by their code, and their
 * parameters are compared as strings.
 */
package vrts.vxvm.ce.gui.voltasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.lastSent;
import static vrts.vxvm.ce.gui.voltasks.WindowsHostJobsTest.dgItem;
import static vrts.vxvm.ce.gui.voltasks.WindowsHostJobsTest.informationPage;
import static vrts.vxvm.ce.gui.voltasks.WindowsHostJobsTest.sent;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import vrts.ob.ci.server.HostServer;
import vrts.vxfs.ce.gui.dialogs.JobTestSupport;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.CreateDiskGroupAction;
import vrts.vxvm.ce.gui.actions.DiskAddAction;
import vrts.vxvm.ce.gui.dgtasks.DiskJobSupport;
import vrts.vxvm.ce.gui.wizards.CreateDiskGroupInfoPage;
import vrts.vxvm.ce.gui.wizards.DiskAddInfoPage;

/**
 * The disk wizards of a Windows host, apart from its disk dialogs: the server moves the disks each
 * job adds, and the sample host has two disks to add.
 */
public class WindowsHostWizardsTest {
    static {
        System.setProperty(HostServer.SAMPLE_HOST, "sample-host-windows.txt");
    }

    @Before
    public void setUp() {
        JobTestSupport.init();
    }

    @Test(timeout = 20000)
    public void createDiskGroupWizardAsksTheServerWhatTheDisksHoldOnItsInformationPage() throws Exception {
        // Harddisk0 holds the system's partition: its encapsulation needs a restart
        Vector sent = informationPage(DiskJobSupport.diskItem(new String[] {"disk0"}, CreateDiskGroupAction.class),
                                      "DynGroup2", null, CreateDiskGroupInfoPage.class);
        // The dispatch with code 6007 carries the picked disk as a one-element list and the group
        // name typed on the first page.
        HostServer.Dispatch d = sent(sent, 6007);
        assertEquals("[disk0]", d.get("daids").toString());
        assertEquals("DynGroup2", d.get("dgname").toString());
        // the Windows choices go with the check
        assertEquals("false", d.get("createldm").toString());
        assertEquals("false", d.get("private").toString());
        // The later dispatch with code 6003 names the same disk, so the pick on the first page
        // reaches both requests unchanged.
        assertEquals("[disk0]", sent(sent, 6003).get("daids").toString());
        // The vector returned by informationPage holds the shown message texts as well as the
        // dispatches, and the restart notice from the resource bundle must be among them.
        assertTrue(sent.contains(VxVmCommon.resource.getText("ENCAP_REBOOT_REQD_ID")));
        // The dispatch with code 11001 is aimed at the host object named winhost.
        assertEquals("winhost", sent(sent, 11001).target.toString());
    }

    @Test(timeout = 20000)
    public void addDiskWizardAsksTheServerWhatTheDisksHoldOnItsInformationPage() throws Exception {
        // The disk is picked by its shown name, Harddisk3, but both requests below carry its id,
        // disk3, so the wizard translates the name into the id.
        Vector sent = informationPage(dgItem(DiskAddAction.class), null, new String[] {"Harddisk3"},
                                      DiskAddInfoPage.class);
        HostServer.Dispatch d = sent(sent, 6007);
        assertEquals("[disk3]", d.get("daids").toString());
        assertEquals("DynGroup1", d.get("dgname").toString());
        // Adding into the existing DynGroup1 sends createdg as false, unlike the create wizard.
        assertEquals("false", d.get("createdg").toString());
        d = lastSent(sent, 6003);
        assertEquals("[disk3]", d.get("daids").toString());
        assertEquals("DynGroup1", d.get("dgname").toString());
    }
}
