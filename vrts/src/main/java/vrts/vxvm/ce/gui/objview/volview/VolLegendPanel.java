/*
 * Counts the volumes per layout text in two parallel vectors, layouts and counts, kept in
 * first-seen order. It then shows a caption label followed by one "layout: count" label per entry,
 * inside a scrollable left-flow panel.
 */
package vrts.vxvm.ce.gui.objview.volview;

import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Legend of the volume view: each layout the shown volumes have, with the number of them.
 */
class VolLegendPanel extends VScrollPane {

    public VolLegendPanel(int osType, Vector volumes) {
        super(VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        setViewportBorder(new EmptyBorder(VGuiGlobals.insets_1_1_1_1));
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 12, 2));
        Vector layouts = new Vector();
        Vector counts = new Vector();
        // A null vector leaves only the caption. For example, types mirror, concat, mirror give
        // "mirror: 2" and then "concat: 1"; indexOf uses equals, so texts differing only in case
        // count separately.
        for (int i = 0; volumes != null && i < volumes.size(); i++) {
            String layout = ((VmVolume) volumes.elementAt(i)).getTypeString();
            int at = layouts.indexOf(layout);
            if (at < 0) {
                layouts.addElement(layout);
                counts.addElement(new Integer(1));
            } else {
                counts.setElementAt(new Integer(((Integer) counts.elementAt(at)).intValue() + 1), at);
            }
        }
        panel.add(new JLabel(VxVmCommon.resource.getText("VolLegendPanel_LAYOUTS")));
        for (int i = 0; i < layouts.size(); i++)
            panel.add(new JLabel(layouts.elementAt(i) + ": " + counts.elementAt(i)));
        getViewport().add(panel);
    }
}
