/*
 * Drives the search end to end through the console UI. It starts the console, opens the search
 * window from the third menu and checks the warning for an empty query. It then searches for
 * volumes whose name contains vol0 and checks the names and one layout cell in the result table.
 * All UI work runs on the event thread through invokeAndWait or invokeLater, and components are
 * found by type and by their bundle text.
 */
package vrts.search;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

import vrts.ob.gui.core.Console;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;

/** The search as a person runs it from the console: Actions > Search..., criteria, Search Now. */
public class SearchTest {

    private static String text(String key) {
        return SearchCommon.resource.getText(key);
    }

    /** The components of the given type under c, in tree order. */
    private static Vector all(Container c, Class type, Vector found) {
        // The walk is depth-first, and a component is added before those inside it, so index 0 of
        // the result is the first component in tree order.
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component k = c.getComponent(i);
            if (type.isInstance(k))
                found.addElement(k);
            if (k instanceof Container)
                all((Container) k, type, found);
        }
        return found;
    }

    private static AbstractButton button(Container c, String key) {
        Vector v = all(c, AbstractButton.class, new Vector());
        for (int i = 0; i < v.size(); i++) {
            if (text(key).equals(((AbstractButton) v.elementAt(i)).getText()))
                return (AbstractButton) v.elementAt(i);
        }
        throw new AssertionError("no button " + key);
    }

    private static void choose(JComboBox combo, String shown) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            // Items are chosen by the text they display; if several show the same text, the last
            // one wins, and the assertion fails when none does.
            if (shown.equals(String.valueOf(combo.getItemAt(i))))
                combo.setSelectedIndex(i);
        }
        assertEquals(shown, String.valueOf(combo.getSelectedItem()));
    }

    @Test(timeout = 30000)
    public void volumesNamedLikeVol0AreFound() throws Exception {
        Console.main(new String[0]);
        final SearchFrame[] frame = new SearchFrame[1];
        // invokeAndWait blocks until the click has opened the window, so frame[0] is set before
        // its content pane is read.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JMenu actions = ((JFrame) Environment.getParentFrame()).getJMenuBar().getMenu(2);
                button(actions.getPopupMenu(), "SearchAction_NAME").doClick();
                Window[] w = Window.getWindows();
                for (int i = 0; i < w.length; i++) {
                    if (w[i] instanceof SearchFrame && w[i].isShowing())
                        frame[0] = (SearchFrame) w[i];
                }
            }
        });
        final Container pane = frame[0].getContentPane();

        // The mistake: Search Now with no criterion; the message is answered from a timer.
        final JOptionPane[] message = new JOptionPane[1];
        // The click that shows the warning does not return until the warning is answered, so a
        // timer polls every 100 ms for a showing window that holds a JOptionPane and clicks its
        // first button.
        final Timer answer = new Timer(100, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Window[] w = Window.getWindows();
                for (int i = 0; i < w.length; i++) {
                    Vector panes = all((Container) w[i], JOptionPane.class, new Vector());
                    if (w[i].isShowing() && panes.size() > 0) {
                        message[0] = (JOptionPane) panes.elementAt(0);
                        ((AbstractButton) all(message[0], AbstractButton.class, new Vector()).elementAt(0)).doClick();
                        ((Timer) e.getSource()).stop();
                    }
                }
            }
        });
        answer.start();
        // invokeLater is used here, not invokeAndWait, so this thread stays free to wait while the
        // timer answers the message.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                button(pane, "SearchPanel_SEARCH").doClick();
            }
        });
        // The timer stops itself once it has clicked, which ends this wait; otherwise the test
        // timeout bounds it.
        while (answer.isRunning())
            Thread.sleep(50);
        assertEquals(text("SearchPanel_NO_CRITERIA"), message[0].getMessage());
        assertEquals(JOptionPane.WARNING_MESSAGE, message[0].getMessageType());

        // Volumes whose Name contains "vol0".
        final Vector names = new Vector();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // The combos come in tree order: the type first, then the criteria's property and
                // comparator.
                Vector combos = all(pane, JComboBox.class, new Vector());
                choose((JComboBox) combos.elementAt(0), text("SearchType_vrts_vxvm_volume"));
                choose((JComboBox) combos.elementAt(1), text("SearchProperty_Name"));
                choose((JComboBox) combos.elementAt(2), text("Comparator_contains"));
                ((JTextField) all(pane, JTextField.class, new Vector()).elementAt(0)).setText("vol0");
                // Adding the statement before searching gives the query its one line, Name
                // contains vol0.
                button(pane, "CriteriaPanel_ADD").doClick();
                button(pane, "SearchPanel_SEARCH").doClick();
                JTable table = (JTable) all(pane, JTable.class, new Vector()).elementAt(0);
                // Column 0 holds the names of the rows found.
                for (int r = 0; r < table.getRowCount(); r++)
                    names.addElement(String.valueOf(table.getValueAt(r, 0)));
                // in the columns of the console's volume tables
                for (int c = 0; c < table.getColumnCount(); c++)
                    if (VxVmCommon.resource.getText("VOL_LAYOUT_ID").equals(table.getColumnModel().getColumn(c).getHeaderValue()))
                        names.addElement(String.valueOf(table.getValueAt(1, c)));
            }
        });
        // These are the expected rows for the console's data: three volume names, then Striped
        // from row 1's layout column.
        assertEquals("[vol01, vol02, vol03, Striped]", names.toString());
    }
}
