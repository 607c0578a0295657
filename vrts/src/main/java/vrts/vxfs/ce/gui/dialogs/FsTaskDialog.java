package vrts.vxfs.ce.gui.dialogs;

import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VoTaskDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.vxfs.ce.FSCommon;
import vrts.vxvm.ce.gui.actions.IAction;

/** A file-system task dialog named name: titled name_TITLE, OK runs its action once the input checks, Help shows the name's page. */
abstract class FsTaskDialog extends VoTaskDialog {
    static final Insets INSETS = new Insets(2, 2, 2, 2);
    private String name;
    private IAction action;

    /** Shows the content panel above OK, Cancel and Help. */
    void setContent(VContentPanel cp) {
        setVActionPanel(new VActionPanel(true, false, false, true, false, true));
        setVContentPanel(cp);
        pack();
    }

    /** Whether the input may be sent; a dialog that checks its input shows the message and returns false. */
    boolean verify() {
        return true;
    }

    protected void okAction(ActionEvent e) {
        if (!verify())
            return;
        setWaitCursor(true);
        try {
            action.doOperation();
        } catch (XError err) {
            Bug.log(err);
            setWaitCursor(false);
            JOptionPane.showMessageDialog(this, err.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
            return;
        }
        super.okAction(e);
        setWaitCursor(false);
    }

    public void helpAction(ActionEvent e) {
        FSCommon.showDocument(name, this);
    }

    FsTaskDialog(VBaseFrame parent, String name, IData data, IAction action) {
        super(parent, FSCommon.getLocalizedDialogTitle(name + "_TITLE", data), false, false);
        this.name = name;
        this.action = action;
    }
}
