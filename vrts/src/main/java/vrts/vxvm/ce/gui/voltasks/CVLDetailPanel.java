/*
 * Builds the optional-settings panel of the change-layout dialog: a retain-size check box, a
 * temporary size entry, and text fields for allocation disks, temporary disks and target plexes,
 * each with a browse button. Text edits are copied at once into the shared CVLInfo object and turn
 * on the dialog's OK and Apply buttons. The temporary size is not copied; it is read on demand
 * through getTempSize. Browse buttons open disk or plex pickers and write the chosen names into
 * the matching field, whose listener then updates the shared object. The panel observes the shared
 * object and clears itself whenever its volume is replaced.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.util.VoStringUtil;
import vrts.onegui.vm.dialogs.VDetailPanel;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

class CVLDetailPanel extends VDetailPanel implements
		Observer, ActionListener, ItemListener {

	private VoCheckBox keepsize;

	private VDecIntTextCombo tmpSizeCombo;

	private VoTextField disks;

	private VoTextField tempDisks;

	private VoTextField targetPlex;

	private VButton disksBrowse;

	private VButton tempDisksBrowse;

	private VButton targetPlexBrowse;

	private VLabel tmpSize_l;

	private VLabel disks_l;

	private VLabel tempDisks_l;

	private VLabel targetPlex_l;

	private ChangeVolLayoutDialog dialog;

	private CVLInfo sharedInfo;

	private VBaseFrame frame;

	private VmVolume lastVolume;

	public void build() {
		// Recorded first so update() can tell a real volume change from any other notification on
		// the shared object.
		lastVolume = sharedInfo.volume;

		keepsize = new VoCheckBox(VxVmCommon.resource
				.getText("ChangeVolLayoutDialog_RETAIN_SIZE"), false);
		keepsize.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource
						.getText("ChangeVolLayoutDialog_RETAIN_SIZE_DESC"));
		sharedInfo.place(this, keepsize, 1, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE);
		keepsize.addItemListener(this);

		tmpSize_l = new VLabel(VxVmCommon.resource
				.getText("ChangeVolLayoutDialog_TEMP_SIZE"));
		tmpSizeCombo = new VDecIntTextCombo(10);
		tmpSize_l.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource
						.getText("ChangeVolLayoutDialog_TEMP_SIZE_DESCR"));
		tmpSize_l.setLabelFor(tmpSizeCombo.getTextfield());
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("ChangeVolLayoutDialog_TEMP_SIZE"), tmpSize_l);
		// Row 1 holds the temporary size; rows 2 to 4 below hold the disk, temporary disk and
		// target plex fields, with labels in column 0, fields in column 1 and browse buttons in
		// column 2.
		placeComponentCaption(tmpSize_l, tmpSizeCombo, 0, 1, 1, 1,
				VGuiGlobals.emptyInsets);
		// Typing or deleting only calls setChangedNotify; the size is not stored in the shared
		// object here but converted each time getTempSize is called.
		tmpSizeCombo.getTextfield().getDocument().addDocumentListener(
				new DocumentListener() {
					public final void insertUpdate(DocumentEvent event) {
						setChangedNotify();
					}

					public final void changedUpdate(DocumentEvent event) {
					}

					public final void removeUpdate(DocumentEvent event) {
						setChangedNotify();
					}

				});

		disks_l = new VLabel(VxVmCommon.resource
				.getText("ChangeVolLayoutDialog_DISKS"));
		sharedInfo.place(this, disks_l, 0, 2, 1, GridBagConstraints.EAST,
				GridBagConstraints.NONE);

		disks = new VoTextField(30);
		disks_l.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource
						.getText("ChangeVolLayoutDialog_DISKS_DESCR"));
		disks_l.setLabelFor(disks);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("ChangeVolLayoutDialog_DISKS"), disks_l);
		sharedInfo.place(this, disks, 1, 2, 1, GridBagConstraints.WEST,
				GridBagConstraints.NONE);
		// Every insert or delete stores the trimmed text in the shared alloc_disks value and
		// enables OK and Apply, while attribute-only changes are ignored; the two fields below
		// follow the same pattern for tmpalloc_disks and targetPlex.
		disks.getDocument().addDocumentListener(new DocumentListener() {
			public final void insertUpdate(DocumentEvent event) {
				sharedInfo.alloc_disks = disks.getText().trim();
				dialog.enableOkApply(true);
			}

			public final void changedUpdate(DocumentEvent event) {
			}

			public final void removeUpdate(DocumentEvent event) {
				sharedInfo.alloc_disks = disks.getText().trim();
				dialog.enableOkApply(true);
			}

		});

		disksBrowse = new VButton(VxVmCommon.resource.getText("BROWSE_ID"));
		sharedInfo.place(this, disksBrowse, 2, 2, 1, GridBagConstraints.WEST,
				GridBagConstraints.NONE);
		disksBrowse.addActionListener(this);

		tempDisks_l = new VLabel(VxVmCommon.resource
				.getText("ChangeVolLayoutDialog_TEMP_DISKS"));
		sharedInfo.place(this, tempDisks_l, 0, 3, 1, GridBagConstraints.EAST,
				GridBagConstraints.NONE);

		tempDisks = new VoTextField(30);
		tempDisks_l.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource
						.getText("ChangeVolLayoutDialog_TEMP_DISKS_DESCR"));
		tempDisks_l.setLabelFor(tempDisks);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("ChangeVolLayoutDialog_TEMP_DISKS"), tempDisks_l);
		sharedInfo.place(this, tempDisks, 1, 3, 1, GridBagConstraints.WEST,
				GridBagConstraints.NONE);
		tempDisks.getDocument().addDocumentListener(new DocumentListener() {
			public final void insertUpdate(DocumentEvent event) {
				sharedInfo.tmpalloc_disks = tempDisks.getText().trim();
				dialog.enableOkApply(true);
			}

			public final void changedUpdate(DocumentEvent event) {
			}

			public final void removeUpdate(DocumentEvent event) {
				sharedInfo.tmpalloc_disks = tempDisks.getText().trim();
				dialog.enableOkApply(true);
			}

		});

		tempDisksBrowse = new VButton(VxVmCommon.resource.getText("BROWSE_ID"));
		sharedInfo.place(this, tempDisksBrowse, 2, 3, 1,
				GridBagConstraints.WEST, GridBagConstraints.NONE);
		tempDisksBrowse.addActionListener(this);

		targetPlex_l = new VLabel(VxVmCommon.resource
				.getText("ChangeVolLayoutDialog_TARGET_PLEX"));
		sharedInfo.place(this, targetPlex_l, 0, 4, 1, GridBagConstraints.EAST,
				GridBagConstraints.NONE);

		targetPlex = new VoTextField(30);
		sharedInfo.place(this, targetPlex, 1, 4, 1, GridBagConstraints.WEST,
				GridBagConstraints.NONE);
		targetPlex_l.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource
						.getText("ChangeVolLayoutDialog_TARGET_PLEX_DESCR"));
		targetPlex_l.setLabelFor(targetPlex);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("ChangeVolLayoutDialog_TARGET_PLEX"),
				targetPlex_l);
		targetPlex.getDocument().addDocumentListener(new DocumentListener() {
			public final void insertUpdate(DocumentEvent event) {
				sharedInfo.targetPlex = targetPlex.getText().trim();
				dialog.enableOkApply(true);
			}

			public final void changedUpdate(DocumentEvent event) {
			}

			public final void removeUpdate(DocumentEvent event) {
				sharedInfo.targetPlex = targetPlex.getText().trim();
				dialog.enableOkApply(true);
			}

		});
		targetPlexBrowse = new VButton(VxVmCommon.resource.getText("BROWSE_ID"));
		sharedInfo.place(this, targetPlexBrowse, 2, 4, 1,
				GridBagConstraints.WEST, GridBagConstraints.NONE);
		targetPlexBrowse.addActionListener(this);

		// Registered after every field exists; enableAll then sets the browse buttons for the
		// starting volume.
		sharedInfo.addObserver(this);

		built = true;

		enableAll();
	}

	/**
	 * Returns the temporary size in sectors as text, or "" when the sector value is 0.
	 * The value is written as whole-number text, and removeDecimals is applied to that text before it
	 * is returned.
	 */
	public String getTempSize() {
		String str = "";

		// convert the temp size from numeric to string
		int blockSize = VxVmCommon.getBlockSize(dialog.getVolume()
				.getIData());
		// The block size of the dialog's current volume is handed to the combo before its sector
		// value is read.
		tmpSizeCombo.setBlockSize(blockSize);
		double numbersize = tmpSizeCombo.getSectorValue();

		if (numbersize == 0) {
			return str;
		}

		// The cast drops any fraction, so a sector value of 2048.7 yields "2048".
		str = Long.toString((long) numbersize);
		str = VoStringUtil.removeDecimals(str);

		return str;
	}

	/**
	 * Blanking a non-empty text field fires its remove listener, so the matching shared value
	 * becomes empty and OK and Apply are enabled; unchecking a checked box likewise resets
	 * keepSize.
	 */
	public void clearAll() {
		keepsize.setSelected(false);
		tmpSizeCombo.resetTextField("");
		disks.setText("");
		tempDisks.setText("");
		targetPlex.setText("");
	}

	/**
	 * Only the browse buttons depend on a volume being present; the text fields stay editable
	 * either way.
	 */
	public void enableAll() {
		if (sharedInfo.volume == null) {
			disksBrowse.setEnabled(false);
			tempDisksBrowse.setEnabled(false);
			targetPlexBrowse.setEnabled(false);
		} else {
			disksBrowse.setEnabled(true);
			tempDisksBrowse.setEnabled(true);
			targetPlexBrowse.setEnabled(true);
		}
	}

	/**
	 * Any item event turns on OK and Apply, but only the retain-size box is copied into the shared
	 * object.
	 */
	public void itemStateChanged(ItemEvent e) {

		dialog.enableOkApply(true);

		if (e.getSource() == keepsize) {
			sharedInfo.keepSize = keepsize.isSelected();
		}

	}

	public void actionPerformed(ActionEvent ae) {

		// OK and Apply are enabled as soon as any browse button is pressed, even if the picker
		// returns nothing.
		dialog.enableOkApply(true);

		// Bring up the disks select dialogs.
		if (ae.getSource().equals(disksBrowse)) {
			VmDiskGroup dg = dialog.dg;
			BrowseDisk browser = new BrowseDisk(frame, dg.getIData(), null);
			// The selection is read right after the picker is constructed; an empty result leaves
			// the field as it was.
			Vector selectedDisks = browser.getSelectedObjects();
			if (selectedDisks.size() != 0) {
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < selectedDisks.size(); i++) {
					VmDisk disk = (VmDisk) selectedDisks.elementAt(i);
					sb.append(disk.getDmname());
					sb.append(" ");
				}
				// Names are joined with a trailing space, e.g. disk01 and disk02 give "disk01
				// disk02 "; the field's listener trims this to "disk01 disk02" before storing it
				// in alloc_disks.
				disks.setText(sb.toString());
			}

		} else if (ae.getSource().equals(tempDisksBrowse)) {
			VmDiskGroup dg = dialog.dg;
			String msg = VxVmCommon
					.getLocalizedDialogTitle(
							"SelectObjectDialog_BROWSE_TEMPDISKS", dg.getIData());
			// Unlike the allocation-disk picker, which gets a null title, this one is given a
			// localized title built from the disk group.
			BrowseDisk browser = new BrowseDisk(frame, dg.getIData(), msg);
			Vector selectedDisks = browser.getSelectedObjects();
			if (selectedDisks.size() != 0) {
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < selectedDisks.size(); i++) {
					VmDisk disk = (VmDisk) selectedDisks.elementAt(i);
					sb.append(disk.getDmname());
					sb.append(" ");
				}
				tempDisks.setText(sb.toString());
			}
		} else if (ae.getSource().equals(targetPlexBrowse)) { // Bring up the
															  // plex
															  // select dialogs.
			VmDiskGroup dg = dialog.dg;
			// Plexes are offered from the volume the panel last saw, not from the disk group;
			// their names are joined the same way as disk names.
			BrowsePlex browser = new BrowsePlex(frame, lastVolume.getIData(),
					null);
			Vector selectedPlexes = browser.getSelectedObjects();
			if (selectedPlexes.size() != 0) {
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < selectedPlexes.size(); i++) {
					VmPlex plex = (VmPlex) selectedPlexes.elementAt(i);
					sb.append(plex.getName());
					sb.append(" ");
				}
				targetPlex.setText(sb.toString());
			}
		}
	}

	// gets notified when sharedInfo changes
	// and then clears fields appropriately
	public void update(Observable obs, Object o) {
		// Volumes are compared by reference, so a notification that keeps the same volume object
		// leaves the entered values untouched.
		if (obs instanceof CVLInfo) {
			VmVolume volume = sharedInfo.volume;
			if (volume != lastVolume) {
				clearAll();
				enableAll();
				lastVolume = volume;
			}
		}
	}

	/**
	 * Drops the frame and volume references; the dialog calls this while disposing.
	 */
	public void cleanup() {
		frame = null;
		lastVolume = null;
	}

	private final void initFields() {
		lastVolume = null;
	}

	public CVLDetailPanel(VBaseFrame frame, ChangeVolLayoutDialog avoldiag,
			CVLInfo sinfo) {
		// The dialog and shared object are stored before build(), which reads the shared volume at
		// once and hands both to the listeners it installs.
		initFields();
		dialog = avoldiag;
		sharedInfo = sinfo;
		this.frame = frame;
		build();
	}

}
