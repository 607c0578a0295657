package vrts.vxvm.ce.gui.voltasks;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.util.Observable;

import vrts.vxvm.util.objects2.VmVolume;

/**
 * State the change-layout content and detail panels share: the volume and the detail fields.
 * Observers hear of a change of volume through notifyShared.
 */
class CVLInfo extends Observable {

	VmVolume volume;

	String alloc_disks;

	String tmpalloc_disks;

	String targetPlex;

	String tmpSize;

	boolean keepSize;

	/** Adds comp to the grid-bag container at (x, y), width cells wide. */
	void place(Container c, Component comp, int x, int y, int width, int anchor, int fill) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.anchor = anchor;
		gbc.fill = fill;
		gbc.insets = new java.awt.Insets(2, 2, 2, 2);
		c.add(comp, gbc);
	}

	/** Clears the detail values, which belong to the previous volume. */
	void reset() {
		alloc_disks = null;
		tmpalloc_disks = null;
		targetPlex = null;
		tmpSize = null;
		keepSize = false;
	}

	void notifyShared() {
		setChanged();
		notifyObservers();
	}

	void cleanup() {
		deleteObservers();
		volume = null;
	}
}
