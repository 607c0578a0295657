/*
 * Lays out a name field and a two-list picker whose first list holds every disk of the source
 * object. actOnNext checks the name with isDiskgroupNameValid, then requires at least one chosen
 * disk and fewer than all of the source's disks. Any failure returns PAGE_ID to stay on this page,
 * and the two disk checks also show a warning. On success the name and disks go to the wizard, and
 * fillInfoTable runs only when the next page is DiskGroupSplitInfoPage.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.ui.VLabel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Split wizard page with the new disk group's name and the disks that go to it. Next checks them
 * and, when the info page follows, lets it show what the split takes along.
 */
public class DiskGroupSplitPage2 extends DefaultWizardPage {

    /**
     * Returned by actOnNext to keep the wizard on this page.
     */
    public static final String PAGE_ID = "DiskGroupSplitPage2";

    private DiskGroupSplitWizard m_parentHandle;
    /**
     * Source object whose disks fill the picker and set the limit for the count check.
     */
    private IData object;
    private VoTextField txtName;
    private List2ListPanel list2list;

    private final JPanel layoutUIPanel() {
        VContentPanel cp = new VContentPanel();
        VLabel lblName = new VLabel(VxVmCommon.resource.getText("SplitDGCP_NEWDG"));
        txtName = cp.placeCaption(lblName, 0, 0, 1, 1, 25, null, VGuiGlobals.insets_0_5_0_0);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("SplitDGCP_NEWDG"), lblName);
        list2list = new List2ListPanel();
        list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_BORDER_TITLE"));
        list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_DISK_LIST_BORDER_TITLE"));
        // Disks the user moves to the second list are the ones that will be split off.
        list2list.addList1Objects(VmObjectFactory.getDisks(object));
        list2list.setPreferredSize(new Dimension(500, 200));
        cp.placeComponent(list2list, 0, 1, 3, 1);
        return cp;
    }

    /**
     * Returns PAGE_ID so callers can warn and stay on this page in one statement.
     */
    private final String error(String key) {
        VOptionPane.showMessageDialog(this, VxVmCommon.resource.getText(key),
                                      VxVmCommon.resource.getText("CreateDiskGroupWizard_TITLE_ERROR"), JOptionPane.WARNING_MESSAGE);
        return PAGE_ID;
    }

    public String actOnNext() {
        // Trimmed, so surrounding blanks are not part of the name.
        String name = txtName.getText().trim();
        if (!VxVmCommon.isDiskgroupNameValid(VxVmCommon.resource.getText("DiskGroupSplitWizard_TITLE"), name,
                                             object, true)) {
            return PAGE_ID;
        }
        Vector disks = list2list.getAllList2Objects();
        if (disks.size() == 0) {
            return error("AddDiskWizard_NODISKS_MESSAGE_ERROR");
        }
        // Moving every disk would leave the source group empty. Example: a source with 4 disks and
        // all 4 chosen is rejected. The comparison uses a fresh count from the object.
        if (disks.size() == VmObjectFactory.getDisks(object).size()) {
            return error("DiskGroupSplitWizard_DGSOURCE_MESSAGE_ERROR");
        }
        // Values reach the wizard only after every check passes.
        m_parentHandle.setDGName(name);
        m_parentHandle.setDisks(disks);
        // Filling the table here means the info page shows exactly the disks just chosen.
        if (DiskGroupSplitInfoPage.PAGE_ID.equals(m_nextPage)) {
            m_parentHandle.fillInfoTable();
        }
        return m_nextPage;
    }

    public void actOnHelp() {
        VxVmCommon.showDocument("DGSplitSelectDisksScreen");
    }

    public DiskGroupSplitPage2(DiskGroupSplitWizard wizard, String prevPage, String nextPage, IData object) {
        super(wizard, prevPage, nextPage);
        m_parentHandle = wizard;
        this.object = object;
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.SPLIT_DG_BANNER);
        setTitle(VxVmCommon.resource.getText("DiskGroupSplitWizard_TITLE"));
        setDescription(VxVmCommon.resource.getText("DiskGroupSplitWizard_DESCRIPTION"));
        setUIPanel(layoutUIPanel());
    }
}
