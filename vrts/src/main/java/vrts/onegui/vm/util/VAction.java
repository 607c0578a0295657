/*
 * Fixed set of button actions compared by reference; each constant carries no data.
 */
package vrts.onegui.vm.util;

/** The actions of the buttons of an action panel. */
public final class VAction {
    public static final VAction OK = new VAction();
    public static final VAction CANCEL = new VAction();
    public static final VAction APPLY = new VAction();
    public static final VAction RESET = new VAction();
    public static final VAction YES = new VAction();
    public static final VAction YESTOALL = new VAction();
    public static final VAction NO = new VAction();
    public static final VAction PRINT = new VAction();
    public static final VAction EXIT = new VAction();
    public static final VAction HELP = new VAction();

    /**
     * Private, so the ten constants are the only instances and == tells which button was pressed.
     */
    private VAction() {
    }
}
