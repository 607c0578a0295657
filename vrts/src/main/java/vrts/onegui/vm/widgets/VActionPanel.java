/*
 * Builds a row of dialog action buttons (Yes, Yes to All, No, OK, Cancel, Apply, Reset, Print,
 * Exit, Help) under an optional separator, and routes each click to a per-button VButtonAction
 * handler. Each constructor first runs initialize to load localized labels and default show flags,
 * then overrides some flags, then calls buildVActionPanel, which creates only the flagged buttons
 * in a fixed order. The UI style from VoSystemUtil picks the OK and Cancel label variants and
 * where Cancel goes; style 1 also gives every button the same size and right-aligns them. After
 * construction, callers can hide buttons, relabel them, enable or disable them, pick the root pane
 * default button, or trigger the default or Cancel click from code.
 */
package vrts.onegui.vm.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.accessibility.AccessibleContext;
import javax.swing.JRootPane;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.ui.VPanel;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.util.VoBug;
import vrts.onegui.util.VoSystemUtil;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.util.VAction;
import vrts.onegui.vm.util.VButtonAction;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.onegui.vm.util.VUpdatePreferences;
import vrts.onegui.vm.util.VoConstants;
import vrts.util.resource.VLocalizedResource;

/**
 * @UI.MetaData
 *	<CommonInfo>
 *		<GName> VActionPanel </GName>
 * 		<Type>	Common </Type>
 *		<Abstract> A panel for common action buttons
 *		</Abstract>
 *		<KeyBindings> N/A </KeyBindings>
 *	</CommonInfo>
 */

public final class VActionPanel extends VPanel implements ActionListener, VUpdatePreferences {

    /**
     * Shared by all instances and fetched lazily on the first build; only its UI style value is
     * read here.
     */
    private static VoSystemUtil systemObj = null;

    /**
     * Source of localized label text and accessible descriptions, taken from VoConstants in
     * initialize.
     */
    private VLocalizedResource guiResource;

    /**
     * Each button reference stays null unless its show flag was true when buildVActionPanel ran.
     * The label, enable and default-button methods test for null to skip buttons that were never
     * built.
     */
    private VButton ok_button;
    private VButton apply_button;
    private VButton cancel_button;
    private VButton exit_button;
    private VButton help_button;
    private VButton reset_button;
    private VButton print_button;
    private VButton yes_button;
    private VButton no_button;
    private VButton yesall_button;

    /**
     * Label texts are read from guiResource in initialize; the windows_ variants are used for OK
     * and Cancel only when the UI style is 1.
     */
    private String ok_str;
    private String windows_ok_str;
    private String apply_str;
    private String cancel_str;
    private String windows_cancel_str;
    private String exit_str;
    private String help_str;
    private String reset_str;
    private String print_str;
    private String yes_str;
    private String yesall_str;
    private String no_str;

    /**
     * buildVActionPanel reads these flags to decide which buttons exist; afterwards isShowing
     * reports them and setDefaultButton uses them as a gate.
     */
    private boolean show_ok;
    private boolean show_cancel;
    private boolean show_print;
    private boolean show_apply;
    private boolean show_exit;
    private boolean show_help;
    private boolean show_reset;
    private boolean show_no;
    private boolean show_yes;
    private boolean show_yesall;

    /**
     * actionPerformed looks up these click handlers; when a button's handler is null, clicking
     * that button does nothing.
     */
    private VButtonAction ok_action;
    private VButtonAction cancel_action;
    private VButtonAction apply_action;
    private VButtonAction exit_action;
    private VButtonAction help_action;
    private VButtonAction reset_action;
    private VButtonAction print_action;
    private VButtonAction yes_action;
    private VButtonAction no_action;
    private VButtonAction yesall_action;

    private BorderLayout action_layout;

    /**
     * Horizontal and vertical gaps for the FlowLayout of buttonPanel, set to 2 and 15 by
     * initialize.
     */
    private int hgap;
    private int vgap;
    /**
     * The button used by setDefaultButton, activateDefault and returnFocusToDefault. It starts
     * null because initialize copies ok_button before any button exists.
     */
    private VButton defaultB;

    private ButtonPanel buttonPanel;
    private VoSeparator separator;
    private FlowLayout layout;
    private boolean show_separator;
    /**
     * Holds the full preferred Dimension of the widest button built so far, starting at 0 by 0; in
     * style 1 every button gets this size.
     */
    private Dimension preferredSize;

    /**
     * Set to true once the first of Yes, OK or Cancel is built, so only that one button is marked
     * default capable.
     */
    private boolean defaultButtonSet;

    /**
     * Builds the panel from the current show flags, so initialize and any flag overrides must run
     * first. Buttons are added in this order: Yes, Yes to All, No, OK, Cancel (style 1), Apply,
     * Reset, Cancel (style 0), Print, Exit, Help. Each button gets this panel as its listener, a
     * mnemonic, an accessible description and a component name, and replaces preferredSize if it
     * is wider.
     */
    private final void buildVActionPanel() {

	if (systemObj == null)
	    systemObj = VoSystemUtil.getSystemUtil();

	AccessibleContext acc;

	boolean disablePrint = false;

	int uiStyle = systemObj.getUIStyle();

	action_layout = new BorderLayout(0, 0);
	setLayout(action_layout);

	// The separator goes in the North slot only if the flag is true at build time; the layout is
	// otherwise decided here once.
	if (show_separator == true)
	    add("North", separator);
	// Buttons are laid out centered in the Center slot; style 1 switches them to right-aligned at
	// the end of this method.
	layout = new FlowLayout(FlowLayout.CENTER, hgap, vgap);
	buttonPanel.setLayout(layout);
	add("Center", buttonPanel);

	// Yes is built first, so when it is shown it always takes the default-capable mark.
	if (show_yes == true) {
	    yes_button = new VButton(yes_str);
	    yes_button.addActionListener(this);

	    if (!defaultButtonSet) { // Should be first instance of action
				     // button in panel
		yes_button.setDefaultCapable(true);
		defaultButtonSet = true;
	    }

	    // set mnemonic and description for yes_button
	    MnemonicUtil.setMnemonicToControl('Y', yes_button);
	    acc = yes_button.getAccessibleContext();
	    acc.setAccessibleDescription(guiResource.getText("YES_BUTTON_DESCR"));

	    buttonPanel.add(yes_button);
	    yes_button.setName("yes_button");
	    // Only widths are compared, but the whole Dimension is kept, so the widest button's height
	    // is kept too.
	    if (preferredSize.getWidth() < yes_button.getPreferredSize().getWidth())
		preferredSize = yes_button.getPreferredSize();
	}
	if (show_yesall == true) {
	    yesall_button = new VButton(yesall_str);
	    yesall_button.addActionListener(this);

	    // set mnemonic and description for yesall_button
	    MnemonicUtil.setMnemonicToControl('L', yesall_button);
	    acc = yesall_button.getAccessibleContext();
	    acc.setAccessibleDescription(guiResource.getText("YESTOALL_BUTTON_DESCR"));

	    buttonPanel.add(yesall_button);
	    yesall_button.setName("yesall_button");
	    if (preferredSize.getWidth() < yesall_button.getPreferredSize().getWidth())
		preferredSize = yesall_button.getPreferredSize();
	}
	if (show_no == true) {
	    no_button = new VButton(no_str);
	    no_button.addActionListener(this);

	    // set mnemonic and description for no_button
	    MnemonicUtil.setMnemonicToControl('N', no_button);
	    acc = no_button.getAccessibleContext();
	    acc.setAccessibleDescription(guiResource.getText("NO_BUTTON_DESCR"));

	    buttonPanel.add(no_button);
	    no_button.setName("no_button");
	    if (preferredSize.getWidth() < no_button.getPreferredSize().getWidth())
		preferredSize = no_button.getPreferredSize();
	}
	// In style 1 the OK button uses the Windows label variant; any other style uses the standard
	// label.
	if (show_ok == true) {
	    if (uiStyle == 1)
		ok_button = new VButton(windows_ok_str);
	    else
		ok_button = new VButton(ok_str);
	    ok_button.addActionListener(this);

	    // OK becomes default capable only when Yes was not built before it.
	    if (!defaultButtonSet) { // Should be first instance of action
				     // button in panel
		ok_button.setDefaultCapable(true);
		defaultButtonSet = true;
	    }

	    // set mnemonic and description for ok_button
	    MnemonicUtil.setMnemonicToControl('O', ok_button);
	    acc = ok_button.getAccessibleContext();
	    acc.setAccessibleDescription(guiResource.getText("OK_BUTTON_DESCR"));

	    buttonPanel.add(ok_button);
	    ok_button.setName("ok_button");
	    if (preferredSize.getWidth() < ok_button.getPreferredSize().getWidth())
		preferredSize = ok_button.getPreferredSize();
	}

	// Style 1 places Cancel right after OK and before Apply and Reset; style 0 places it after
	// Reset. The two Cancel blocks test different style values, so at most one of them runs.
	if (uiStyle == 1 && show_cancel == true) {

	    cancel_button = new VButton(windows_cancel_str);
	    cancel_button.addActionListener(this);

	    // Cancel takes the default-capable mark only when neither Yes nor OK was built before it.
	    if (!defaultButtonSet) { // In case there is only one instance
				     // of an action button
		cancel_button.setDefaultCapable(true);
		defaultButtonSet = true;
	    }

	    // set mnemonic and description for cancel_button
	    MnemonicUtil.setMnemonicToControl('C', cancel_button);
	    acc = cancel_button.getAccessibleContext();
	    acc.setAccessibleDescription(guiResource.getText("CANCEL_BUTTON_DESCR"));

	    buttonPanel.add(cancel_button);
	    cancel_button.setName("cancel_button");
	    if (preferredSize.getWidth() < cancel_button.getPreferredSize().getWidth())
		preferredSize = cancel_button.getPreferredSize();
	}

	if (show_apply == true) {
	    apply_button = new VButton(apply_str);
	    apply_button.addActionListener(this);

	    // set mnemonic and description for apply_button
	    MnemonicUtil.setMnemonicToControl('A', apply_button);
	    acc = apply_button.getAccessibleContext();
	    acc.setAccessibleDescription(guiResource.getText("APPLY_BUTTON_DESCR"));

	    buttonPanel.add(apply_button);
	    apply_button.setName("apply_button");
	    if (preferredSize.getWidth() < apply_button.getPreferredSize().getWidth())
		preferredSize = apply_button.getPreferredSize();
	}
	if (show_reset == true) {
	    reset_button = new VButton(reset_str);
	    reset_button.addActionListener(this);

	    // set mnemonic and description for reset_button
	    MnemonicUtil.setMnemonicToControl('R', reset_button);
	    acc = reset_button.getAccessibleContext();
	    acc.setAccessibleDescription(guiResource.getText("RESET_BUTTON_DESCR"));

	    buttonPanel.add(reset_button);
	    reset_button.setName("reset_button");
	    if (preferredSize.getWidth() < reset_button.getPreferredSize().getWidth())
		preferredSize = reset_button.getPreferredSize();
	}
	if (uiStyle == 0 && show_cancel == true) {
	    cancel_button = new VButton(cancel_str);
	    cancel_button.addActionListener(this);

	    if (!defaultButtonSet) { // In case there is no ok action
				     // button in panel
		cancel_button.setDefaultCapable(true);
		defaultButtonSet = true;
	    }

	    // set mnemonic and description for cancel_button
	    MnemonicUtil.setMnemonicToControl('C', cancel_button);
	    acc = cancel_button.getAccessibleContext();
	    acc.setAccessibleDescription(guiResource.getText("CANCEL_BUTTON_DESCR"));

	    buttonPanel.add(cancel_button);
	    cancel_button.setName("cancel_button");
	    if (preferredSize.getWidth() < cancel_button.getPreferredSize().getWidth())
		preferredSize = cancel_button.getPreferredSize();
	}

	// Print, Exit and Help come after Cancel in both styles, so Help is always the last button
	// when shown.
	if (show_print == true) {
	    print_button = new VButton(print_str);
	    print_button.addActionListener(this);

	    // set mnemonic and description for print_button
	    MnemonicUtil.setMnemonicToControl('P', print_button);
	    acc = print_button.getAccessibleContext();
	    acc.setAccessibleDescription(guiResource.getText("PRINT_BUTTON_DESCR"));

	    buttonPanel.add(print_button);
	    print_button.setName("print_button");
	    if (preferredSize.getWidth() < print_button.getPreferredSize().getWidth())
		preferredSize = print_button.getPreferredSize();

	    if (disablePrint == true)
		print_button.setEnabled(false);
	}
	if (show_exit == true) {
	    exit_button = new VButton(exit_str);
	    exit_button.addActionListener(this);

	    // set mnemonic and description for exit_button
	    MnemonicUtil.setMnemonicToControl('E', exit_button);
	    acc = exit_button.getAccessibleContext();
	    acc.setAccessibleDescription(guiResource.getText("EXIT_BUTTON_DESCR"));

	    buttonPanel.add(exit_button);
	    exit_button.setName("exit_button");
	    if (preferredSize.getWidth() < exit_button.getPreferredSize().getWidth())
		preferredSize = exit_button.getPreferredSize();
	}
	if (show_help == true) {
	    help_button = new VButton(help_str);
	    help_button.addActionListener(this);

	    // set mnemonic and description for help_button
	    MnemonicUtil.setMnemonicToControl('H', help_button);
	    acc = help_button.getAccessibleContext();
	    acc.setAccessibleDescription(guiResource.getText("HELP_BUTTON_DESCR"));

	    buttonPanel.add(help_button);
	    help_button.setName("help_button");
	    if (preferredSize.getWidth() < help_button.getPreferredSize().getWidth())
		preferredSize = help_button.getPreferredSize();
	}

	// Windows style: all buttons get the width of the widest one
	if (uiStyle == 1) {
	    // Example: if OK's preferred width is 60 and Cancel's is 80, preferredSize holds Cancel's
	    // 80 by its height, and both buttons are given that size. Buttons that were not built are
	    // still null and are skipped.
	    if (ok_button != null)
		ok_button.setPreferredSize(preferredSize);
	    if (apply_button != null)
		apply_button.setPreferredSize(preferredSize);
	    if (cancel_button != null)
		cancel_button.setPreferredSize(preferredSize);
	    if (exit_button != null)
		exit_button.setPreferredSize(preferredSize);
	    if (help_button != null)
		help_button.setPreferredSize(preferredSize);
	    if (reset_button != null)
		reset_button.setPreferredSize(preferredSize);
	    if (print_button != null)
		print_button.setPreferredSize(preferredSize);
	    if (yes_button != null)
		yes_button.setPreferredSize(preferredSize);
	    if (no_button != null)
		no_button.setPreferredSize(preferredSize);
	    if (yesall_button != null)
		yesall_button.setPreferredSize(preferredSize);
	    // Style 1 panels right-align their equal-width buttons.
	    setAlignment(FlowLayout.RIGHT);
	}
    }

    /**
     * Only records the flag. buildVActionPanel reads it, and every constructor has already called
     * that method, so calling this on a built panel neither adds nor removes the separator.
     */
    public final void showSeparator(boolean bool) {
	show_separator = bool;
    }

    /**
     * Sets the alignment of the buttons within the panel.
     */

    public final void setAlignment(int align) {
	// The alignment is set on both the FlowLayout and buttonPanel, then validate lays the panel
	// out again. layout is created in buildVActionPanel, so this needs a built panel.
	layout.setAlignment(align);
	buttonPanel.setAlignment(align);
	validate();
    }

    /**
     * A button is removed from buttonPanel only when its flag changes from true to false; the
     * button object and its handler remain. Setting the flag back to true changes only the flag
     * and does not add the button back. The other show methods below follow the same rule.
     */
    public final void showYes(boolean value) {
	if ((show_yes == true) && (value == false)) {
	    buttonPanel.remove(yes_button);
	    validate();
	}
	show_yes = value;
    }

    public final void showYesToAll(boolean value) {
	if ((show_yesall == true) && (value == false)) {
	    buttonPanel.remove(yesall_button);
	    validate();
	}
	show_yesall = value;
    }

    public final void showNo(boolean value) {
	if ((show_no == true) && (value == false)) {
	    buttonPanel.remove(no_button);
	    validate();
	}
	show_no = value;
    }

    public final void showOk(boolean value) {
	if ((show_ok == true) && (value == false)) {
	    buttonPanel.remove(ok_button);
	    validate();
	}
	show_ok = value;
    }

    public final void showApply(boolean value) {
	if ((show_apply == true) && (value == false)) {
	    buttonPanel.remove(apply_button);
	    validate();
	}
	show_apply = value;
    }

    public final void showReset(boolean value) {
	if ((show_reset == true) && (value == false)) {
	    buttonPanel.remove(reset_button);
	    validate();
	}
	show_reset = value;
    }

    public final void showCancel(boolean value) {
	if ((show_cancel == true) && (value == false)) {
	    buttonPanel.remove(cancel_button);
	    validate();
	}
	show_cancel = value;
    }

    public final void showPrint(boolean value) {
	if ((show_print == true) && (value == false)) {
	    buttonPanel.remove(print_button);
	    validate();
	}
	show_print = value;
    }

    public final void showExit(boolean value) {
	if ((show_exit == true) && (value == false)) {
	    buttonPanel.remove(exit_button);
	    validate();
	}
	show_exit = value;
    }

    public final void showHelp(boolean value) {
	if ((show_help == true) && (value == false)) {
	    buttonPanel.remove(help_button);
	    validate();
	}
	show_help = value;
    }

    /**
     * @return true, if this action type is showing in the panel.
     */

    public final boolean isShowing(VAction actionType) {
	// Returns the stored flag, not whether the component is on screen; any other action type gives
	// false. This overloads Component.isShowing, which takes no argument, rather than overriding
	// it.
	if (actionType == VAction.OK)
	    return show_ok;
	else if (actionType == VAction.YES)
	    return show_yes;
	else if (actionType == VAction.YESTOALL)
	    return show_yesall;
	else if (actionType == VAction.NO)
	    return show_no;
	else if (actionType == VAction.APPLY)
	    return show_apply;
	else if (actionType == VAction.RESET)
	    return show_reset;
	else if (actionType == VAction.CANCEL)
	    return show_cancel;
	else if (actionType == VAction.PRINT)
	    return show_print;
	else if (actionType == VAction.EXIT)
	    return show_exit;
	else if (actionType == VAction.HELP)
	    return show_help;
	else
	    return false;
    }

    /**
     * If the button was never built, the method returns before storing the string, so the label
     * field keeps its old text. The other label setters work the same way.
     */
    public final void setYesLabel(String s) {
	if (yes_button == null)
	    return;
	yes_str = s;
	yes_button.setText(s);
    }

    public final void setYesToAllLabel(String s) {
	if (yesall_button == null)
	    return;
	yesall_str = s;
	yesall_button.setText(s);
    }

    public final void setNoLabel(String s) {
	if (no_button == null)
	    return;
	no_str = s;
	no_button.setText(s);
    }

    public final void setOkLabel(String s) {
	if (ok_button == null)
	    return;
	ok_str = s;
	ok_button.setText(s);
    }

    public final void setApplyLabel(String s) {
	if (apply_button == null)
	    return;
	apply_str = s;
	apply_button.setText(s);
    }

    public final void setResetLabel(String s) {
	if (reset_button == null)
	    return;
	reset_str = s;
	reset_button.setText(s);
    }

    /**
     * Sets the label of the cancel button.
     */

    public final void setCancelLabel(String s) {
	if (cancel_button == null)
	    return;
	cancel_str = s;
	cancel_button.setText(s);
    }

    public final void setPrintLabel(String s) {
	if (print_button == null)
	    return;
	print_str = s;
	print_button.setText(s);
    }

    public final void setExitLabel(String s) {
	if (exit_button == null)
	    return;
	exit_str = s;
	exit_button.setText(s);
    }

    public final void setHelpLabel(String s) {
	if (help_button == null)
	    return;
	help_str = s;
	help_button.setText(s);
    }

    /**
     * Stores the handler that actionPerformed calls with VAction.YES. Passing null stops clicks on
     * that button from being dispatched, and the other action setters behave the same way.
     */
    public final void setYesAction(VButtonAction action) {
	yes_action = action;
    }

    public final void setYesToAllAction(VButtonAction action) {
	yesall_action = action;
    }

    public final void setNoAction(VButtonAction action) {
	no_action = action;
    }

    public final void setOkAction(VButtonAction action) {
	ok_action = action;
    }

    public final void setApplyAction(VButtonAction action) {
	apply_action = action;
    }

    public final void setResetAction(VButtonAction action) {
	reset_action = action;
    }

    public final void setCancelAction(VButtonAction action) {
	cancel_action = action;
    }

    public final void setPrintAction(VButtonAction action) {
	print_action = action;
    }

    public final void setExitAction(VButtonAction action) {
	exit_action = action;
    }

    public final void setHelpAction(VButtonAction action) {
	help_action = action;
    }

    /**
     * Does nothing when the button was not built; each single-button enable method below checks
     * for null the same way.
     */
    public final void yesEnabled(boolean v) {
	if (yes_button != null)
	    yes_button.setEnabled(v);
    }

    public final void yesToAllEnabled(boolean v) {
	if (yesall_button != null)
	    yesall_button.setEnabled(v);
    }

    public final void noEnabled(boolean v) {
	if (no_button != null)
	    no_button.setEnabled(v);
    }

    public final void okEnabled(boolean v) {
	if (ok_button != null)
	    ok_button.setEnabled(v);
    }

    public final void applyEnabled(boolean v) {
	if (apply_button != null)
	    apply_button.setEnabled(v);
    }

    public final void resetEnabled(boolean v) {
	if (reset_button != null)
	    reset_button.setEnabled(v);
    }

    public final void cancelEnabled(boolean v) {
	if (cancel_button != null)
	    cancel_button.setEnabled(v);
    }

    public final void printEnabled(boolean v) {
	if (print_button != null)
	    print_button.setEnabled(v);
    }

    public final void exitEnabled(boolean v) {
	if (exit_button != null)
	    exit_button.setEnabled(v);
    }

    public final void helpEnabled(boolean v) {
	if (help_button != null)
	    help_button.setEnabled(v);
    }

    /**
     * Unlike the single-button methods, these overloads do not check for null, so every button
     * they name must have been built. This five-argument form covers the same buttons as the
     * Yes/No constructor; the six- and four-argument forms cover the OK/Apply and OK/Exit
     * constructors.
     */
    public final void actionButtonsEnable(boolean yes, boolean yesall, boolean no, boolean cancel, boolean help) {
	yes_button.setEnabled(yes);
	yesall_button.setEnabled(yesall);
	no_button.setEnabled(no);
	cancel_button.setEnabled(cancel);
	help_button.setEnabled(help);
    }

    public final void actionButtonsEnable(boolean ok, boolean apply, boolean reset, boolean cancel, boolean print,
	    boolean help) {
	ok_button.setEnabled(ok);
	apply_button.setEnabled(apply);
	reset_button.setEnabled(reset);
	cancel_button.setEnabled(cancel);
	print_button.setEnabled(print);
	help_button.setEnabled(help);
    }

    public final void actionButtonsEnable(boolean ok, boolean cancel, boolean exit, boolean help) {
	ok_button.setEnabled(ok);
	cancel_button.setEnabled(cancel);
	exit_button.setEnabled(exit);
	help_button.setEnabled(help);
    }

    /**
     * Makes the button of the given action type the default button. If that
     * button is not available, the previous default button is kept.
     */
    public final boolean setDefaultButton(VAction actionType) {
	// The root pane is looked up on each call. If the panel is not yet inside one, only defaultB
	// changes and no root pane is updated.
	JRootPane rootPane = VGuiUtil.getRootPaneParent(this);

	boolean success = false;

	// A type counts only when its flag is true and its button exists; otherwise defaultB keeps its
	// previous value and success stays false.
	if (actionType == VAction.OK) {
	    if (show_ok == true && ok_button != null) {
		defaultB = ok_button;
		success = true;
	    }
	} else if (actionType == VAction.YES) {
	    if (show_yes == true && yes_button != null) {
		defaultB = yes_button;
		success = true;
	    }
	} else if (actionType == VAction.YESTOALL) {
	    if (show_yesall == true && yesall_button != null) {
		defaultB = yesall_button;
		success = true;
	    }
	} else if (actionType == VAction.NO) {
	    if (show_no == true && no_button != null) {
		defaultB = no_button;
		success = true;
	    }
	} else if (actionType == VAction.APPLY) {
	    if (show_apply == true && apply_button != null) {
		defaultB = apply_button;
		success = true;
	    }
	} else if (actionType == VAction.RESET) {
	    if (show_reset == true && reset_button != null) {
		defaultB = reset_button;
		success = true;
	    }
	} else if (actionType == VAction.CANCEL) {
	    if (show_cancel == true && cancel_button != null) {
		defaultB = cancel_button;
		success = true;
	    }
	} else if (actionType == VAction.PRINT) {
	    if (show_print == true && print_button != null) {
		defaultB = print_button;
		success = true;
	    }
	} else if (actionType == VAction.EXIT) {
	    if (show_exit == true && exit_button != null) {
		defaultB = exit_button;
		success = true;
	    }
	} else if (actionType == VAction.HELP) {
	    if (show_help == true && help_button != null) {
		defaultB = help_button;
		success = true;
	    }
	}
	// The root pane is set even when the request fails, which reapplies the previous default.
	// Example: with OK as default, asking for PRINT on a panel without Print returns false, and OK
	// stays the root pane default.
	if (rootPane != null)
	    rootPane.setDefaultButton(defaultB);
	return success;
    }

    /*
     * Activate default button's action's method.
     */

    public final void activateDefault() {
	// The click happens only while the button is on screen; doClick fires actionPerformed, which
	// runs that button's handler.
	if (defaultB != null && defaultB.isShowing())
	    defaultB.doClick();
    }

    public final void returnFocusToDefault() {
	if (defaultB != null && defaultB.isShowing())
	    defaultB.requestFocus();
    }

    public final void activateCancel() {
	// Uses the same on-screen check as activateDefault, but for Cancel, whichever button is the
	// default.
	if (cancel_button != null && cancel_button.isShowing())
	    cancel_button.doClick();
    }

    /**
     * Sets the visiblity of this component.
     */

    public final void setVisible(boolean show) {
	if (defaultB != null) {
	}
	super.setVisible(show);
    }

    /*
     * Button action performed: OK, APPLY, etc...
     */

    public final void actionPerformed(ActionEvent e) {
	// Sources are matched by identity against the stored buttons. If the matching button's handler
	// is null, no branch runs. Each handler receives the event and the VAction for its button.
	if (e.getSource() instanceof VButton) {
	    Object source = e.getSource();
	    if (source == ok_button && ok_action != null)
		ok_action.buttonAction(e, VAction.OK);
	    else if (source == yes_button && yes_action != null)
		yes_action.buttonAction(e, VAction.YES);
	    else if (source == yesall_button && yesall_action != null)
		yesall_action.buttonAction(e, VAction.YESTOALL);
	    else if (source == no_button && no_action != null)
		no_action.buttonAction(e, VAction.NO);
	    else if (source == apply_button && apply_action != null)
		apply_action.buttonAction(e, VAction.APPLY);
	    else if (source == cancel_button && cancel_action != null)
		cancel_action.buttonAction(e, VAction.CANCEL);
	    else if (source == reset_button && reset_action != null)
		reset_action.buttonAction(e, VAction.RESET);
	    else if (source == print_button && print_action != null)
		print_action.buttonAction(e, VAction.PRINT);
	    else if (source == exit_button && exit_action != null)
		exit_action.buttonAction(e, VAction.EXIT);
	    else if (source == help_button && help_action != null)
		help_action.buttonAction(e, VAction.HELP);
	}
    }

    /**
     * set changedNotify
     */
    public final void setChangedNotify() {

	// Reads the preference as a Boolean from VGuiGlobals.vup on every call; if it is false, the
	// method returns at once.
	boolean disableActionOnApply = ((Boolean) VGuiGlobals.vup.get("disableActionOnApply")).booleanValue();

	if (disableActionOnApply == false) {
	    return;
	}

	// Only a VDialog ancestor can have its do-action enabled; without one the call does nothing.
	VDialog vdialog = VGuiUtil.getVDialogParent(this);

	if (vdialog == null) {
	    return;
	}

	vdialog.enableDoAction(true);
    }

    // implements VUpdatePreferences
    public final void updatePreferences(PreferenceEvent e) {
	// Only direct children of this panel are checked, so buttons inside buttonPanel receive the
	// event only if buttonPanel passes it on.
	int ncomp = getComponentCount();
	for (int i = 0; i < ncomp; i++) {
	    Component comp = getComponent(i);
	    if (comp instanceof VUpdatePreferences) {
		((VUpdatePreferences) comp).updatePreferences(e);
	    }
	}
    }

    /**
     * Finalize method, traced through VoBug when enabled.
     */
    public final void finalize() {
	// Traces only when VoBug.DEBUGFINALIZE is set; the message includes the class name and the
	// component name.
	if (VoBug.DEBUGFINALIZE) {
	    VoBug.finalize("Finalize: " + this.getClass().getName() + '[' + getName() + ']');
	}
    }

    /**
     * Resets every field before any flag override or build. OK, Cancel, Apply, Reset and Help are
     * shown and the rest hidden, every handler is null and no button exists yet. buttonPanel and
     * separator are created here so that buildVActionPanel can add them.
     */
    private final void initialize() {
	guiResource = VoConstants.guiLocalizedResource;

	ok_button = null;
	apply_button = null;
	cancel_button = null;
	exit_button = null;
	help_button = null;
	reset_button = null;
	print_button = null;
	yes_button = null;
	no_button = null;
	yesall_button = null;

	ok_str = guiResource.getText("OK_BUTTON");
	windows_ok_str = guiResource.getText("OK_BUTTON_WINDOWS");
	apply_str = guiResource.getText("APPLY_BUTTON");
	cancel_str = guiResource.getText("CANCEL_BUTTON");
	windows_cancel_str = guiResource.getText("CANCEL_BUTTON_WINDOWS");
	exit_str = guiResource.getText("EXIT_BUTTON");
	help_str = guiResource.getText("HELP_BUTTON");
	reset_str = guiResource.getText("RESET_BUTTON");
	print_str = guiResource.getText("PRINT_BUTTON");
	yes_str = guiResource.getText("YES_BUTTON");
	yesall_str = guiResource.getText("YESTOALL_BUTTON");
	no_str = guiResource.getText("NO_BUTTON");

	show_ok = true;
	show_cancel = true;
	show_print = false;
	show_apply = true;
	show_exit = false;
	show_help = true;
	show_reset = true;
	show_no = false;
	show_yes = false;
	show_yesall = false;

	ok_action = null;
	cancel_action = null;
	apply_action = null;
	exit_action = null;
	help_action = null;
	reset_action = null;
	print_action = null;
	yes_action = null;
	no_action = null;
	yesall_action = null;

	hgap = 2;
	vgap = 15;

	// ok_button was set to null just above, so defaultB starts null until setDefaultButton is
	// called.
	defaultB = ok_button;

	buttonPanel = new ButtonPanel();
	separator = new VoSeparator();

	show_separator = true;

	preferredSize = new Dimension();

	defaultButtonSet = false;

    }

    /** Creates a new VActionPanel */
    public VActionPanel() {
	// With the flags from initialize, the panel shows OK, Cancel, Apply, Reset and Help under a
	// separator.
	initialize();
	buildVActionPanel();
    }

    /**
     * Create actionPanel with specified action button displays.
     */
    public VActionPanel(boolean show_ok, boolean show_apply, boolean show_reset, boolean show_cancel, boolean show_print,
	    boolean show_help) {
	// The flags set here override those from initialize, and they must be set before
	// buildVActionPanel reads them. Yes, No, Yes to All and Exit are forced off.
	initialize();

	this.show_ok = show_ok;
	this.show_apply = show_apply;
	this.show_reset = show_reset;
	this.show_cancel = show_cancel;
	this.show_print = show_print;
	this.show_help = show_help;

	show_exit = false;

	show_yes = false;
	show_no = false;
	show_yesall = false;

	buildVActionPanel();
    }

    /**
     * Create actionPanel with specified action button displays.
     */
    public VActionPanel(boolean show_ok, boolean show_cancel, boolean show_exit, boolean show_help) {
	// Apply, Reset and Print are forced off, so only OK, Cancel, Exit and Help can appear.
	initialize();

	this.show_ok = show_ok;
	this.show_apply = false;
	this.show_reset = false;
	this.show_cancel = show_cancel;
	this.show_print = false;
	this.show_exit = show_exit;
	this.show_help = show_help;

	show_yes = false;
	show_no = false;
	show_yesall = false;

	buildVActionPanel();
    }

    /**
     * Create actionPanel with specified action button displays.
     */
    public VActionPanel(boolean show_yes, boolean show_yesall, boolean show_no, boolean show_cancel, boolean show_help) {
	// OK, Apply and Reset are forced off, so the first shown button of Yes or Cancel becomes
	// default capable.
	initialize();

	this.show_yes = show_yes;
	this.show_yesall = show_yesall;
	this.show_no = show_no;
	this.show_cancel = show_cancel;
	show_exit = false;
	this.show_help = show_help;
	show_ok = false;
	show_apply = false;
	show_reset = false;

	buildVActionPanel();
    }
}
