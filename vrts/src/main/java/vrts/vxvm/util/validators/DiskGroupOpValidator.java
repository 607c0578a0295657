/*
 * Each public check takes the selected disk groups and answers through two private helpers:
 * allImported, which asks that every group share one imported state, and oneImported, which asks
 * for exactly one imported group. Checks that need a single group's flag read element 0 only after
 * oneImported has passed. A null or empty selection fails every check, since both helpers start by
 * refusing it.
 */
package vrts.vxvm.util.validators;

import java.util.Vector;

import vrts.vxvm.util.objects2.VmDiskGroup;

/**
 * Decides which disk group operations the selected disk groups allow: most work on one imported
 * disk group, the views on imported ones, import on deported ones.
 */
public class DiskGroupOpValidator {
    /**
     * False for null or empty, so an empty selection enables nothing; otherwise one group whose
     * getImported differs from the wanted flag fails the whole set, e.g. an imported and a
     * deported group together allow neither deport nor import.
     */
    private static boolean allImported(Vector dgs, boolean imported) {
        if (dgs == null || dgs.size() == 0)
            return false;
        for (int i = 0; i < dgs.size(); i++)
            if (((VmDiskGroup)dgs.elementAt(i)).getImported() != imported)
                return false;
        return true;
    }

    /**
     * Exactly one group, and it is imported; two imported groups pass allImported but fail here,
     * so rename is off while deport stays on.
     */
    private static boolean oneImported(Vector dgs) {
        return dgs != null && dgs.size() == 1 && allImported(dgs, true);
    }

    public static boolean canRename(Vector dgs) {
        return oneImported(dgs);
    }

    /** The activation mode is set on a shared disk group. */
    public static boolean canSetactivation(Vector dgs) {
        // The && order matters: elementAt(0) is only reached once the selection is known to hold
        // one group.
        return oneImported(dgs) && ((VmDiskGroup)dgs.elementAt(0)).getShared();
    }

    public static boolean canCreateVolume(Vector dgs) {
        return oneImported(dgs);
    }

    /** Only a disk group whose version is not current can be upgraded. */
    public static boolean canUpgrade(Vector dgs) {
        return oneImported(dgs) && !((VmDiskGroup)dgs.elementAt(0)).getCurrent();
    }

    public static boolean canAddDisk(Vector dgs) {
        return oneImported(dgs);
    }

    public static boolean canRemoveDisk(Vector dgs) {
        return oneImported(dgs);
    }

    public static boolean canMove(Vector dgs) {
        return oneImported(dgs);
    }

    public static boolean canVolDiskView(Vector dgs) {
        return allImported(dgs, true);
    }

    public static boolean canDiskView(Vector dgs) {
        return allImported(dgs, true);
    }

    public static boolean canVolumeView(Vector dgs) {
        return allImported(dgs, true);
    }

    public static boolean canDissociatedPlexView(Vector dgs) {
        return allImported(dgs, true);
    }

    public static boolean canRecover(Vector dgs) {
        return oneImported(dgs);
    }

    public static boolean canImport(Vector dgs) {
        return allImported(dgs, false);
    }

    public static boolean canDestroy(Vector dgs) {
        return oneImported(dgs);
    }

    public static boolean canDeport(Vector dgs) {
        return allImported(dgs, true);
    }

    public static boolean canJoin(Vector dgs) {
        return oneImported(dgs);
    }

    public static boolean canSplit(Vector dgs) {
        return oneImported(dgs);
    }

    public static boolean canUnrelocate(Vector dgs) {
        return oneImported(dgs);
    }

    public static boolean canClearRelocationInfo(Vector dgs) {
        return oneImported(dgs);
    }

    public static boolean canAddProtection(Vector dgs) {
        return oneImported(dgs);
    }

    public static boolean canRemoveProtection(Vector dgs) {
        return oneImported(dgs);
    }
}
