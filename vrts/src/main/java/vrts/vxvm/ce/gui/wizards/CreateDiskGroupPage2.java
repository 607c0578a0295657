/*
 * A wizard page where the user names a new disk group, sets its options and moves disks from an
 * available list to a selected list. The constructor gathers the candidate disks from the node
 * behind the first given disk and builds the panel through layoutUIPanel. actionPerformed keeps
 * the option check boxes consistent and opens the activation dialog. On Next, actOnNext validates
 * the input, passes every value to the owning wizard and, on some platforms, runs a disk check
 * whose results doCheck sorts to pick the following page. Returning PAGE_ID from actOnNext keeps
 * the user on this page.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.util.VoStringUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.dialogs.VOptionScrollPanel;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextArea;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.dgtasks.CreateDGActivateDialog;
import vrts.vxvm.ce.gui.widgets.ActivateDGImplementer;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmMiscDiskcheck;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class CreateDiskGroupPage2 extends DefaultWizardPage implements ActionListener, ActivateDGImplementer
{

    /**
     * Owning wizard; actOnNext and setActivationMode push every collected value into it, and
     * doCheck reaches its disk-add check page through it.
     */
    private CreateDiskGroupWizard m_parentHandle;
    private VBaseFrame parent;
    private CreateDGActivateDialog activateDialog;
    /**
     * Platform code from VxVmCommon.getOSType, read once in the constructor; it decides which
     * controls are laid out and how disk check results are judged.
     */
    private int OSType;
    private String newDGName;
    private List2ListPanel list2list;
    private VLabel dgName_l;
    private VoTextField dgName;
    private VLabel disksName_l;
    private VLabel comment_l;
    private VoTextField disksName;
    private VoTextField comment;
    private VButton activateDGBtn;
    /**
     * Data node of the first constructor disk; name checks, storage app detection and disk lookups
     * all run against it.
     */
    private IData node;
    private VoCheckBox cbShared;
    private boolean bShared;
    private VoCheckBox cbLDMType;
    private boolean bLDMType;
    private VoCheckBox cbPrivate;
    private boolean bPrivate;
    /**
     * Disk list given to the constructor; its first element feeds the activation dialog and the
     * disk check, so it must not be empty.
     */
    private Vector disks;
    /**
     * Right-hand list captured in actOnNext; doCheck reads it by the same index as the check
     * results, so the two must stay aligned.
     */
    private Vector selecteddisks;
    private boolean bSupportCVM;
    private boolean bEncaponly;
    private boolean bEncapreboot;
    /**
     * Set by doCheck when the check asks for plain initialization and the user confirms; actOnNext
     * then goes to CreateDiskGroupPage3.
     */
    private boolean bInit;
    /**
     * Raw disk-name text with commas turned into spaces, kept for validateDisksName.
     */
    private String allDisksName;
    /**
     * Parsed disk names; created in initFields and emptied, not replaced, when the name field is
     * blank.
     */
    private Vector vDisksName;
    private String theComment;
    private String activationMode;
    private boolean bPreSelect;
    public static final String PAGE_ID = "CreateDiskGroupPage2";

    /**
     * Lays the controls out row by row, with index counting the GridBag rows so that each optional
     * row moves the later ones down. It reads OSType, bSupportCVM, node and list2list, so the
     * constructor calls it last. dgName_l must already exist, which initFields ensures.
     */
    public JPanel layoutUIPanel()
    {
        JPanel uiPanel = new JPanel(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        cbShared = new VoCheckBox(VxVmCommon.resource.getText("CreateDiskGroupWizard_SHARED"));
        cbLDMType = new VoCheckBox(VxVmCommon.resource.getText("CreateDiskGroupWizard_LDM_DG"));
        cbPrivate = new VoCheckBox(VxVmCommon.resource.getText("CreateDiskGroupWizard_PRIVATE"));
        dgName = new VoTextField(20);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CreateDiskGroupWizard_SHARED"), cbShared);
        cbShared.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("CreateDiskGroupWizard_SHARED_DESCR"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CreateDiskGroupWizard_LDM_DG"), cbLDMType);
        cbLDMType.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("CreateDiskGroupWizard_LDM_DG_DESCR"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CreateDiskGroupWizard_PRIVATE"), cbPrivate);
        cbPrivate.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("CreateDiskGroupWizard_PRIVATE_DESCR"));
        dgName_l.setLabelFor(dgName);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CreateDiskGroupWizard_DGNAME"), dgName_l);
        dgName_l.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("CreateDiskGroupWizard_DGNAME_DESCR"));
        int index = 0;
        constraints.gridx = 0;
        constraints.gridy = index;
        constraints.weightx = 1.0D;
        // Each label sits right-aligned against its field.
        constraints.anchor = GridBagConstraints.EAST;
        constraints.insets = new Insets(0, 0, 0, 0);
        uiPanel.add(dgName_l, constraints);
        constraints.gridx = 1;
        constraints.anchor = GridBagConstraints.WEST;
        uiPanel.add(dgName, constraints);
        index++;
        // The shared box appears when cluster support is found or on platform 0; the LDM and
        // private boxes appear only on platform 0.
        if(bSupportCVM || OSType == 0)
        {
            constraints.gridy = index;
            constraints.anchor = GridBagConstraints.WEST;
            uiPanel.add(cbShared, constraints);
            cbShared.addActionListener(this);
            index++;
        }
        if(OSType == 0)
        {
            constraints.gridy = index;
            uiPanel.add(cbLDMType, constraints);
            cbLDMType.addActionListener(this);
            index++;
            constraints.gridy = index;
            uiPanel.add(cbPrivate, constraints);
            cbPrivate.addActionListener(this);
            index++;
        }
        // While the storage app runs, the group is forced to shared: the box stays selected but
        // hidden, and private cannot be chosen.
        if(VxVmCommon.isStorAppRunning(node))
        {
            cbShared.setSelected(true);
            cbShared.setVisible(false);
            cbPrivate.setEnabled(false);
        }
        constraints.gridx = 0;
        constraints.gridy = index;
        constraints.gridwidth = 4;
        // gridwidth 4 lets the list span every column.
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(10, 0, 0, 0);
        uiPanel.add(list2list, constraints);
        list2list.setPreferredSize(new Dimension(500, 250));
        index++;
        // On every platform but 0, the page adds per-disk names and a comment; actOnNext reads
        // these fields only under the same condition, because elsewhere they are never created.
        if(OSType != 0)
        {
            disksName_l = new VLabel(VxVmCommon.resource.getText("VmAddDiskDialog_DISK_NAME"));
            constraints.gridx = 0;
            constraints.gridy = index;
            constraints.gridwidth = 1;
            constraints.gridheight = 1;
            constraints.anchor = GridBagConstraints.EAST;
            constraints.insets = new Insets(10, 0, 0, 0);
            constraints.fill = GridBagConstraints.NONE;
            uiPanel.add(disksName_l, constraints);
            disksName = new VoTextField(25);
            constraints.gridx = 1;
            constraints.weightx = 1.0D;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.insets = new Insets(10, 2, 0, 0);
            uiPanel.add(disksName, constraints);
            disksName_l.setLabelFor(disksName);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmAddDiskDialog_DISK_NAME"), disksName_l);
            disksName_l.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmAddDiskDialog_DISK_NAME_DESCR"));
            index++;
            comment_l = new VLabel(VxVmCommon.resource.getText("VolumePropertyPanel_COMMENT"));
            constraints.gridx = 0;
            constraints.gridy = index;
            constraints.anchor = GridBagConstraints.EAST;
            constraints.insets = new Insets(2, 0, 0, 0);
            uiPanel.add(comment_l, constraints);
            comment = new VoTextField(25);
            constraints.gridx = 1;
            constraints.weightx = 1.0D;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.insets = new Insets(2, 2, 0, 0);
            uiPanel.add(comment, constraints);
            comment_l.setLabelFor(comment);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VolumePropertyPanel_COMMENT"), comment_l);
            comment_l.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VolumePropertyPanel_COMMENT_DESCR"));
            index++;
            // The button is always built here but placed only with cluster support on platform 3,
            // where resetActivateDGBtn returns at once, so its enabled state is left as built.
            activateDGBtn = new VButton(VxVmCommon.resource.getText("VmAddDiskDialog_ACTIVATION_MODE"));
            if(bSupportCVM)
            {
                if(OSType == 3)
                {
                    constraints.gridx = 1;
                    constraints.gridy = index;
                    constraints.weightx = 0.0D;
                    constraints.insets = new Insets(5, 2, 0, 0);
                    uiPanel.add(activateDGBtn, constraints);
                    resetActivateDGBtn();
                    activateDGBtn.addActionListener(this);
                    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmAddDiskDialog_ACTIVATION_MODE"), activateDGBtn);
                    activateDGBtn.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmAddDiskDialog_ACTIVATION_MODE_DESCR"));
                }
            }
        }
        return uiPanel;
    }

    /**
     * Keeps shared and private exclusive on platform 0: selecting shared disables and clears
     * private, and clearing shared re-enables private, unchecked. Other platforms return at once.
     */
    private final void clusterCheckBox()
    {
        if(VxVmCommon.getOSType(node) != 0)
            return;
        cbLDMType.setEnabled(true);
        if(!cbShared.isSelected())
        {
            cbPrivate.setEnabled(true);
            cbPrivate.setSelected(false);
        } else
        {
            cbPrivate.setEnabled(false);
            cbPrivate.setSelected(false);
        }
    }

    /**
     * Mirror of clusterCheckBox: selecting private disables and clears shared, and clearing it
     * re-enables shared.
     */
    private final void privateCheckBox()
    {
        if(VxVmCommon.getOSType(node) != 0)
            return;
        cbLDMType.setEnabled(true);
        if(!cbPrivate.isSelected())
        {
            cbShared.setEnabled(true);
            cbShared.setSelected(false);
        } else
        {
            cbShared.setEnabled(false);
            cbShared.setSelected(false);
        }
    }

    /**
     * Re-derives the exclusive pair from the current state after the LDM box changes: whichever of
     * private or shared is selected disables the other, and with neither selected both are
     * enabled.
     */
    private final void LDMCheckBox()
    {
        if(VxVmCommon.getOSType(node) != 0)
            return;
        if(cbPrivate.isSelected())
        {
            cbShared.setEnabled(false);
            cbShared.setSelected(false);
        } else
        if(cbShared.isSelected())
        {
            cbPrivate.setEnabled(false);
            cbPrivate.setSelected(false);
        } else
        {
            cbShared.setEnabled(true);
            cbPrivate.setEnabled(true);
        }
    }

    /**
     * The first branch handles shared or LDM and the second branch private or the activation
     * button, each by comparing the event source.
     */
    public void actionPerformed(ActionEvent e)
    {
        if(e.getSource().equals(cbShared))
        {
            clusterCheckBox();
            resetActivateDGBtn();
        } else
        if(e.getSource().equals(cbLDMType))
            LDMCheckBox();
        if(e.getSource().equals(cbPrivate))
            privateCheckBox();
        else
        if(e.getSource().equals(activateDGBtn))
        {
            // The open dialog is disposed first, so at most one stays alive; the new one gets this
            // page as its callback, the first constructor disk and the current shared state.
            if(activateDialog != null)
                activateDialog.dispose();
            activateDialog = new CreateDGActivateDialog(parent, this, (VmDisk)disks.elementAt(0), cbShared.isSelected());
            activateDialog.setVisible(true);
        }
    }

    /**
     * The page's side of ActivateDGImplementer: stores the chosen mode and forwards it to the
     * wizard.
     */
    public void setActivationMode(String mode)
    {
        activationMode = mode;
        m_parentHandle.setActivationMode(mode);
    }

    public String getNewDGName()
    {
        return null;
    }

    public Vector getDGList()
    {
        return null;
    }

    /**
     * Checks every name as a disk object name against the node and stops at the first rejected
     * one; an empty vector passes.
     */
    private final boolean validateNames(Vector vVxGuiUtilDISK)
    {
        for(int i = 0; i < vVxGuiUtilDISK.size(); i++)
        {
            String tmpName = (String)vVxGuiUtilDISK.elementAt(i);
            if(!VxVmCommon.validateObjectName(VxVmCommon.resource.getText("VxGuiUtil_DISK"), tmpName, node))
                return false;
        }

        return true;
    }

    /**
     * Same count rules as actOnNext: blank text empties the saved names; otherwise the stored
     * allDisksName field is parsed, and its argument only decides blank or not. With 4 disks and 2
     * names the MORE_DISK_NAME warning gets "2", and with 2 disks and 3 names LESS_DISK_NAME gets
     * "1".
     */
    private final boolean validateDisksName(String txtDisksName, Vector diskList2)
    {
        if(txtDisksName == null || txtDisksName.length() == 0)
        {
            vDisksName.removeAllElements();
            m_parentHandle.setDisksName(vDisksName);
        } else
        {
            vDisksName = VoStringUtil.parseString(allDisksName);
            if(!validateNames(vDisksName))
                return false;
            if(diskList2.size() > vDisksName.size())
            {
                int i = diskList2.size() - vDisksName.size();
                Object args[] = {
                    Integer.toString(i)
                };
                String psMessage = VxVmCommon.resource.getText("VmAddDiskDialog_MORE_DISK_NAME");
                psMessage = MessageFormat.format(psMessage, args);
                VOptionPane.showMessageDialog(this, psMessage, VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
                return false;
            }
            if(diskList2.size() < vDisksName.size())
            {
                int i = vDisksName.size() - diskList2.size();
                Object args[] = {
                    Integer.toString(i)
                };
                String psMessage = VxVmCommon.resource.getText("VmAddDiskDialog_LESS_DISK_NAME");
                psMessage = MessageFormat.format(psMessage, args);
                VOptionPane.showMessageDialog(this, psMessage, VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
                return false;
            }
        }
        return true;
    }

    /**
     * Outside platforms 0 and 3, the activation mode can be set only for shared groups, so the
     * button follows the shared box.
     */
    public void resetActivateDGBtn()
    {
        if(OSType == 3 || OSType == 0)
            return;
        if(cbShared.isSelected())
            activateDGBtn.setEnabled(true);
        else
            activateDGBtn.setEnabled(false);
    }

    /**
     * Checks run in a fixed order, and each failure returns PAGE_ID after a message: group name,
     * then a non-empty selection, then disk names and comment, then the cluster check and disk
     * check. The wizard receives values only after the first checks pass.
     */
    public String actOnNext()
    {
        newDGName = dgName.getText().trim();
        if(!VxVmCommon.isDiskgroupNameValid(VxVmCommon.resource.getText("ERROR_ID"), newDGName, node, true))
            return PAGE_ID;
        bShared = cbShared.isSelected();
        bLDMType = cbLDMType.isSelected();
        bPrivate = cbPrivate.isSelected();
        selecteddisks = list2list.getAllList2Objects();
        if(selecteddisks.size() < 1)
        {
            String message = VxVmCommon.resource.getText("CreateDiskGroupWizard_NODISKS_MESSAGE_ERROR");
            VOptionPane.showMessageDialog(this, message, VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
            return PAGE_ID;
        }
        // Disk names are optional, but when given there must be exactly one per selected disk.
        if(OSType != 0)
        {
            theComment = comment.getText().trim();
            // Commas become spaces, so names separated by commas or by spaces both reach the
            // parser in the same form.
            allDisksName = disksName.getText().replace(',', ' ');
            if(allDisksName != null && allDisksName.length() != 0)
            {
                vDisksName = VoStringUtil.parseString(allDisksName);
                if(!validateNames(vDisksName))
                    return PAGE_ID;
                if(selecteddisks.size() > vDisksName.size())
                {
                    int i = selecteddisks.size() - vDisksName.size();
                    Object args[] = {
                        Integer.toString(i)
                    };
                    String psMessage = VxVmCommon.resource.getText("VmAddDiskDialog_MORE_DISK_NAME");
                    psMessage = MessageFormat.format(psMessage, args);
                    VOptionPane.showMessageDialog(this, psMessage, VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
                    return PAGE_ID;
                }
                if(selecteddisks.size() < vDisksName.size())
                {
                    int i = vDisksName.size() - selecteddisks.size();
                    Object args[] = {
                        Integer.toString(i)
                    };
                    String psMessage = VxVmCommon.resource.getText("VmAddDiskDialog_LESS_DISK_NAME");
                    psMessage = MessageFormat.format(psMessage, args);
                    VOptionPane.showMessageDialog(this, psMessage, VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
                    return PAGE_ID;
                }
            } else
            {
                vDisksName.removeAllElements();
            }
            // The comment length is checked after the names, so a bad comment still keeps the
            // page.
            if(!VxVmCommon.checkMaxCommentLength(theComment, node))
                return PAGE_ID;
            m_parentHandle.setComment(theComment);
            m_parentHandle.setDisksName(vDisksName);
        }
        m_parentHandle.setDisks(selecteddisks);
        m_parentHandle.setShared(bShared);
        m_parentHandle.setDGName(newDGName);
        m_parentHandle.setLDMType(bLDMType);
        m_parentHandle.setPrivate(bPrivate);
        // Runs once all values above have been handed to the wizard.
        m_parentHandle.setSpecification();
        if(OSType == 0)
        {
            // A shared group on platform 0 needs every selected disk to report shared; the loop
            // stops at the first one that does not. With three disks where the second is not
            // shared, it stops at i = 1 and shows the cluster warning.
            if(bShared)
            {
                boolean cluster = true;
                int i = 0;
                do
                {
                    if(i >= selecteddisks.size())
                        break;
                    VmDisk tmp = (VmDisk)selecteddisks.elementAt(i);
                    if(tmp.getShared())
                    {
                        i++;
                        continue;
                    }
                    cluster = false;
                    break;
                } while(true);
                if(!cluster)
                {
                    String message = VxVmCommon.resource.getText("CreateDiskGroupWizard_CLUSTER_MESSAGE_ERROR");
                    VoTextArea tarea = new VoTextArea(message, 3, 40);
                    tarea.setWrapStyleWord(true);
                    tarea.setLineWrap(true);
                    VOptionPane.showMessageDialog(this, tarea, VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
                    return PAGE_ID;
                }
            }
            // If the wizard cannot fill its info table, the page is kept.
            if(!m_parentHandle.fillInfoTable())
                return PAGE_ID;
        }
        if(OSType != 0)
        {
            try
            {
                // The check runs on the first constructor disk and covers every selected disk;
                // bInit is cleared first, so only this run's doCheck can send the user to page 3.
                VmDisk cpd = (VmDisk)disks.elementAt(0);
                VmMiscDiskcheck check = new VmMiscDiskcheck(cpd);
                check.setDisks(selecteddisks);
                bInit = false;
                check.doOperation();
                if(!doCheck(check.getResults()))
                {
                    // A rejected check clears the disk names already given to the wizard.
                    m_parentHandle.setDisksName(new Vector<>());
                    return PAGE_ID;
                }
            }
            catch(XError e)
            {
                // A failing disk check is logged and reported, and the page is kept.
                Bug.log((new StringBuilder()).append(PAGE_ID).append(e).toString());
                VOptionPane.showMessageDialog(this, e.toString(), VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
                return PAGE_ID;
            }
            // Plain initialization jumps straight to page 3; any other accepted result goes
            // through the disk-add check page, recorded here as the previous page, to the
            // inherited next page.
            if(bInit)
            {
                m_parentHandle.savePrevPage(PAGE_ID);
                CreateDiskGroupPage3 page = m_parentHandle.tp;
                return "CreateDiskGroupPage3";
            }
            CreateDiskGroupWizard createdg = m_parentHandle;
            DiskAddCheckPage diskadd = m_parentHandle.dcp;
            createdg.savePrevPage("DiskAddCheckPage");
        }
        return m_nextPage;
    }

    public void actOnHelp()
    {
        VxVmCommon.showDocument("NewDynamicGroupSelectDisksScreen");
    }

    // Sorts the disk check results into errors, disks to encapsulate and disks to initialize.
    public boolean doCheck(Vector results)
    {
        boolean encap = false;
        boolean init = false;
        boolean encapreboot = false;
        boolean bError = false;
        int iEncapOnly = 0;
        for(int i = 0; i < results.size(); i++)
        {
            int errno = ((Int32)results.elementAt(i)).intValue();
            boolean diskFree = ((VmDisk)selecteddisks.elementAt(i)).isDiskStateFree();
            if(errno == -1)
            {
                bError = true;
                break;
            }
            if((errno & 0x40) != 0 || (errno & 0x80) != 0 || (errno & 0x20) != 0 || (errno & 0x100) != 0 || (errno & 8) != 0)
            {
                bError = true;
                break;
            }
            // encap and init are overwritten for each disk that has bit 1, 2 or 4, so after the
            // loop they hold the last such disk's state; iEncapOnly keeps count of every disk that
            // wanted encapsulation.
            if(!((errno & 4) == 0 && (errno & 1) == 0 && (errno & 2) == 0))
                if((errno & 2) != 0 || (errno & 4) != 0)
                {
                    if(OSType == 3 || OSType == 6)
                    {
                        bError = true;
                        break;
                    }
                    encap = true;
                    init = false;
                    encapreboot = true;
                    if((errno & 0x200) != 0 || diskFree)
                    {
                        bError = true;
                        break;
                    }
                    if(encap)
                        iEncapOnly++;
                } else
                if((errno & 1) != 0)
                {
                    if(OSType == 3 || OSType == 6)
                    {
                        encap = false;
                        init = true;
                    } else
                    {
                        encap = true;
                        init = true;
                        if((errno & 0x200) != 0 || diskFree)
                            encap = false;
                    }
                    if(encap)
                        iEncapOnly++;
                }
        }

        if(OSType == 3 || OSType == 6)
            encap = false;
        // The error text lists each disk with a nonzero result and one line per known bit; a disk
        // whose result is 0 adds nothing. For example, 0x21 on one disk gives its name, the
        // OFFLINE line, and no FSMOUNTED line, which needs bits 1 and 2 together.
        if(bError)
        {
            StringBuffer infoMsg = new StringBuffer();
            infoMsg.append(VxVmCommon.resource.getText("VmAddDiskDialog_CANNOTADD"));
            for(int i = 0; i < results.size(); i++)
            {
                int errno = ((Int32)results.elementAt(i)).intValue();
                if(errno != 0)
                    infoMsg.append(selecteddisks.elementAt(i).toString()).append(":\n");
                if(errno == -1)
                {
                    infoMsg.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_UNKNOWN"));
                } else
                {
                    if((errno & 0x20) != 0)
                        infoMsg.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_OFFLINE"));
                    if((errno & 0x40) != 0)
                        infoMsg.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_FOREIGNOWNED"));
                    if((errno & 0x80) != 0)
                        infoMsg.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_DEPORTED"));
                    if((errno & 0x100) != 0)
                        infoMsg.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_LOCKED"));
                    if((errno & 1) != 0 && (errno & 2) != 0)
                        infoMsg.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_FSMOUNTED"));
                    if((errno & 4) != 0)
                        infoMsg.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_SWAP"));
                    if((errno & 8) != 0)
                        infoMsg.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_DUMP"));
                    if((errno & 0x200) != 0)
                        infoMsg.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_CANNOT_ENCAP"));
                    if((errno & 0x400) != 0)
                        infoMsg.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_CANNOT_INIT"));
                }
            }

            VOptionScrollPanel vOptionPane = new VOptionScrollPanel(infoMsg.toString());
            VOptionPane.showMessageDialog(parent, vOptionPane, VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // Any counted encap-only disk restores encap, even if a later disk left it false.
        if(iEncapOnly != 0)
            encap = true;
        // With no encap or init, as when every result is 0, the user confirms a plain add of the
        // listed disks; a no answer keeps the page, and a yes sets bInit. Otherwise the results go
        // to the disk-add check page: on platform 1, results [0, 1] for a non-free disk without
        // 0x200 give encap and init true, so the page gets encap true.
        if(!encap && !init)
        {
            StringBuffer addMsg = new StringBuffer();
            addMsg.append(VxVmCommon.resource.getText("VmAddDiskDialog_ADD"));
            addMsg.append("\n\n");
            for(int i = 0; i < selecteddisks.size(); i++)
            {
                addMsg.append(selecteddisks.elementAt(i).toString());
                addMsg.append("\n");
            }

            int confirm = VOptionPane.showScrollConfirmationDialog(parent, VxVmCommon.resource.getText("VmCreateDiskGroupDialog_TITLE"), addMsg.toString(), false, false);
            if(confirm == VOptionPane.NO_ANSWER)
                return false;
            bInit = true;
        } else
        {
            m_parentHandle.dcp.updateInfo(selecteddisks, results, encap, encapreboot);
        }
        return true;
    }

    /**
     * Runs before anything else in the constructor, so the label used by layoutUIPanel and the
     * name vector exist from the start.
     */
    private final void initFields()
    {
        dgName_l = new VLabel(VxVmCommon.resource.getText("CreateDiskGroupWizard_DGNAME"));
        bLDMType = false;
        bPrivate = false;
        bSupportCVM = false;
        bEncaponly = false;
        bEncapreboot = false;
        bInit = false;
        vDisksName = new Vector<Object>();
        activationMode = null;
    }

    /**
     * The given disk list must hold at least one VmDisk, since element 0 supplies the node and
     * later the activation and check target. The available list is the node's uninitialized disks
     * plus its free disks, and the wizard's table size is that count plus one: 3 uninitialized and
     * 2 free give 6.
     */
    public CreateDiskGroupPage2(CreateDiskGroupWizard parentHandle, String previousPage, String nextPage, Vector disks, boolean bPreSelect)
    {
        super(parentHandle, previousPage, nextPage);
        initFields();
        m_parentHandle = parentHandle;
        this.disks = disks;
        this.bPreSelect = bPreSelect;
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.NEW_DG_BANNER);
        VmDisk firstDisk = (VmDisk)disks.elementAt(0);
        node = firstDisk.getIData();
        parent = (VBaseFrame)Environment.getParentFrame();
        bSupportCVM = VxVmCommon.checkCVMSupport(node);
        OSType = VxVmCommon.getOSType(node);
        Vector uninitializedDisks = VmObjectFactory.getUninitializedDisks(node);
        Vector freelist = VmObjectFactory.getFreeDisks(firstDisk.getIData());
        uninitializedDisks.addAll(freelist);
        m_parentHandle.setTableSize(uninitializedDisks.size() + 1);

        list2list = new List2ListPanel();
        // On platform 0 freelist is reused as the output: it is cleared after being merged into
        // the combined list and then refilled with every combined disk that is not an MSCS
        // resource.
        if(VxVmCommon.getOSType(node) == 0)
        {
            freelist.removeAllElements();
            for(int i = 0; i < uninitializedDisks.size(); i++)
            {
                VmDisk tmp = (VmDisk)uninitializedDisks.elementAt(i);
                if(!tmp.isMSCSResource())
                    freelist.add(tmp);
            }

            list2list.addList1Objects(freelist);
        } else
        if(OSType != 5)
            list2list.addList1Objects(uninitializedDisks);
        else
        {
            // On platform 5 the root disk is removed from both the preselection list and the
            // available list; the assignment changes only the constructor parameter, so the disks
            // field keeps the list it was given.
            String rootDiskName = VxVmLibCommon.getRootDisk(firstDisk);
            rootDiskName = rootDiskName.trim();
            disks = VxVmLibCommon.removeRootDisk(disks, rootDiskName);
            Vector freeMulDisks = VxVmLibCommon.removeRootDisk(uninitializedDisks, rootDiskName);
            list2list.addList1Objects(freeMulDisks);
        }
        // MSCS resource disks are also dropped from the preselection list on platform 0, matching
        // the filter on the available list.
        if(VxVmCommon.getOSType(node) == 0)
        {
            Vector tmpDisks = new Vector<VmDisk>();
            for(int i = 0; i < disks.size(); i++)
            {
                VmDisk tmp = (VmDisk)disks.elementAt(i);
                if(!tmp.isMSCSResource())
                    tmpDisks.add(tmp);
            }

            disks = tmpDisks;
        }
        // With preselection, the given disks start in the selected list and become the initial
        // selecteddisks, which actOnNext replaces with the list's contents.
        if(bPreSelect)
        {
            list2list.setSelectedList(disks);
            selecteddisks = disks;
        }
        list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_BORDER_TITLE"));
        list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_DISK_LIST_BORDER_TITLE"));
        list2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST"));
        list2list.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_DESCR"));
        list2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_DISK_LIST"));
        list2list.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_DISK_LIST_DESCR"));
        setTitle(VxVmCommon.resource.getText("CreateDiskGroupWizard_TITLE"));
        setDescription(VxVmCommon.resource.getText("CreateDiskGroupWizard_DESCRIPTION"));
        setUIPanel(layoutUIPanel());
    }
}
