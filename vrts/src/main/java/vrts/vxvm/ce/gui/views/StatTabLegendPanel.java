/*
 * Shows the four I/O level images with their localized names, left to right from low to critical,
 * in a left-aligned row that wraps when the panel is narrow.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.FlowLayout;

import javax.swing.JLabel;

import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * Legend of the statistics images: one labelled image per I/O level, from low to critical.
 */
public class StatTabLegendPanel extends PaintedPanel {

    public StatTabLegendPanel() {
        setLayout(new FlowLayout(FlowLayout.LEFT, 12, 2));
        // Each label puts its image before its text.
        add(new JLabel(VxVmCommon.resource.getText("StatTabLegendPanel_LOW_IO"), VxVmImages.LOW_IO, JLabel.LEFT));
        add(new JLabel(VxVmCommon.resource.getText("StatTabLegendPanel_NORMAL_IO"), VxVmImages.NORMAL_IO, JLabel.LEFT));
        add(new JLabel(VxVmCommon.resource.getText("StatTabLegendPanel_ABOVE_NORMAL_IO"), VxVmImages.ABOVE_NORMAL_IO,
                       JLabel.LEFT));
        add(new JLabel(VxVmCommon.resource.getText("StatTabLegendPanel_CRITICAL_IO"), VxVmImages.CRITICAL_IO, JLabel.LEFT));
    }
}
