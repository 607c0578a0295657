package vrts.ob.gui.widgets.wizard;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import vrts.ob.gui.core.Environment;

/**
 * Stand-in for the console's wizard frame: a dialog of named pages shown one at a time, with Back,
 * Next, Finish, Cancel and Help buttons that call the shown page's actOn* methods. Back and Next
 * go to the page whose name the page's actOnPrevious / actOnNext answers.
 */
public class Wizard extends JDialog {
    private final Hashtable pages = new Hashtable();
    private final Vector showingListeners = new Vector();
    private final JPanel pagePanel = new JPanel(new BorderLayout());
    private final JButton back = new JButton("< Back");
    private final JButton next = new JButton("Next >");
    private final JButton finish = new JButton("Finish");
    private final JButton cancel = new JButton("Cancel");
    private final JButton help = new JButton("Help");
    private DefaultWizardPage current;

    public Wizard(String title, boolean modal) {
        super(Environment.getParentFrame(), title, modal);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(back);
        buttons.add(next);
        buttons.add(finish);
        buttons.add(cancel);
        buttons.add(help);
        getContentPane().add(pagePanel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        ActionListener l = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (e.getSource() == back) {
                    showPage(current.actOnPrevious());
                } else if (e.getSource() == next) {
                    showPage(current.actOnNext());
                } else if (e.getSource() == finish) {
                    current.actOnFinish();
                } else if (e.getSource() == cancel) {
                    current.actOnCancel();
                } else {
                    current.actOnHelp();
                }
            }
        };
        back.addActionListener(l);
        next.addActionListener(l);
        finish.addActionListener(l);
        cancel.addActionListener(l);
        help.addActionListener(l);
    }

    public void setVisible(boolean visible) {
        if (visible) {
            setLocationRelativeTo(getOwner());
        }
        super.setVisible(visible);
    }

    /** Adds a page under its name; the first page added is shown first. */
    public void addWizardPage(DefaultWizardPage page, String name) {
        pages.put(name, page);
        if (current == null) {
            showPage(name);
        }
    }

    public void addPageShowingListener(IPageShowing listener) {
        showingListeners.addElement(listener);
    }

    /** Shows the page of that name; a name of no page keeps the shown page. */
    public void showPage(String name) {
        DefaultWizardPage page = name == null ? null : (DefaultWizardPage) pages.get(name);
        if (page == null) {
            return;
        }
        for (int i = 0; i < showingListeners.size(); i++) {
            ((IPageShowing) showingListeners.elementAt(i)).showingPage(name);
        }
        current = page;
        pagePanel.removeAll();
        pagePanel.add(page, BorderLayout.CENTER);
        updateButtons();
        pagePanel.revalidate();
        pagePanel.repaint();
    }

    /** Shows the buttons as the shown page's flags say: 0 enabled, 1 hidden, 2 disabled. */
    void updateButtons() {
        flag(back, current.previousFlags);
        flag(next, current.nextFlags);
        flag(finish, current.finishFlags);
    }

    private static void flag(JButton b, int flags) {
        b.setVisible(flags != 1);
        b.setEnabled(flags == 0);
    }

    boolean isShown(DefaultWizardPage page) {
        return current == page;
    }
}
