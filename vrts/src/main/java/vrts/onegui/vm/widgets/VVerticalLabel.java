package vrts.onegui.vm.widgets;

/** Label whose text reads from bottom to top. */
public class VVerticalLabel extends VBaseVerticalLabel {
    public VVerticalLabel(String label, int marginWidth, int marginHeight) {
	super(label, marginWidth, marginHeight);
    }
}
