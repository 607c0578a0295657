/*
 * Builds a Swing panel where the user picks how a filesystem is mounted: mount point, whether to
 * create it, read-only, setuid, an fstab entry, mount at boot and the fsck pass. Which rows appear
 * depends on an OS type code taken from the filesystem type, and on whether an existing filesystem
 * was passed in. Options specific to the filesystem type live in a `details` object, and refresh
 * chooses it: it is either a panel embedded below the common rows or a dialog opened by a Details
 * button. The getters for largefiles, mount options, log device, quick I/O, qlog, cluster and
 * nodes all delegate to it. Text edits and every action event call setChangedNotify on an optional
 * parent. The principal constructor stores its arguments, computes the OS type and then calls
 * buildUI, which calls refresh; cleanup disposes the dialogs.
 */
package vrts.vxfs.ce.gui.widgets;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxfs.ce.FSCommon;
import vrts.vxfs.ce.gui.dialogs.MntOptionsDialog_ext2;
import vrts.vxfs.ce.gui.dialogs.MntOptionsDialog_ext3;
import vrts.vxfs.ce.gui.dialogs.MntOptionsDialog_hfs;
import vrts.vxfs.ce.gui.dialogs.MntOptionsDialog_jfs;
import vrts.vxfs.ce.gui.dialogs.MntOptionsDialog_jfs2;
import vrts.vxfs.ce.gui.dialogs.MntOptionsDialog_other;
import vrts.vxfs.ce.gui.dialogs.MntOptionsDialog_ufs;
import vrts.vxfs.ce.gui.dialogs.MntOptionsDialog_vxfs;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemType;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmVolume;

/**
*  This class provides a generic interface for any FileSystem
*/
public class MntOptions_generic extends MntOptionsAdapter implements ActionListener, DocumentListener
{
    //set at constructor time
    private VxFileSystemType fstype; //User provided filesystem type
    /**
     * Existing filesystem, or null for a new one. When set, the mount point is prefilled and
     * locked, and the fstab, boot and fsck controls are created but never laid out.
     */
    private VxFileSystem     filesys;
    /**
     * Passed only to the vxfs details panel or dialog.
     */
    private VmVolume         volume;

    //GUI components
    private VoTextField txtMountPoint;
    private VLabel      lblMountPoint;
    /**
     * Created only when OSType is not 0, 3 or 5, so it can be null; every use checks for that.
     */
    private VoCheckBox  chkMountAtBoot;
    private VoCheckBox  chkAddToFstab;
    /**
     * The read-only, setuid and fstab boxes exist only when OSType is non-zero; their getters rely
     * on that.
     */
    private VoCheckBox  chkReadOnly;
    private VoCheckBox  chkCreateMountPoint;
    private VoCheckBox  chkSetuid;
    /**
     * Used only when OSType is 6, where the fsck pass is a checkbox; other non-zero types use
     * lblFsckPass and txtFsckPass instead.
     */
    private VoCheckBox  chkFsckPass;
    private VLabel      lblFsckPass;
    private VIntegerTextField txtFsckPass;

    //note: we keep two parallel sets of GUI handles - one for the
    //panel interface and the other for the button|dialog interface
    private VButton     cmdDetails;

    //mount-specific options panel
    private boolean         details_as_panel;
    /**
     * The active type-specific options: an embedded MntOptions_* panel in panel mode, or one of
     * the cached dialogs in button mode. Every delegating getter reads through this field.
     */
    private MntOptions      details;
    /**
     * Holds either the details panel or the Details button; it must exist before refresh is first
     * called.
     */
    private VPanel          pnlMountDetails;

    //used at constructor time
    private int    OSType;
    /**
     * Owner frame handed to each dialog created in createDialogs.
     */
    private VBaseFrame         frame;
    /**
     * May be null; every notification checks for that.
     */
    private ChangeInterface    parent;

    //mount-specific options dialogs
    private MntOptionsDialog_ufs  m_details_ufs;
    /**
     * One dialog per filesystem family, created lazily and kept so switching back to a family
     * reuses the same dialog and its settings.
     */
    private MntOptionsDialog_vxfs m_details_vxfs;
    private MntOptionsDialog_hfs  m_details_hfs;
    private MntOptionsDialog_jfs  m_details_jfs;
    private MntOptionsDialog_jfs2 m_details_jfs2;
    private MntOptionsDialog_ext2 m_details_ext2;
    private MntOptionsDialog_ext3 m_details_ext3;
    private MntOptionsDialog_other m_details_other;

    /**
    *   Constructs the GUI interface.
    */
    private final void buildUI()
    {
        // Two rows on this panel: pnlLeaf with the common options at the top and pnlMountDetails
        // under it.
        setLayout(new GridBagLayout());
        VPanel pnlLeaf   = new VPanel(new GridBagLayout());
        //use this value as the gridy argument so we can rearrange
        //the layout manager's elements by simple renumbering if needed
        int next_y   = 0;

        //build...

        VPanel pnlTemp;

        //row 1 - mount point
        if (true)
        {
            // The mount point row is always built, so lblMountPoint and txtMountPoint are never
            // null after buildUI.
            lblMountPoint = new VLabel(FSCommon.resource.getText("MntOptions_generic_MOUNT_POINT"));
            txtMountPoint = new VoTextField(17);
            // Each insertion or removal in the mount point text notifies the parent through the
            // DocumentListener methods below.
            txtMountPoint.getDocument().addDocumentListener(this);
            pnlTemp = new VPanel(new GridBagLayout());
            pnlTemp.add(lblMountPoint, new GridBagConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
            pnlTemp.add(txtMountPoint, new GridBagConstraints(1,0,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
            // next_y is post-incremented only when a row is actually added, so skipped rows leave
            // no empty grid cells.
            pnlLeaf.add(pnlTemp, new GridBagConstraints(0,next_y++,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL, new Insets(0,0,2,0),0,0));
        }

        //mount point entry is only available if the fstype supports it
        txtMountPoint.setEnabled(fstype.getCan_support_mount_point());
        // Enabled and editable both follow the filesystem type's mount point support.
        txtMountPoint.setEditable(fstype.getCan_support_mount_point());
        lblMountPoint.setEnabled(fstype.getCan_support_mount_point());
        // For an existing filesystem the mount point is shown and made read-only, while its
        // enabled state still follows the type.
        if (filesys!=null)
        {
            txtMountPoint.setText(filesys.getMount_point());
            txtMountPoint.setEditable(false);
        }

        //row 2 - create mount point
        if (true)
        {
            chkCreateMountPoint = new VoCheckBox(FSCommon.resource.getText("MntOptions_generic_CREATE_MOUNT_POINT"));
            pnlLeaf.add(chkCreateMountPoint, new GridBagConstraints(0,next_y++,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
            // Creating the mount point directory is selected by default.
            chkCreateMountPoint.setSelected(true);
            chkCreateMountPoint.addActionListener(this);
        }

        //row 3 - read-only mount
        if (OSType != 0)
        {
            // Enabled only when the filesystem type allows read-only mounting; setEnabled applies
            // the same rule again later.
            chkReadOnly = new VoCheckBox(FSCommon.resource.getText("MntOptions_generic_READ_ONLY"));
            pnlLeaf.add(chkReadOnly,new GridBagConstraints(0,next_y++,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
            chkReadOnly.setEnabled(fstype.getCan_mount_read_only());
            chkReadOnly.addActionListener(this);
        }

        //row 4 - 'setuid'
        if (OSType != 0)
        {
            chkSetuid = new VoCheckBox(FSCommon.resource.getText("MntOptions_generic_SET_UID"));
            pnlLeaf.add(chkSetuid,new GridBagConstraints(0,next_y++,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
            // setuid starts selected.
            chkSetuid.setSelected(true);
            chkSetuid.addActionListener(this);
        }

        //row 5 - add to fstab
        if (OSType != 0)
        {
            chkAddToFstab = new VoCheckBox(FSCommon.resource.getText("MntOptions_generic_ADD_TO_FSTAB"));
            // The fstab box is always created for non-zero OS types, so getAddToFstab works even
            // when the row is hidden for an existing filesystem.
            if (filesys == null)
	    {
		    pnlLeaf.add(chkAddToFstab,new GridBagConstraints(0,next_y++,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
	    }
            chkAddToFstab.addActionListener(this);
            chkAddToFstab.addActionListener(this);
        }

        //row 5a - mount at boot
        if (OSType != 0 && OSType != 3 && OSType != 5)
        {
            // Indented 10 pixels so it reads as a sub-option of the fstab box; it is enabled only
            // while that box is selected.
            chkMountAtBoot = new VoCheckBox(FSCommon.resource.getText("MntOptions_generic_MOUNT_AT_BOOT"));
            if (filesys == null)
	    {
		    pnlLeaf.add(chkMountAtBoot,new GridBagConstraints(0,next_y++,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(0,10,0,0),0,0));
	    }
            chkMountAtBoot.addActionListener(this);
        }

        //row 6 - fsckpass
        if (OSType != 0)
        {
	    	// OSType 6 gets a checkbox whose state getFsckPass returns as "true" or "false". Every
	    	// other non-zero type gets a two-column integer field whose trimmed text is returned.
	    	if (OSType == 6)
	    	{
            	chkFsckPass   = new VoCheckBox(FSCommon.resource.getText("MntOptions_generic_FSCK_PASS_CHK"));
            	MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("MntOptions_generic_FSCK_PASS_CHK"), chkFsckPass);
            	chkFsckPass.getAccessibleContext().setAccessibleDescription(FSCommon.resource.getText("MntOptions_generic_FSCK_PASS_CHK_DESCR"));

            	pnlTemp = new VPanel(new GridBagLayout());
            	// Toggling the fsck checkbox only triggers the parent notification at the end of
            	// actionPerformed.
            	chkFsckPass.addActionListener(this);

	    		if (filesys == null)
	    		{
            	pnlTemp.add(chkFsckPass,new GridBagConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
            	pnlLeaf.add(pnlTemp,new GridBagConstraints(0,next_y++,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(0,10,5,0),0,0));
	    		}
	    	}
	    	else
	    	{
            	lblFsckPass  = new VLabel(FSCommon.resource.getText("MntOptions_generic_FSCK_PASS"));
            	txtFsckPass  = new VIntegerTextField(2);
            	// Typing a pass number notifies the parent like the mount point field does.
            	txtFsckPass.getDocument().addDocumentListener(this);
            	lblFsckPass.setLabelFor(txtFsckPass);
            	MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("MntOptions_generic_FSCK_PASS"), lblFsckPass);
            	lblFsckPass.getAccessibleContext().setAccessibleDescription(FSCommon.resource.getText("MntOptions_generic_FSCK_PASS_DESCR"));

            	pnlTemp = new VPanel(new GridBagLayout());
	    		if (filesys == null)
	    		{
            	pnlTemp.add(lblFsckPass,   new GridBagConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
            	pnlTemp.add(txtFsckPass,   new GridBagConstraints(1,0,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(0,10,0,0),0,0));
            	pnlLeaf.add(pnlTemp,new GridBagConstraints(0,next_y++,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(5,10,5,0),0,0));
	    		}
	    	}
        }

	// make the mount & fsckpass checkboxes in the correct state
	if (filesys==null && chkAddToFstab!=null)
	{
		// Brings the boot and fsck controls into line with the fstab box's current selection. The
		// chkAddToFstab null check means this runs only when OSType is non-zero, which is also
		// when the fsck controls that enableFstabOptions touches exist.
		enableFstabOptions(chkAddToFstab.isSelected());
	}

        //row 7 - mount-type-specific info
        pnlMountDetails = new VPanel(new GridBagLayout());
	// Must follow the creation of pnlMountDetails, because refresh adds the details panel or the
	// Details button to it and assigns details.
	refresh(fstype);

        //finish...
        add(pnlLeaf,         new GridBagConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
        // The details area is anchored south-west and stretches both ways, so a tall type-specific
        // panel gets the spare space.
        add(pnlMountDetails, new GridBagConstraints(0,1,1,1,1.0,1.0,GridBagConstraints.SOUTHWEST,GridBagConstraints.BOTH,new Insets(0,0,10,0),0,0));

        /////////////////////////////////////////////////////////////////
        //  accessibility
        /////////////////////////////////////////////////////////////////
        if (lblMountPoint != null)
        {
            // Connects the label to the field so its mnemonic moves focus into the mount point
            // text.
            lblMountPoint.setLabelFor(txtMountPoint);
            MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("MntOptions_generic_MOUNT_POINT"), lblMountPoint);
            lblMountPoint.getAccessibleContext().setAccessibleDescription(FSCommon.resource.getText("MntOptions_generic_MOUNT_POINT_DESCR"));
        }
        // The null checks skip controls that were never created for this OS type.
        if (chkMountAtBoot != null)
        {
            chkMountAtBoot.getAccessibleContext().setAccessibleDescription(FSCommon.resource.getText("MntOptions_generic_MOUNT_AT_BOOT_DESCR"));
            MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("MntOptions_generic_MOUNT_AT_BOOT"), chkMountAtBoot);
        }
        if (chkAddToFstab != null)
        {
            chkAddToFstab.getAccessibleContext().setAccessibleDescription(FSCommon.resource.getText("MntOptions_generic_ADD_TO_FSTAB_DESCR"));
            MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("MntOptions_generic_ADD_TO_FSTAB"), chkAddToFstab);
        }
        if (chkReadOnly != null)
        {
            chkReadOnly.getAccessibleContext().setAccessibleDescription(FSCommon.resource.getText("MntOptions_generic_READ_ONLY_DESCR"));
            MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("MntOptions_generic_READ_ONLY"), chkReadOnly);
        }
        if (chkCreateMountPoint != null)
        {
            chkCreateMountPoint.getAccessibleContext().setAccessibleDescription(FSCommon.resource.getText("MntOptions_generic_CREATE_MOUNT_POINT_DESCR"));
            MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("MntOptions_generic_CREATE_MOUNT_POINT"), chkCreateMountPoint);
        }
        if (chkSetuid != null)
        {
            chkSetuid.getAccessibleContext().setAccessibleDescription(FSCommon.resource.getText("MntOptions_generic_SET_UID_DESCR"));
            MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("MntOptions_generic_SET_UID"), chkSetuid);
        }
    }

    /**
    *  Turns on|off various panel GUI components depending on whether
    *  the specified filesystem is to be added to the fstab.
    */
    private final void enableFstabOptions(boolean isFstab)
    {
		// The mount-at-boot box is absent for some OS types.
		if (chkMountAtBoot!=null)
		{
			chkMountAtBoot.setEnabled(isFstab);
		}
		// Assumes the fsck controls for this OS type exist. Callers reach this only when
		// chkAddToFstab is non-null, which holds only for non-zero OS types.
		if (OSType == 6)
		{
            chkFsckPass.setEnabled(isFstab);
		}
		else
		{
			lblFsckPass.setEnabled(isFstab);
			txtFsckPass.setEnabled(isFstab);
			// The field is made non-editable as well as disabled, so it cannot take input while
			// the fstab entry is off.
			txtFsckPass.setEditable(isFstab);
		}
    }

    /**
    *  Rebuilds the panel portion of the gui with the new
    *  filesystem type's mount option details.
    */
    public void refresh(VxFileSystemType _fs)
    {
        // Later getters and the Details button dispatch use this new type.
        fstype = _fs;

        if (details_as_panel)
        {
            // Removes the previous type's panel so only one occupies the details area; the cast
            // assumes each details panel is a VPanel.
            if (details != null) pnlMountDetails.remove((VPanel)details);
            else                 details = new MntOptionsAdapter();

            // The type predicates are tried in order and the first match wins; a type matching
            // none gets the MntOptions_other panel.
            if (fstype.isUfs())
            {
                details = new MntOptions_ufs(fstype, filesys);
            }
            else if (fstype.isVxfs())
            {
                // Only vxfs receives the volume.
                details = new MntOptions_vxfs(fstype,filesys,volume);
            }
            else if (fstype.isHfs())
            {
                details = new MntOptions_hfs(fstype, filesys);
            }
            else if (fstype.isJfs())
            {
                details = new MntOptions_jfs(fstype, filesys);
            }
            else if (fstype.isJfs2())
            {
                details = new MntOptions_jfs2(fstype, filesys);
            }
            else if (fstype.isExt2())
            {
                details = new MntOptions_ext2(fstype, filesys);
            }
            else if (fstype.isExt3())
            {
                details = new MntOptions_ext3(fstype, filesys);
            }
            else
            {
                details = new MntOptions_other(fstype, filesys);
            }

            if (details != null)
            {
                // Each details panel sits alone at cell 0,0 of pnlMountDetails.
                pnlMountDetails.add ((MntOptionsAdapter)details,
                    new GridBagConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
                updateUI();
            }
        }
        else
        {
            // In button mode a plain adapter gives the getters a target until createDialogs
            // assigns a dialog.
            if (details==null) details = new MntOptionsAdapter();
            // The Details button is created once, on the first refresh, and reused afterwards;
            // later calls only change which dialog it opens.
            if (cmdDetails==null)
            {
                cmdDetails = new VButton(FSCommon.resource.getText("MntOptions_generic_DETAILS"));
                cmdDetails.addActionListener(this);
                pnlMountDetails.add(cmdDetails,new GridBagConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.SOUTHWEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
                updateUI();
            }

            // Points details at the dialog matching the new type.
            createDialogs();
        }
    }

    /**
    *  Creates dialogs suited to our user-specified filesystem type.
    */
    private final void createDialogs()
    {
        // For each family, details is switched only if it is not already that family's dialog. The
        // cached dialog is reused, or created with the current frame and type. Example: refresh to
        // ufs creates m_details_ufs, refresh to vxfs creates m_details_vxfs, and refresh back to
        // ufs reuses m_details_ufs, built with the type it had when first created.
        if (fstype.isUfs())
        {
            if (!(details instanceof MntOptionsDialog_ufs))
            {
                if (m_details_ufs == null)
                {
                    m_details_ufs = new MntOptionsDialog_ufs(frame,fstype);
                }
                details = m_details_ufs;
            }
        }
        else if (fstype.isVxfs())
        {
            if (!(details instanceof MntOptionsDialog_vxfs))
            {
                if (m_details_vxfs == null)
                {
                    // The vxfs dialog, like the vxfs panel, is the only one given the volume.
                    m_details_vxfs = new MntOptionsDialog_vxfs(frame,fstype,volume);
                }
                details = m_details_vxfs;
            }
        }
        else if (fstype.isHfs())
        {
            if (!(details instanceof MntOptionsDialog_hfs))
            {
                if (m_details_hfs == null)
                {
                    m_details_hfs = new MntOptionsDialog_hfs(frame,fstype);
                }
                details = m_details_hfs;
            }
        }
        else if (fstype.isJfs())
        {
            if (!(details instanceof MntOptionsDialog_jfs))
            {
                if (m_details_jfs == null)
                {
                    m_details_jfs = new MntOptionsDialog_jfs(frame,fstype);
                }
                details = m_details_jfs;
            }
        }
        else if (fstype.isJfs2())
        {
            if (!(details instanceof MntOptionsDialog_jfs2))
            {
                if (m_details_jfs2 == null)
                {
                    m_details_jfs2 = new MntOptionsDialog_jfs2(frame,fstype);
                }
                details = m_details_jfs2;
            }
        }
        else if (fstype.isExt2())
        {
            if (!(details instanceof MntOptionsDialog_ext2))
            {
                if (m_details_ext2 == null)
                {
                    m_details_ext2 = new MntOptionsDialog_ext2(frame,fstype);
                }
                details = m_details_ext2;
            }
        }
        else if (fstype.isExt3())
        {
            if (!(details instanceof MntOptionsDialog_ext3))
            {
                if (m_details_ext3 == null)
                {
                    m_details_ext3 = new MntOptionsDialog_ext3(frame,fstype);
                }
                details = m_details_ext3;
            }
        }
        else
        {
            //any other filesystem type
            if (!(details instanceof MntOptionsDialog_other))
            {
                if (m_details_other == null)
                {
                    m_details_other = new MntOptionsDialog_other(frame,fstype);
                }
                details = m_details_other;
            }
        }
    }

    //DocumentListener methods
    public void insertUpdate(DocumentEvent e)
    {
        // Insertions and removals both notify the parent.
        if (parent != null) parent.setChangedNotify();
    }
    /**
     * Attribute changes are ignored; only insertions and removals count as edits.
     */
    public void changedUpdate(DocumentEvent e){}
    public void removeUpdate(DocumentEvent e)
    {
        if (parent != null) parent.setChangedNotify();
    }

    //ActionListener methods
    public void actionPerformed(ActionEvent e)
    {
        // Toggling the fstab box enables or disables the boot and fsck controls to match.
        if (e.getSource() == chkAddToFstab)
        {
			if (chkMountAtBoot!=null)
			{
				chkMountAtBoot.setEnabled(chkAddToFstab.isSelected());
			}
            enableFstabOptions(chkAddToFstab.isSelected());
        }
        else if (e.getSource() == cmdDetails)
        {
            // The wait cursor is shown while the dialog is opened and hidden once setVisible
            // returns.
            WaitCursorUtility.showWaitCursor(this);

            // The dispatch follows the current fstype, and the instanceof check opens the dialog
            // only if details really holds that family's dialog. Otherwise the click does nothing
            // beyond the parent notification.
            if (fstype.isUfs())
            {
                if (details instanceof MntOptionsDialog_ufs)
                {
                    ((MntOptionsDialog_ufs)details).enableDoAction(true);
                    ((MntOptionsDialog_ufs)details).setVisible(true);
                }
            }
            else if (fstype.isVxfs())
            {
                if (details instanceof MntOptionsDialog_vxfs)
                {
                    ((MntOptionsDialog_vxfs)details).enableDoAction(true);
                    ((MntOptionsDialog_vxfs)details).setVisible(true);
                }
            }
            else if (fstype.isHfs())
            {
                if (details instanceof MntOptionsDialog_hfs)
                {
                    ((MntOptionsDialog_hfs)details).enableDoAction(true);
                    ((MntOptionsDialog_hfs)details).setVisible(true);
                }
            }
            else if (fstype.isJfs())
            {
                if (details instanceof MntOptionsDialog_jfs)
                {
                    ((MntOptionsDialog_jfs)details).enableDoAction(true);
                    ((MntOptionsDialog_jfs)details).setVisible(true);
                }
            }
            else if (fstype.isJfs2())
            {
                if (details instanceof MntOptionsDialog_jfs2)
                {
                    ((MntOptionsDialog_jfs2)details).enableDoAction(true);
                    ((MntOptionsDialog_jfs2)details).setVisible(true);
                }
            }
            else if (fstype.isExt2())
            {
                if (details instanceof MntOptionsDialog_ext2)
                {
                    ((MntOptionsDialog_ext2)details).enableDoAction(true);
                    ((MntOptionsDialog_ext2)details).setVisible(true);
                }
            }
            else if (fstype.isExt3())
            {
                if (details instanceof MntOptionsDialog_ext3)
                {
                    ((MntOptionsDialog_ext3)details).enableDoAction(true);
                    ((MntOptionsDialog_ext3)details).setVisible(true);
                }
            }
            else
            {
                //any other filesystem type
                if (details instanceof MntOptionsDialog_other)
                {
                    ((MntOptionsDialog_other)details).enableDoAction(true);
                    ((MntOptionsDialog_other)details).setVisible(true);
                }
            }

            // Runs even when no dialog matched, so the cursor is always restored.
            WaitCursorUtility.hideWaitCursor(this);
        }

        // Every action event notifies the parent, whether from a checkbox or the Details button.
        if (parent != null) parent.setChangedNotify();
    }

    /**
    *  Public interface to enable/disable the entire panel
    */
    public void setEnabled(boolean flag)
    {
        // Disabling covers the whole panel; enabling restores each control subject to its own
        // rules.
        if (txtMountPoint!=null)      txtMountPoint.setEnabled(flag);
        if (lblMountPoint!=null)      lblMountPoint.setEnabled(flag);
        if (chkAddToFstab!=null)
        {
            // When enabling, the boot and fsck controls follow the fstab selection; when
            // disabling, they are forced off. Without an fstab box they are not touched.
            chkAddToFstab.setEnabled(flag);

            //disable all fstab-specific components for specified condition
            if (flag) enableFstabOptions(chkAddToFstab.isSelected());
            else      enableFstabOptions(false);
        }
        // The read-only box stays disabled whenever the filesystem type cannot mount read-only,
        // even when the panel is enabled.
        if (chkReadOnly!=null)        chkReadOnly.setEnabled(flag && fstype.getCan_mount_read_only());
        if (chkCreateMountPoint!=null)chkCreateMountPoint.setEnabled(flag);
        if (chkSetuid!=null)          chkSetuid.setEnabled(flag);

        if (cmdDetails!=null)         cmdDetails.setEnabled(flag);
    }

    /**
    *  Returns the (user-specified) filesystem type we're
    *  supposed to be working with.
    */
    public VxFileSystemType getFileSystemType()
    {
        return fstype;
    }

    /**
    *  Returns the user-supplied mount point.
    */
    public String getMountPoint()
    {
        // Returns the text as typed, without trimming, whether or not the field is enabled.
        return txtMountPoint.getText();
    }

    /**
    *  Returns whether or not the user wants to
    *  add "largefiles" to the mount options.
    */
    public boolean getLargeFiles()
    {
        // The answer comes from the current details panel or dialog, so it reflects the type set
        // by the last refresh.
        return details.getLargeFiles();
    }

    /**
    *  Returns whether the user wants to create the mount point directory.
    */
    public boolean getCreateMountPoint()
    {
        // The box exists for every OS type, so this is always callable.
        return chkCreateMountPoint.isSelected();
    }

    /**
    *  Returns the user-supplied mount options.
    */
    public String getMountOptions()
    {
        // Delegated to details; in button mode the value comes from the dialog whether or not it
        // was ever opened.
        return details.getMountOptions();
    }

    /**
    *  Returns the user's read-only preference.
    */
    public boolean getReadOnly()
    {
        // The read-only box exists only for non-zero OS types.
        return chkReadOnly.isSelected();
    }

    /**
    *  Returns whether or not the user wants this added to the fstab
    */
    public boolean getAddToFstab()
    {
        // Readable for an existing filesystem too, since the box is created but not laid out in
        // that case.
        return chkAddToFstab.isSelected();
    }

    /**
    *  Returns whether the user wants the filesystem mounted at bootup time.
    */
    public boolean getMountAtBoot()
    {
        // False when the mount-at-boot row does not exist for this OS type.
        if (chkMountAtBoot!=null) return chkMountAtBoot.isSelected();
        else                      return false;
    }

	/**
	*	Returns the fsckpass preference.
	*/
	public String getFsckPass()
	{
        // OSType 6 gives "true" or "false". Other types give the trimmed field text, which may be
        // empty if nothing was typed.
        if (OSType == 6)
        return new Boolean(chkFsckPass.isSelected()).toString();
        else
        return txtFsckPass.getText().trim();
	}

    /**
    *  Returns the user-specified
    *  vxfs mount option log device.
    */
    public String getLogDevice()
    {
        // Delegated to details, like the other type-specific getters.
        return details.getLogDevice();
    }

    /**
    *  Returns the user's 'setuid' preference.
    */
    public boolean getSetuid()
    {
        // The setuid box exists only for non-zero OS types.
        return chkSetuid.isSelected();
    }

    /**
    *  Returns whether the user wants
    *  quick I/O disabled.
    */
    public boolean getDisableQuickIO()
    {
        // Delegated to whichever details object the last refresh selected.
        return details.getDisableQuickIO();
    }

    /**
    *  Returns what kind of qlog the user wants.
    */
    public int getQuickLog()
    {
        // The int comes straight from details; this class gives it no meaning.
        return details.getQuickLog();
    }

    /**
    *  Returns true if the user wants a cfs filesystem.
    */
    public boolean getClusterMount()
    {
        // Delegated, so in button mode it reflects the vxfs dialog's state only while details is
        // that dialog.
        return details.getClusterMount();
    }


    /**
    *  A getter method; only if @link MntOptions_generic#getClusterMount
    *  is true is this a valid method call.  Returns the list
    *  of nodes the cfs filesystem is to be mounted on (user-specified,
    *  that is).
    */
    public Vector getNodes()
    {
        // Returns whatever the current details object supplies.
        return details.getNodes();
    }

    /**
    *  A utility method for disposing any mntOptionsDialog
    *  objects that might exist.
    */
    public void cleanup()
    {
        // The dialog held in details and the dialogs cached for other types are all disposed.
        if (details != null && details instanceof VDialog)
        {
            ((VDialog)details).dispose();
        }
        // Each cached dialog is passed on whether or not it was ever created, so every family the
        // user visited is disposed.
        FsOptionsAdapter.disposeDialog(m_details_ufs);
        FsOptionsAdapter.disposeDialog(m_details_vxfs);
        FsOptionsAdapter.disposeDialog(m_details_hfs);
        FsOptionsAdapter.disposeDialog(m_details_jfs);
        FsOptionsAdapter.disposeDialog(m_details_jfs2);
        FsOptionsAdapter.disposeDialog(m_details_ext2);
        FsOptionsAdapter.disposeDialog(m_details_ext3);
        FsOptionsAdapter.disposeDialog(m_details_other);
    }

   /**
    *   Clears all references to the lazily-instantiated
    *   dialogs created to support various user-specified filesystem types.
    */
    private final void clearDialogReferences()
    {
        // Forgets every cached dialog, so createDialogs will build new ones on demand.
        m_details_ufs   = null;
        m_details_vxfs  = null;
        m_details_hfs   = null;
        m_details_jfs   = null;
        m_details_jfs2  = null;
        m_details_ext2  = null;
        m_details_ext3  = null;
        m_details_other = null;
    }

    /**
     * No change listener and no volume.
     */
    public MntOptions_generic(VBaseFrame frame_arg, VxFileSystemType fstype_arg, VxFileSystem fs_arg, boolean details_as_panel)
    {
        this(frame_arg,null,fstype_arg,fs_arg,details_as_panel,null);
    }

    /**
     * Takes a change listener but no volume.
     */
    public MntOptions_generic(VBaseFrame frame_arg, ChangeInterface parent_arg, VxFileSystemType fstype_arg, VxFileSystem fs_arg, boolean details_as_panel)
    {
        this(frame_arg,parent_arg,fstype_arg,fs_arg,details_as_panel,null);
    }

    /**
     * Takes a volume for vxfs details, with no change listener.
     */
    public MntOptions_generic(VBaseFrame frame_arg, VxFileSystemType fstype_arg, VxFileSystem fs_arg, boolean details_as_panel, VmVolume volume_arg)
    {
        this(frame_arg,null,fstype_arg,fs_arg,details_as_panel,volume_arg);
    }

    /**
    *  The principal constructor.
    */
    public MntOptions_generic(VBaseFrame frame_arg, ChangeInterface parent_arg, VxFileSystemType fstype_arg, VxFileSystem fs_arg, boolean details_as_panel, VmVolume volume_arg)
    {
        //start from scratch
        clearDialogReferences();

        //hang onto info passed in by caller
        frame     = frame_arg;
        // Set before buildUI, so the listeners it registers can notify this parent from the first
        // edit.
        parent    = parent_arg;
        fstype    = fstype_arg;
        filesys   = fs_arg;
        // Fixed for the panel's lifetime: true embeds type panels, false uses the Details button
        // and dialogs.
        this.details_as_panel  = details_as_panel;
        volume    = volume_arg;

	// The OS type is derived from the filesystem type's data and must be set before buildUI, since
	// the choice of rows depends on it.
	OSType = VxVmLibCommon.getOSType(this.fstype.getIData());

        //create the gui handles
        buildUI();
    }
}
