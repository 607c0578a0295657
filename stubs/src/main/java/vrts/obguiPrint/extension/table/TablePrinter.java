package vrts.obguiPrint.extension.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.text.MessageFormat;

import javax.swing.JTable;

import vrts.ob.gui.views.table.ObTable;

/** Stand-in for the console's table printer: prints a table under a title, fitted to the page width. */
public class TablePrinter implements Pageable {
    private ObTable table;
    private String title;
    private PageFormat format = PrinterJob.getPrinterJob().defaultPage();
    private Printable printable;

    public void setTable(ObTable table) {
        this.table = table;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ActionListener getPageSetupActionListener() {
        return new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                format = PrinterJob.getPrinterJob().pageDialog(format);
            }
        };
    }

    /** A new document of the table as it is now. */
    public Pageable getPrintDocument() {
        printable = table.getPrintable(JTable.PrintMode.FIT_WIDTH,
                title == null ? null : new MessageFormat(title.replace("'", "''")), new MessageFormat("{0}"));
        return this;
    }

    public int getNumberOfPages() {
        return UNKNOWN_NUMBER_OF_PAGES;
    }

    public PageFormat getPageFormat(int pageIndex) {
        return format;
    }

    public Printable getPrintable(int pageIndex) {
        return printable;
    }
}
