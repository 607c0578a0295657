/*
 * When fired, opens a StatGraphicalView for the stored IData object, parented to the frame from
 * Environment, and makes it visible. The object is fixed at construction, and the action's name is
 * the localized StatGraph_ID text.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.views.StatGraphicalView;

public class StatGraphAction extends AbstractAction
{
    IData object;

    public void actionPerformed(ActionEvent e)
    {

        VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
        StatGraphicalView wizard =new StatGraphicalView(parent, object);
        wizard.setVisible(true);
    }

    public StatGraphAction(IData ob)
    {
        super(VxVmCommon.resource.getText("StatGraph_ID"));
        object = ob;
    }

}
