/*
 * A text area that keyboard focus traversal always skips, keeping a reference to the panel passed
 * in by its creator.
 */
package vrts.onegui.vm.widgets;

final class VGeneralInfoTextArea extends VoTextArea
{
    private final VGeneralInfoPanel panel;

    public final boolean isFocusTraversable() {
        return false;
    }

    VGeneralInfoTextArea(VGeneralInfoPanel panel, String text, int rows, int cols) {
        super(text, rows, cols);
        this.panel = panel;
    }
}
