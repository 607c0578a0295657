package vrts.onegui.vm.widgets;

import vrts.onegui.vm.util.VoIntegerTextAdapter;

/** Text field that takes only a whole number. */
public class VIntegerTextField extends VoTextField {
    private final VoIntegerTextAdapter integerAdapter = new VoIntegerTextAdapter(this);

    public VIntegerTextField(int columns) {
	this(null, columns);
    }

    public VIntegerTextField(String text, int columns) {
	super(text, columns);
	setTextAdapter(integerAdapter);
    }

    /** The number typed, 0 when the field is empty. */
    public long getValue() {
	return integerAdapter.getValue(getText());
    }
}
