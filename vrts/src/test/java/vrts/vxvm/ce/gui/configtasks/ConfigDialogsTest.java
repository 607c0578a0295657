/*
 * Tests that drive the configuration dialogs the way a user would and check what each one sends.
 * Each test gets an action, either built directly on a sample object or taken from the host's
 * popup menu that VxVmMenuCustomizer builds, and passes it to JobTestSupport.run with a Fill
 * callback. The callback edits the open dialog, and its return value decides whether the run goes
 * on to accept it. The tests then inspect the returned Vector of dispatches by code and property,
 * or read JobTestSupport.dialog and JobTestSupport.messages. The reopen tests open the same menu
 * item a second time to prove that the saved settings are shown again.
 */
package vrts.vxvm.ce.gui.configtasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.get;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.lastSent;
import static vrts.vxfs.ce.gui.dialogs.JobTestSupport.run;
import static vrts.vxvm.ce.gui.menus.MenuTestSupport.object;

import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListModel;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.Test;

import vrts.ob.ci.server.HostServer;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.vxfs.ce.gui.dialogs.JobTestSupport;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmMenuCustomizer;
import vrts.vxvm.ce.gui.actions.ConfigHotRelocAction;
import vrts.vxvm.ce.gui.actions.ConfigTaskAction;
import vrts.vxvm.ce.gui.actions.StatStartAction;
import vrts.vxvm.ce.gui.actions.StatStopAction;
import vrts.vxvm.ce.gui.stattasks.VmSetOnlineStatParamDialog;
import vrts.vxvm.ce.gui.stattasks.VmStatisticsSettingDialog;
import vrts.vxvm.util.objects2.VmObject;

/** The configuration dialogs, from the action to the settings sent. */
public class ConfigDialogsTest {
    @Before
    public void setUp() {
        // Runs before each test, because the assertions on JobTestSupport.messages and
        // JobTestSupport.dialog expect state left only by the current test's run.
        JobTestSupport.init();
    }

    /**
     * Wraps the sample "misc" object, which the hot relocation and throttling actions act on; the
     * dispatch's target must be that same object.
     */
    private static VmObject misc() {
        return new VmObject(object("misc"));
    }

    @Test(timeout = 20000)
    public void hotRelocationSendsThePolicyChosen() throws Exception {
        // The fill ticks hot relocation and then picks the full policy, and the test expects that
        // choice to be sent as "2" in the dispatch with code 6012.
        HostServer.Dispatch d = lastSent(run(new ConfigHotRelocAction(misc()), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((AbstractButton) get(dlg, "chkHotRelocation")).doClick();
                ((AbstractButton) get(dlg, "btnFullHR")).doClick();
                return true;
            }
        }), 6012);
        assertEquals(object("misc"), d.target);
        assertEquals("2", d.get("hot_relocation_policy").toString());
    }

    @Test(timeout = 20000)
    public void taskThrottlingAppliesTheGlobalDelayToEveryTask() throws Exception {
        // Ticking the global box with 50 must send 50 for the global, resync and drlsync delays
        // alike, so the global value is copied into each per-task delay.
        HostServer.Dispatch d = lastSent(run(new ConfigTaskAction(misc()), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((AbstractButton) get(dlg, "chkGlobal")).doClick();
                ((JTextComponent) get(dlg, "txtGlobal")).setText("50");
                return true;
            }
        }), 6011);
        assertEquals("50", d.get("task_io_delay_global").toString());
        assertEquals("50", d.get("task_io_delay_resync").toString());
        assertEquals("50", d.get("task_io_delay_drlsync").toString());
    }

    /** The host's item of the console's popup menu with the text of the key. */
    private static Action hostItem(String key) {
        // A fresh popup is built for the "host" object on each call, and the action is found by
        // its localized label, so each test takes the same menu path as a user.
        JPopupMenu popup = new JPopupMenu();
        new VxVmMenuCustomizer().updatePopupMenu(object("host"), popup);
        return JobTestSupport.button(popup, VxVmCommon.resource.getText(key)).getAction();
    }

    /** Checks the reopened dialog with the fill, and closes it. */
    private static void reopen(String key, final JobTestSupport.Fill check) throws Exception {
        // The check's own return value is ignored; this fill disposes the dialog and returns
        // false, so the reopened dialog is only inspected and never accepted.
        run(hostItem(key), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                check.fill(dlg);
                dlg.dispose();
                return false;
            }
        });
    }

    @Test(timeout = 20000)
    public void taskThrottlingReopensWithThePerTaskDelaysSaved() throws Exception {
        HostServer.Dispatch d = lastSent(run(hostItem("TASK_THROTTLING_ID"), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                AbstractButton global = (AbstractButton) get(dlg, "chkGlobal");
                // A saved setting may leave the global box ticked, so it is clicked only when
                // selected; an unconditional click would turn it on when it was off.
                if (global.isSelected())
                    global.doClick();
                ((JTextComponent) get(dlg, "txtResync")).setText("30");
                return true;
            }
        }), 6011);
        // With the global box off, the global delay is sent as -1, while resync keeps its own 30;
        // reopening must show the box off and 30 in the resync field.
        assertEquals("-1", d.get("task_io_delay_global").toString());
        reopen("TASK_THROTTLING_ID", new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                assertFalse(((AbstractButton) get(dlg, "chkGlobal")).isSelected());
                assertEquals("30", ((JTextComponent) get(dlg, "txtResync")).getText());
                return false;
            }
        });
    }

    @Test(timeout = 20000)
    public void statisticsSettingsAreKeptAndShownAgain() throws Exception {
        // Sets a rate of 20 and a file size of 2 MB, which should reach the "stat" object as
        // 2097152 bytes (2 × 1024 × 1024).
        HostServer.Dispatch d = lastSent(run(hostItem("ConfigureStatistics"), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((JTextComponent) get(dlg, "rateStr")).setText("20");
                ((VDecIntTextCombo) get(dlg, "cmbFileSize")).setText("2", VDecIntTextCombo.MB, VDecIntTextCombo.MB);
                return true;
            }
        }), 10003);
        assertEquals(object("stat"), d.target);
        assertEquals("2097152", d.get("file_size").toString());
        reopen("ConfigureStatistics", new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                assertEquals("20", ((JTextComponent) get(dlg, "rateStr")).getText());
                // The reopened combo must read back 2.0 MB; the 0.001 tolerance allows for the
                // double conversion.
                assertEquals(2.0, ((VDecIntTextCombo) get(dlg, "cmbFileSize")).getMBValue(), 0.001);
                return false;
            }
        });
    }

    /** No key and no lic_* flag: the host's licence is unknown and not valid, and no key can be added or replaced. */
    @Test(timeout = 20000)
    public void licenceShowsTheHostUnlicensedAndTakesNoKey() throws Exception {
        // The fill types a key and clicks add and replace, then disposes and returns false; the
        // only dispatch allowed is the single 11002 to the host.
        Vector sent = run(hostItem("VmSystemLicense_TITLE"), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((JTextComponent) get(dlg, "txtEnterLicenseKey")).setText("ABCD-EFGH-IJKL");
                ((AbstractButton) get(dlg, "addButton")).doClick();
                ((AbstractButton) get(dlg, "replaceButton")).doClick();
                dlg.dispose();
                return false;
            }
        });
        assertEquals(1, sent.size());
        assertEquals(object("host"), lastSent(sent, 11002).target);
        // The dialog is read from JobTestSupport.dialog after run returns; its labels keep their
        // text after disposal, so the shown state can still be checked.
        VDialog dlg = JobTestSupport.dialog;
        assertEquals(VxVmCommon.resource.getText("VmSystemLicense_LICKEY_UNKNOWN"), ((JLabel) get(dlg, "lblTypeValue")).getText());
        assertEquals(VxVmCommon.resource.getText("VmSystemLicense_ERROR_LICENSE"), ((JLabel) get(dlg, "lblStatusValue")).getText());
        assertEquals(0, ((ListModel) get(dlg, "licenseKeys")).getSize());
        // An empty key list and no messages show that add and replace did nothing, and did it
        // without any error popup.
        assertEquals(0, JobTestSupport.messages.size());
    }

    /** A rate under 5 seconds and a file under 1 MB are raised to those limits. */
    @Test(timeout = 20000)
    public void configureStatisticsKeepsTheRateAndSizeInRange() throws Exception {
        // The text field is set directly to bypass the combo's unit setter. The test expects a
        // rate of 2 to be raised to 5 and a size of 0 to be raised to 1048576 bytes, which is 1
        // MB.
        HostServer.Dispatch d = lastSent(run(hostItem("ConfigureStatistics"), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((JTextComponent) get(dlg, "rateStr")).setText("2");
                ((VDecIntTextCombo) get(dlg, "cmbFileSize")).getTextfield().setText("0");
                return true;
            }
        }), 10003);
        assertEquals(object("stat"), d.target);
        assertEquals("5", d.get("collection_rate").toString());
        assertEquals("1048576", d.get("file_size").toString());
    }

    @Test(timeout = 20000)
    public void backupSetupsOpenForTheirServer() throws Exception {
        // Each backup setup must send nothing when accepted, must carry the localized title for
        // the host, and must no longer be showing after OK.
        String[] keys = {"Configlet_BACKUPEXEC_ID", "Configlet_NETBACKUP_ID"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(0, run(hostItem(keys[i]), OK).size());
            assertEquals(VxVmCommon.getLocalizedDialogTitle(keys[i], object("host")), JobTestSupport.dialog.getTitle());
            assertFalse(JobTestSupport.dialog.isShowing());
        }
    }

    /**
     * Accepts the dialog as opened, with no edits.
     */
    private static final JobTestSupport.Fill OK = new JobTestSupport.Fill() {
        public boolean fill(VDialog dlg) {
            return true;
        }
    };

    /**
     * Moves every offered object to the chosen side of the dialog's assign panel, then accepts.
     */
    private static final JobTestSupport.Fill ADD_ALL = new JobTestSupport.Fill() {
        public boolean fill(VDialog dlg) throws Exception {
            ((AbstractButton) get(dlg, "assignDiskPanel.addAllButton")).doClick();
            return true;
        }
    };

    /** Start offers the objects not yet collected (appdg's volumes), stop only those collected (vol03). */
    @Test(timeout = 20000)
    public void historicalStatisticsStartAndStopForTheObjectsListed() throws Exception {
        // Start (10001, sent to "stat") must include vol_cfs; stop (10002) must include vol3 but
        // not vol_cfs, so the two actions offer different object sets.
        HostServer.Dispatch start = lastSent(run(new StatStartAction(object("host")), ADD_ALL), 10001);
        assertEquals(object("stat"), start.target);
        String ids = start.get("ids").toString();
        assertTrue(ids, ids.indexOf("vol_cfs") >= 0);
        ids = lastSent(run(new StatStopAction(object("host")), ADD_ALL), 10002).get("ids").toString();
        assertTrue(ids, ids.indexOf("vol3") >= 0);
        assertFalse(ids, ids.indexOf("vol_cfs") >= 0);
    }

    @Test(timeout = 20000)
    public void onlineDisplayOptionsKeepTheRefreshRate() throws Exception {
        // The test keeps its own customizer so it can check that the dialog stores this same
        // instance in the static menuCus field.
        VxVmMenuCustomizer customizer = new VxVmMenuCustomizer();
        JPopupMenu popup = new JPopupMenu();
        customizer.updatePopupMenu(object("host"), popup);
        AbstractButton item = JobTestSupport.button(popup, VxVmCommon.resource.getText("STAT_DISPLAY_PARAM_ID"));
        run(item.getAction(), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                ((JTextComponent) get(dlg, "txtIO")).setText("10");
                return true;
            }
        });
        // IORate and menuCus are static, so the value 10 outlives the dialog and stays visible to
        // later tests.
        assertEquals(10, VmSetOnlineStatParamDialog.IORate);
        assertSame(customizer, VmSetOnlineStatParamDialog.menuCus);
    }

    /** OK with nothing chosen is refused; with every object chosen the view lists each with its counters. */
    @Test(timeout = 20000)
    public void onlineMonitoringShowsTheChosenObjects() throws Exception {
        Vector sent = run(hostItem("StatisticsSetting_ID"), new JobTestSupport.Fill() {
            public boolean fill(VDialog dlg) throws Exception {
                // Pressing the default button with nothing chosen must give
                // StatisticsSetting_ERROR as the first message; after all objects are added, the
                // true return lets the run accept.
                dlg.activateDefault();
                ((AbstractButton) get(dlg, "assignDiskPanel.addAllButton")).doClick();
                return true;
            }
        });
        assertEquals(VxVmCommon.resource.getText("StatisticsSetting_ERROR"), JobTestSupport.messages.elementAt(0));
        VmStatisticsSettingDialog dlg = (VmStatisticsSettingDialog) JobTestSupport.dialog;
        Vector chosen = dlg.getSelectedObjects();
        // The counters view is a separate dialog, dlgStat, and its table is looked up by type
        // inside the view's content pane.
        JTable t = (JTable) JobTestSupport.find(dlg.dlgStat.getContentPane(), JTable.class);
        try {
            assertTrue(dlg.dlgStat.isShowing());
            assertEquals(chosen.size(), t.getRowCount());
            assertEquals(chosen.size(), sent.size());
            // The chosen objects, the dispatches and the table rows must match one to one in
            // order: each dispatch has code 10013 and targets the object's IData, and each row's
            // first column shows the object's name.
            for (int i = 0; i < chosen.size(); i++) {
                HostServer.Dispatch d = (HostServer.Dispatch) sent.elementAt(i);
                assertEquals(10013, d.code);
                assertEquals(((VmObject) chosen.elementAt(i)).getIData(), d.target);
                assertEquals(((VmObject) chosen.elementAt(i)).getName(), t.getValueAt(i, 0));
            }
        } finally {
            // The view is still showing after the run, so it is disposed here even when an
            // assertion fails, so that it does not outlive the test.
            dlg.dlgStat.dispose();
        }
    }
}
