package vrts.vxvm.util.validators;

import java.util.Vector;

import vrts.vxvm.util.objects2.VmProgress;

/**
 * Decides which task operations the selected tasks allow.
 */
public class TaskOpValidator {
    /** A task's state when it has finished. */
    private static final int DONE = 2;

    /** Only finished tasks can be cleared from the list. */
    public static boolean canClear(Vector tasks) {
        if (tasks == null || tasks.size() == 0)
            return false;
        for (int i = 0; i < tasks.size(); i++)
            if (((VmProgress)tasks.elementAt(i)).getState() != DONE)
                return false;
        return true;
    }
}
