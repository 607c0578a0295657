package vrts.vxvm.ce.gui.voltasks;

import vrts.vxvm.ce.gui.widgets.DriveLetterPanel;
import vrts.vxvm.util.objects2.VmVolume;

/** The drive letter choice for the snapshot volume of a volume. */
public class VmNTSnapshotPanel extends DriveLetterPanel {

    public VmNTSnapshotPanel(VmVolume volume) {
        super(volume.getIData());
    }
}
