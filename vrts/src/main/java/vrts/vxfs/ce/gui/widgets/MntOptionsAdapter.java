/*
 * Gives every MntOptions query a fixed neutral answer, so a per-type mount panel overrides only
 * the rows it shows. getNodes answers null rather than an empty list, and getQuickLog answers -1,
 * meaning no quick log device.
 */
package vrts.vxfs.ce.gui.widgets;

import java.awt.GridBagLayout;
import java.util.Vector;

import vrts.common.ui.VPanel;
import vrts.vxfs.util.objects.VxFileSystemType;

/**
 * Panel answering every MntOptions query with the default MntOptionsDialog gives (null, false, -1
 * for the quick log); the per-type panels override what they offer.
 */
public class MntOptionsAdapter extends VPanel implements MntOptions {

    public VxFileSystemType getFileSystemType() { return null; }
    public String  getMountPoint() { return null; }
    public boolean getCreateMountPoint() { return false; }
    public String  getMountOptions() { return null; }
    public boolean getReadOnly() { return false; }
    public boolean getAddToFstab() { return false; }
    public boolean getMountAtBoot() { return false; }
    public String  getFsckPass() { return null; }
    public boolean getLargeFiles() { return false; }
    public String  getLogDevice() { return null; }
    public boolean getSetuid() { return false; }
    public boolean getDisableQuickIO() { return false; }
    /**
     * -1 matches what MntOptions_vxfs returns when "None" is chosen.
     */
    public int     getQuickLog() { return -1; }
    public Vector  getNodes() { return null; }
    public boolean getClusterMount() { return false; }

    public MntOptionsAdapter() {
        // GridBagLayout lets FsOptionsAdapter's row helpers place their constraints on subclasses.
        super(new GridBagLayout());
    }
}
