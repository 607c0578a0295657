package vrts.vxvm.ce.gui.widgets;

import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JFrame;

import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.util.objects2.VmObject;

/**
*	First pop up the consequences as a simple case
*	With one or no queries the simple dialog with a notification
*	is shown
*	otherwise it queries each one
*/

public class QueryConfirmation {

    /* Which simple message goes along side
    * the object knowledge of getName()
    * this is the simple version creating non-MessageFormat string
    * e.g. "Make volume {0} a mirror"
    * <OL>
    * <LI><code>{0}</code> - name of the Volume
    * </OL>
    */
    private String sSimple;

    /**
     * the multiple version of the message
     * e.g. "Make volume {0} of {1} volumes a mirror"
     * <OL>
     * <LI><code>{0}</code> s the name of volume
     * <LI><code>{1}</code> is the number of total volumes
     * </OL>
     */
    private String sMulti;

    /**
     * the title of the cool dialog setting
     */
    private String sTitle;

    /**
     * The vector of VmObject we are modifying
     */
    private Vector vObj;

    /**
     * No is the default answer of the option pane
     */
    private boolean noAsDefault;

    /**
     * Asks the user to confirm the operation for the objects.
     *
     * @return the confirmed objects, or null if none were confirmed or the query was cancelled
     */
    public Vector makeQuery() {
        int result = 0;
        // The parent frame must be a JFrame or this cast throws.
        JFrame frame = (JFrame) Environment.getParentFrame();
        // to check if there is some result from the queries

        Vector tmpvector = new Vector();
        // Exactly one object uses the single-object message. sSimple and sMulti are MessageFormat
        // patterns, so single quotes in them act as quoting characters.
        if (vObj.size() == 1) {
            VmObject sVm = (VmObject) vObj.elementAt(0);
            Object arguments[] = new Object[1];
            arguments[0] = sVm.getName();

            String x = MessageFormat.format(sSimple, arguments);
            if (noAsDefault) {
                result = VOptionPane.showDefaultNoConfirmationDialog(frame, sTitle, x, false, false, true);
            }
            else {
                result = VOptionPane.showConfirmationDialog(frame, sTitle, x, false, false);
            }

            if (result == VOptionPane.YES_ANSWER) {
                tmpvector.addElement(sVm);
                return tmpvector;
            }
            return null;
        }
        else if (vObj.size() <= 1) {
            return null;
        }
        else {
            for (int i = 0; i < vObj.size(); i++) {
                VmObject lVm = (VmObject) vObj.elementAt(i);
                // {1} is the total object count, the same in every prompt, e.g. "1 of 3", "2 of
                // 3".
                String size = String.valueOf(vObj.size());
                Object arguments[] = new Object[2];
                arguments[0] = lVm.getName();
                arguments[1] = size;
                String x = MessageFormat.format(sMulti, arguments);
                if (noAsDefault) {
                    result = VOptionPane.showDefaultNoConfirmationDialog(frame, sTitle, x, true, true, true);
                }
                else {
                    result = VOptionPane.showConfirmationDialog(frame, sTitle, x, true, true);
                }

                if (result == VOptionPane.YES_ANSWER) {
                    // 'Yes' to 1 vmobject
                    tmpvector.addElement(lVm);
                }
                else if (result == VOptionPane.YESTOALL_ANSWER) {
                    // 'YesToAll', accept every vmobject.
                    tmpvector = vObj;
                    break;
                }
                else if (result == VOptionPane.CANCEL_ANSWER) {
                    // Cancel drops the Yes answers given so far. Any other answer skips just this
                    // object.
                    return null;
                }
            } // of for
            // we got smtg
            if (tmpvector.size() > 0) {
                return tmpvector;
            }
            else {
                return null;
            }
        } // elseof1
    }


    // constructors
    private final void init() {
        // The constructors replace these values; a null vObj passed in makes makeQuery throw.
        sSimple = "";
        sMulti = "";
        sTitle = "";
        vObj = new Vector();
        noAsDefault = false;
    }


    public QueryConfirmation(String sTitle, String sSimple, String sMulti, Vector vObj) {
        super();
        init();
        this.sSimple = sSimple;
        this.sTitle = sTitle;
        this.sMulti = sMulti;
        this.vObj = vObj;
    }

    // noAsDefault over rides the default option
    // when noAsDefault = true (irrespective of YES/NO) NO is the default
    // option
    // otherwise YES is the default option.
    public QueryConfirmation(String sTitle, String sSimple, String sMulti, Vector vObj, boolean noAsDefault) {
        super();
        init();
        this.sSimple = sSimple;
        this.sTitle = sTitle;
        this.sMulti = sMulti;
        this.vObj = vObj;
        this.noAsDefault = noAsDefault;
    }

}
