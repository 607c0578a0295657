package vrts.onegui.vm.widgets;

import javax.swing.JSeparator;

/** Horizontal separator line. */
public class VoSeparator extends JSeparator {
}
