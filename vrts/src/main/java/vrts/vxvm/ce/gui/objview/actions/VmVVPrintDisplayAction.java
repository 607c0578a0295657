package vrts.vxvm.ce.gui.objview.actions;

import java.awt.print.PageFormat;
import java.awt.print.Printable;

import vrts.vxvm.ce.gui.objview.volview.VmVolumeFrame;

/** Prints the volume view, with the page format shared by the volume frames. */
public class VmVVPrintDisplayAction extends VmPrintDisplayAction {

    PageFormat getDefaultPageFormat() {
        return VmVolumeFrame.getDefaultPageFormat();
    }

    void setDefaultPageFormat(PageFormat pf) {
        VmVolumeFrame.setDefaultPageFormat(pf);
    }

    public VmVVPrintDisplayAction(VmVolumeFrame parent, Printable printable) {
        super(parent, printable);
    }
}
