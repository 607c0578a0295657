/*
 * Asks the user to abort a snapshot on the first volume passed in, either for the whole volume or
 * for one mirror picked from a list of that volume's plexes. On OK or Apply, performOperation
 * checks the choice and asks for confirmation. It then builds a VmVolumeSnapabort and hands it to
 * the supplied IAction to configure and run. The base OK/Apply handling runs only when
 * performOperation returns true, so a failed check, a declined confirmation or an XError leaves
 * the dialog open. A keep-plex checkbox is built and used only when the volume's OS type is 0.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeSnapabort;

public class VmSnapabortVolumeDialog extends VmTaskDialog {

	private Vector volumes;
	private VmVolume volume;
	private IAction action;
	private Vector volumeSnapshotOps;
	VmVolumeSnapabort snapabortVolume;

	private GridBagLayout gbl;
	private GridBagConstraints gbc;

	private VLabel emptyLabel, lblPlex;
	private VPanel plexPanel;
	private VoRadioButton volumeOption, mirrorOption;
	private ButtonGroup bgRead;
	private VoCheckBox keepplex;
	private ImageList plexList;
	private int OSType;

	/**
	 * Only position and span are overwritten. Weights, anchor, fill and insets keep whatever gbc
	 * already held.
	 */
	private final void setCons(int x, int y, int w, int h) {
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = w;
		gbc.gridheight = h;
	}

	/**
	 * Rebuilds the list from the volume's current plexes, keeping only those whose type and vxvm
	 * state both equal 5. For example, a volume with three plexes of which only one matches shows
	 * a single entry.
	 */
	public void updatePlexList() {
		Vector plexVector = new Vector();
		Vector plexObjects = volume.getPlexes();
		int size = plexObjects.size();
		for (int i = 0; i < size; i++) {
			VmPlex p = (VmPlex)plexObjects.elementAt(i);
			if ((p.getType() == 5) && (p.getVxvmstate() == 5)) {
				plexVector.add(p);
			}
		}
		plexList.updateList(plexVector);
	}
	/**
	 * The wait cursor is cleared in every case, because any exception from performOperation is
	 * caught here and logged with Bug.warn.
	 */
	protected void okAction(ActionEvent e) {
        setWaitCursor(true);
        try {
           if (performOperation())
				super.okAction(e);
        } catch (Exception exp) {
         	Bug.warn(exp);
        }
        setWaitCursor(false);
    }

    protected void cancelAction(ActionEvent e) {
        super.cancelAction(e);
    }

     public void helpAction(ActionEvent e) {
         showHelpDocument("SnapAbortDialog");
     }

    public IAction getAction() {
		return action;
	}

    /**
     * Mirrors okAction, but a caught exception is printed as a stack trace and super.applyAction
     * runs only on success.
     */
    protected void applyAction(ActionEvent e) {
        setWaitCursor(true);
        try {
           if (performOperation())
				super.applyAction(e);
        } catch (Exception exp) {
        	exp.printStackTrace();
        }
        setWaitCursor(false);
    }

	/**
	 * Null until a run gets past the confirmation prompt. Each later attempt replaces it with a
	 * new object.
	 */
	public VmVolumeSnapabort getVolumeSnapabortOp() {
		return snapabortVolume;
	}


	private final boolean performOperation() throws Exception {
		// The list is single-selection, so at most the first selected element matters.
		Vector snapPlexes = plexList.getSelectedObjects();
		VmPlex snapPlex = null;

		if (snapPlexes != null && snapPlexes.size() > 0) {
			snapPlex = (VmPlex)snapPlexes.elementAt(0);
		}

		// Choosing the mirror option with no plex selected gives a warning and stops before any
		// operation object is created.
		if (mirrorOption.isSelected() && snapPlex == null) {
			VOptionPane.showMessageDialog(
							this,
						    VxVmCommon.resource.getText("VolumeSnapabortDialog_ERROR_ID"),
						    VxVmCommon.resource.getText("VOLUME_Snapabort_ID"),
							JOptionPane.WARNING_MESSAGE);
			return false;
		}

		String message = MessageFormat.format(VxVmCommon.resource.getText("ABORT_SNAP_MSG_ID"),
				  volume.getName()
				  );
		int response = VOptionPane.showConfirmationDialog(this,
						VxVmCommon.resource.getText("VOLUME_Snapabort_ID"),
						message,
						false,
						false);
		// Any answer other than YES returns false, and nothing is created or run.
		if (response != VOptionPane.YES_ANSWER) {
			return false;
		}
		// doOperation is called last, after the plex and the keep-plex parameter have been set on
		// the object passed to configureOperation.
		try {
			snapabortVolume = new VmVolumeSnapabort(volume);
			action.configureOperation(snapabortVolume);
			if (snapPlex != null)
				snapabortVolume.setPlexid(snapPlex);
			// The keepplex checkbox exists only when OSType is 0, so this read uses the same guard
			// as the constructor.
			if(OSType == 0)
			{
				boolean keepPlexSelected = keepplex.isSelected();
				snapabortVolume.setParameter("keepplex",keepPlexSelected);
			}
			action.doOperation();
			return true;
		} catch (XError exp) {
			return false;
		}
	}

/////////////////////////////////////////////////////
//
//  private stuff
//
/////////////////////////////////////////////////////
    private final void initFields() {
		volumeSnapshotOps = new Vector();
		emptyLabel = new VLabel("");
		lblPlex = new VLabel(VxVmCommon.resource.getText("VolumeSnapabortDialog_Mirror_List_LBL"));
		plexPanel = new VPanel();
		volumeOption = new VoRadioButton(VxVmCommon.resource.getText("VolumeSnapabortDialog_Volume_ID"));
		mirrorOption = new VoRadioButton(VxVmCommon.resource.getText("VolumeSnapabortDialog_Mirror_ID"));
		bgRead = new ButtonGroup();
		plexList = new ImageList();
		// A default of 1 means no checkbox until the constructor replaces it with the volume's
		// real OS type.
		OSType = 1;
	}

    /**
     * currentVolumes must hold at least one VmVolume, and only element 0 is used. The false passed
     * to super makes the dialog non-modal.
     */
    public VmSnapabortVolumeDialog(VBaseFrame caller, Vector currentVolumes, IAction currentAction)
	{
        super(caller, false, "VOLUME_Snapabort_ID", (VmVolume)currentVolumes.elementAt(0));
        initFields();
		this.setResizable(false);
        volumes = currentVolumes;
		action = currentAction;

		VContentPanel vp = new VContentPanel();

		gbl = new GridBagLayout();
		gbc = new GridBagConstraints();

		volume = (VmVolume) volumes.elementAt(0);

		// Must be set before the checkbox and mnemonic blocks below, which both test it.
		OSType = VxVmCommon.getOSType(volume.getIData());

		// This writes a global UIManager default, so radio buttons created later anywhere in the
		// application also get this focus color.
		UIManager.put("RadioButton.focus",UIManager.getLookAndFeel().getDefaults().getColor("control"));

		VPanel nameP = new VPanel(new GridBagLayout());
		VLabel nameLabel = new VLabel(VxVmCommon.resource.getText("VOLUME_NAME_ID") + ' ');
		VLabel infoLabel = new VLabel(volume.getName());

 		nameP.add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
		nameP.add(infoLabel, new GridBagConstraints(1, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));

		// loc tracks the next free row in vp. It is incremented after the separator so later rows
		// go below it.
		int loc = 0;
    vp.setConstraints(0, loc++, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
        vp.add(nameP);

		vp.placeSeparator(8, 8);
		++loc;

		plexList.setSortEnabled(true);

		plexList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		plexList.setBorder(new EmptyBorder(0,4,0,0));
		plexList.setPreferredSize(new Dimension(200, 110));
		// The list is filled while still enabled and is disabled further down to match the default
		// option.
		updatePlexList();

		VScrollPane listPane = new VScrollPane(plexList);
		JPanel p = new JPanel();
		p.add(listPane);

		// Add radio buttons to the dialog
		VPanel readP = new VPanel(new GridBagLayout());

		volumeOption.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VolumeSnapabortDialog_Volume_DESCR"));
		bgRead.add(volumeOption);
		// The volume option is selected by default, so the plex list starts disabled. The two
		// listeners below turn the list on for the mirror option and off for the volume option,
		// and refresh the panel each time.
		volumeOption.setSelected(true);

		readP.add(volumeOption, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
		plexList.setListEnabled(false);

		mirrorOption.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VolumeSnapabortDialog_Mirror_DESCR"));
		bgRead.add(mirrorOption);
		mirrorOption.setSelected(false);

		readP.add(mirrorOption, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));

		volumeOption.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				plexList.setListEnabled(false);
				plexPanel.updateUI();
			}
		});

		mirrorOption.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				plexList.setListEnabled(true);
				plexPanel.updateUI();
			}
		});

		plexPanel.setLayout(gbl);

        plexPanel.add(readP, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,0,0,0), 0, 0));

        plexPanel.add(p, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,10,0,10), 0, 0));


		vp.setConstraints(0,loc++,1,1,1.0D,1.0D,GridBagConstraints.WEST,GridBagConstraints.BOTH, new Insets(5,2,0,2),0,0);
		vp.add(plexPanel);

		// The checkbox row is added only for OS type 0. Otherwise keepplex stays null.
		if(OSType==0){
			//Add Checkbox to dialog
			String keepplextext = VxVmCommon.resource.getText("VolumeSnapabortDialog_KEEPPLEX");
			keepplex = new VoCheckBox(keepplextext);
			vp.setConstraints(0,loc++,1,1,0.0D,0.0D,GridBagConstraints.WEST,GridBagConstraints.NONE, VGuiGlobals.insets_10_0_0_0,0,0);
			keepplex.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VolumeSnapabortDialog_KEEPPLEX_DESCR"));
			vp.add(keepplex);
		}
		setVContentPanel(vp);

        // Set the mnemonics for the dialog
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VolumeSnapabortDialog_Volume_ID"),
				volumeOption);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VolumeSnapabortDialog_Mirror_ID"),
				mirrorOption);
		// Uses the same guard as the checkbox creation, since keepplex is null for other OS types.
		if(OSType==0){
			MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VolumeSnapabortDialog_KEEPPLEX"),
					keepplex);
		}
	}
}
