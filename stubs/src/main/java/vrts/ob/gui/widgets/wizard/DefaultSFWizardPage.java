package vrts.ob.gui.widgets.wizard;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Stand-in for the console's first (welcome, kind 1) or last (closing, kind 2) wizard page: a
 * welcome text beside a watermark. A welcome page names the page after it, a closing page the page
 * before it; a closing page has no Next.
 */
public class DefaultSFWizardPage extends DefaultWizardPage {
    private final JLabel welcome = new JLabel();
    private final JLabel watermarkOverlay = new JLabel();

    public DefaultSFWizardPage(Wizard wizard, String neighbourPage, int kind) {
        super(wizard, kind == 2 ? neighbourPage : null, kind == 2 ? null : neighbourPage);
        if (kind == 2) {
            setNextButtonFlags(1);
        }
        welcome.setFont(welcome.getFont().deriveFont(Font.BOLD, 14f));
        add(welcome, BorderLayout.NORTH);
        add(watermarkOverlay, BorderLayout.WEST);
        add(description, BorderLayout.SOUTH);
    }

    public void setWelcomeMsg(String text) {
        welcome.setText(text);
    }

    public void setWatermarkOverlayImage(Icon icon) {
        watermarkOverlay.setIcon(icon);
    }
}
