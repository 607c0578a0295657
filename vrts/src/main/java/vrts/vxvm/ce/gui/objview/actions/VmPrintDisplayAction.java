package vrts.vxvm.ce.gui.objview.actions;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;

import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * Prints an object view: the page set-up dialog starts from the format the views of this kind
 * share and stores the one chosen back; then the print dialog, then the print job.
 */
abstract class VmPrintDisplayAction extends AbstractAction {

    private Component parent;
    private Printable printable;

    abstract PageFormat getDefaultPageFormat();

    abstract void setDefaultPageFormat(PageFormat pf);

    public void actionPerformed(ActionEvent e) {
        PrinterJob job = PrinterJob.getPrinterJob();
        PageFormat pf = getDefaultPageFormat();
        if (pf == null)
            pf = job.defaultPage();
        PageFormat chosen = job.pageDialog(pf);
        // pageDialog hands back the same object when cancelled.
        if (chosen == pf)
            return;
        setDefaultPageFormat(chosen);
        job.setPrintable(printable, chosen);
        try {
            if (job.printDialog())
                job.print();
        } catch (PrinterException ex) {
            VOptionPane.showErrorDialog(parent, ex);
        }
    }

    VmPrintDisplayAction(Component parent, Printable printable) {
        super(VxVmCommon.resource.getText("VmPrintDisplayAction_MENU_ITEM"), VxVmImages.PRINT);
        putValue(SHORT_DESCRIPTION, VxVmCommon.resource.getText("VmPrintDisplayAction_MENU_ITEM"));
        this.parent = parent;
        this.printable = printable;
    }
}
