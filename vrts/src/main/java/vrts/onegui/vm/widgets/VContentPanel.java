package vrts.onegui.vm.widgets;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiUtil;

/**
 * Grid-bag panel that holds a dialog's controls. add(Component) places a component with the
 * current constraints, which the set...Constraints methods change; the place... methods put a
 * control, or a caption with its control beside it, into a given cell.
 */
public class VContentPanel extends VPanel {
    private final GridBagConstraints constraints = new GridBagConstraints();

    public VContentPanel() {
	super(new GridBagLayout());
    }

    public Component add(Component comp) {
	super.add(comp, constraints);
	return comp;
    }

    public void setConstraints(int gridx, int gridy, int gridwidth, int gridheight,
			       double weightx, double weighty, int anchor, int fill,
			       Insets insets, int ipadx, int ipady) {
	constraints.gridx = gridx;
	constraints.gridy = gridy;
	constraints.gridwidth = gridwidth;
	constraints.gridheight = gridheight;
	constraints.weightx = weightx;
	constraints.weighty = weighty;
	constraints.anchor = anchor;
	constraints.fill = fill;
	constraints.insets = insets;
	constraints.ipadx = ipadx;
	constraints.ipady = ipady;
    }

    public void setGridConstraints(int gridx, int gridy) {
	constraints.gridx = gridx;
	constraints.gridy = gridy;
    }

    public void setGridy(int gridy) {
	constraints.gridy = gridy;
    }

    public void setGridwidth(int gridwidth) {
	constraints.gridwidth = gridwidth;
    }

    public void setWeightConstraints(double weightx, double weighty) {
	constraints.weightx = weightx;
	constraints.weighty = weighty;
    }

    public void setFillConstraints(int fill) {
	constraints.fill = fill;
    }

    public void setAnchorConstraints(int anchor) {
	constraints.anchor = anchor;
    }

    public void setInsetConstraints(Insets insets) {
	constraints.insets = insets;
    }

    public void placeComponent(Component comp, GridBagConstraints gbc) {
	super.add(comp, gbc);
    }

    /** Puts the component into the cells from (gridx, gridy), anchored to the west. */
    public void placeComponent(Component comp, int gridx, int gridy, int gridwidth, int gridheight) {
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx = gridx;
	gbc.gridy = gridy;
	gbc.gridwidth = gridwidth;
	gbc.gridheight = gridheight;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.fill = comp instanceof VoSeparator ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
	super.add(comp, gbc);
    }

    /**
     * Caption at (gridx, gridy) and the component right of it, gridwidth cells wide; the component
     * takes the spare width by weightx.
     */
    public void placeComponentCaption(Component caption, Component comp, int gridx, int gridy,
				      int gridwidth, int weightx, Insets insets) {
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx = gridx;
	gbc.gridy = gridy;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets = insets;
	super.add(caption, gbc);
	gbc.gridx = gridx + 1;
	gbc.gridwidth = gridwidth;
	gbc.weightx = weightx;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.insets = new Insets(insets.top, insets.left + 5, insets.bottom, insets.right);
	super.add(comp, gbc);
    }

    public void placeComponentCaption(Component caption, Component comp, int gridx, int gridy,
				      int gridwidth, int weightx) {
	placeComponentCaption(caption, comp, gridx, gridy, gridwidth, weightx, constraints.insets);
    }

    public void placeComponentCaption(String caption, Component comp, int gridx, int gridy,
				      int gridwidth, int weightx, Insets insets) {
	VLabel label = new VLabel(caption);
	label.setLabelFor(comp);
	placeComponentCaption(label, comp, gridx, gridy, gridwidth, weightx, insets);
    }

    /** Caption and a new text field of the given columns holding text; returns the field. */
    public VoTextField placeCaption(VLabel caption, int gridx, int gridy, int gridwidth,
				    int weightx, int columns, String text, Insets insets) {
	return placeField(caption, new VoTextField(text, columns), gridx, gridy, gridwidth, weightx, insets);
    }

    /** Like placeCaption, with a field that takes only a whole number. */
    public VIntegerTextField placeIntegerCaption(VLabel caption, int gridx, int gridy, int gridwidth,
						 int weightx, int columns, String text, Insets insets) {
	return (VIntegerTextField) placeField(caption, new VIntegerTextField(text, columns), gridx, gridy,
					      gridwidth, weightx, insets);
    }

    private final VoTextField placeField(VLabel caption, VoTextField field, int gridx, int gridy,
					 int gridwidth, int weightx, Insets insets) {
	caption.setLabelFor(field);
	placeComponentCaption(caption, field, gridx, gridy, gridwidth, weightx,
			      insets == null ? constraints.insets : insets);
	return field;
    }

    public VoComboBox placeComboBoxCaption(VLabel caption, VoComboBox combo, int gridx, int gridy, Insets insets) {
	caption.setLabelFor(combo);
	placeComponentCaption(caption, combo, gridx, gridy, 1, 0, insets);
	return combo;
    }

    /** A separator line across the row after the current one, with space above and below. */
    public void placeSeparator(int top, int bottom) {
	constraints.gridy++;
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = constraints.gridy;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.weightx = 1.0;
	gbc.insets = new Insets(top, 0, bottom, 0);
	super.add(new VoSeparator(), gbc);
    }

    public void placeSeparator() {
	placeSeparator(5, 5);
    }

    public void showWarning(String title, String message) {
	VOptionPane.showWarningDialog(this, title, message);
    }

    /** Something in the panel changed: the dialog's OK and Apply are enabled again. */
    public void setChangedNotify() {
	VDialog dialog = VGuiUtil.getVDialogParent(this);
	if (dialog != null && dialog.getVActionPanel() != null) {
	    dialog.getVActionPanel().setChangedNotify();
	}
    }
}
