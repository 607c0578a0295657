package vrts.vxvm.ce.gui.actions;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * An action whose dialog or wizard runs the operation through it.
 */
public interface IAction {

    OperationResponse doOperation() throws XError;

    void configureOperation(VmOperation vmop);

    String getInterface();

    VmObject getDispatchObject();
}
