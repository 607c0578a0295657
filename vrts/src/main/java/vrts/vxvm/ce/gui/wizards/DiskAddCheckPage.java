package vrts.vxvm.ce.gui.wizards;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;
import javax.swing.JOptionPane;

import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.common.ui.border.VThinBevelBorder;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.onegui.vm.widgets.VoTextArea;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.DiskCheckImplementer;

/**
 * A page which displays information about disks to the user.
 * 
 *  
 */
public class DiskAddCheckPage extends DefaultWizardPage implements ActionListener {

    // -----------------------------------------------------------------------
    // Declarations and Serializable Fields
    // -----------------------------------------------------------------------

    private DiskCheckImplementer m_parentHandle;

    /**
     * The Unique ID of the Page
     */
    public static final String PAGE_ID = "DiskAddCheckPage";

    /**
     * component local to this class that represents the ui panel.
     */
    VPanel uiPane;

    /**
     * checkbox used to determine init
     */
    VoCheckBox cbInit;
    /**
     * checkbox used to encap
     */
    VoCheckBox cbEncap;
    /**
     * checkbox used to encapreboot
     */
    VoCheckBox cbEncapreboot;

    /* layout manager local to this class */
    private GridBagLayout gl;

    /**
     * Shared by all place_* methods; each one clears it first so no constraint from an earlier
     * component carries over.
     */
    private GridBagConstraints gbc;

    /**
     * vector of the disks
     */
    private Vector disks;
    /**
     * check results for each disk
     */
    private Vector results;

    // we need to preserve the state of the checkboxes
    private boolean encaponly;
    private boolean encapreboot;
    private boolean init;
    private boolean bSystemuse;
    private boolean bQueryEncap;

    /**
     * The disks in use (mounted, with a file system, swap) and the disks ready, from the disk
     * check's results for each disk.
     */
    public static String inUse(Vector disks, Vector results) {
        String sInUse = null;
        // first the in use component
        StringBuffer sbUse = new StringBuffer();
        int in_use = 0;
        int iResult;
        sbUse.append(VxVmCommon.resource.getText("VmAddDiskDialog_INUSE"));

        // Only the first matching bit is reported, in the order 2, 1, 4, so each disk is counted
        // once. For example, a value of 3 lists the disk once, with the mounted text.
        for (int i = 0; i < results.size(); i++) {
            Int32 result = (Int32) results.elementAt(i);
            iResult = result.intValue();

            if ((iResult & 2) != 0) {
                sbUse.append("  ");
                sbUse.append(disks.elementAt(i).toString());
                sbUse.append(" ");
                sbUse.append(VxVmCommon.resource.getText("VmAddDiskDialog_MOUNTED"));
                in_use++;
            } else if ((iResult & 1) != 0) {
                sbUse.append("  ");
                sbUse.append(disks.elementAt(i).toString());
                sbUse.append(" ");
                sbUse.append(VxVmCommon.resource.getText("VmAddDiskDialog_FS"));
                in_use++;
            } else if ((iResult & 4) != 0) {
                sbUse.append("  ");
                sbUse.append(disks.elementAt(i).toString());
                sbUse.append(" ");
                sbUse.append(VxVmCommon.resource.getText("VmAddDiskDialog_SWAP"));
                in_use++;
            }
        }
        sbUse.append("\n");

        /*
         * the ready list
         */
        if (in_use != disks.size()) {
            sbUse.append(VxVmCommon.resource.getText("VmAddDiskDialog_READY"));
        } else {
            // sInUse is set on both paths, so the text box never gets null.
            sInUse = sbUse.toString();
        }

        /*
         * now the list of ready disks
         */
        if (in_use != disks.size()) {
            for (int i = 0; i < results.size(); i++) {
                Int32 result = (Int32) results.elementAt(i);
                iResult = result.intValue();

                // A disk is listed as ready when its value is 0 or has bit 0x10 set. A disk whose
                // value is only 8 appears in neither list.
                if (iResult == 0) {
                    sbUse.append("  ");
                    sbUse.append(disks.elementAt(i).toString());
                    sbUse.append("\n");
                } else if ((iResult & 0x10) != 0) {
                    sbUse.append("  ");
                    sbUse.append(disks.elementAt(i).toString());
                    sbUse.append("\n");
                }
            }

            sInUse = sbUse.toString();
        }

        return sInUse;
    }

    /**
     * sets the new diskinformation. This can be changed by the Wizard whenever
     * it wants to show fresh/renewed information
     * 
     * @param disks
     *            the disks
     * @param results
     *            vector of integers of results
     * @param bEncapReq
     *            should we query for encap capabilities
     * @param bSU
     *            whether the disks are in system use
     */
    public void updateInfo(Vector disks, Vector results, boolean bEncapReq, boolean bSU) {
        // clean up the GUI before doing anything
        cleanup();

        // save what was passed
        this.disks = disks;
        // disks and results are parallel: results element i is an Int32 for disk i. in_use is
        // compared with disks.size(), so both vectors must be the same length.
        this.results = results;
        this.bQueryEncap = bEncapReq;
        this.bSystemuse = bSU;

        String sInUse = inUse(disks, results);

        /*
         * encap information
         */
        StringBuffer sbEnc = new StringBuffer();

        // The encap boxes exist only when encap is queried. Otherwise cleanup has left them null,
        // which actionPerformed and actOnNext check for.
        if (bQueryEncap) {
            sbEnc.append(VxVmCommon.resource.getText("VmAddDiskDialog_ENCAP_INFO"));
            cbEncap = new VoCheckBox(VxVmCommon.resource.getText("VmAddDiskDialog_ENCAP_NOREBOOT"));
            cbEncap.addActionListener(this);
            cbEncapreboot = new VoCheckBox(VxVmCommon.resource.getText("VmAddDiskDialog_ENCAP_REBOOT"));
            cbEncapreboot.addActionListener(this);
        }

        /*
         * now for a warning about initialization
         */
        StringBuffer initInfo = new StringBuffer();

        // When disks are in system use, the no-init text is shown and the init box is disabled
        // further down.
        if (bSystemuse) {
            initInfo.append(VxVmCommon.resource.getText("VmAddDiskDialog_NOINIT"));
        } else {
            initInfo.append(VxVmCommon.resource.getText("VmAddDiskDialog_INIT"));
        }
        // cbInit is created on every update, so later code uses it without a null check.
        cbInit = new VoCheckBox(VxVmCommon.resource.getText("VmAddDiskDialog_INITIALIZE"));
        cbInit.addActionListener(this);

        /*
         * we've got the strings in place, lets put them in the gridbag and
         * place all the check boxes
         */
        place_textbox(sInUse, 15, 20, 0, 0, 6);
        // Column 0 holds the disk list over rows 0-5. Column 1 stacks the encap text in row 0, its
        // two boxes in rows 1 and 2, the separator in row 3, the init text in row 4 and the init
        // box in row 5. The encap text is placed even when empty.
        place_words(sbEnc.toString(), 4, 30, 1, 0, 1);
        if (bQueryEncap) {
            place_checkbox(cbEncap, 1, 1); // 1 is x (length), 1 is y (depth),
            place_checkbox(cbEncapreboot, 1, 2);
        }
        place_sep(1, 3, 1, 1);
        place_words(initInfo.toString(), 3, 30, 1, 4, 1);
        place_checkbox(cbInit, 1, 5);
        if (bSystemuse) {
            cbInit.setEnabled(false);
        }
    }

    /**
     * places a text box on the uipanel
     * 
     * @param text
     * @param rows
     * @param columns
     * @param gx
     *            gridx
     * @param gy
     *            gridy
     * @param height
     *            gridheight
     */
    private final void place_textbox(String text, int rows, int columns, int gx, int gy, int height) {
        // The text is read-only and scrolls, with the panel's background, so it reads as a message
        // rather than an input.
        VoTextArea temp = new VoTextArea(text, rows, columns);
        temp.setEditable(false);
        temp.setBackground(uiPane.getBackground());

        VScrollPane tempScroll = new VScrollPane(temp);
        tempScroll.setBorder(new VThinBevelBorder());

        VGuiUtil.clearGridBagConstraints(gbc);
        gbc.gridx = gx;
        gbc.gridy = gy;
        gbc.gridheight = height;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.BOTH;
        uiPane.add(tempScroll, gbc);
    }

    /**
     * places a text box on the uipanel
     * 
     * @param text
     * @param rows
     * @param columns
     * @param gx
     *            gridx
     * @param gy
     *            gridy
     * @param height
     *            gridheight
     */
    private final void place_words(String text, int rows, int columns, int gx, int gy, int height) {
        VoTextArea temp = new VoTextArea(text, rows, columns);
        temp.setEditable(false);
        temp.setBackground(uiPane.getBackground());

        VGuiUtil.clearGridBagConstraints(gbc);
        gbc.gridx = gx;
        gbc.gridy = gy;
        gbc.gridheight = height;
        // A 10-pixel left inset keeps the text off the disk list in column 0.
        gbc.insets = new Insets(0, 10, 0, 0);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.BOTH;
        uiPane.add(temp, gbc);
    }

    /**
     * places a checkbox on the uipanel
     * 
     * @param but
     *            button to place
     * @param length
     * @param depth
     */
    private final void place_checkbox(VoCheckBox but, int length, int depth) {
        VGuiUtil.clearGridBagConstraints(gbc);
        gbc.gridx = length;
        gbc.gridy = depth;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(5, 5, 5, 5);
        uiPane.add(but, gbc);
    }

    /**
     * places a seperator on the uipanel
     * 
     * @param gx
     * @param gy
     * @param width
     * @param height
     */
    private final void place_sep(int gx, int gy, int width, int height) {
        VoSeparator temp = new VoSeparator();
        VGuiUtil.clearGridBagConstraints(gbc);
        gbc.gridx = gx;
        gbc.gridy = gy;
        gbc.gridwidth = width;
        gbc.gridheight = height;
        gbc.insets = new Insets(0, 10, 0, 0);
        gbc.anchor = GridBagConstraints.CENTER;
        // A one-row separator stretches across; a taller one stretches down.
        gbc.fill = (height == 1 ? GridBagConstraints.HORIZONTAL : GridBagConstraints.VERTICAL);
        uiPane.add(temp, gbc);
    }

    /**
     * action performed for checkboxes
     */
    public void actionPerformed(ActionEvent ae) {

        // The three boxes act as mutually exclusive: selecting one clears the others. Clearing a
        // box changes nothing else.
        if (ae.getSource().equals(cbEncap)) {
            if (cbEncap.isSelected()) {
                if (cbEncapreboot != null) {
                    cbEncapreboot.setSelected(false);
                }
                cbInit.setSelected(false);
            }
        } else if (ae.getSource().equals(cbEncapreboot)) {
            if (cbEncapreboot.isSelected()) {
                if (cbEncap != null) {
                    cbEncap.setSelected(false);
                }
                cbInit.setSelected(false);
            }
        } else if (ae.getSource().equals(cbInit)) {
            if (cbInit.isSelected()) {
                if (cbEncap != null) {
                    // cbEncapreboot is not checked for null here because both encap boxes are
                    // created together, so it is non-null whenever cbEncap is.
                    cbEncap.setSelected(false);
                    cbEncapreboot.setSelected(false);
                }
            }
        }
    }

    /**
     * fill in what the user wants to do..
     * 
     * @return String the next page in the wizard
     */
    public String actOnNext() {
        // reset initialize and encap flags to avoid resubmitting
        encaponly = false;
        // The flags are cleared so that a choice from an earlier Next does not carry into this
        // one.
        encapreboot = false;
        init = false;

        VBaseFrame bf = (VBaseFrame) Environment.getParentFrame();

        // case 1... we might be doing encap
        if (cbEncap != null && cbEncap.isSelected()) {
            // The no-reboot encap choice is taken ahead of the reboot one and asks for no
            // confirmation.
            encaponly = true;
        } else if (cbEncapreboot != null && cbEncapreboot.isSelected()) {
            int ui = VOptionPane.showConfirmationDialog(bf, VxVmCommon.resource.getText("CONFIRM_ID"),
                    VxVmCommon.resource.getText("AddDiskChecks_REBOOT"), false, false);
            if (ui == VOptionPane.NO_ANSWER) {
                // Declining stays on this page. The wizard's flags are untouched, because they are
                // only written below after every check passes.
                return ( PAGE_ID);
            } else {
                encapreboot = true;
            }
        }

        // case 2... they might be initializing
        if (cbInit.isSelected()) {
            int ui = VOptionPane.showConfirmationDialog(bf, VxVmCommon.resource.getText("CONFIRM_ID"),
                    VxVmCommon.resource.getText("AddDiskChecks_INITIALIZE"), false, false);
            if (ui == VOptionPane.NO_ANSWER) {
                return ( PAGE_ID);
            } else {
                init = true;
            }
        }

        // case 3... hmm, they might be doing nothing
        if (!encaponly && !encapreboot && !init) {

            VOptionPane.showMessageDialog(bf, VxVmCommon.resource
                    .getText("DiskAddCheckPage_NOOPTION_MESSAGE_ERROR"), VxVmCommon.resource.getText("ERROR_ID"),
                    JOptionPane.WARNING_MESSAGE);
            return ( PAGE_ID);
        }

        // this far, lets save these values and decide what to execute
        m_parentHandle.setEncap(encaponly);
        m_parentHandle.setEncapReboot(encapreboot);
        m_parentHandle.setInit(init);

        // lets do the setup for the call
        m_parentHandle.setSpecification();

        return m_nextPage;
    }

    public void actOnHelp() {
        VxVmCommon.showDocument("AddDiskConfirmScreen");
    }

    /**
     * method to cause the gui to be cleaned up
     */
    public void cleanup() {
        if (uiPane != null) {
            // All old components are removed so that a repeated updateInfo does not stack a second
            // layout onto the panel. The boxes are dropped so that stale encap boxes are not read
            // when the next update has none.
            uiPane.removeAll();
            cbInit = null;
            cbEncap = null;
            cbEncapreboot = null;

            // reset the booleans
            encaponly = false;
            encapreboot = false;
            init = false;
        }
    }

    /**
     * Initialize all the members of the wizard
     */
    private final void initializeComponents() {
        // Create the layout manager and its constraints
        gl = new GridBagLayout();
        gbc = new GridBagConstraints();
    }

    /**
     * DiskAddCheckPage Constructor
     * 
     * @param wizard
     *            The parent frame for this page
     * @param previousPage
     *            The name of the page before this one
     * @param nextPage
     *            The name of the page after this one
     */
    public DiskAddCheckPage(DiskCheckImplementer wizard, String previousPage, String nextPage) {
        // The wizard must also be a Wizard, or this cast throws ClassCastException.
        super((Wizard) wizard, previousPage, nextPage);

        // first initialize all the base components 
        initializeComponents();

        // Store the wizard reference.
        m_parentHandle = wizard;

        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.ADD_DISK_BANNER);
        setTitle(VxVmCommon.resource.getText("AddDiskWizard_TITLE"));
        setDescription(VxVmCommon.resource.getText("DiskAddCheckPage_DESCRIPTION"));
        // gl comes from initializeComponents, so that call must come first.
        uiPane = new VPanel(gl);

        // Set up the UI panel.
        setUIPanel(uiPane);

    } //  constructor

} // class
