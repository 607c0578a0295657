package vrts.onegui.vm.widgets;

import javax.swing.JScrollBar;
import javax.swing.plaf.basic.BasicScrollBarUI;

/** Look of the scroll bars of a VScrollPane; made for one scroll bar. */
public class VScrollBarUI extends BasicScrollBarUI {
    public VScrollBarUI(JScrollBar bar) {
	scrollbar = bar;
    }
}
