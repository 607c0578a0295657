/*
 * Checks the validator rules on objects from the shared sample database. dg1 allows creating a
 * volume but not import or upgrade, dg2 allows import but not destroy, an enabled controller can
 * be disabled but not enabled, and a running task cannot be cleared.
 */
package vrts.vxvm.util.validators;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.server.HostServer;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class ValidatorsTest {
    /**
     * Each validator takes a vector of selected objects, so the object is wrapped and put into a
     * one-element vector.
     */
    private Vector of(String id) {
        Vector v = new Vector();
        v.addElement(VmObjectFactory.createVmObject(HostServer.getDatabase().getObject(new VxObjID(id))));
        return v;
    }

    @Test
    public void importedGroupAllowsItsJobsAndDeportedOnlyImport() {
        assertTrue(DiskGroupOpValidator.canCreateVolume(of("dg1")));
        assertFalse(DiskGroupOpValidator.canImport(of("dg1")));
        assertFalse(DiskGroupOpValidator.canUpgrade(of("dg1")));
        assertTrue(DiskGroupOpValidator.canImport(of("dg2")));
        assertFalse(DiskGroupOpValidator.canDestroy(of("dg2")));
        Vector both = of("dg1");
        both.addAll(of("dg1"));
        // Two entries make rename invalid even when both are the same group.
        assertFalse(DiskGroupOpValidator.canRename(both));
    }

    @Test
    public void enabledControllerCanOnlyBeDisabled() {
        assertTrue(ControllerOpValidator.canDisable(of("ctlr1")));
        assertFalse(ControllerOpValidator.canEnable(of("ctlr1")));
    }

    @Test
    public void runningTaskCannotBeCleared() {
        assertFalse(TaskOpValidator.canClear(of("task1")));
    }
}
