/*
 * Launches the explorer program on an object's location, chosen from its drive letter property or
 * its mount point. The command runs as a separate process, and any failure is only logged.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;

/**
 * Opens the object's drive letter or mount point in explorer.
 */

public class ExploreAction extends AbstractAction {

    private IData obj;

    public ExploreAction(IData obj, ImageIcon icon) {
        super(VxVmCommon.resource.getText("EXPLORE_ID"));
        this.obj = obj;
    }

    public ExploreAction(IData obj) {
        super(VxVmCommon.resource.getText("EXPLORE_ID"));
        this.obj = obj;
    }

    /**
     * actionPerformed method.
     */
    public void actionPerformed(ActionEvent e) {
        try {
            String sh = null;

            sh = "c:";

            Property drivePr = obj.getProperty("DRIVE LETTER");
            if (drivePr != null) {
                sh = drivePr.getValue().toString() + '\\';
            }

            Vector mountPointVal = VxVmCommon.getMountPoint(obj);

            // The order of precedence is the first mount point, then the drive letter followed by
            // a backslash, then the default c:.
            if (mountPointVal != null && mountPointVal.size() > 0)
                sh = (String)mountPointVal.elementAt(0);


            // This check covers a blank mount point; in that case explorer is started with no
            // path.
            if (sh.length() > 0) {
                String cmd = new String("explorer " + sh);
                Runtime.getRuntime().exec(cmd);
            }
            else {
                Runtime.getRuntime().exec(new String("explorer"));
            }

        } catch (Exception ie) {
            Bug.log(this, "failed to explore !");
            Bug.log(ie);
        }


    }

}
