/*
 * Builds a VoTextArea that is left out of focus traversal and keeps a reference to its VInfoArea.
 */
package vrts.onegui.vm.widgets;

final class VInfoArea$1 extends VoTextArea {
	final VInfoArea area;

	public final boolean isFocusTraversable() {
		return false;
	}

	VInfoArea$1(VInfoArea infoArea, String s, int i, int j) {
		super(s, i, j);
		area = infoArea;
	}
}
