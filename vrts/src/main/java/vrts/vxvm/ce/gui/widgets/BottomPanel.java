package vrts.vxvm.ce.gui.widgets;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

class BottomPanel extends JPanel {	
    JLabel	information;
    /**
     * Constructor
     */
    public BottomPanel() {
	super();
	// Must run before add(information), which would otherwise pass a null label.
	initComponents();
	setBorder(new EtchedBorder());
	setLayout(new FlowLayout(FlowLayout.LEFT));
	add(information);
	// Fixed preferred size of 510 by 25 pixels, enough for a single line of text.
	setPreferredSize(new Dimension(510, 25));
    }

    /**
     * FieldDescription:  This is a handy, simple way to
     * set the text of the information label.
     * Parameters:
     * String s - The string to set the label's text to.
     */
    public void setInformation(String s) {
	information.setText(s);
    }

    /**
     * FieldDescription:  This is a handy, simple way to
     * set the text and icon of the information label.
     * Parameters:
     * Icon icon - The image to set on the label.
     * String text - The string for the label's text.
     */
    public void setInformation(Icon icon, String text) {
	information.setIcon(icon);
	information.setText(text);
    }

    /**
     * FieldDescription:  This is a handy, simple way to
     * clear the text and icon of the information label.
     */
    public void clearInformation() {
	// Passing null to both removes the icon and the text.
	information.setIcon(null);
	information.setText(null);
    }
    
    /**
     * Manually instantiates components on the BottomPanel.
     */
    private final void initComponents() {

	information = new JLabel();

    }
}
