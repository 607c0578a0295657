package vrts.onegui.vm.widgets;

import javax.swing.ButtonGroup;

/** Group of radio buttons of which one is selected. */
public class VButtonGroup extends ButtonGroup {
}
