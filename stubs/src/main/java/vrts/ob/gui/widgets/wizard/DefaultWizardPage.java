package vrts.ob.gui.widgets.wizard;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Stand-in for the console's wizard page: a title, a description and the page's own panel. The
 * page names the pages before and after it; the button flags are 0 enabled, 1 hidden, 2 disabled.
 */
public class DefaultWizardPage extends JPanel {
    private final Wizard m_wizard;
    protected String m_previousPage;
    protected String m_nextPage;
    int previousFlags;
    int nextFlags;
    int finishFlags;
    final JLabel title = new JLabel();
    final JTextArea description = new JTextArea();
    final JLabel waterMark = new JLabel();
    final JPanel center = new JPanel(new BorderLayout());

    public DefaultWizardPage(Wizard wizard, String previousPage, String nextPage) {
        super(new BorderLayout());
        m_wizard = wizard;
        m_previousPage = previousPage;
        m_nextPage = nextPage;
        title.setFont(title.getFont().deriveFont(Font.BOLD));
        description.setEditable(false);
        description.setOpaque(false);
        description.setLineWrap(true);
        description.setWrapStyleWord(true);
        JPanel head = new JPanel(new BorderLayout());
        head.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        head.add(title, BorderLayout.NORTH);
        head.add(description, BorderLayout.CENTER);
        head.add(waterMark, BorderLayout.EAST);
        add(head, BorderLayout.NORTH);
        center.setBorder(BorderFactory.createEmptyBorder(0, 8, 8, 8));
        add(center, BorderLayout.CENTER);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setDescription(String text) {
        description.setText(text);
    }

    public void setWaterMark(Icon icon) {
        waterMark.setIcon(icon);
    }

    /** The page's own panel. */
    public void setUIPanel(JComponent panel) {
        center.removeAll();
        center.add(panel, BorderLayout.CENTER);
        center.revalidate();
    }

    public void setPreviousButtonFlags(int flags) {
        previousFlags = flags;
        buttonsChanged();
    }

    public void setNextButtonFlags(int flags) {
        nextFlags = flags;
        buttonsChanged();
    }

    public void setFinishButtonFlags(int flags) {
        finishFlags = flags;
        buttonsChanged();
    }

    /** The stand-in's wizard has no Skip button; every page asks for it hidden. */
    public void setSkipButtonFlags(int flags) {
    }

    private void buttonsChanged() {
        if (m_wizard != null && m_wizard.isShown(this)) {
            m_wizard.updateButtons();
        }
    }

    /** The name of the page to show after Next, or null to stay. */
    public String actOnNext() {
        return m_nextPage;
    }

    public String actOnPrevious() {
        return m_previousPage;
    }

    public void actOnFinish() {
    }

    /** Closes the wizard. */
    public void actOnCancel() {
        m_wizard.dispose();
    }

    public void actOnHelp() {
    }
}
