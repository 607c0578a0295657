package vrts.onegui.vm.util;

import java.text.DecimalFormatSymbols;

import vrts.onegui.util.VoStringUtil;
import vrts.onegui.vm.widgets.VoTextField;

/** Lets only a decimal number (digits, grouping separators, one decimal separator) into a text field. */
public class VoDecimalTextAdapter extends VoTextAdapter {
    public VoDecimalTextAdapter(VoTextField field) {
	super(field);
    }

    protected boolean accepts(char c) {
	DecimalFormatSymbols symbols = new DecimalFormatSymbols();
	if (c == symbols.getDecimalSeparator()) {
	    return field.getText().indexOf(c) < 0;
	}
	return Character.isDigit(c) || c == symbols.getGroupingSeparator();
    }

    /** The number of the text in the locale's notation; 0 for an empty or unreadable text. */
    public double getValue(String text) {
	String s = VoStringUtil.removeGroupChars(text).trim()
	    .replace(new DecimalFormatSymbols().getDecimalSeparator(), '.');
	try {
	    return Double.parseDouble(s);
	} catch (NumberFormatException e) {
	    return 0.0;
	}
    }
}
