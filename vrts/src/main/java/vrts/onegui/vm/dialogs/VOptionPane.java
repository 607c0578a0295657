package vrts.onegui.vm.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.util.I18NUtil;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.util.VoBug;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VoConstants;
import vrts.util.resource.VLocalizedResource;

/**
* JOptionPane like component used to display alert and status messages to
* users.
*
*/
public	class VOptionPane
	extends JOptionPane
	implements ActionListener
{
    private static VLocalizedResource resource = VoConstants.guiLocalizedResource;
    
    /**
     * Constant indicating YES in confirmation dialogs with MessageType.
     */
    public static int YES_ANSWER = 30000;
	
    /**
     * Constant indicating YES TO ALL in confirmation dialogs.
     */
    public static int YESTOALL_ANSWER = YES_ANSWER + 1;
    
    /**
     * Constant indicating NO in confirmation dialogs.
     */
    public static int NO_ANSWER = YES_ANSWER + 2;
    
    /**
     * Constant indicating CANCEL in confirmation dialogs.
     */
    public static int CANCEL_ANSWER = YES_ANSWER + 3;
	
	

    /**
     *  Shows an error dialog with a generic error message
     *  @param message the text of the error message
     */
    public static void showErrorDialog(String message) {
	VBaseFrame owner = new VBaseFrame();
	try {
	    showErrorDialog(owner, message);
	} finally {
	    owner.dispose();
	}
    }
	
    /**
     *  Shows an error dialog with a generic error message
     *  @param frame window that must display this message
     *  @param message the text of the error message
     */
    public static void showErrorDialog(Component frame, String message) {
	showMessageDialog(frame, message, resource.getText("ERROR"), 
			  JOptionPane.ERROR_MESSAGE, true);
    }
	
    /**
     *  Shows an error dialog with a specific error message title
     *  @param title the title of the dialog
     *  @param message the text of the error message
     */
    public static void showErrorDialog(String title, String message) {	
	VBaseFrame owner = new VBaseFrame();
	try {
	    showErrorDialog(owner, title, message);
	} finally {
	    owner.dispose();
	}
    }
	
    /**
     *  Shows an error dialog with a specific error message title
     *  @param frame window that must display this message
     *  @param title the title of the dialog
     *  @param message the text of the error message
     */
    public static void showErrorDialog(Component frame, String title, 
				       String message) {
	showMessageDialog(frame, message, title, JOptionPane.ERROR_MESSAGE, 
			  true);
    }

    /**
     *  Shows an error dialog with a generic error message
     *  @param frame window that must display this message
     *  @param message the text of the error message
     *  @param modal if true that message will be used as modal
     */
    public static void showErrorDialog(Component frame, String message, 
				       boolean modal) {
	showMessageDialog(frame, message, resource.getText("ERROR"), 
			  JOptionPane.ERROR_MESSAGE, modal);
    }
	
    /**
     *  Shows an error dialog with a specific error message title
     *  @param frame window that must display this message
     *  @param title the title of the dialog
     *  @param message the text of the error message
     *  @param modal if true that message will be used as modal
     */
    public static void showErrorDialog(Component frame, String title, 
				       String message, boolean modal) {
	showMessageDialog(frame, message, title, JOptionPane.ERROR_MESSAGE,
			  modal);
    }

    /**
     *  Shows an error dialog using the content of the Exception as 
     *  the error message
     *  @param e the exception
     */
    public static void showErrorDialog(Exception e) {
	VBaseFrame owner = new VBaseFrame();
	try {
	    showErrorDialog(owner, e);
	} finally {
	    owner.dispose();
	}
    }
	
    /**
     *  Shows an error dialog using the content of the Exception as 
     *  the error message
     *  @param frame window that must display this message
     *  @param e the exception
     */
    public static void showErrorDialog(Component frame, Exception e) {
	showErrorDialog(frame, resource.getText("ERROR"), e, true);
    }

    /**
     *  Shows an error dialog using the content of the Exception as 
     *  the error message
     *  @param title the title of the popup
     *  @param e the exception
     *  @param modal if true that message will be used as modal
     */
    public static void showErrorDialog(String title, Exception e,
				       boolean modal) {
	showErrorDialog(new VBaseFrame(), title, e, modal);
    }
	
    /**
     *  Shows an error dialog using the content of the Exception as 
     *  the error message
     *  @param frame window that must display this message
     *  @param title the title of the popup
     *  @param e the exception
     */
    public static void showErrorDialog(Component frame, String title, 
				       Exception e) {
	// getMessage() can be null for an exception created without a message, and that null is passed
	// on as the dialog message.
	showMessageDialog(frame, e.getMessage(), title, 
			  JOptionPane.ERROR_MESSAGE, true);
    }

    /**
     *  Shows an error dialog using the content of the Exception as 
     *  the error message
     *  @param frame window that must display this message
     *  @param title the title of the popup
     *  @param e the exception
     *  @param modal if true that message will be used as modal
     */
    public static void showErrorDialog(Component frame, String title, 
				       Exception e, boolean modal) {
	showMessageDialog(frame, e.getMessage(), title, 
			  JOptionPane.ERROR_MESSAGE, modal);
    }

    /**
     *  Shows a warning dialog with a generic error message
     *  @param message the text of the error message
     */
    public static void showWarningDialog(String message) {
	//@todo implement this feature
	VoBug.fail("showWarningDialog(message):: NOT DEFINED");
    }
	
    /**
     *  Shows a warning dialog with a generic error message
     *  @param frame window
     *  @param message the text of the error message
     */
    public static void showWarningDialog(Component frame, String message) {
	//@todo implement this feature
	VoBug.fail("showWarningDialog(frame,message):: NOT DEFINED");
    }
	
    /**
     *  Shows a warning dialog with a generic error message
     *  @param frame parent frame
     *  @param title title
     *  @param message the text of the error message
     */
    public static void showWarningDialog(Component frame, String title,
					 String message) {
	showMessageDialog(frame, message, title, 
			  JOptionPane.WARNING_MESSAGE, true);
    }
	
    /**
     *  Shows a warning dialog with a generic error message
     *  @param frame parent frame
     *  @param title title
     *  @param message the text of the error message
     *  @param modal if true that message will be used as modal
     */
    public static void showWarningDialog(Component frame, String title,
					 String message, boolean modal) {
	showMessageDialog(frame, message, title, 
			  JOptionPane.WARNING_MESSAGE, modal);
    }

    /**
     *  Shows a warning dialog with with the content of Exception as
     *  the error message
     *  @param e the exception generated
     */
    public static void showWarningDialog(Exception e) {
	//@todo implement this feature
	VoBug.fail("showWarningDialog(e):: NOT DEFINED");
    }
	
    /**
     *  Shows a warning dialog with with the content of Exception as
     *  the error message
     *  @param frame window that would display the message
     *  @param e the exception generated
     */
    public static void showWarningDialog(Component frame, Exception e) {
	//@todo implement this feature
	VoBug.fail("showWarningDialog(frame,e):: NOT DEFINED");
    }

    /**
     *  Creates a generic information popup
     *  @param frame the parent frame
     *  @param title the title of the popup
     *  @param message the message that will be shown
     */
    public static void showInfoDialog(Component frame, String title, String message) {
        showInfoDialog(frame, title, message, true);
    }
	
    /**
     *  Creates a generic information popup
     *  @param frame the parent frame
     *  @param message the message that will be shown
     */
    public static void showInfoDialog(Component frame, String message) {
	showInfoDialog(frame, resource.getText("INFORMATION"), message, true);
    }

    /**
     *  Creates a generic information popup
     *  @param frame the parent frame
     *  @param title the title of the popup
     *  @param message the message that will be shown
     *  @param modal if true that message will be used as modal
     */
    public static void showInfoDialog(Component frame, String title, 
				      String message, boolean modal) 
    {
        showMessageDialog(frame, message, title, 
			  JOptionPane.INFORMATION_MESSAGE, modal);
    }
	
    /**
     *  Creates a generic confimation dialog
     *  @param frame the parent frame
     *  @param title the title of the popup
     *  @param message the message that will be shown
     *  @return int indicating value selected by the user
     */
    public static int showConfirmationDialog(Component frame, String title, String message) {
        return showConfirmationDialog(frame, title, message, true, false);
    }
	
    /**
     *  Creates a generic confimation dialog with a CANCEL button
     *  @param frame the parent frame
     *  @param title the title of the popup
     *  @param message the message that will be shown
     *  @param yestoallOption boolean to determinate if a YES TO ALL button will be included 
     *  @return int indicating value selected by the user
     */
    public static int showConfirmationDialog(Component frame,
					     String title,
					     String message,
					     boolean yestoallOption) {
        return showConfirmationDialog(frame, title, message, true, yestoallOption);
    }

    /**
     * Creates a default confirmation dialog.
     * The message and options shown in this dialog can be customized.
     * @param frame The parent frame.
     * @param title The dialog title.
     * @param message The message that will be shown.
     * @param cancelOption Specify if a CANCEL option must be included.
     * @param yestoallOption Specify if a "YES TO ALL" option must be included.
     * @return int indicating the selected value.
     */
    public static int showConfirmationDialog(Component frame,
					     String title,
					     String message,
					     boolean cancelOption,
					     boolean yestoallOption) {
        return showConfirmationDialog(frame, title, message, cancelOption,
				      yestoallOption, true);
    }
	
    /**
     *  Creates a generic confimation dialog
     *  @param frame the parent frame
     *  @param title the title of the popup
     *  @param message the message that will be shown
     *  @param cancelOption boolean to determinate if a CANCEL button will be included 
     *  @param modal if true that message will be used as modal
     *  @return int indicating value selected by the user
     */

    public static int showConfirmationDialog(Component frame,
					     String title,
					     String message,
					     boolean cancelOption,
					     boolean yestoallOption,
					     boolean modal) {
	
		// -1 stays as the result when the dialog is closed or the chosen index maps to no button.
		// The answer constants run from 30000 to 30003, so neither -1 nor the 0 returned below can
		// be mistaken for an answer.
		int returnValue = -1;
	
		boolean isEnglishLocale = I18NUtil.isEnglishLocale();
	
		//
		// Is the confirmation option set ?
		//
		boolean show = ((Boolean)VGuiGlobals.vup.get("showConfirmationDialogs")).booleanValue();
		// The value stored under "showConfirmationDialogs" must be a non-null Boolean; anything
		// else fails the cast or the unboxing. When confirmations are switched off the method
		// returns 0 without showing anything. 0 equals none of YES_ANSWER, NO_ANSWER,
		// YESTOALL_ANSWER or CANCEL_ANSWER.
		if (!show) {
		    return 0;
		}
		
		// YES and NO are always present, so the size is 2 to 4. For example, cancel true and
		// yes-to-all false gives 3 slots.
		int numberOfOptions = 2;
		if (cancelOption) {
		    numberOfOptions++;            
		}
		if (yestoallOption) {
		    numberOfOptions++;
		}
	
		// Fill the options array.
		Object[] options = new Object[numberOfOptions];
	
		// The button order is fixed: YES, then YES TO ALL if requested, then NO, then CANCEL if
		// requested. The index-to-answer mapping below depends on this order.
		options[0] = new JButton(resource.getText("YES_BUTTON"));
		if (isEnglishLocale) {
		    MnemonicUtil.setMnemonicToControl(resource.getMnemonic("YES_BUTTON"), (Component)options[0]);
		}
		
		if (yestoallOption) {
		
		    options[1] = new JButton(resource.getText("YESTOALL_BUTTON"));
		    if (isEnglishLocale) {
			MnemonicUtil.setMnemonicToControl(resource.getMnemonic("YESTOALL_BUTTON"), (Component)options[1]);
		    }
		    options[2] = new JButton(resource.getText("NO_BUTTON"));
		    if (isEnglishLocale) {
			MnemonicUtil.setMnemonicToControl(resource.getMnemonic("NO_BUTTON"), (Component)options[2]);
		    }
	
		    if (cancelOption) {
			options[3] = new JButton(resource.getText("CANCEL_BUTTON"));
			if (isEnglishLocale) {
			    MnemonicUtil.setMnemonicToControl(resource.getMnemonic("CANCEL_BUTTON"), (Component)options[3]);
			}
		    }

		} else {
		    options[1] = new JButton(resource.getText("NO_BUTTON"));
		    if (isEnglishLocale) {
			MnemonicUtil.setMnemonicToControl(resource.getMnemonic("NO_BUTTON"), (Component)options[1]);
		    }
	
		    if (cancelOption) {
			options[2] = new JButton(resource.getText("CANCEL_BUTTON"));
			if (isEnglishLocale) {
			    MnemonicUtil.setMnemonicToControl(resource.getMnemonic("CANCEL_BUTTON"), (Component)options[2]);
			}
		    }
		}

		// The first is selected by default.
		int opt = showOptionDialog(
		    frame,
		    message,
		    title,
		    JOptionPane.DEFAULT_OPTION,
		    JOptionPane.QUESTION_MESSAGE,
		    null,
		    options,
		    options[0],
		    modal);
	
		// The chosen index is mapped back using the same layout. With yes-to-all on, indexes 0 to
		// 3 give YES, YESTOALL, NO and CANCEL; without it, 0 to 2 give YES, NO and CANCEL. For
		// example, [YES, NO, CANCEL] with opt 2 yields CANCEL_ANSWER.
		if (opt == 0) {
		    returnValue = YES_ANSWER;
		}
	
		if (yestoallOption) {
		    if (opt == 1) {
			returnValue = YESTOALL_ANSWER;
		    }
		    if (opt == 2) {
			returnValue = NO_ANSWER;
		    }
		    if (opt == 3 && cancelOption) {
			returnValue = CANCEL_ANSWER;
		    }
		} else {
		    if (opt == 1) {
			returnValue = NO_ANSWER;
		    }
		    if (opt == 2 && cancelOption) {
			returnValue = CANCEL_ANSWER;
		    }
		}
		
		return returnValue;
    }
	
    /**
    * Creates a generic confirmation dialog.
    * The message and options shown in this dialog can be customized.
    * @param parentComponent
    * @param title
    * @param message
    * @param cancelOption
    * @param yestoallOption
    * @param modal
    * @return
    */
    public static int showDefaultNoConfirmationDialog(Component parentComponent,
              String title, String message,
              boolean cancelOption, boolean yestoallOption, boolean modal) {

		int returnValue = -1;
		
		boolean isEnglishLocale = I18NUtil.isEnglishLocale();
	
		// Is the confirmation option set ?
		boolean show = ((Boolean)VGuiGlobals.vup.get("showConfirmationDialogs")).booleanValue();
		if (!show) {
		    return 0;
		}
	
		int numberOfOptions = 2;
		if (cancelOption) {
		    numberOfOptions++;
		}
		if (yestoallOption) {
		    numberOfOptions++;
		}
	
		// Fill the options array.
		Object[] options = new Object[numberOfOptions];
	
		options[0] = new JButton(resource.getText("YES_BUTTON"));
		if (isEnglishLocale) {
		    MnemonicUtil.setMnemonicToControl(resource.getMnemonic("YES_BUTTON"),(Component)options[0]);
		}
	
		int defaultOption;
		int opt;
		if (yestoallOption) {
	
		    options[1] = new JButton(resource.getText("YESTOALL_BUTTON"));
		    if (isEnglishLocale) {
			MnemonicUtil.setMnemonicToControl(resource.getMnemonic("YESTOALL_BUTTON"), (Component)options[1]);
		    }
		    options[2] = new JButton(resource.getText("NO_BUTTON"));
		    if (isEnglishLocale) {
			MnemonicUtil.setMnemonicToControl(resource.getMnemonic("NO_BUTTON"), (Component)options[2]);
		    }
		    // NO sits at index 2 when YES TO ALL is present, and at index 1 otherwise. That button
		    // becomes the initial selection instead of YES.
		    defaultOption = 2;
		    if (cancelOption) {
			options[3] = new JButton(resource.getText("CANCEL_BUTTON"));
			if (isEnglishLocale) {
			    MnemonicUtil.setMnemonicToControl(resource.getMnemonic("CANCEL_BUTTON"), (Component)options[3]);
			}
		    }
		} else {
		    options[1] = new JButton(resource.getText("NO_BUTTON"));
		    if (isEnglishLocale) {
			MnemonicUtil.setMnemonicToControl(resource.getMnemonic("NO_BUTTON"), (Component)options[1]);
		    }
		    defaultOption = 1;
		    if (cancelOption) {
			options[2] = new JButton(resource.getText("CANCEL_BUTTON"));
			if (isEnglishLocale) {
			    MnemonicUtil.setMnemonicToControl(resource.getMnemonic("CANCEL_BUTTON"), (Component)options[2]);
			}
		    }
		}
	
		// The NO option is selected by default.
		opt = showOptionDialog(parentComponent,message,
			     title,JOptionPane.DEFAULT_OPTION,
			     JOptionPane.QUESTION_MESSAGE,null,options,
			     options[defaultOption],modal);
	
		// The mapping is identical to showConfirmationDialog; only the initially selected button
		// differs.
		if (opt == 0) {
		    returnValue = YES_ANSWER;
		}
	
		if (yestoallOption) {
		    if (opt == 1) {
			returnValue = YESTOALL_ANSWER;
		    }
		    if (opt == 2) {
			returnValue = NO_ANSWER;
		    }
		    if (opt == 3 && cancelOption) {
			returnValue = CANCEL_ANSWER;
		    }
		} else {
		    if (opt == 1) {
			returnValue = NO_ANSWER;
		    }
		    if (opt == 2 && cancelOption) {
			returnValue = CANCEL_ANSWER;
		    }
		}
	
		return returnValue;
		
       }

    /**
     * Shows a generic popup with YES and NO buttons displaying a question
     * @param frame the parent frame
     * @param title the title of the popup
     * @param message the message that will be shown
     * @return the index of the option selected by the user, or -1
     */
    public static int showQuestionDialog(Component frame, String title,
					 String message) 
    {	
        // With no custom options this returns JOptionPane codes: YES_OPTION (0), NO_OPTION (1) or
        // -1. It does not return the *_ANSWER constants.
        return showOptionDialog(frame, message, title,
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, 
				null,null,null, false);
    }

    /**
     * Shows a generic popup with YES and NO buttons displaying a question
     * @param frame the parent frame
     * @param title the title of the popup
     * @param message the message that will be shown
     * @param modal if true that message will be used as modal
     * @return the index of the option selected by the user, or -1
     */
    public static int showQuestionDialog(Component frame, String title, 
					 String message, boolean modal) 
    {	
        return showOptionDialog(frame, message, title,
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, 
				null,null,null, modal);
    }

    /**
     * 
     * @param frame
     * @param title
     * @param message
     * @return
     */
    public static int showQuestionDialog(Component frame,
					 String title, 
					 String message, 
					 boolean yesOption, 
					 boolean yestoallOption, 
					 boolean noOption, 
					 boolean cancelOption) {
    
		boolean isEnglishLocale = I18NUtil.isEnglishLocale();
	
		// Fill the options array.
		int numberOfOptions = 0;
		if (yesOption) {
		    numberOfOptions++;
		}
		if (yestoallOption) {
		    numberOfOptions++;
		}
		if (noOption) {
		    numberOfOptions++;
		}
		if (cancelOption) {
		    numberOfOptions++;
		}
	
		// At least one flag must be true. With all four false the array is empty, and options[0]
		// in the call below throws ArrayIndexOutOfBoundsException.
		Object[] options = new Object[numberOfOptions];
	
		int i = 0;
		// loop sequentially over YES YES_TO_ALL NO CANCEL
		if (yesOption) {       
		    options[i] = new JButton(resource.getText("YES_BUTTON"));
			if (isEnglishLocale) {
			MnemonicUtil.setMnemonicToControl(resource.getMnemonic("YES_BUTTON"), (Component)options[i]);
			}
			i++;
		}
		if (yestoallOption) {
		    options[i] = new JButton(resource.getText("YESTOALL_BUTTON"));
			if (isEnglishLocale) {
			MnemonicUtil.setMnemonicToControl(resource.getMnemonic("YESTOALL_BUTTON"), (Component)options[i]);
			}
			i++;
		}
		if (noOption) {
		    options[i] = new JButton(resource.getText("NO_BUTTON"));
			if (isEnglishLocale) {
			MnemonicUtil.setMnemonicToControl(resource.getMnemonic("NO_BUTTON"), (Component)options[i]);
			}
			i++;
		}
		if (cancelOption) {
		    options[i] = new JButton(resource.getText("CANCEL_BUTTON"));
			if (isEnglishLocale) {
			MnemonicUtil.setMnemonicToControl(resource.getMnemonic("CANCEL_BUTTON"), (Component)options[i]);
			}
			i++;
		}
	
		// The first is selected by default.
		int opt = showOptionDialog(
			frame,
			message,
			title,
			JOptionPane.DEFAULT_OPTION,
			JOptionPane.QUESTION_MESSAGE,
			null,
			options,
			options[0],
			true);
					  
		// The answer is decided by the chosen button's label rather than its position, because the
		// index of each button shifts with the flags. If two resource labels were equal, the
		// earlier one in YES, YES TO ALL, NO, CANCEL order would win.
		int returnValue = -1;
	
		// A closed dialog selects no option.
		if (opt < 0) {
		    return returnValue;
		}

		// Check the option position ...	
		if (resource.getText("YES_BUTTON").equals(((JButton)options[opt]).getText())) {
		    returnValue = YES_ANSWER;
		} else if (resource.getText("YESTOALL_BUTTON").equals(((JButton)options[opt]).getText())) {
		    returnValue = YESTOALL_ANSWER;
		} else if (resource.getText("NO_BUTTON").equals(((JButton)options[opt]).getText())) {
		    returnValue = NO_ANSWER;
		} else if (resource.getText("CANCEL_BUTTON").equals(((JButton)options[opt]).getText())) {
		    returnValue = CANCEL_ANSWER;
		}

		return returnValue;
    }
    
    
    /**
     * Shows a generic popup to get input from the user
     * @param message the message that will be shown
     * @param modal if true that message will be used as modal
     * @return the data typed from the user
     */
    public static String showInputDialog(Object message, boolean modal) {
        // A null parent makes getFrameForComponent fall back to JOptionPane's shared root frame as
        // the owner.
        return showInputDialog(null, message, modal);
    }

    /**
     * Shows a generic popup to get input from the user
     * @param frame the parent frame
     * @param message the message that will be shown
     * @param modal if true that message will be used as modal
     * @return the data typed from the user
     */
    public static String showInputDialog(Component frame, Object message,
					 boolean modal) {
	return showInputDialog(frame, message, "Input", 
			       JOptionPane.QUESTION_MESSAGE, modal);
    } 
	
    /**
     * Shows a generic popup to get input from the user
     * @param frame the parent frame
     * @param message the message that will be shown
     * @param title the text of the title bar
     * @param messageType type of the icon to show
     * @param modal if true that message will be used as modal
     * @return the data typed from the user
     */
    public static String showInputDialog(Component frame, Object message,
					 String title, int messageType, 
					 boolean modal) {
	// The cast holds when selectionValues is null, because the input then comes from a text field
	// as a String.
	return (String)showInputDialog(frame, message, title, messageType, null, 
				       null, null, modal);
    }

    /**
     *  A simple extension of showInputDialog which also allows default 
     *  selection values and a default selection
     *  @param frame the parent frame
     *  @param message the text to show on the dialog
     *  @param title the text for the dialog's title bar
     *  @param messageType the type of the icon to show
     *  @param icon the icon to diaplay
     *  @param selectionValues the values the combo box will show
     *  @param initialSelectionValue the default selection
     *  @param modal if true that message will be used as modal
     */
    public static Object showInputDialog(Component frame, Object message,
					 String title, int 
					 messageType, 
					 Icon icon, Object[] selectionValues,
					 Object initialSelectionValue,
					 boolean modal) {
	VOptionPane pane = new VOptionPane(message, messageType,
					   JOptionPane.OK_CANCEL_OPTION, icon, null, null);
		
	// With wantsInput set, entering a value changes INPUT_VALUE_PROPERTY, which also closes the
	// dialog through the listener added in createDialog.
	pane.setWantsInput(true);
	pane.setSelectionValues(selectionValues);
	pane.setInitialSelectionValue(initialSelectionValue);
	
	// hack for clipping dialog message
	pane.adjustPreferredSize();
	
	// createDialog is called before selectInitialValue, so the pane is already inside the dialog
	// when focus is requested.
	JDialog dialog = pane.createDialog(frame, title, modal);
	pane.selectInitialValue();

	dialog.show();
	Object inputValue = pane.getInputValue();

	// UNINITIALIZED_VALUE means no input was committed, for example after Cancel or closing the
	// window. The caller receives null in that case.
	if (inputValue == JOptionPane.UNINITIALIZED_VALUE) {
	    return null;
	}
	else {
	  return inputValue;
	}
    }

    /**
     * Shows a generic popup 
     * @param frame the parent frame
     * @param message the mesage which will be shown 
     * @param modal if true that message will be used as modal
     */
    public static void showMessageDialog(Component frame, Object message,
					 boolean modal) {
	showMessageDialog(frame, message, "Message", 
			  JOptionPane.INFORMATION_MESSAGE, modal);
    }

    /**
     *  Brings up a message dialog with the given title and message type.
     */
    public static void showMessageDialog(Component frame, Object message, 
				 String title, int messageType, 
				 boolean modal) {
	showMessageDialog(frame, message, title, messageType, null, modal);
    }

    public static void showMessageDialog(Component frame, Object message, 
				 String title, int messageType, 
				 Icon icon, boolean modal) {
	showOptionDialog(frame, message, title, JOptionPane.DEFAULT_OPTION, messageType, 
		icon, null, null, modal);
    }

    /**
     * 
     * Shows a generic confirmation dialog.
     * This method provides a scrollable message to better manage long messages.
     * 
     */
    public static int showScrollConfirmationDialog(Component frame, String title,
                        String message) {
        return showScrollConfirmationDialog(frame, title, message, true, false);
        }
    
	public static int showScrollConfirmationDialog(Component frame, String title,
                            String message, boolean yestoallOption) {
        return showScrollConfirmationDialog(frame, title, message, true, yestoallOption);
    }

	public static int showScrollConfirmationDialog(Component frame, String title,
						 String message, boolean cancelOption,
						 boolean yestoallOption) {
        return showScrollConfirmationDialog(frame, title, message, cancelOption, yestoallOption, true);
    }

    public static int showScrollConfirmationDialog(Component frame, String title,
                            String message, boolean cancelOption,
                            boolean yestoallOption, boolean modal) {

		// This uses the same button layout, default selection and answer mapping as
		// showConfirmationDialog; only the message is wrapped in a VOptionScrollPanel.
		int returnValue = -1;
	
		boolean isEnglishLocale = I18NUtil.isEnglishLocale();
	
		//
		// Is the confirmation option set ?
		//
		boolean show = ((Boolean)VGuiGlobals.vup.get("showConfirmationDialogs")).booleanValue();
		if (!show) {
		    return 0;
		}
	
		int numberOfOptions = 2;
		if (cancelOption) {
		    numberOfOptions++;
		}
		if (yestoallOption) {
		    numberOfOptions++;
		}
	
		// Fill the options array.
		Object[] options = new Object[numberOfOptions];
	
		options[0] = new JButton(resource.getText("YES_BUTTON"));
		if (isEnglishLocale) {
		    MnemonicUtil.setMnemonicToControl(resource.getMnemonic("YES_BUTTON"), (Component)options[0]);
		}
	
		if (yestoallOption) {
	
		    options[1] = new JButton(resource.getText("YESTOALL_BUTTON"));
		    if (isEnglishLocale) {
			MnemonicUtil.setMnemonicToControl(resource.getMnemonic("YESTOALL_BUTTON"), (Component)options[1]);
		    }
		    options[2] = new JButton(resource.getText("NO_BUTTON"));
		    if (isEnglishLocale) {
			MnemonicUtil.setMnemonicToControl(resource.getMnemonic("NO_BUTTON"), (Component)options[2]);
		    }
	
		    if (cancelOption) {
			options[3] = new JButton(resource.getText("CANCEL_BUTTON"));
			if (isEnglishLocale) {
			    MnemonicUtil.setMnemonicToControl(resource.getMnemonic("CANCEL_BUTTON"), (Component)options[3]);
			}
		    }
	
		} else {
		    options[1] = new JButton(resource.getText("NO_BUTTON"));
		    if (isEnglishLocale) {
			MnemonicUtil.setMnemonicToControl(resource.getMnemonic("NO_BUTTON"), (Component)options[1]);
		    }
	
		    if (cancelOption) {
			options[2] = new JButton(resource.getText("CANCEL_BUTTON"));
			if (isEnglishLocale) {
			    MnemonicUtil.setMnemonicToControl(resource.getMnemonic("CANCEL_BUTTON"), (Component)options[2]);
			}
		    }
		}
	
		// The first is selected by default.
		int opt = showOptionDialog(
		    frame,
		    new VOptionScrollPanel(message),
		    title,
		    JOptionPane.DEFAULT_OPTION,
		    JOptionPane.QUESTION_MESSAGE,
		    null,
		    options,
		    options[0],
		    modal);
	
		// As in showConfirmationDialog, -1 is kept for a close, and 0 is returned above when
		// confirmations are off.
		if (opt == 0) {
		    returnValue = YES_ANSWER;
		}
	
		if (yestoallOption) {
		    if (opt == 1) {
			returnValue = YESTOALL_ANSWER;
		    }
		    if (opt == 2) {
			returnValue = NO_ANSWER;
		    }
		    if (opt == 3 && cancelOption) {
			returnValue = CANCEL_ANSWER;
		    }
		} else {
		    if (opt == 1) {
			returnValue = NO_ANSWER;
		    }
		    if (opt == 2 && cancelOption) {
			returnValue = CANCEL_ANSWER;
		    }
		}
		return returnValue;
    }

    /**
     *  Brings up a dialog where the number of choices is determined
     *  by the optionType parameter
     *  @param frame the parent frame
     *  @message the message which will be shown as popup
     *  @param optionType the buttons to show on the popup
     */
    public static int showConfirmDialog(Component frame, Object message, boolean modal) {
	return showConfirmDialog(frame, message, "Select an Option", 
				 JOptionPane.YES_NO_CANCEL_OPTION, modal);
    }

    /**
     *  Brings up a dialog where the number of choices is determined
     *  by the optionType parameter
     *  @param frame the parent frame
     *  @message the message which will be shown as popup
     *  @param optionType the buttons to show on the popup
     */
    public static int showConfirmDialog(Component frame, Object message,
					String title, int optionType,
					boolean modal) {
	return showConfirmDialog(frame, message, title, optionType, 
				 JOptionPane.QUESTION_MESSAGE, modal);
    }

    /**
     *  Brings up a dialog where the number of choices is determined
     *  by the optionType parameter
     *  @param frame the parent frame
     *  @message the message which will be shown as popup
     *  @param optionType the buttons to show on the popup
     */
    public static int showConfirmDialog(Component frame, Object message,
					String title, int optionType,
					int messageType, boolean modal) {
	return showConfirmDialog(frame, message, title, optionType, 
				 messageType, null, modal);
    }

    /**
     *  Brings up a dialog where the number of choices is determined
     *  by the optionType parameter
     *  @param frame the parent frame
     *  @message the message which will be shown as popup
     *  @param optionType the buttons to show on the popup
     *  @return The int value of the button selected
     */
    public static int showConfirmDialog(Component frame, Object message,
					String title, int optionType,
					int messageType, Icon icon,
					boolean modal) {
	return showOptionDialog(frame, message, title, optionType,
				messageType, icon, null, null, modal);
    }

    /** 
     *  Brings up a dialog with a specified icon, where the initial
     *  choice is determined by the initialValue parameter and the
     *  number of choices is determined by the optionType parameter.
     */
    public static int showOptionDialog(Component frame,
				       Object message, 
				       String title, 
				       int optionType,
				       int messageType, 
				       Icon icon,
				       Object[] options, 
				       Object initialValue,
				       boolean modal) 
    {
	int returnValue = -1;

	// The same options array and initialValue are handed to the pane. The buttons are read again
	// after the dialog closes to translate the value into an index.
	VOptionPane pane = new VOptionPane(message, messageType, optionType,
					   icon, options, initialValue);
	
	// add action listeners
	if (options != null) {
	  
	  // Every element of options must be a JButton, otherwise the cast fails. Component options
	  // get no listener from the pane itself, so without this loop a click on them would never set
	  // a value or close the dialog.
	  int length = options.length;
	  for (int counter = 0; counter < length; counter++) {
		
		((JButton)options[counter]).addActionListener(pane);
	  }
	}
      
	// hack for clipping dialog message
	pane.adjustPreferredSize();

	pane.setInitialValue(initialValue);
	
	JDialog dialog = pane.createDialog(frame, title, modal);

	// Requests focus on the initial value before the dialog is shown.
	pane.selectInitialValue();
	// For a modal dialog this blocks until the property listener hides the dialog, so the value
	// read next is the user's choice. For a non-modal dialog it returns at once, and the value is
	// whatever the pane holds at that moment.
	dialog.show();

	Object selectedValue = pane.getValue();
	
	// A null value is reported as -1, the same as a closed dialog.
	if(selectedValue == null) {
	    returnValue = -1;
	} else {
	    //
	    // Simplest case, i.e. de default options
	    //
	    if (options == null) {
	      
	      // With the look and feel's own buttons the value is an Integer index, such as YES_OPTION
	      // or NO_OPTION, or CLOSED_OPTION (-1) after a close. Any other value type is reported as
	      // -1.
	      if(selectedValue instanceof Integer) {
				returnValue = ((Integer)selectedValue).intValue();
	      } 
	      else {
				returnValue = -1;
	      }
	    } 
	    else {
			if(options != null) {
				int length = options.length;
				for (int counter = 0; counter < length; counter++) {
					// Custom buttons report their label as the value, so the index is recovered by
					// comparing each button's text with that value. If two buttons share a label,
					// the first index wins. A close sets an Integer value, which matches no label,
					// so the result stays -1.
					if (((JButton)options[counter]).getText()
					.equals(selectedValue)) {
					    returnValue = counter;
					    break;
					}
				}
			}
			
	    }
	}
	
	return returnValue;
    }
    
    /**
    * Creates and returns a new <code>JDialog</code> wrapping
    * <code>this</code> centered on the <code>parentComponent</code>
    * in the <code>parentComponent</code>'s frame.
    * 
    * <p>To take a plain JDialog instead of a JInternalDialog, we override the 
    * original method.
    *
    * @param parentComponent determines the <code>Frame</code> in which the dialog
    * is displayed; if <code>null</code>, or if the <code>parentComponent</code>
    * has no <code>Frame</code>, a default <code>Frame</code> is used
    * @param title     the title string for the dialog
    * @param modal     if true the dialog is modal
    */
    public JDialog createDialog(Component parentComponent,
                                String title,
                                boolean modal) {
        // A null parent, or one without a Frame ancestor, yields JOptionPane's shared root frame.
        // A JDialog is always built, so the pane never appears as an internal frame.
        final Frame frame = JOptionPane.getFrameForComponent(parentComponent);

        final String osName = System.getProperty("os.name");
        boolean solarisTemp=false;
        if(osName != null && osName.indexOf("Solaris") != -1){
            solarisTemp=true;
        }
        final boolean solarisWorkaround=solarisTemp;
        final JDialog dialog;
        if(solarisWorkaround) {
            dialog = new JDialog(frame, title, modal);
        }
        else {
            dialog = new JDialog(frame, title, modal);
        }

        final Container contentPane = dialog.getContentPane();

        contentPane.setLayout(new BorderLayout());
        contentPane.add(this, BorderLayout.CENTER);
        // pack sizes the dialog from the pane's preferred size, including any padding added by
        // adjustPreferredSize.
        dialog.pack();
        // With a null parent the dialog is centered on the screen.
        dialog.setLocationRelativeTo(parentComponent);
        dialog.addWindowListener(new WindowAdapter() {
            private boolean gotFocus = false;
            public void windowClosing(WindowEvent we) {
                // CLOSED_OPTION is -1. Setting it fires VALUE_PROPERTY, so the listener below
                // hides and disposes the dialog. With custom options this value matches no button
                // label, and the caller receives -1.
                setValue(new Integer(CLOSED_OPTION));
            }
            public void windowGainedFocus(WindowEvent we) {
                if (!gotFocus) {
                    selectInitialValue();
                    gotFocus = true;
                }
            }
        });
        this.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                // The dialog is hidden and disposed only while it is visible, and only when this
                // pane's VALUE_PROPERTY or INPUT_VALUE_PROPERTY changes. A button click (through
                // actionPerformed), a window close (through windowClosing) and an input entry all
                // end up here. Value changes made before the dialog is shown, or after it has been
                // hidden, are ignored.
                if (dialog.isVisible() && event.getSource() == VOptionPane.this &&
                    (event.getPropertyName().equals(VALUE_PROPERTY) ||
                     event.getPropertyName().equals(INPUT_VALUE_PROPERTY))) {
                    dialog.setVisible(false);

                     if(solarisWorkaround && dialog.isModal()) {
                        dialog.dispose();
                    }
                    else {
                        dialog.dispose();
                    }
                }
            }
        });
        return dialog;
    }

    
    /**
    * Pads the preferred size slightly so the message is not clipped.
    */
    private final void adjustPreferredSize () {

        Dimension messageDim;
        messageDim = this.getPreferredSize();

        // Adds 5 pixels of width and 2 of height. For example, 300x120 becomes 305x122.
        messageDim.width = messageDim.width + 5;
        messageDim.height = messageDim.height + 2;

        // From this point the preferred size stays fixed at these numbers instead of being
        // recomputed from the pane's contents.
        this.setPreferredSize(messageDim);
    }
	
    /**
    * Need this thing to know where the message will be clipped.
    */
    public int getMaxCharactersPerLineCount() {
        // The look and feel breaks string messages longer than this into lines. The JOptionPane
        // default of Integer.MAX_VALUE would never wrap them.
        return 60;
    }
    
    /**
     * A JButton's action command defaults to its label when none is set. The value set here is
     * therefore the button text that showOptionDialog matches against.
     */
    public void actionPerformed(ActionEvent event) {
        setValue(event.getActionCommand());
    }
    
	
    /**
     * Creates a JOptionPane with a test message.
     */
    public VOptionPane() { 
	super();
    }

    /**
     * Creates a JOptionPane instance with the specified message.
     * The option pane uses a default message type of PLAIN_MESSAGE,
     * and the default options as set by the look and feel.
     */
    public VOptionPane(Object message) {
	super(message);
    }

    /**
     *
     * Creates an instance of JOptionPane to display a message of the
     * given messageType. The option pane uses the default option of the
     * Installable look and feel.
     */
    public VOptionPane(Object message, int messageType) {
	super(message, messageType);
    }

    /**
     * Creates an instance of JOptionPane to display a message of the
     * specified messageType and optionType. The option pane uses no
     * icons with this constructor.
     */
    public VOptionPane(Object message, int messageType, int optionType) {
	super(message, messageType, optionType);
    }

    /**
     * Creates an instance of JOptionPane to display a message of the
     * specified messageType and optionType. Specifies an icon to
     * display in the pane.
     */
    public VOptionPane(Object message, int messageType, int optionType,
		       Icon icon) {
	super(message, messageType, optionType, icon);
    }

    /**
     * Creates parent JOptionPane to display a message using the
     * specified options and icon, with the initially-selected option
     * specified.
     */
    public VOptionPane(Object message, int messageType, int optionType,
		       Icon icon, Object[] options) {
	super(message, messageType, optionType, icon, options);
    }
	
    /**
     * Creates parent JOptionPane to display a message using the
     * specified options and icon, with the initially-selected option
     * specified.
     */
    public VOptionPane(Object message, int messageType, int optionType,
		       Icon icon, Object[] options,
		       Object initialValue) {
	super(message, messageType, optionType, icon, options, initialValue);
    }
}
