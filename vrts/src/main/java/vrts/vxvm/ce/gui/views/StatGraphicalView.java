/*
 * Opens a modeless dialog for one object. The constructor sends one statistics request for that
 * object and copies four named counters from the reply into values. It then adds a panel that
 * draws one bar per counter, scaled to the largest counter.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmStatReqData;

/** Bar graph of one object's I/O counters, as the server's statistics request returns them. */
public class StatGraphicalView extends JDialog {

    private static final String[] COUNTERS = {"Read_Request", "Write_Request", "Read_Blocks", "Write_Blocks"};

    /**
     * A counter that is missing from the reply, is not numeric, or is lost to a failed request
     * stays 0.
     */
    private long[] values = new long[COUNTERS.length];

    public StatGraphicalView(VBaseFrame parent, IData object) {
        super(parent, VxVmCommon.getLocalizedDialogTitle("StatGraph_ID", object), false);
        try {
            VmObject o = new VmObject(object);
            VmStatReqData op = new VmStatReqData(o);
            Vector one = new Vector();
            one.addElement(o);
            op.setObjects(one);
            // The request runs inside the constructor, so the dialog is built only after the reply
            // or the error arrives.
            OperationResponse resp = op.doOperation();
            PropertySet ps = resp == null ? null : resp.getPropertySet();
            for (int i = 0; i < COUNTERS.length; i++) {
                Property p = ps == null ? null : ps.getProperty(COUNTERS[i]);
                if (p != null && p.getValue() instanceof Number) {
                    values[i] = ((Number)p.getValue()).longValue();
                }
            }
        } catch (XError e) {
            Bug.log(e);
        }
        getContentPane().add(new JPanel() {
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                // Starting at 1 keeps the divisor non-zero when every counter is 0; in that case
                // all bars have zero height.
                long max = 1;
                for (int i = 0; i < values.length; i++) {
                    max = Math.max(max, values[i]);
                }
                // Each counter gets an equal share of the width, and its bar is inset by 10 pixels
                // on each side; 40 pixels at the bottom are kept for the labels.
                int w = getWidth() / COUNTERS.length;
                int h = getHeight() - 40;
                for (int i = 0; i < COUNTERS.length; i++) {
                    // Bar height is in proportion to the largest counter: with h at 260, values of
                    // 50 and 200 give bars of 65 and 260. The product is computed as a long before
                    // the division.
                    int bh = (int)(h * values[i] / max);
                    g.setColor(Color.blue);
                    g.fillRect(i * w + 10, 10 + h - bh, w - 20, bh);
                    g.setColor(Color.black);
                    g.drawString(VxVmCommon.resource.getText(COUNTERS[i]) + ": " + values[i], i * w + 10, h + 30);
                }
            }
        }, BorderLayout.CENTER);
        setSize(500, 300);
    }
}
