package vrts.onegui.vm.util;

import java.text.DecimalFormatSymbols;

import vrts.onegui.util.VoStringUtil;
import vrts.onegui.vm.widgets.VoTextField;

/** Lets only digits (and the locale's grouping separator) into a text field. */
public class VoIntegerTextAdapter extends VoTextAdapter {
    public VoIntegerTextAdapter(VoTextField field) {
	super(field);
    }

    protected boolean accepts(char c) {
	return Character.isDigit(c) || c == new DecimalFormatSymbols().getGroupingSeparator();
    }

    /** The whole number of the text, grouping separators ignored; 0 for an empty or unreadable text. */
    public long getValue(String text) {
	try {
	    return Long.parseLong(VoStringUtil.removeGroupChars(text).trim());
	} catch (NumberFormatException e) {
	    return 0;
	}
    }
}
