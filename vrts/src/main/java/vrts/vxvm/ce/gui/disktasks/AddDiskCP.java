/*
 * Builds the content panel of an add-disk dialog. It shows available disks in a two-list picker
 * and lets the user choose an imported disk group or name a new one. On validation it turns the
 * selection into a disk-add or encapsulation operation that is stored on the dialog. Each
 * constructor calls initFields and then build, which loads the data object, OSType and the
 * disk-group list before laying out the widgets that OSType allows. validateData checks the
 * selection and names, gets per-disk flags from a diskcheck operation (or opens an info dialog
 * when OSType is 0), and passes the flags to doCheck. It then builds an add or encapsulation
 * operation according to the bInit, bEncaponly and bEncapreboot flags, which setParams or the
 * plain-add confirmation in doCheck set.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.util.VoStringUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.dialogs.VOptionScrollPanel;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmCollectNewDGInfoDialog;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.ce.gui.widgets.NewDGInfoImplementer;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMiscDiskadd;
import vrts.vxvm.util.objects2.VmMiscDiskcheck;
import vrts.vxvm.util.objects2.VmMiscDiskencap;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Panel that listens to its own combo box and buttons, and that receives new disk group details
 * through the NewDGInfoImplementer setters (setNewDGName, setShared, setLDMType, setPrivate).
 */
class AddDiskCP extends VContentPanel implements ActionListener, NewDGInfoImplementer
{
    private VBaseFrame parent;
    private VmAddDiskDialog dialog;
    private DiskAddInfoDialog infoDialog;
    private ActivateDGDialog activateDialog;
    private VmCollectNewDGInfoDialog newDGDialog;
    private AddDiskChecks addDCDialog;
    /**
     * Disks shown on the right-hand list when the panel opens; the disk-group constructor makes
     * this an empty vector, and build or resetList2ListPanel may replace it with a filtered copy.
     */
    private Vector disks;
    private VmDiskGroup dg;
    /**
     * Starts as the dialog's data object and is replaced by the chosen group's data object
     * whenever an existing group is picked in the combo box; later checks and name validation use
     * whichever is current.
     */
    private IData dataObj;
    private List2ListPanel list2list;
    private VLabel dgName_l;
    private VLabel disksName_l;
    private VLabel comment_l;
    private VButton newDGBtn;
    private VButton activateDGBtn;
    private VoComboBox dgCombo;
    private VoTextField disksName;
    private VoTextField comment;
    /**
     * Combo index to select after getDiskgroupList runs; -1 when no usable disk group exists.
     */
    private int nSelIndex;
    /**
     * Platform code from VxVmLibCommon.getOSType; the panel branches on the values 0, 1, 3, 5 and
     * 6, and the name and comment fields only exist when it is not 0.
     */
    private int OSType;
    private Vector selecteddisks;
    private Vector disksList; //list of uninitlized disks in one list's left pane.
    private Vector dgList; //list of diskgroups
    private boolean bFromDisks;
    private boolean bEmptyDisk;
    /**
     * Read by validateData right after DiskAddInfoDialog is constructed; it is not set in
     * initFields, so it stays false unless setDiskCheck(true) has been called.
     */
    private boolean bDiskCheck;
    private int nEncapInfoFlag;
    private String theComment; //disk comment
    private String allDisksName; //received from text field disksName.
    /**
     * Disk media names parsed from the name field, matched one-to-one with selecteddisks; an empty
     * vector means no names are passed on.
     */
    private Vector vDisksName; //Vector of disk names.
    private String activationMode;
    /**
     * These three flags, set through setParams or by the plain-add confirmation in doCheck, decide
     * whether validateData builds an encapsulation (either encap flag) or an add (bInit only).
     */
    private boolean bEncaponly;
    private boolean bEncapreboot;
    private boolean bInit;
    /**
     * Value that doCheck returns after it shows AddDiskChecks, so it must be set through setAction
     * by then.
     */
    private boolean bAction;
    private String newDGName;
    private boolean bShared;
    private boolean bLDMType;
    private boolean bPrivate;
    /**
     * True while the new group name is the group in use; hasNewDG only records that a new name has
     * been put into the combo box.
     */
    private boolean bNewDG;
    private boolean bEncap;
    private boolean bSupportCVM;
    private boolean hasNewDG;

    public void build ()
    {
        // Starts with an empty selection and an empty left-list cache; validateData refills
        // selecteddisks from the right-hand list.
        selecteddisks = new Vector ();
        disksList = new Vector ();
        // The data object must be in place before the CVM and OSType lookups, and OSType must be
        // set before getDiskgroupList because that method reads it.
        dataObj = dialog.getDataObject();
        bSupportCVM = VxVmCommon.checkCVMSupport(dataObj);
        OSType = VxVmLibCommon.getOSType (dataObj) ;
        // Also sets nSelIndex, and sets dg to the first group when started from the disks view or
        // without a group.
        dgList = getDiskgroupList ();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints ();
        setLayout (gridbag);
        //Diskgroup Name
        dgName_l = new VLabel (VxVmCommon.resource.getText ("AddDiskWizard_DGNAME"));
        dgCombo = new VoComboBox (10);

        for ( int i = 0; i < dgList.size (); i++)
            dgCombo.addItem (((VmDiskGroup) dgList.elementAt (i)).toString ());

        // With nSelIndex at -1 (no groups), the combo box ends up with no selection.
        dgCombo.setSelectedIndex (nSelIndex);
        placeComboBoxCaption (dgName_l, dgCombo, 0, 0, VGuiGlobals.insets_0_5_0_0);
        // The listener is attached only after the items and the selection are in place, so filling
        // the combo box does not trigger actionPerformed.
        dgCombo.addActionListener (this);
        newDGBtn = new VButton (VxVmCommon.resource.getText ("NEW_DGDLG_TITLE"));
        newDGBtn.addActionListener (this);
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets (0,5,0,0);
        add(newDGBtn, gbc);

        //setup list2list panel.
        list2list = new List2ListPanel ();
        // When OSType is 0, MSCS resource disks are dropped from the preselected disks so they
        // never start on the selected list; validateData rejects them again if the user moves one
        // across.
        if ( OSType == 0 )
        {
            Vector basicDisks = new Vector ();

            for ( int i=0; i< disks.size(); i++ )
            {
                VmDisk toCheckDisk = ( VmDisk ) disks.elementAt( i );

                if ( !toCheckDisk.isMSCSResource() )
                {
                    basicDisks.add( toCheckDisk );
                }
            }

            disks = basicDisks;
        }

        // Must run after the OSType 0 filter so the right-hand list gets the filtered disks.
        resetList2ListPanel();
        list2list.setList1Title (VxVmCommon.resource.getText ("AVAILABLE_DISK_LIST_BORDER_TITLE"));
        list2list.setList2Title (VxVmCommon.resource.getText ("SELECTED_DISK_LIST_BORDER_TITLE"));
        list2list.setLeftPaneName (VxVmCommon.resource.getText ("AVAILABLE_DISK_LIST"));
        list2list.setLeftPaneDescription (VxVmCommon.resource.getText ("AVAILABLE_DISK_LIST_DESCR"));
        list2list.setRightPaneName (VxVmCommon.resource.getText ("SELECTED_DISK_LIST"));
        list2list.setRightPaneDescription (VxVmCommon.resource.getText ("SELECTED_DISK_LIST_DESCR"));
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 4;
        gbc.gridheight = 4;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets (10,0,0,0);
        add(list2list, gbc);
        list2list.setPreferredSize (new Dimension (500, 200));

        // Name and comment fields and the activation button are created only here; for OSType 0
        // they stay null, which is why every later use is guarded by OSType != 0.
        if ( OSType != 0 )
        {
            //setup text fields
            disksName_l = new VLabel (VxVmCommon.resource.getText ("VmAddDiskDialog_DISK_NAME"));
            gbc.gridx = 0;
            gbc.gridy = 5;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbc.anchor = GridBagConstraints.EAST;
            gbc.insets = new Insets (10,0,0,0);
            gbc.fill = GridBagConstraints.NONE;
            add(disksName_l, gbc);
            disksName = new VoTextField (25);
            // Typing or deleting text re-enables OK/Apply; attribute-only changes are ignored.
            disksName.getDocument().addDocumentListener
                (new DocumentListener ()
                    {
                        public final void insertUpdate (DocumentEvent e)
                        {
                            dialog.enableOkApply (true);
                        }

                        public final void changedUpdate (DocumentEvent e)
                        {
                        }

                        public final void removeUpdate (DocumentEvent e)
                        {
                            dialog.enableOkApply (true);
                        }
                    });
            gbc.gridx = 1;
            gbc.weightx = 1.0;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets (10,2,0,0);
            add(disksName, gbc);
            comment_l = new VLabel (VxVmCommon.resource.getText ("VolumePropertyPanel_COMMENT"));
            gbc.gridx = 0;
            gbc.gridy = 6;
            gbc.weightx = 0.0;
            gbc.anchor = GridBagConstraints.EAST;
            gbc.insets = new Insets (0,2,0,0);
            add(comment_l, gbc);

            comment = new VoTextField (25);
            comment.getDocument().addDocumentListener
                (new DocumentListener ()
                    {
                        public final void insertUpdate (DocumentEvent e)
                        {
                            dialog.enableOkApply (true);
                        }

                        public final void changedUpdate (DocumentEvent e)
                        {
                        }

                        public final void removeUpdate (DocumentEvent e)
                        {
                            dialog.enableOkApply (true);
                        }
                    });
            gbc.gridx = 1;
            gbc.weightx = 1.0;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets (2,2,0,0);
            add(comment, gbc);
            // The button always exists when OSType is not 0, but it is placed on the panel and
            // listened to only with CVM support and OSType 3. It starts disabled until a new group
            // is selected in the combo box.
            activateDGBtn = new VButton (VxVmCommon.resource.getText ("VmAddDiskDialog_ACTIVATION_MODE"));

            if( bSupportCVM && OSType == 3)
            {
                gbc.gridx = 1;
                gbc.gridy = 7;
                gbc.weightx = 0.0;
                gbc.insets = new Insets (5,2,0,0);
                add(activateDGBtn, gbc);
                activateDGBtn.addActionListener (this);
                activateDGBtn.setEnabled(false);
            }
        }

        dgName_l.setLabelFor (dgCombo);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddDiskWizard_DGNAME"), dgName_l);
        dgName_l.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("AddDiskWizard_DGNAME_DESCR"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("NEW_DGDLG_TITLE"), newDGBtn);
        newDGBtn.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("NEW_DGDLG_DESCR"));

        if ( OSType != 0 )
        {
            disksName_l.setLabelFor (disksName);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmAddDiskDialog_DISK_NAME"), disksName_l);
            disksName_l.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmAddDiskDialog_DISK_NAME_DESCR"));
            comment_l.setLabelFor (comment);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VolumePropertyPanel_COMMENT"), comment_l);
            comment_l.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VolumePropertyPanel_COMMENT_DESCR"));

            // The mnemonic and description are set whenever CVM is supported, even if the button
            // was not added to the panel.
            if( bSupportCVM)
            {
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmAddDiskDialog_ACTIVATION_MODE"), activateDGBtn);
                activateDGBtn.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmAddDiskDialog_ACTIVATION_MODE_DESCR"));
            }
        }
    }

    /**
     * Rebuilds both lists: the left list gets uninitialized plus free disks, and the right list
     * gets the current disks vector.
     */
    public void resetList2ListPanel ()
    {
        list2list.removeList1Objects ();
        list2list.removeList2Objects ();
        Vector v = getUninitDisksList ();
        v.addAll( getFreeDisksList() );

        // For OSType 5 the root disk is removed from both vectors. Its name comes from the first
        // preselected disk, or from the disk group when no disk was preselected.
        if ( OSType == 5 )
        {
            String rootDmName = "";

            if(( disks != null ) && ( disks.size() > 0 ))
            {
                rootDmName = VxVmLibCommon.getRootDisk(( VmDisk )disks.elementAt( 0 )).trim();
            }
            else
            {
                rootDmName = VxVmLibCommon.getRootDisk( dg ).trim();
            }

            disks = VxVmLibCommon.removeRootDisk( disks, rootDmName );
            v = VxVmLibCommon.removeRootDisk( v, rootDmName );
        }

        list2list.addList1Objects (v);
        // Called after addList1Objects so the selected disks are applied to a freshly filled list
        // pair.
        list2list.setSelectedList (disks);
    }

    public Vector getUninitDisksList ()
    {
        return VmObjectFactory.getUninitializedDisks (dataObj);
    }

    public Vector getFreeDisksList ()
    {
        return VmObjectFactory.getFreeDisks( dataObj );
    }

    /*
    ** Returns the imported disk groups retrieved from dataObj, excluding
    ** disabled disk groups, and sets the index of the one to select.
    */
    private final Vector getDiskgroupList ()
    {
        Vector importedDGList = VmObjectFactory.getImportedDiskGroups (dataObj);
        Vector dgList = new Vector ();

        for (int i = 0; i < importedDGList.size(); i++)
        {
            VmDiskGroup vdg = (VmDiskGroup)importedDGList.elementAt(i);

            // Disabled groups are left out so they can never be chosen as the target.
            if (!vdg.getDisabled())
            {
                dgList.addElement (vdg);
            }
        }

        //if it is on NT, remove "Basic" group
        if ( OSType == 0 )
        {
            dgList = VxVmCommon.removeNTBasicGroup( dgList );
        }

        //if bFromDisks is true, this means user goes to this wizard from
        //"Disks" view. so the first item should be selected.
        if (bFromDisks || dg == null)
        {
            // Sorting relies on the natural ordering of VmDiskGroup, so the combo order and the
            // indexes into dgList match the sorted order.
            Collections.sort (dgList);
            nSelIndex = 0;
            if (dgList.size() == 0)
            {
                // No usable group: the combo box gets no selection and dg stays null, so only a
                // new group can be the target.
                nSelIndex = -1;
                return dgList;
            }
            dg = (VmDiskGroup)dgList.elementAt(0);
            return dgList;
        }
        else
        {
            //we will display the current disk group first, from which
            //the wizard was started.
            Collections.sort (dgList);

            // Finds the starting group by name. For example, sorted groups [a, b, c] with dg named
            // b give nSelIndex 1; if no name matches, nSelIndex keeps its previous value.
            for (int i = 0; i < dgList.size(); i++)
            {
                VmDiskGroup vdg = (VmDiskGroup)dgList.elementAt(i);

                if ( vdg.getName().equals(dg.getName()) )
                {
                    nSelIndex = i;
                    break;
                }
            }
        }

        return dgList;
    }

    /**
     * Sets the default-name flag on every disk in the vector.
     */
    protected void setDmNameAsDefault(Vector list, boolean bDefault)
    {
        for(int i=0; i<list.size(); i++)
        {
            VmDisk disk = (VmDisk)list.elementAt(i);
            disk.setDmNameAsDefaultName(bDefault);
        }
    }

    /**
     * Refills the left list with uninitialized disks only and empties the right list. For OSType 1
     * each disk is first flagged to use its media name as the default.
     */
    private final void setDisksToList()
    {
        disksList = getUninitDisksList();
        if ( ( OSType == 1 ) )
        {
            setDmNameAsDefault(disksList, true);
        }

        list2list.removeList1Objects();
        list2list.removeList2Objects();
        list2list.addList1Objects(disksList);
    }

    public void actionPerformed (ActionEvent e)
    {
        // Any combo or button action counts as a change and re-enables OK/Apply.
        dialog.enableOkApply (true);

        if ( e.getSource().equals (dgCombo) )
        {
            // hasNewDG tells whether a new disk group name was added to dgCombo.
            String curritem = (String)dgCombo.getSelectedItem();

            // Taken as a whole, this test holds only when a new group name exists and is the
            // current item.
            if(hasNewDG && (!(hasNewDG) || curritem.equals(newDGName)))
            {
                if(hasNewDG && curritem.equals(newDGName))
                {
                    bNewDG = true;
                    if (activateDGBtn != null)
                    {
                        activateDGBtn.setEnabled(true);
                    }
                }
            }
            else
            {
                // An existing group is selected. Because the new name is always appended after the
                // dgList items, the combo index is also a valid index into dgList.
                bNewDG = false;
                int idx = dgCombo.getSelectedIndex();
                dg = (VmDiskGroup)dgList.elementAt(idx);
                // Switching dataObj means later checks and name validation run against the chosen
                // group's data.
                dataObj = dg.getIData();
                if (activateDGBtn != null)
                {
                    activateDGBtn.setEnabled(false);
                }
            }
        }
        else if ( e.getSource().equals (newDGBtn) )
        {
            // Only one new-group dialog is kept open; the old one is disposed before a new one is
            // created.
            if(newDGDialog != null)
            {
                newDGDialog.dispose();
            }

            // The dialog gets dg as its context, or else the first preselected disk, so at least
            // one of them must exist.
            newDGDialog = new VmCollectNewDGInfoDialog (parent, this, dg != null ? dg : (VmDisk) disks.elementAt (0));
            newDGDialog.setVisible (true);
        }
        else if ( e.getSource().equals (activateDGBtn) )
        {
            if(activateDialog != null)
            {
                activateDialog.dispose();
            }

            // The activation dialog is given the current group plus the shared and new-group flags
            // as they stand now.
            activateDialog = new ActivateDGDialog(parent, dialog, dg, bShared, bNewDG);
            activateDialog.setVisible(true);
        }
    }

    public void setNewDGName (String name)
    {
        if ( name == null || name == "" )
        {
            return;
        }

        // Removes the earlier new name from the combo box so at most one new-group entry is
        // listed.
        if ( newDGName != null || newDGName != "" )
        {
            dgCombo.removeItem(newDGName);
        }

        // hasNewDG and newDGName are set before addItem and setSelectedItem fire actionPerformed,
        // so the listener recognises the entry as the new group and enables the activation button.
        newDGName = name;
        hasNewDG = true;
        bNewDG = true;
        dgCombo.addItem(newDGName);
        dgCombo.setSelectedItem(newDGName);
    }

    public void setShared (boolean bShare)
    {
        bShared = bShare;
    }

    public void setLDMType (boolean bLType)
    {
        bLDMType = bLType;
    }

    public void setPrivate (boolean bPri)
    {
        bPrivate = bPri;
    }

    /**
     * Checks run in order (name already exists, empty, contains a space) and stop at the first
     * failure with a warning. For example, "my dg" passes the existence check and is rejected by
     * the space check.
     */
    public boolean checkNewDGName ()
    {
        if (VxVmCommon.diskGroupExists (dataObj, newDGName))
        {
            VOptionPane.showMessageDialog (this,
                                           newDGName +
                                           VxVmCommon.resource.getText ("CreateDiskGroupWizard_DGEXISTS_MESSAGE_ERROR"),
                                           VxVmCommon.resource.getText ("NEW_DGDLG_TITLE"),
                                           JOptionPane.WARNING_MESSAGE);
            return false;
        }

        if (newDGName.length () <= 0)
        {
            VOptionPane.showMessageDialog (this,
                                           VxVmCommon.resource.getText ("CreateDiskGroupWizard_NODG_MESSAGE_ERROR"),
                                           VxVmCommon.resource.getText ("NEW_DGDLG_TITLE"),
                                           JOptionPane.WARNING_MESSAGE);
            return false;
        }

        if (newDGName.indexOf (" ") != -1)
        {
            VOptionPane.showMessageDialog (this,
                                           VxVmCommon.resource.getText ("CreateDiskGroupWizard_NOSPACE_MESSAGE_ERROR"),
                                           VxVmCommon.resource.getText ("NEW_DGDLG_TITLE"),
                                           JOptionPane.WARNING_MESSAGE);
            return false;
        }

        return true;
    }

    /**
     * Validates each name as a disk object name against the current data object and stops at the
     * first rejected name.
     */
    private final boolean validateNames (Vector list)
    {
        for (int i = 0; i < list.size (); i++)
        {
            String disk_name = (String) list.elementAt(i);

            if (!VxVmCommon.validateObjectName (VxVmCommon.resource.getText("VxGuiUtil_DISK"), disk_name, dataObj))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Validates the input.
     **/
    public boolean validateData ()
    {
        // Requires a selected combo item; an empty combo box with no selection cannot pass here.
        String dgName = dgCombo.getSelectedItem ().toString ();

        //while we use "New..." option to create a new diskgroup, if the user changed
        //the selection to another one, bNewDG will be changed from true to false;
        if (bNewDG && !dgName.equals(newDGName))
        {
            bNewDG = false;
        }

        // The disks the user moved to the right-hand list become the working selection for doCheck
        // and the create methods.
        selecteddisks = list2list.getAllList2Objects () ;

        if (selecteddisks.size () < 1)
        {
            VOptionPane.showMessageDialog (parent,
                                           VxVmCommon.resource.getText ("AddDiskWizard_NODISKS_MESSAGE_ERROR"),
                                           VxVmCommon.resource.getText ("ERROR_ID"),
                                           JOptionPane.WARNING_MESSAGE);
            return false;
        }

        //Disk names and the comment are only checked when not on Windows.
        if ( OSType != 0 )
        {
            theComment = comment.getText ().trim();
            //When a value has an embedded comma, then value is replaced with a space.
            allDisksName = disksName.getText ().replace (',', ' ');

            //if a valid dmname is specified
            if ( allDisksName != null && allDisksName.length () != 0 )
            {
                vDisksName = VoStringUtil.parseString (allDisksName);

                if (!validateNames(vDisksName) )
                {
                    return false;
                }

                // Names and disks must match in number. For example, 3 disks with 1 name give
                // nDiff 2, which is passed as the {0} argument of the message.
                if ( selecteddisks.size() > vDisksName.size() )
                {
                    int nDiff = selecteddisks.size() - vDisksName.size();
                    Object[] arg = {Integer.toString(nDiff) };
                    VOptionPane.showMessageDialog(this,
                                                  MessageFormat.format(VxVmCommon.resource.getText("VmAddDiskDialog_MORE_DISK_NAME"), arg),
                                                  VxVmCommon.resource.getText("ERROR_ID"),
                                                  JOptionPane.WARNING_MESSAGE);
                    return false;
                }

                if ( selecteddisks.size() < vDisksName.size() )
                {
                    int nDiff = vDisksName.size() - selecteddisks.size();
                    Object[] arg = {Integer.toString(nDiff) };
                    VOptionPane.showMessageDialog(this,
                                                  MessageFormat.format(VxVmCommon.resource.getText("VmAddDiskDialog_LESS_DISK_NAME"), arg),
                                                  VxVmCommon.resource.getText("ERROR_ID"),
                                                  JOptionPane.WARNING_MESSAGE);
                    return false;
                }
            }
            else
            {
                // With a blank name field the names vector is emptied, so the add or encapsulation
                // operation gets an empty name list.
                vDisksName.removeAllElements ();
            }

            // The comment length check runs even when no disk names were entered.
            if (!VxVmCommon.checkMaxCommentLength(theComment, dataObj))
            {
                return false;
            }
        }

        if ( OSType == 0 )
        {
            //while creating a cluster disk group,
            //only shared disks can be added to the new diskgroup on NT/2000
            if (bNewDG && bShared)
            {
                // A disk that is not shared stops the loop at once and rejects the whole
                // selection.
                boolean bAllShared = true;

                for(int i=0; i<selecteddisks.size(); i++)
                {
                    VmDisk disk = (VmDisk)selecteddisks.elementAt(i);

                    if(!disk.getShared())
                    {
                        bAllShared = false;
                        break;
                    }
                }

                if ( !bAllShared )
                {
                    VOptionPane.showMessageDialog (parent,
                                                   VxVmCommon.resource.getText ("CreateDiskGroupWizard_CLUSTER_MESSAGE_ERROR"),
                                                   VxVmCommon.resource.getText ("ERROR_ID"),
                                                   JOptionPane.WARNING_MESSAGE);
                    return false;
                }
            }
        }

        if ( OSType == 0 )
        {
            //MSCS resource disk can not be added to diskgroup
            boolean bSpecialDisk = false;

            for (int i = 0; i < selecteddisks.size(); i++)
            {
                VmDisk disk = (VmDisk)selecteddisks.elementAt(i);

                if ( disk.isMSCSResource() )
                {
                    bSpecialDisk = true;
                    break;
                }
            }

            if( bSpecialDisk )
            {
                VOptionPane.showMessageDialog (parent,
                                               VxVmCommon.resource.getText ("CreateDiskGroupWizard_CLUSTER_MESSAGE2_ERROR"),
                                               VxVmCommon.resource.getText ("ERROR_ID"),
                                               JOptionPane.WARNING_MESSAGE);
                return false;
            }
        }

        //If it is on NT, calls DiskAddInfoDialog to get info. Otherwise call diskcheck routine to get task flags
        if ( OSType == 0 )
        {
            //call a separate info dialog for NT/2000
            infoDialog = new DiskAddInfoDialog (parent, dialog, selecteddisks, dg);

            if( !bDiskCheck )
            {
                return false;
            }
        }

        if ( OSType != 0 )
        {
            //call diskcheck task to get task flags.
            try
            {
                // The first selected disk serves as the operation's context, while setDisks passes
                // the whole selection. The results hold one Int32 per disk, in selection order,
                // which doCheck relies on.
                VmDisk firstDisk = (VmDisk)selecteddisks.elementAt(0);
                VmMiscDiskcheck diskCheckOP = new VmMiscDiskcheck (firstDisk);
                diskCheckOP.setDisks(selecteddisks);
                diskCheckOP.doOperation ();
                Vector flags = diskCheckOP.getResults();

                //show errors, or let the user choose how to add the disks
                if (!doCheck(flags))
                {
                    return false;
                }
            }
            catch (XError xerr)
            {
                // Any diskcheck failure is logged and treated as a failed validation.
                Bug.log (dialog.getID () + xerr);
                return false;
            }
        }

        // Encapsulation takes priority over initialization. For example, setParams(false, true,
        // true) builds an encapsulation with reboot, while setParams(false, false, true) builds a
        // plain add; with all three false validation fails.
        if( bEncaponly || bEncapreboot || bInit )
        {
            if(!bEncaponly && !bEncapreboot)
            {
                if(bInit)
                {
                    createAddDiskAction();
                }
            }
            else
            {
                createEncapDiskAction();
            }

            return true;
        }

        return false;
    }

    /*
    **	doCheck method takes a Vector of Ints containing the flags that were
    **  retrieved from the invokation of the diskcheck task.  It goes through
    **  these flags and checks to see if there are any disks that cannot be
    **  added or could be encapsulated.  If there is a disk that cannot be
    **  added, the method shows an error message and returns false.
    **  Otherwise it asks the user how the disks should be added.
    */
    public boolean doCheck(Vector flags)
    {
        // bCanInit is an int used as a yes/no flag (0 or 1).
        boolean bCannot = false;
        int bCanInit = 0;
        boolean bCanEncap = false;
        boolean bMounted = false;
        int encapDiskCount = 0;

        for (int i = 0; i < flags.size(); i++)
        {
            // Flag i belongs to selected disk i.
            int diskFlag = ((Int32)flags.elementAt(i)).intValue();
            VmDisk disk = (VmDisk)selecteddisks.elementAt(i);
            boolean bFree = disk.isDiskStateFree();

            // unknown, foreign owned, deported, offline, locked or dump disks cannot be added
            if( diskFlag == -1 ||
                (diskFlag & 0x40) != 0 ||
                (diskFlag & 0x80) != 0 ||
                (diskFlag & 0x20) != 0 ||
                (diskFlag & 0x100) != 0 ||
                (diskFlag & 8) != 0 )
            {
                bCannot = true;
                break;
            }

            // A disk with none of bits 1, 2 or 4 set needs no choice and is skipped; for example,
            // flag 0 or flag 0x400 alone.
            if( (diskFlag & 4) == 0 &&
                (diskFlag & 1) == 0 &&
                (diskFlag & 2) == 0)
            {
                continue;
            }
            // Only bit 1 set among bits 1, 2 and 4: the disk can be initialized, and on OSType
            // other than 3 and 6 also encapsulated.
            if( ((diskFlag & 2) == 0) &&
                ((diskFlag & 4) == 0))
            {
                if ((diskFlag & 1) != 0)
                {
                    // check for bEncap and bInit flags
                    if( (OSType != 3) &&
                        (OSType != 6) )
                    {
                        bCanEncap = true;
                        bCanInit = 1;

                        // Bit 0x200 or a free disk rules out encapsulation but still allows
                        // initialization. For example, flag 0x201 leaves bCanEncap false and
                        // bCanInit 1, and flag 1 on a non-free disk counts one encapsulable disk.
                        if ( ( (diskFlag & 0x200) != 0  ) || bFree  )
                        {
                            bCanEncap = false;
                        }
                    }
                    else
                    {
                        bCanEncap = false;
                        bCanInit = 1;
                    }

                    if(bCanEncap)
                    {
                        encapDiskCount++;
                    }
                }
            }
            else
            {
                // check for bEncap and bEncapReboot flags
                if ( ( OSType == 3 ) || ( OSType == 6 ) )
                {
                    bCannot = true;
                    break;
                }
                else
                {
                    bCanEncap = true;
                    bCanInit = 0;
                    bMounted = true;

                    // A mounted disk that also has 0x200 set or is free has no way in, so the
                    // selection is rejected.
                    if(((diskFlag & 0x200) != 0) || bFree )
                    {
                        bCannot = true;
                        break;
                    }
                    if(bCanEncap)
                    {
                        encapDiskCount++;
                    }
                }//end of else
            } //end of else
        } // end of for

        // On OSType 3 and 6 no branch increments encapDiskCount, so encapsulation stays off for
        // those types.
        if ( ( OSType == 3 ) || ( OSType == 6 ) )
        {
            bCanEncap = false;
        }

        // The message scans all flags, not just up to the blocking disk. It names every disk with
        // a nonzero flag and lists one line for each reason bit that is set.
        if (bCannot)
        {
            StringBuffer sb = new StringBuffer ();
            sb.append(VxVmCommon.resource.getText("VmAddDiskDialog_CANNOTADD"));

            for (int i = 0; i < flags.size();i++)
            {
                int diskFlag = ((Int32)flags.elementAt(i)).intValue();

                if (diskFlag != 0)
                {
                    sb.append(selecteddisks.elementAt(i).toString()).append(":\n");
                }

                if (diskFlag == -1)
                {
                    sb.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_UNKNOWN"));
                }
                else
                {
                    if ((diskFlag & 0x20) != 0)
                    {
                        sb.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_OFFLINE"));
                    }

                    if ((diskFlag & 0x40) != 0)
                    {
                        sb.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_FOREIGNOWNED"));
                    }

                    if ((diskFlag & 0x80) != 0)
                    {
                        sb.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_DEPORTED"));
                    }

                    if ((diskFlag & 0x100) != 0)
                    {
                        sb.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_LOCKED"));
                    }

                    if ((diskFlag & 1) != 0 &&
                        (diskFlag & 2) != 0)
                    {
                        sb.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_FSMOUNTED"));
                    }

                    if ((diskFlag & 4) != 0)
                    {
                        sb.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_SWAP"));
                    }

                    if ((diskFlag & 8) != 0)
                    {
                        sb.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_DUMP"));
                    }

                    if ((diskFlag & 0x200) != 0)
                    {
                        sb.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_CANNOT_ENCAP"));
                    }

                    if ((diskFlag & 0x400) != 0)
                    {
                        sb.append("    ").append(VxVmCommon.resource.getText("VmAddDiskDialog_CANNOT_INIT"));
                    }
                }
            }

            VOptionScrollPanel mscroll = new VOptionScrollPanel(sb.toString ());
            VOptionPane.showMessageDialog (parent, mscroll, VxVmCommon.resource.getText ("ERROR_ID"),
                                           JOptionPane.WARNING_MESSAGE);
            return false;
        }

        // bCanEncap was overwritten disk by disk, so it only reflects the last disk; the counter
        // restores it when any disk could be encapsulated.
        if( encapDiskCount != 0 )
        {
            bCanEncap = true;
        }

        // When there is any encapsulation or initialization choice, AddDiskChecks is shown. The
        // title is passed as a resource key, not as text.
        if ( bCanEncap || bCanInit != 0)
        {
            String title = "";

            if ( bNewDG )
            {
                title = "VmAddDiskDialog_NEWDG_TITLE";
            }
            else
            {
                title = "VmAddDiskDialog_ADD_TITLE";
            }

            addDCDialog = new AddDiskChecks (parent, dialog, dataObj, title, selecteddisks,
                                             flags, bCanEncap, bMounted);
            return bAction;
        }

        // This section is for Add only
        StringBuffer sb = new StringBuffer ();
        sb.append(VxVmCommon.resource.getText("VmAddDiskDialog_ADD"));
        sb.append("\n\n");

        for ( int i=0; i<selecteddisks.size(); i++)
        {
            sb.append(selecteddisks.elementAt(i).toString());
            sb.append("\n");
        }

        if (VOptionPane.showScrollConfirmationDialog(parent, VxVmCommon.resource.getText ("VmAddDiskDialog_TITLE"),
                sb.toString(), false, false) == VOptionPane.NO_ANSWER)
        {
            return false;
        }
        else
        {
            bInit = true;
            bEncaponly = false;
            bEncapreboot = false;
        }

        return true;
    }

    /*
    **  createAddDiskAction sets up the add disk task on the dialog.
    */
    public boolean createAddDiskAction ()
    {
        // The first selected disk is the operation's context; all selected disks are passed as
        // disk access ids.
        VmDisk firstDisk =(VmDisk)selecteddisks.elementAt(0);

        String sDName = bNewDG ? newDGName : dg.getName();

        if ( bNewDG )
        {
            sDName = newDGName;
        }

        try
        {
            VmMiscDiskadd addDiskOP = new VmMiscDiskadd(firstDisk);
            addDiskOP.setDaids(selecteddisks);
            addDiskOP.setDgname(sDName);
            addDiskOP.setCreatedg(bNewDG);
            addDiskOP.setShared(bShared);

            // Comment and media names apply only when OSType is not 0; for OSType 0 the LDM-type
            // and private flags from the new-group dialog are passed as parameters instead.
            if ( OSType != 0 )
            {
                addDiskOP.setComment(theComment);

                if (vDisksName != null || vDisksName.size() != 0)
                {
                    addDiskOP.setDmnames(vDisksName);
                }
            }
            else
            {
                addDiskOP.setParameter( "createldm", bLDMType );
                addDiskOP.setParameter( "private", bPrivate );
            }

            // The operation is only stored on the dialog here; any XError while building it is
            // logged and yields false.
            dialog.setDiskAddOp(addDiskOP);
        }
        catch (XError xerr)
        {
            Bug.log(dialog.getID () + xerr);
            return false;
        }

        return true;
    }

    /*
    **  Encapsulate selected diskds
    */
    public boolean createEncapDiskAction ()
    {
        VmDisk firstDisk = (VmDisk)selecteddisks.elementAt(0);
        String sDName = bNewDG ? newDGName : dg.getName();

        if (bNewDG)
        {
            sDName = newDGName;
        }

        try
        {
            VmMiscDiskencap encapDiskOP = new VmMiscDiskencap(firstDisk);
            encapDiskOP.setDaids (selecteddisks);
            encapDiskOP.setDgname(sDName);
            encapDiskOP.setCreatedg(bNewDG);

            if ( OSType != 0 )
            {
                if (vDisksName != null || vDisksName.size()!= 0 )
                {
                    encapDiskOP.setDmnames(vDisksName);
                }

                encapDiskOP.setReboot (bEncapreboot);
            }

            dialog.setDiskEncapOp (encapDiskOP);
        }
        catch (XError xerr)
        {
            Bug.log(dialog.getID () + xerr);
            return false;
        }

        return true;
    }

    public IData getDataObject ()
    {
        return dataObj;
    }

    public Vector getSelectedDisks ()
    {
        return selecteddisks;
    }

    public void setSelectedDisks (Vector vec)
    {
        selecteddisks = vec;
    }

    /**
     * Returns the new name while a new group is in use, otherwise the selected group's name, so dg
     * must be non-null in that case.
     */
    public String getDGName ()
    {
        if ( bNewDG )
        {
            return newDGName;
        }
        else
        {
            return dg.getName ();
        }
    }

    public VmDiskGroup getDiskGroup ()
    {
        return dg;
    }

    public String getNewDGName ()
    {
        return newDGName;
    }

    public boolean getLDMType ()
    {
        return bLDMType ;
    }

    public boolean getPrivate ()
    {
        return bPrivate ;
    }

    public boolean getShared ()
    {
        return bShared;
    }

    public boolean getNewDGFlag ()
    {
        return bNewDG ;
    }

    public void setEncapInfoFlag (int flag)
    {
        nEncapInfoFlag = flag;
    }

    public int getEncapInfoFlag ()
    {
        return nEncapInfoFlag ;
    }

    public void setEmptyDiskFlag (boolean flag)
    {
        bEmptyDisk = flag ;
    }

    public void setDiskCheck (boolean flag)
    {
        bDiskCheck = flag ;
    }

    public void setParams (boolean encaponly, boolean encapreboot, boolean init)
    {
        bEncaponly = encaponly;
        bEncapreboot =encapreboot;
        bInit = init;
    }

    public void setAction  (boolean action)
    {
        bAction = action;
    }

    public void resetNewDGParams ()
    {
        // The reset only happens when the selected item is the very String object that
        // setNewDGName added.
        if((String)dgCombo.getSelectedItem() == newDGName)
        {
            // The listener is detached while the combo box is rebuilt, so removeAllItems, addItem
            // and setSelectedIndex do not fire actionPerformed with half-updated state.
            dgCombo.removeActionListener(this);
            newDGName = "";
            bShared  = false;
            bLDMType = false;
            bPrivate = false;
            bNewDG = false;
            bEncap = false;
            hasNewDG = false;
            // Clearing dg makes getDiskgroupList take the sort-and-select-first path, which sets
            // dg to the first group.
            dg = null;
            dgList = getDiskgroupList ();
            setActivationMode(null);
            // The combo is refilled from the new list, which may now hold the group just created.
            dgCombo.removeAllItems();
            for ( int i = 0; i < dgList.size (); i++)
                dgCombo.addItem (((VmDiskGroup) dgList.elementAt (i)).toString ());
            dgCombo.setSelectedIndex(nSelIndex);
            dgCombo.addActionListener(this);
        }
    }

    /**
     * Clears only the right-hand list and, where they exist, the name and comment fields; the left
     * list and the group choice are kept.
     */
    public void resetFields ()
    {
        list2list.removeList2Objects ();

        if ( OSType != 0 )
        {
            disksName.setText ("");
            vDisksName.removeAllElements ();
            comment.setText ("");
        }
    }

    public void setActivationMode (String mode)
    {
        activationMode = mode;
    }

    public String getActivationMode ()
    {
        return activationMode;
    }

    public Vector getDGList ()
    {
        return dgList ;
    }

    /*
    **  Cleans up this Common Panel object by removing the ActionListener attached
    **  to the disk group combo box and also nulling out references to objects created
    **  by this object.
    */
    public void cleanup()
    {
        //remove the action listener.
        dgCombo.removeActionListener(this);
        disks = null;
        selecteddisks = null;
        disksList = null;
        dg = null;
        dataObj = null;
        vDisksName = null;
        list2list = null;
        infoDialog = null;
        activateDialog = null;
        newDGDialog = null;
        addDCDialog = null;
    }

    /**
     * Must run before a constructor stores its arguments, because it resets bFromDisks and the
     * other state. It also gives vDisksName an empty vector so later clears have something to work
     * on.
     */
    private final void initFields()
    {
        nSelIndex = 0;
        bFromDisks = false;
        vDisksName = new Vector ();
        activationMode = null;
        bEncaponly = false;
        bEncapreboot = false;
        bInit = false;
        bAction = false;
        newDGName = "";
        bShared = false;
        bLDMType = false;
        bPrivate = false;
        bNewDG = false;
        bEncap = false;
        bSupportCVM = false;
        hasNewDG = false;
    }

    /**
     * This constructor builds the content panel use by the add disk wizard
     * when it is called from the "Disks" view.
     * @param	parent Parent frame of the wizard.
     * @param	dialog Parent dialog for this content panel.
     * @param	disks Vector of disks already added to the wizard.
     */
    public AddDiskCP (VBaseFrame parent, VmAddDiskDialog dialog, Vector disks)
    {
        initFields();
        this.parent = parent;
        this.dialog = dialog;
        this.disks  = disks;
        // Set after initFields so getDiskgroupList sorts the groups and selects the first one.
        bFromDisks = true;
        build ();
    }

    /**
     * This constructor builds the content panel use by the add disk wizard
     * when it is started for a given disk group.
     * @param	parent Parent frame of the wizard.
     * @param	dialog Parent dialog for this content panel.
     * @param	dg VmDiskGroup variable to be used for disk addition.
     */
    public AddDiskCP (VBaseFrame parent, VmAddDiskDialog dialog, VmDiskGroup dg)
    {
        initFields();
        this.parent = parent;
        this.dialog = dialog;
        this.dg = dg;
        // An empty vector keeps the right-hand list empty. For OSType 5 it also makes
        // resetList2ListPanel take the root disk from the group.
        disks = new Vector ();
        build ();
    }
}
