package vrts.onegui.vm.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.border.EmptyBorder;

import vrts.common.preferences.VPreferences;
import vrts.common.preferences.event.ColorEvent;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.util.VoBug;
import vrts.onegui.util.VoSystemUtil;
import vrts.onegui.vm.util.VAction;
import vrts.onegui.vm.util.VButtonAction;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.onegui.vm.util.VInfoAreaPopulater;
import vrts.onegui.vm.util.VUpdatePreferences;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VGeneralInfoPanel;
import vrts.onegui.vm.widgets.VGuiFrame;
import vrts.onegui.vm.widgets.VInfoArea;
import vrts.util.resource.VLocalizedResource;

/**
	VDialog is a customizable dialog that supports a number of features:
		<UL>
			<LI> Allows you to set an action panel and a content panel
			<LI> Centers the dialog on the parent frame
			<LI> An optional details panel can be used
			<LI> Provides an info panel above the actionbuttons
		</UL>
*/

public abstract class VDialog extends VBaseDialog implements VButtonAction, PreferenceListener, KeyListener, VInfoAreaPopulater {

    private static int PARENT_DIALOG=0;
    private static int PARENT_FRAME=1;
    private static int PARENT_UNKNOWN=2;

    /** The one and only VoSystemUtil object. */
    private static VoSystemUtil systemObj = null;


    /** Display this at the south */
    protected VActionPanel actionPanel;
    /** Display this in the center of the dialog */
    protected VContentPanel contentPanel;
    /** Show the detail panel if any */
    protected VDetailPanel detailPanel;
    /** Information area which can display error, warning or info
      * messages.
     */
    private VInfoArea infoArea;

    /** Information area for top of dialogs. */
    private VGeneralInfoPanel generalInfoPanel;

    private boolean showInfoArea;
    private boolean showGeneralInfo;
    private boolean hasGeneralInfo;
    private boolean singleton; // set false if user wants VBaseDialog.dipose to be invoked.
    private boolean hasDetailPanel;

    protected VInternalDPContainer internaldp;
    private boolean built;
    private String titlestring;
    private VBaseFrame parentFrame;
    private VDialog parentDialog;
    private int parentType; 

    // One question is do we have General information on the dialog panel.
    private Insets panelInsets;

    private int uistyle;

    // marks the general info panel to be added when the dialog is built.
    public void setGeneralInfornation() {
	// Only takes effect when buildDialog runs. After the build, use showGeneralInformation
	// instead.
	showGeneralInfo = true;
    }

    /**
     * The panel is shown only if the caller asks and the showDialogInfoPanel preference allows it.
     * The insets swap with the panel's state and are reapplied to the current content panel.
     */
    public void showGeneralInformation (boolean show) {

	// also check if the user wants to veiw the info panel or not
	boolean check = ((Boolean)VGuiGlobals.vup.get("showDialogInfoPanel")).booleanValue();
	if(show && check) {
	    getContentPane().add("North", generalInfoPanel);
	    showGeneralInfo = true;
	    hasGeneralInfo = true;
	    panelInsets = VGuiGlobals.dialogInsets;
	} else {
	    getContentPane().remove(generalInfoPanel);
	    showGeneralInfo = false;
	    hasGeneralInfo = false;
	    panelInsets = VGuiGlobals.generalInfoDialogInsets;
	}
	if(contentPanel != null) {
	    contentPanel.setBorder(new EmptyBorder(panelInsets));
	}

    }

    /**
	Builds the dialog.
    */
    public void init() {
        buildDialog();
    }

    /**
	Sets the content panel. Also sets a border around the panel using the current panel insets.
	@param contentPanel The content panel to display in the center of the dialog
    */
    public void setVContentPanel(VContentPanel contentPanel) {
        // The new panel must not be null, since its border is set right away. It gets the current
        // panel insets.
        if(this.contentPanel != null) {
            this.remove(this.contentPanel);

        }
        this.contentPanel = contentPanel;
        this.contentPanel.setBorder(new EmptyBorder(panelInsets));
    }

    /**
	Accessor for actionPanel.
	@param actionPanel The action panel to display at the bottom of the dialog.
      * Any previous set actionPanel will be removed from the dialog.
    */
    public void setVActionPanel(VActionPanel actionPanel) {
        if(this.actionPanel != null) {
            this.remove(this.actionPanel);
        }
        this.actionPanel = actionPanel;
    }

    public VActionPanel getVActionPanel() {
	return actionPanel ;
    }

    /**
     * Marking hasDetailPanel makes buildDialog create the detail container. When no detail panel
     * was set before and the container already exists, the new panel is handed to the container.
     */
    public void setDetailPanel(VDetailPanel detailPanel) {
	hasDetailPanel = true;
	// when called after built and visible set internal container instead.
	if(this.detailPanel != null) {
	    this.remove(this.detailPanel);
	} else if(internaldp != null) {
	    internaldp.setDetailPanel(detailPanel);
	}

	this.detailPanel = detailPanel;
    }

    /**
     * The title is stored so buildDialog can apply it once the container exists.
     */
    public void setOptionsTitle(String title) {
	titlestring = title;
	if(internaldp != null) {
	    internaldp.setTitle(title);
	}
    }

    /**
	A way to show detail info in detail panel that was not set otherwise.
    */
    public void setHasDetailPanel(boolean show) {
	hasDetailPanel = show;
    }

    /**
	Sets both the content an action panel.
      * Any previous set action or content panel will be removed from the dialog.
      * You will have to do a validate on the dialog
	@param contentPanel The more specialized version of VContentPanel
	@param actionPanel The button panel to display
    */
    public void setVContentAndVActionPanel(VContentPanel contentPanel, VActionPanel actionPanel) {
        // The action panel is replaced before the content panel. Neither is added to the layout
        // here; buildDialog does that.
        setVActionPanel(actionPanel);
        setVContentPanel(contentPanel);


    }

    // builds the dialog on first show and positions it relative to its parent.
    public void setVisible(boolean show) {
	// Builds the layout only on the first show; the built flag keeps later shows from adding the
	// panels and listeners a second time. Positioning still runs on every call, hiding included.
	if(show & !built) {
	    buildDialog();
	}
	if(parentFrame != null) {
	    centerOnParent();
	} else if(parentDialog != null) {
	    setLocationRelativeTo(parentDialog);
	}
	super.setVisible(show);
    }

    public void setSingleton(boolean singleton) {
	this.singleton = singleton;
    }

    /**
      * Show an error on the frame.
      * Display the given <code>title</code> and <code>message</code>
      * strings in error dialog.
      * Without a title, the <code>VDialog</code> title is used.
      */
    public void showError(String message) {
	showError(getTitle(), message);
    }

    public void showError(String title, String message) {
	VOptionPane.showErrorDialog(parent, title, message, false );
    }

    /**
      * Show an exception on the frame.
      * @param prop
      *		a <code>VLocalizedResource</code> reference
      * @param exception
      *		the exception to display
      */
    public void showException(VLocalizedResource prop, Exception exception) {
	showException(prop, getTitle(), exception);
    }

    public void showException(VLocalizedResource prop, String title, Exception exception) {
	VGuiUtil.displayException(this, prop, title, exception);
    }

    public void showWarning(String title, String message) {
	VOptionPane.showWarningDialog(parent, title, message );
    }

    public void showWarning(String message) {
	showWarning(getTitle(), message);
    }

    public boolean warningPrompt(String message) {
        return warningPrompt(getTitle(), message, false);
    }

    public boolean warningPrompt(String message, boolean singleton) {
        return warningPrompt(getTitle(), message, singleton);
    }

    /**
     * A singleton prompt uses a confirmation dialog, otherwise a question dialog. Only a YES
     * answer returns true.
     */
    public boolean warningPrompt(String title, String message, boolean singleton) {
    int answer = VOptionPane.YES_ANSWER;
    if(singleton) {
	    answer = VOptionPane.showConfirmationDialog(VGuiUtil.getVFrameParent(this), title,message, false) ;
    } else {
	    answer = VOptionPane.showQuestionDialog(VGuiUtil.getVFrameParent(this), title,message) ;
    }
	return (answer == VOptionPane.YES_ANSWER) ? true : false;
    }

    public boolean warningPrompt(String title, String message) {
	return warningPrompt(title, message, false);
    }

    /**
     * Undoes what buildDialog registered and drops the panel references. The owning frame is
     * resolved from parent, directly or through VGuiUtil.
     */
    public void dispose() {

	if(VoBug.DEBUGFINALIZE) {
	    VoBug.finalize("Dispose(VDialog): "+this.getClass().getName()+'['+getName()+']');
	}

	// don't need this any more
	removeKeyListener(this);
	// these are no loner needed either.
	VPreferences.removePreferenceListener(this);

	// prevent a leak of these objects.
	actionPanel = null;
	contentPanel = null;

	// remove frame if it was used.
	Frame frame = null;
	if(parent != null) {
	    if(!(parent instanceof Frame)) {
		frame = VGuiUtil.getVFrameParent(parent);
	    } else {
		frame = (Frame)parent;
	    }
	}
	// A frame with no components is treated as one made only to own this dialog. It is cleaned up
	// only when the parent is a VGuiFrame; otherwise a warning is logged.
	if(frame != null && frame.getComponentCount() == 0) {
	    if(VoBug.DEBUGTEST) {
		VoBug.test("new Frame used, dispose it");
	    }
	    if(parent instanceof VGuiFrame) {
		((VGuiFrame)parent).cleanup();
	    } else {
		VoBug.warn("Dialog dispose, not a VGuiFrame: "+this);
	    }
	    frame = null;
	}
	parentFrame = null;
	parentDialog = null;

	super.dispose();

    }
    /**
     * Does nothing beyond logging; all release work happens in dispose.
     */
    public void finalize() {
	if(VoBug.DEBUGFINALIZE) {
	    VoBug.finalize("Finalize: "+this.getClass().getName()+'['+getName()+']');
	    VoBug.finalize("\tdoes nothing, see dispose");
	}
    }

    /**
     * OK and Apply are always enabled or disabled together.
     */
    public void enableDoAction(boolean value) {
        okEnabled(value);
        applyEnabled(value);
        return;
    }

    public void okEnabled(boolean value) {
        if(actionPanel != null) {
            actionPanel.okEnabled(value);
        }
    }

    public void applyEnabled(boolean value) {
        if(actionPanel != null) {
            actionPanel.applyEnabled(value);
        }
    }

    public void resetEnabled(boolean value) {
        if(actionPanel != null) {
            actionPanel.resetEnabled(value);
        }
    }

    public void cancelEnabled(boolean value) {
        if(actionPanel != null) {
            actionPanel.cancelEnabled(value);
        }
    }

    public void exitEnabled(boolean value) {
        if(actionPanel != null) {
            actionPanel.exitEnabled(value);
        }
    }

    protected void okAction(ActionEvent event) {

        // The dialog is hidden first, then OK and Apply may be disabled, and it is disposed only
        // when it is not a singleton. A singleton stays alive so it can be shown again.
        setVisible(false);
	// The preference must be present and Boolean, otherwise the unboxing cast fails.
	if(modal && ((Boolean)VGuiGlobals.vup.get("disableActionOnApply")).booleanValue() ) {
	    enableDoAction(false);
	}

	if(!singleton) {
	    dispose();
	}
    }

    protected void exitAction(ActionEvent event) {
        setVisible(false);
	if(!singleton) {
	    dispose();
	}
    }

    protected void cancelAction(ActionEvent event) {
        setVisible(false);
	if(!singleton) {
	    dispose();
	}
    }

    protected void applyAction(ActionEvent event) {
	// Apply leaves the dialog open. It only disables OK and Apply when the preference asks for it.
	if(((Boolean)VGuiGlobals.vup.get("disableActionOnApply")).booleanValue() ) {
            enableDoAction(false);
	}
    }

    protected void printAction(ActionEvent event) {

    }

    protected void resetAction(ActionEvent event) {

    }


    protected void yesAction(ActionEvent event) {

    }
    protected void yesToAllAction(ActionEvent event) {

    }

    protected void noAction(ActionEvent event) {

    }

    protected void helpAction(ActionEvent event) {
        if(VoBug.DEBUGWARN) {
            VoBug.warn("No help available yet");
        }

	VOptionPane.showErrorDialog(this,guiResource.getText("HELP_BUTTON"),guiResource.getText("NO_HELP_AVAILABLE"));
    }

    public void buttonAction(ActionEvent event, VAction action) {

	// Every action runs between the wait cursor going on and off. An action matching no branch
	// only toggles the cursor.
	setWaitCursor(true);

        if(action == VAction.CANCEL) {
            cancelAction(event);
        } else if(action == VAction.OK) {
            okAction(event);
        } else if(action == VAction.APPLY) {
            applyAction(event);
        } else if(action == VAction.RESET) {
            resetAction(event);
        } else if(action == VAction.YES) {
            yesAction(event);
        } else if(action == VAction.YESTOALL) {
            yesToAllAction(event);
        } else if(action == VAction.NO) {
            noAction(event);
        } else if(action == VAction.PRINT) {
            printAction(event);
        } else if(action == VAction.EXIT) {
            exitAction(event);
        } else if(action == VAction.HELP) {
            helpAction(event);
        }

	setWaitCursor(false);

    }

    public void activateDefault() {
        if(actionPanel != null) {
            actionPanel.activateDefault();
        }
    }

    public void returnFocusToDefault() {
        if(actionPanel != null) {
            actionPanel.returnFocusToDefault();
        }
    }

    public void activateCancel() {
        if(actionPanel != null) {
            actionPanel.activateCancel();
        }
    }

    /**
     * Runs at most once per dialog, from init, setVisible, center or centerOnParent. The key and
     * preference listeners added here are removed again in dispose.
     */
    private final void buildDialog(){
	addKeyListener(this);
	// also wants to know about font changes
	VPreferences.addPreferenceListener(this);
	// The content panel is wrapped in vcp and stacked in rows by gridy. Row 0 holds the content,
	// then the detail container if any, then the info area. With both present the rows are 0, 1
	// and 2; without a detail panel the info area takes row 1.
	VContentPanel vcp = new VContentPanel();
	GridBagConstraints constraints = new GridBagConstraints();
        int line_n = 0;

	getContentPane().setLayout(new BorderLayout(10,10));
        if(contentPanel == null) {
            contentPanel = new VContentPanel();
	    contentPanel.setBorder(new EmptyBorder(VGuiGlobals.dialogInsets));
        }
        if(actionPanel == null) {
            // Fallback used when no action panel was supplied before the build.
            actionPanel = new VActionPanel(true,  false, false, true, false, false);
        }
        if(actionPanel.isShowing(VAction.CANCEL)) {
            actionPanel.setCancelAction(this);
        }
        if(actionPanel.isShowing(VAction.OK)) {
            actionPanel.setOkAction(this);
	    actionPanel.setDefaultButton(VAction.OK);
        }
        if(actionPanel.isShowing(VAction.APPLY)) {
            actionPanel.setApplyAction(this);
        }
        if(actionPanel.isShowing(VAction.RESET)) {
            actionPanel.setResetAction(this);
        }
        if(actionPanel.isShowing(VAction.YES)) {
            actionPanel.setYesAction(this);
	    actionPanel.setDefaultButton(VAction.YES);
        }
        if(actionPanel.isShowing(VAction.YESTOALL)) {
            actionPanel.setYesToAllAction(this);
        }
        if(actionPanel.isShowing(VAction.NO)) {
            actionPanel.setNoAction(this);
        }
        if(actionPanel.isShowing(VAction.PRINT)) {
            actionPanel.setPrintAction(this);
        }
        if(actionPanel.isShowing(VAction.EXIT)) {
            actionPanel.setExitAction(this);
        }
        if(actionPanel.isShowing(VAction.HELP)) {
            actionPanel.setHelpAction(this);
        }

	// if it was set then it must be shown.
	if(showGeneralInfo) {
	    getContentPane().add("North", generalInfoPanel);
	}
        getContentPane().add("South", actionPanel);
        getContentPane().add("Center", vcp);
	// the content panel can have it's own layout to make it easier to customize it.
        constraints.gridx = 0;
        constraints.gridy = line_n;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        vcp.add(contentPanel, constraints);
	// Only the content row keeps vertical weight, so extra height goes to the content panel and
	// not to the rows below it.
	constraints.weighty = 0.0; // reset weight or detailPanel uses full height
	constraints.fill = GridBagConstraints.HORIZONTAL;

	if(hasDetailPanel) {
            line_n++;
	    constraints.gridy = line_n;
	    constraints.anchor = GridBagConstraints.EAST;
	    constraints.fill = GridBagConstraints.BOTH;
	    constraints.insets = VGuiGlobals.emptyInsets;

	    // The detail container only exists from here on. A detail panel set before the build is
	    // held in the field until now, and the stored options title is pushed into the new
	    // container.
	    internaldp = new VInternalDPContainer(this, detailPanel, guiResource);
	    setOptionsTitle(titlestring);
	    vcp.add(internaldp, constraints);
	}

	if(showInfoArea) {
            line_n++;
	    constraints.weighty = 0.0; // reset weight or ErrorPanel uses full height
	    constraints.fill = GridBagConstraints.HORIZONTAL;
	    constraints.gridy = line_n;
	    // make sure there's a gap when the detail panel is used
	    if(hasDetailPanel) {
		// Adds a gap above the info area when the detail row sits directly above it.
		constraints.insets = VGuiGlobals.insets_5_0_0_0;
	    }
	    vcp.add(infoArea, constraints);
	    if(infoArea.getMessage().equals("")) {
		infoArea.clearMessage();
	    }
	}

	if(showInfoArea || hasDetailPanel) {
	    vcp.validate();
	}

	// Runs last, so OK, or failing that CANCEL, becomes the default button. This overrides the YES
	// default set above whenever either of them is shown.
	if(actionPanel.isShowing(VAction.OK)) {
	    actionPanel.setDefaultButton(VAction.OK);
	} else if(actionPanel.isShowing(VAction.CANCEL)) {
	    actionPanel.setDefaultButton(VAction.CANCEL);
	}
	built = true;
    }

    /**
     * Needs an action panel, either supplied earlier or created by the build.
     */
    public void setDefaultButton(VAction type) {
	actionPanel.setDefaultButton(type);
    }

    public void setInformation(String messageText, ImageIcon messageIcon) {
	setGeneralInformation(messageText, messageIcon);
    }

    public void setGeneralInformation(String messageText, ImageIcon messageIcon) {
	generalInfoPanel.setInformation(messageText,messageIcon);
    }

    public void setGeneralInformationText(String text) {
	generalInfoPanel.setInformationText(text);
    }
    public void setGeneralInformationIcon(ImageIcon icon) {
	generalInfoPanel.setInformationIcon(icon);
    }

   /** Set the information pannel message to be of the empty string
     * and the icon to null.
    */
    public void clearInformation() {
	clearGeneralInformation();
    }

   /** Set the information pannel message to be of the empty string
     * and the icon to null.
    */
    public void clearGeneralInformation() {
	generalInfoPanel.clearInformation();
    }

    public String getInformation() {
	return getGeneralInformationText();
    }

    public String getGeneralInformationText() {
	return generalInfoPanel.getInformation();
    }

    public VGeneralInfoPanel getGeneralInfoPanel() {
	return generalInfoPanel;
    }

    public void setInfoMessage(String message) {
        infoArea.setInfoMessage(message);
    }

    public void setErrorMessage(String message) {
        infoArea.setErrorMessage(message);
    }

    public void setWarningMessage(String message) {
        infoArea.setWarningMessage(message);
    }

    public void clearMessage() {
        infoArea.clearMessage();
    }

    public String getMessage() {
        return (infoArea.getMessage());
    }

    /*
      * Return the info area to the caller
    */
    public VInfoArea getInfoArea() {
	return infoArea;
    }

    /**
	Center this dialog on the screen
    */
    public void center(){
	if(!built) {
	    buildDialog();
	}
        Dimension screenSize = getToolkit().getScreenSize();
        int screen_height = screenSize.height;
        int screen_width = screenSize.width;
        // Example: on a 1920x1080 screen a 400x300 dialog is placed at (760,390). parentPos is
        // always 0 here.
        int xpos = screen_width / 2;
        int ypos = screen_height / 2;
	int parentPos = 0;

        Dimension dialogSize = this.getPreferredSize();

        setLocation(xpos - (dialogSize.width / 2),
		    ypos - (dialogSize.height / 2) - parentPos);
    }

    /**
	Center this dialog onto the parent frame. If no parent set center on the screen.
    */
    public void centerOnParent() {

	if(!built) {
	    buildDialog();
	}

	// Only a frame parent is used for centering; any other parent type centers on the screen.
	// Example: a frame at (100,50) of size 800x600 has its centre at (500,350), so a 300x200
	// dialog goes to (350,250).
	if(parentType == PARENT_FRAME) {
	    if(parentFrame == null) {
		center();
	    } else {
		Point parentLocation = parentFrame.getLocation();
		Dimension parentSize = parentFrame.getSize();
		int parentHeight = parentSize.height;
		int parentWidth = parentSize.width;
		int xpos = parentWidth / 2 + parentLocation.x;
		int ypos = parentHeight / 2 + parentLocation.y;
		Dimension dialogSize = this.getPreferredSize();
		setLocation(xpos - (dialogSize.width / 2),
			    ypos - (dialogSize.height / 2));
	    }
	} else {
	    center();
	}
    }

    /**
	Position this dialog at a seventh of the screen size from the top left corner.
    */
    public void upperLeft(){
        Dimension screenSize = getToolkit().getScreenSize();
        // Example: on a 1400x1050 screen the dialog goes to (200,150). Unlike center, this does
        // not build the dialog first.
        int ypos = screenSize.height / 7;
        int xpos = screenSize.width / 7;

        setLocation(xpos,ypos);
    }

    public void keyPressed(KeyEvent e) {
	int code = e.getKeyCode();

	if(code == KeyEvent.VK_ENTER) {
	    if(VoBug.DEBUGTEST) {
		VoBug.test("VDIALOG ENTER:: "+parent);
	    }
	    // With UI style 1, Enter does not trigger the default button. The constructors also make
	    // such dialogs non-resizable.
	    if(uistyle == 1) {
		return;
	    }
	    activateDefault();
	} else if(code == KeyEvent.VK_ESCAPE) {
	    activateCancel();
	}
	return;
    }
    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {}

    /**
     * The action and detail panels must implement VUpdatePreferences, or these casts fail.
     */
    public void preferenceChanged(PreferenceEvent event) {
	if(actionPanel != null) {
	    ((VUpdatePreferences)actionPanel).updatePreferences(event);
	}
	if(detailPanel != null) {
	    ((VUpdatePreferences)detailPanel).updatePreferences(event);
	}
	if(infoArea != null) {
	    infoArea.updatePreferences(event);
	}
	String prop = event.getPreferenceName();

	if(event instanceof ColorEvent) {
	    if("background".equals(prop)) {
	    } else if("foreground".equals(prop)) {

	    }
	}
    }

    public void preferenceAdded(PreferenceEvent event) {
    }

    public void preferenceRemoved(PreferenceEvent event) {

    }

    /**
     * Every constructor calls this right after super, so the defaults below apply before any
     * constructor arguments override them. The info area and general info panel are created here,
     * so their accessors work before the build.
     */
    private final void initState() {
        actionPanel 	= null;
        contentPanel 	= null;
        detailPanel 	= null;
	infoArea  	= new VInfoArea("");
	generalInfoPanel	= new VGeneralInfoPanel();
	showInfoArea   	= true;
	showGeneralInfo	= false;
	hasGeneralInfo = false;
	singleton      	= false;
	hasDetailPanel 	= false;
	internaldp      = null;
	built  		= false;
	titlestring 	= guiResource.getText("OPTIONS");
	parentType 	= PARENT_UNKNOWN;
	panelInsets    = VGuiGlobals.dialogInsets;
    }
    /**
      * Constructor with the parent and modal properties.
      * Parents are used for dialog centering.
      */
    public VDialog(VBaseFrame owner, boolean modal) {
        super(owner, modal);
	initState();
	this.modal 	= modal;
	// systemObj is shared by all dialogs and fetched by the first constructor that finds it null.
	if(systemObj == null) {
	    systemObj = VoSystemUtil.getSystemUtil();
	}
	uistyle = systemObj.getUIStyle();
	int type = 0;
        this.parentFrame = owner;
        parentType = PARENT_FRAME;
	if(uistyle == 1) {
	    setResizable(false);
	}
    }

    /**
      * Constructor with the parent, title and modal properties
    */
    public VDialog(VBaseFrame parent, String title, boolean modal) {
        super(parent, title, modal);
	initState();
	this.modal 	= modal;
        this.parentFrame = parent;
        parentType = PARENT_FRAME;
	if(systemObj == null) {
	    systemObj = VoSystemUtil.getSystemUtil();
	}
	uistyle = systemObj.getUIStyle();

	if(uistyle == 1) {
	    setResizable(false);
	}
    }

    /**
      * Constructor with the parent and title and modal properties.
      * Whether to display the info area on this dialog is also passed in.
      * Parents are used for dialog centering.
    */
    public VDialog(VBaseFrame parent, String title, boolean modal, boolean showInfoArea) {
        super(parent, title, modal);
	initState();
	this.modal 	= modal;
        this.parentFrame = parent;
        this.showInfoArea = showInfoArea;
        parentType = PARENT_FRAME;
	if(systemObj == null) {
	    systemObj = VoSystemUtil.getSystemUtil();
	}
	uistyle = systemObj.getUIStyle();
	if(uistyle == 1) {
	    setResizable(false);
	}

    }

    /**
      * Constructor with the parent and title and modal properties
      * and special content and button panels.
      * Whether to display the info area on this dialog is also passed in.
      * Parents are used for dialog centering.
    */
    public VDialog(VBaseFrame parent, String title, boolean modal,
		   VContentPanel contentPanel, VActionPanel actionPanel, boolean showInfoArea) {
        super(parent, title, modal);

	initState();
	this.modal 	= modal;
        parentType = PARENT_FRAME;
        this.parentFrame = parent;
        this.showInfoArea = showInfoArea;
        // A null panel argument keeps the default, so buildDialog creates a standard one.
        if(actionPanel != null) {
            this.actionPanel = actionPanel;
        }
        if(contentPanel != null) {
            this.contentPanel = contentPanel;
	    this.contentPanel.setBorder(new EmptyBorder(VGuiGlobals.dialogInsets));
        }
	if(systemObj == null) {
	    systemObj = VoSystemUtil.getSystemUtil();
	}
	uistyle = systemObj.getUIStyle();
	if(uistyle == 1) {
	    setResizable(false);
	}

    }


}
