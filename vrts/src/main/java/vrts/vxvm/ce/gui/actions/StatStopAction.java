/*
 * When fired, wraps the stored IData in a VmObject and shows a VmStopHistStatDialog for it,
 * parented to the application frame. The object is set once by the constructor, and the action's
 * name is the STAT_STOP_MENU_ID text.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.stattasks.VmStopHistStatDialog;
import vrts.vxvm.util.objects2.VmObject;

public class StatStopAction extends AbstractAction
{
    IData object;

    public void actionPerformed(ActionEvent e)
    {

        VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
        // A new VmObject wrapper is created on every invocation.
        VmStopHistStatDialog wizard = new VmStopHistStatDialog(parent, new VmObject(object));
        wizard.setVisible(true);
    }

    public StatStopAction(IData ob)
    {
        super(VxVmCommon.resource.getText("STAT_STOP_MENU_ID"));
        object = ob;
    }
}
