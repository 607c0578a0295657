package vrts.vxvm.ce.gui.views;

import java.awt.FlowLayout;

import javax.swing.JLabel;

/**
 * One row of legend texts shown under a table; texts given as null are left out.
 */
public class LegendPanelRow1 extends PaintedPanel {

    public LegendPanelRow1() {
        this(null, null, null);
    }

    public LegendPanelRow1(String r1, String r3, String r5) {
        setLayout(new FlowLayout(FlowLayout.LEFT, 12, 2));
        String[] texts = {r1, r3, r5};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null)
                add(new JLabel(texts[i]));
        }
    }
}
