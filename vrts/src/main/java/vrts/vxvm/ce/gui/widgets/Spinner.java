/*
 * Stacks an up arrow button over a down arrow button in a two-row grid. It holds no value and adds
 * no listeners; owners fetch the buttons through the getters and attach their own actions.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/** An up and a down arrow button; the owner listens to them and steps its own value. */
public class Spinner extends JPanel {
    private JButton incrementButton;
    private JButton decrementButton;

    public JButton getIncrementButton() {
        return incrementButton;
    }

    public JButton getDecrementButton() {
        return decrementButton;
    }

    /**
     * Disabling a JPanel does not disable its children, so both buttons are set explicitly.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        incrementButton.setEnabled(enabled);
        decrementButton.setEnabled(enabled);
    }

    public Spinner() {
        super(new GridLayout(2, 1));
        incrementButton = new BasicArrowButton(SwingConstants.NORTH);
        decrementButton = new BasicArrowButton(SwingConstants.SOUTH);
        add(incrementButton);
        add(decrementButton);
    }
}
