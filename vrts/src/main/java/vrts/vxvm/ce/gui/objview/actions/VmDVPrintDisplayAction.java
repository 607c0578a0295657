package vrts.vxvm.ce.gui.objview.actions;

import java.awt.print.PageFormat;
import java.awt.print.Printable;

import vrts.vxvm.ce.gui.objview.VmDiskFrame;

/** Prints the disk view, with the page format shared by the disk frames. */
public class VmDVPrintDisplayAction extends VmPrintDisplayAction {

    PageFormat getDefaultPageFormat() {
        return VmDiskFrame.getDefaultPageFormat();
    }

    void setDefaultPageFormat(PageFormat pf) {
        VmDiskFrame.setDefaultPageFormat(pf);
    }

    public VmDVPrintDisplayAction(VmDiskFrame parent, Printable printable) {
        super(parent, printable);
    }
}
