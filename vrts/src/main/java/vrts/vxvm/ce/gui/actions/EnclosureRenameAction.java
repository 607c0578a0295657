/*
 * Menu action that opens VmRenameEnclosureDialog for one enclosure. The constructors keep
 * enclosures in a vector, and actionPerformed passes the first enclosure's name and the enclosure
 * itself to the dialog, which performs the rename.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.encltasks.VmRenameEnclosureDialog;
import vrts.vxvm.util.objects2.Enclosure;

/**
 * The EnclosureRenameAction class.
 */

public class EnclosureRenameAction extends AbstractAction {

    private Vector enclosures;

    /**
     * constructor
     */
    public EnclosureRenameAction(Enclosure encl) {
        super(VxVmCommon.resource.getText("EnclosureRenameAction_TITLE_ID"));
        initFields();
        enclosures.add(encl);
    }

    public EnclosureRenameAction(Vector vEncls) {
        super(VxVmCommon.resource.getText("EnclosureRenameAction_TITLE_ID"));
        initFields();
        // The caller's vector replaces the one initFields created and is used as is.
        enclosures = vEncls;
    }

    /**
     * actionPerformed method.
     */
    public void actionPerformed(ActionEvent e) {
        // Only the first enclosure is renamed. An empty vector throws
        // ArrayIndexOutOfBoundsException here.
        Enclosure encl = (Enclosure)enclosures.elementAt(0);
        String enclName = encl.getName();
        VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();

        /* create and set up the dialog */
        VmRenameEnclosureDialog dlg = new VmRenameEnclosureDialog(
                               frame, enclName, encl);
        dlg.setVisible(true);
    }

    private final void initFields() {
        enclosures = new Vector();
    }
    }
