package vrts.vxvm.util.validators;

import java.util.Vector;

import vrts.vxvm.util.objects2.Controller;

/**
 * Decides which controller operations the selected controllers allow.
 */
public class ControllerOpValidator {
    /** True when a controller of the selection is disabled. */
    public static boolean canEnable(Vector controllers) {
        for (int i = 0; i < controllers.size(); i++)
            if (!((Controller)controllers.elementAt(i)).getEnabled())
                return true;
        return false;
    }

    /** True when a controller of the selection is enabled. */
    public static boolean canDisable(Vector controllers) {
        for (int i = 0; i < controllers.size(); i++)
            if (((Controller)controllers.elementAt(i)).getEnabled())
                return true;
        return false;
    }
}
