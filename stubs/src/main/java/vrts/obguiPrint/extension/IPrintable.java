package vrts.obguiPrint.extension;

import java.awt.event.ActionListener;
import java.awt.print.Pageable;

/** Stand-in for the console's printing interface of a view: its page setup and its document. */
public interface IPrintable {
    boolean enablePageSetup();

    boolean enablePrint();

    ActionListener getPageSetupActionListener();

    Pageable getPrintDocument();
}
