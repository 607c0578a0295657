package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmPlexRemovemirror;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeRemovemirror;

/**
 * This class is a RemoveMirrorDialog's ContentPanel class. It contains
 * the UI panels for combo box of remove by listing a disk and listing a
 * mirror, the list to list for available disks list and selected disks
 * list, the quantity text field for entering number of mirrors to be removed.
 * Also, in this class, you can find the business logic done in this dialog.
 */

class RemoveMirrorCP extends VContentPanel implements ActionListener {
  private VBaseFrame parent;
  private VmRemoveMirrorDialog dialog;
  private List2ListPanel list2list;
  private VmVolume volume;
  private String volName;
  private VmVolume origVolume;
  private VmDiskGroup dg;

  private IData dataObj;

  Vector disks;     // all available disks that can be selected
  Vector mirrors;     // all available mirrors that can be selected
  Vector preserveddisks;     // preserved disks
  Vector selectedmirrors;
  Vector volumeList;      

  private VLabel volName_l;
  private VLabel removeBy_l;
  private VLabel quantity_l;
  private VoComboBox volumeCombo;
  private VoComboBox removeMethodCombo;
  private VIntegerTextField quantity;

  private int nSelIndex;  // the index of the selected volume in the combo box
  private int methodIndex;  // the index point to the selected method: 0 = by disk, 1 = by mirror
  private int ncopies;  // number of mirrors to remove when removing by disk

  private boolean isLayered;    // is there a associated layered volume
  private boolean volOpFailed;  // set when the volume remove-mirror task could not be created
  private int OSType; // used to determine how to format disk name
                                    // so that it work on vxdisks command

  /*
   * this function implements ActionListener interface and get action
   * event.
   */
  public void actionPerformed(ActionEvent e) {
    // Any change to either combo box makes the current input worth applying again, so OK/Apply is
    // re-enabled first.
    dialog.enableOkApply(true);
    if (e.getSource().equals(volumeCombo)) {
      volume = (VmVolume) volumeCombo.getSelectedItem();
      isLayered = volume.isLayered();
      // Every volume starts on method 0 (the disk list), the only method offered for a layered
      // volume.
      methodIndex = 0;
      // The combo must be rebuilt before enableFields so the selected entry and the list contents
      // agree with methodIndex.
      resetRemoveMethodCombo();
      enableFields(methodIndex);
    } else if (e.getSource().equals(removeMethodCombo)) {
      methodIndex = removeMethodCombo.getSelectedIndex();
      enableFields(methodIndex);
      dialog.setMessageInInfoArea(methodIndex);
    }

  }

  /**
   * Keeps the method combo in step with isLayered: two entries for a plain volume, one for a
   * layered one. The checks on getItemCount make repeated calls change nothing.
   */
  protected void resetRemoveMethodCombo() {
    // layered volumes can only be handled by removing by disk, so the second entry is dropped
    if(isLayered && removeMethodCombo.getItemCount() == 2) {
      removeMethodCombo.removeItemAt(1);
    } else if (!isLayered && removeMethodCombo.getItemCount() == 1) {
      removeMethodCombo.insertItemAt(VxVmCommon.resource.getText("MIRROR_MENU_ID"), 1);
    }

    removeMethodCombo.setSelectedIndex(methodIndex);
  }
  /*
   * this function is used to get all volumes with more than one mirror
   * in the disk group
   */
  private final Vector getVolumeList() {
    // Only volumes with more than one mirror are offered. nSelIndex is the position in this
    // filtered list, not in the disk group's list. For example, with A (1 mirror), B (2) and C (3)
    // and the current volume C, the list is [B, C] and nSelIndex is 1. If the current volume is
    // filtered out, nSelIndex keeps its earlier value.
    VmVolume e;
    Vector vl = new Vector();
    int selIndex = 0;

    Vector ol = VmObjectFactory.createVolumes(VxVmCommon.getChildren(volume.getDiskGroup().getIData(),
                                Codes.vrts_vxvm_base_volume));

    for (int i = 0; i < ol.size(); i++) {
      e = (VmVolume)ol.elementAt(i);
      if (e.getNummirrors() > 1) {
        vl.addElement(e);
        if (e.getId().equals(volume.getId())) {
          nSelIndex = selIndex;
        }
        ++selIndex;
      }
    }

    return vl;
  }

  /*
   * this function fills the list panel with the available disks in
   * the volume
   */
  private final void setDisksToList() {
    // Snapshot plexes are left out, so their disks are never offered.
    Vector p = volume.getNonSnapPlexes();
    disks = volume.getDisksForPlexes(p);

    // On non-default OS types the disks are shown by their dm name.
    if (OSType != 0) {
      Vector diskVect = new Vector();

      // Disks that cannot be wrapped as VmDisk are dropped silently. The list shown, and the size
      // later compared in validateData, can therefore be shorter than the disks of the plexes.
      for (int i = 0; i < disks.size(); i++) {
        try {
          VmDisk aDisk = new VmDisk(((VmDisk)disks.elementAt(i)).getIData());
          aDisk.setDmNameAsDefaultName(true);
          diskVect.add(aDisk);
        } catch (InvalidTypeException ite) {};
      }
      disks = diskVect;
    }

    list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_BORDER_TITLE"));
    list2list.setList2Title(VxVmCommon.resource.getText("RemoveMirrorDialog_PRESERVED_DISKS"));
    list2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST"));
    list2list.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_DESCR"));
    list2list.setRightPaneName(VxVmCommon.resource.getText("PRESERVED_DISKS_LIST"));
    list2list.setRightPaneDescription(VxVmCommon.resource.getText("PRESERVED_DISKS_LIST_DESCR"));
    // Both sides are cleared so that switching method never leaves mirrors and disks mixed in one
    // list.
    list2list.removeList1Objects();
    list2list.removeList2Objects();
    list2list.addList1Objects(disks);
  }

  /*
   * this function fills the list panel with the available
   * mirrors in the volume
   */
  private final void setMirrorsToList() {
    // Snapshot plexes are never offered for removal.
    mirrors = volume.getNonSnapPlexes();

    list2list.setList1Title(VxVmCommon.resource.getText("RemoveMirrorDialog_AVAILABLE_MIRRORS"));
    list2list.setList2Title(VxVmCommon.resource.getText("RemoveMirrorDialog_SELECTED_MIRRORS"));
    list2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_MIRRORS_LIST"));
    list2list.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_MIRRORS_LIST_DESCR"));
    list2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_MIRRORS_LIST"));
    list2list.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_MIRRORS_LIST_DESCR"));
    list2list.removeList1Objects();
    list2list.removeList2Objects();
    list2list.addList1Objects(mirrors);
  }

    /**
     * Expects volumeList, OSType and methodIndex to be set already, as the constructor does. One
     * GridBagConstraints object is reused, so every field not reset keeps the value from the
     * previous add. Rows are 0 volume, 1 method, 2 quantity and 4 the list panel.
     */
    public void build() {
	GridBagLayout gbl = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();

	setLayout(gbl);
	// add volume name label to this panel
	volName_l = new VLabel(VxVmCommon.resource.getText("VOLUME_NAME_ID"));
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.gridwidth = 1;
	gbc.gridheight = 1;
	gbc.weightx = 0;
	gbc.weighty = 0;
	gbc.anchor = GridBagConstraints.EAST;
	gbc.fill = GridBagConstraints.NONE;
	add(volName_l, gbc);

	// add volume name combo box to this panel
	volumeCombo = new VoComboBox(10);
	for (int i = 0; i < volumeList.size(); i++) {
	    volumeCombo.addItem((VmVolume) volumeList.elementAt(i));
	}
	// Selects the volume the dialog was opened for, by its position in the filtered list.
	volumeCombo.setSelectedIndex(nSelIndex);
	volumeCombo.addActionListener(this);
	gbc.gridx = 1;
	gbc.weightx = 1;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets = new Insets(0, 2, 0, 0);
	add(volumeCombo, gbc);

	removeBy_l = new VLabel(VxVmCommon.resource.getText("RemoveMirrorDialog_REMOVE_MIRRORS"));
	gbc.gridx = 0;
	gbc.gridy = 1;
	gbc.weightx = 0;
	gbc.weighty = 0;
	gbc.anchor = GridBagConstraints.EAST;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets = new Insets(0, 0, 0, 0);
	add(removeBy_l, gbc);

	// add remove method combo box
	Vector v = new Vector();
	// Entry order must match methodIndex: 0 removes by disk, 1 by mirror.
	v.addElement(VxVmCommon.resource.getText("RemoveMirrorDialog_REMOVE_METHOD"));
	v.addElement(VxVmCommon.resource.getText("MIRROR_MENU_ID"));

	removeMethodCombo = new VoComboBox(10);
  	for (int i = 0; i < v.size(); i++)
    		removeMethodCombo.addItem((String) v.elementAt(i));
	removeMethodCombo.setSelectedIndex(methodIndex);
	removeMethodCombo.addActionListener(this);
	gbc.gridx = 1;
	gbc.weightx = 1;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets = new Insets(0, 2, 0, 0);
	add(removeMethodCombo, gbc);

	quantity_l = new VLabel(VxVmCommon.resource.getText("RemoveMirrorDialog_MIRROR_QUANTITY"));
	gbc.gridx = 0;
	gbc.gridy = 2;
	gbc.weightx = 0;
	gbc.weighty = 0;
	gbc.anchor = GridBagConstraints.EAST;
	gbc.insets = new Insets(0, 0, 0, 0);
	add(quantity_l, gbc);

	// add quantity text field
	quantity = new VIntegerTextField(5);
	// Typing or deleting in the quantity field re-enables OK/Apply. changedUpdate only reports
	// attribute changes, so it is ignored.
	quantity.getDocument().addDocumentListener(new DocumentListener() {
		public final void insertUpdate(DocumentEvent de) { dialog.enableOkApply(true); }
		public final void changedUpdate(DocumentEvent de) { }
		public final void removeUpdate(DocumentEvent de) { dialog.enableOkApply(true); }
	    });


	gbc.gridx = 1;
	gbc.weightx = 1;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets = new Insets(0, 2, 0, 0);
	add(quantity, gbc);
	// list2list and the quantity widgets must exist before enableFields, which fills the list and
	// toggles the field.
	list2list = new List2ListPanel();
	enableFields(methodIndex);
	gbc.gridx = 0;
	gbc.gridy = 4;
	gbc.gridwidth = 3;
	gbc.gridheight = 4;
	gbc.anchor = GridBagConstraints.CENTER;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.insets = new Insets(10, 0, 0, 0);
	add(list2list, gbc);

	list2list.setPreferredSize(new Dimension(500, 200));
	volName_l.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VOLUME_NAME_DESCR"));
	volName_l.setLabelFor(volumeCombo);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VOLUME_NAME_ID"), volName_l);
	removeBy_l.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("RemoveMirrorDialog_REMOVE_MIRRORS_DESCR"));
	removeBy_l.setLabelFor(removeMethodCombo);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("RemoveMirrorDialog_REMOVE_MIRRORS"),removeBy_l);
	quantity_l.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("RemoveMirrorDialog_MIRROR_QUANTITY_DESCR"));
	quantity_l.setLabelFor(quantity);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("RemoveMirrorDialog_MIRROR_QUANTITY"),quantity_l);
    }

  /*
   * this function enabled/disabled the fields in the content panel
   */
  public void enableFields(int methodIndex) {
    switch (methodIndex) {
    case 0:
      quantity_l.setEnabled(true);
      quantity.setEnabled(true);
      // The quantity is cleared each time the by-disk method is chosen, so a count typed for
      // another volume is not reused.
      quantity.setText("");
      setDisksToList();
      break;

    case 1:
      quantity_l.setEnabled(false);
      quantity.setEnabled(false);
      setMirrorsToList();
      break;

    // Any other index leaves the fields untouched.
    default:
      break;

    }
  }

  /**
   * This method returns false if data is not valid
   */
  public boolean validateData() {
    StringBuffer title, head;
    String messageString;
    // The name and mirror count come from the volume currently chosen in the combo, not the one
    // the dialog was opened with.
    volName = volumeCombo.getSelectedItem().toString();
    boolean validate = true; // used for jconfirm test
    VmPlex plex;
    Object[] msgObj;
    int nummirrors = volume.getNummirrors();


    // Check to see if volume is valid. (just exists).
    if (VxVmCommon.volumeExists(dg.getIData(), volName) == false) {
      title = new StringBuffer();
      title.append(VxVmCommon.resource.getText("RemoveMirrorDialog_INVALID_VOLUME"));
      title.append(volName);
      VOptionPane.showMessageDialog(parent, title.toString(), VxVmCommon.resource.getText("CreateDiskGroupWizard_TITLE_ERROR"), JOptionPane.WARNING_MESSAGE);
      return false;
    }

    if (methodIndex == 0) {

      preserveddisks = new Vector();  // Vector of VmDisk objects.
      String data;
      Vector list2Vec = new Vector();  // Vector of available disk objects
      list2Vec = list2list.getAllList2Objects(); // Vector of all disk move to list 2 disk objects from list2list
      Object dataObj;

      // Entries that cannot be wrapped as VmDisk are skipped rather than failing validation.
      for (int i = 0; i < list2Vec.size(); i++) {
        try {
          dataObj = list2Vec.elementAt(i);
          VmDisk disk = new VmDisk(((VISISObject)dataObj).getIData());
          preserveddisks.addElement(disk);
        } catch (InvalidTypeException e) {
          continue;
        }
      }

      // If all available disks have been moved to the preserve disks list then throw a msg
      if (preserveddisks.size() == disks.size()) {
          data = VxVmCommon.resource.getText("RemoveMirrorDialog_PRESERVEDALL");
          VOptionPane.showMessageDialog(parent, data, VxVmCommon.resource.getText("ERROR_ID"),
                            JOptionPane.WARNING_MESSAGE);
          return false;
      }


      data = quantity.getText();
      // An empty field counts as 0 and is rejected below.
      if (data != null && !data.equals(""))
        ncopies = Integer.parseInt(data);
      else
        ncopies = 0;

      if (ncopies == 0) {
        data = VxVmCommon.resource.getText("RemoveMirrorDialog_ZERO_MIRROR");

        VOptionPane.showMessageDialog(parent,
                                     data,
                                     VxVmCommon.resource.getText("ERROR_ID"),
                                     JOptionPane.WARNING_MESSAGE);

        return false;
      }

      // Accepted counts are 1 to nummirrors - 1, so at least one mirror always remains.
      if (ncopies > nummirrors) {
        data = VxVmCommon.resource.getText("RemoveMirrorDialog_TOOMANY_MIRRORS");

        messageString = MessageFormat.format(data,
                                            volume.getName(),
                                            new Integer(nummirrors));

        VOptionPane.showMessageDialog(parent,
                                     messageString,
                                     VxVmCommon.resource.getText("ERROR_ID"),
                                     JOptionPane.WARNING_MESSAGE);

        return false;
      }

      if (ncopies == nummirrors) {
        data = VxVmCommon.resource.getText("RemoveMirrorDialog_REMOVE_ALL_MIRRORS");
        VOptionPane.showMessageDialog(parent,
                                     data,
                                     VxVmCommon.resource.getText("ERROR_ID"),
                                     JOptionPane.WARNING_MESSAGE);
        return false;
      }

      // When exactly one mirror would remain, the confirmation names the count and the volume. For
      // example, with 3 mirrors and ncopies 2 the first argument reads "2 " plus the plural text.
      if (ncopies + 1 == nummirrors) {
        head = new StringBuffer(VxVmCommon.resource.getText("RemoveMirrorDialog_CONFIRM"));

        data = ncopies + " " + VxVmCommon.resource.getText("RemoveMirrorDialog_DATA_COPY");

        if (ncopies > 1) {
          data = ncopies + " " + VxVmCommon.resource.getText("RemoveMirrorDialog_DATA_COPIES");
        }

        msgObj = new Object[2];
        msgObj[0] = data;
        msgObj[1] = volName;

        messageString = MessageFormat.format(head.toString(),
                             msgObj);
        int ans = VOptionPane.showDefaultNoConfirmationDialog(
              this,
              VxVmCommon.resource.getText("REMOVE_MIRROR_TITLE_ID"),
              messageString,
              false, false, true);

        if (ans != VOptionPane.YES_ANSWER) {
          validate = false;
        }
      } else  {
        data = VxVmCommon.resource.getText("RemoveMirrorDialog_CONFIRM1");
        int ans = VOptionPane.showDefaultNoConfirmationDialog(
              this,
              VxVmCommon.resource.getText("REMOVE_MIRROR_TITLE_ID"),
              data,
              false, false, true);
        if (ans != VOptionPane.YES_ANSWER) {
          validate = false;
        }
      }
    } else if (methodIndex == 1) {
      // disks are list here is selectd mirrors to delete
      selectedmirrors = new Vector();
      String data;

      Vector list2Vec = new Vector();  // Vector of available mirror objects.
      list2Vec = list2list.getAllList2Objects(); // mirrors list 2 objects from list2list
      Object dataObj;

      // Entries that cannot be wrapped as VmPlex are skipped.
      for (int i = 0; i < list2Vec.size(); i++) {
        try {
          dataObj = list2Vec.elementAt(i);
          plex = new VmPlex(((VISISObject)dataObj).getIData());
          selectedmirrors.addElement(plex);
        } catch (InvalidTypeException e) {
          continue;
        }
      }

      int nplexcount = selectedmirrors.size();

      if (nplexcount == 0) {
        data = VxVmCommon.resource.getText("RemoveMirrorDialog_NO_MIRROR");
        VOptionPane.showMessageDialog(parent,
                                     data,
                                     VxVmCommon.resource.getText("ERROR_ID"),
                                     JOptionPane.WARNING_MESSAGE);
        return false;
      }


      // At least one mirror must remain, so selecting every mirror is rejected.
      if (nplexcount == nummirrors) {
        data = VxVmCommon.resource.getText("RemoveMirrorDialog_REMOVE_ALL_MIRRORS");
        VOptionPane.showMessageDialog(parent,
                                     data,
                                     VxVmCommon.resource.getText("ERROR_ID"),
                                     JOptionPane.WARNING_MESSAGE);
        return false;
      }

      // Same confirmation as the by-disk branch, worded for mirrors and singular or plural by
      // count.
      if (nplexcount + 1 == nummirrors) {
        head = new StringBuffer(VxVmCommon.resource.getText("RemoveMirrorDialog_CONFIRM"));
        data = nplexcount + " " + VxVmCommon.resource.getText("RemoveMirrorDialog_MIRROR");

        if (nplexcount > 1) {
          data = nplexcount + " " + VxVmCommon.resource.getText("RemoveMirrorDialog_MIRRORS");
        }

        msgObj = new Object[2];
        msgObj[0] = data;
        msgObj[1] = volName;

        messageString = MessageFormat.format(head.toString(),
                             msgObj);

        int ans = VOptionPane.showDefaultNoConfirmationDialog(
              this,
              VxVmCommon.resource.getText("REMOVE_MIRROR_TITLE_ID"),
              messageString,
              false, false, true);

        if (ans != VOptionPane.YES_ANSWER) {
          validate = false;
        }
      } else {
         data = VxVmCommon.resource.getText("RemoveMirrorDialog_CONFIRM2");

         int ans = VOptionPane.showDefaultNoConfirmationDialog(
               this,
               VxVmCommon.resource.getText("REMOVE_MIRROR_TITLE_ID"),
               data,
               false, false, true);

         if (ans != VOptionPane.YES_ANSWER) {
          validate = false;
        }
      }
    }
    // check the states of the last jconfirm statements.
    if (!validate) return false;

    switch (methodIndex) {
    case 0:
      createVolRemoveMirrorOperation();
      if (volOpFailed) return false;
      break;

    case 1:
      createPlexRemoveMirrorOperation();
      break;

    default:
      break;
    }

    dialog.setMethod(methodIndex);

    return true;
  }

  /**
   * On XError the error is logged, no volume operation is set on the dialog, and volOpFailed is set.
   */
  private final void createVolRemoveMirrorOperation() {
    volOpFailed = false;
    try {
      VmVolumeRemovemirror removeTask = new VmVolumeRemovemirror(volume);
      String commandString;

      // Preserved disks are passed only when there are any; an empty vector is never set.
      if (preserveddisks.size() != 0) {
        removeTask.setDisks(preserveddisks);
      }

      // Number of mirrors to remove- send in "-3" for remove 3 mirrors.
      commandString = new StringBuffer("-").append(ncopies).toString();
      removeTask.setNcopies(Integer.parseInt(commandString));
      dialog.setVolRemoveMirrorOp(removeTask);

    } catch (XError err) {
      volOpFailed = true;
      Bug.log(new StringBuffer().append(dialog.getID()).append(err).toString());
    }
  }

  /**
   * One plex task per selected mirror, in the order of the selected list.
   */
  private final void createPlexRemoveMirrorOperation() {
    Vector tasks = new Vector();

    for (int i = 0; i < selectedmirrors.size(); i++) {
      VmPlex plex = (VmPlex)selectedmirrors.elementAt(i);
      VmPlexRemovemirror removeTask = new VmPlexRemovemirror(plex);
      tasks.addElement(removeTask);
    }
    dialog.setPlexRemoveMirrorOps(tasks);
  }

  public void cleanup() {
    // Listeners are removed so later combo events no longer reach this panel.
    volumeCombo.removeActionListener(this);
    removeMethodCombo.removeActionListener(this);

    volume = null;
    origVolume = null;
    disks = null;
    mirrors = null;
    preserveddisks = null;
    selectedmirrors = null;
    volumeList = null;
    dg = null;
    dataObj = null;
  }

  /**
   * Defaults that the constructor then adjusts for the given volume.
   */
  private final void initFields() {
    isLayered = false;
    nSelIndex = 0;
    methodIndex = 0;
  }

  public RemoveMirrorCP(VBaseFrame parent, VmRemoveMirrorDialog dialog, VmVolume volume) {

    initFields();
    this.parent = parent;
    this.dialog = dialog;
    this.volume = volume;
    // origVolume keeps the volume the dialog was opened with, while volume follows the combo
    // selection.
    this.origVolume = volume;

    dataObj = volume.getIData();
    dg = this.volume.getDiskGroup();

    // OSType must be known before build, because build fills the disk list, which formats names by
    // OS type.
    OSType = VxVmLibCommon.getOSType(dataObj);
    isLayered = this.volume.isLayered();
    methodIndex = 0;
    disks = new Vector();    // filled up with VmDisks
    mirrors = new Vector();  // filled up with VmPlex
    // volumeList and nSelIndex must be ready before build fills and selects the volume combo.
    volumeList = getVolumeList();
    build();
    // Runs after build because it needs removeMethodCombo; it also drops the mirror entry for a
    // layered volume.
    resetRemoveMethodCombo();
  }

}
