/*
 * Opens a rename dialog for the first held volume, passing the volume's current name and the
 * volume itself. The constructors accept either one volume or a Vector, and in the Vector case the
 * caller's list is kept as it is.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmRenameVolumeDialog;
import vrts.vxvm.util.objects2.VmVolume;

public class VolRenameAction extends AbstractAction {
	private Vector volumes;

	/**
	 * Rename the selected volume 
	 */
	public void actionPerformed(ActionEvent event) {
			VmVolume volume;
			// Other entries are ignored, and an empty list makes elementAt throw.
			volume = (VmVolume)volumes.elementAt(0);
			String name = volume.getName();
			new VmRenameVolumeDialog(((VBaseFrame)
					Environment.getParentFrame()), name, volume).setVisible(true);
	}

	private final void initVolumes() {
		volumes = new Vector();
	}

	/**
	 * Constructor
	 */
	public VolRenameAction(VmVolume vol) {
		super(VxVmCommon.resource.getText("VOL_RENAME_ID"));
		initVolumes();
		volumes.add(vol);
	}

	public VolRenameAction(Vector vols) {
		super(VxVmCommon.resource.getText("VOL_RENAME_ID"));
		initVolumes();
		this.volumes = vols;
	}

}
