/*
 * Base options dialog that answers every FsOptions query with a fixed default: null type, label,
 * create options and log device; large files on; compress, quick format and inline log off; -1 for
 * allocation unit and block size; 0.0 for log size. Each subclass overrides only the queries its
 * panel supports and inherits the rest.
 */
package vrts.vxfs.ce.gui.dialogs;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VoTaskDialog;
import vrts.vxfs.ce.gui.widgets.FsOptions;
import vrts.vxfs.util.objects.VxFileSystemType;

public class FsOptionsDialog extends VoTaskDialog implements FsOptions {

    public VxFileSystemType getFileSystemType()   { return null; }
    public boolean getLargeFiles() { return true; }
    public boolean getCompress() { return false; }
    public boolean getQuickFormat() { return false; }
    public int     getAllocUnit() { return -1; }
    public int     getBlockSize() { return -1; }
    public String  getLabel() { return null; }
    public String  getCreateOptions() { return null; }
    public String  getLogDevice() { return null; }
    public boolean createInlineLog() { return false; }
    public double  getLogSize() { return 0.0D; }

    /**
     * OK only hides the dialog and applies nothing itself; the chosen values stay readable through
     * the getters.
     */
    protected void okAction(ActionEvent e) { setVisible(false); }

    /**
     * Creates the dialog with an empty title and no help button.
     */
    public FsOptionsDialog(VBaseFrame parentFrame, boolean modal) {
        super(parentFrame, "", modal, false);
    }


    public FsOptionsDialog(VBaseFrame parentFrame, String title,
                           boolean modal, boolean show_help) {
        super(parentFrame, title, modal, show_help);
    }
}
