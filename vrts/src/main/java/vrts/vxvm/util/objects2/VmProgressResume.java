/*
 * Builds the resume operation from VmProgress.resumeOp, on the same interface as abort and pause.
 */
package vrts.vxvm.util.objects2;

public class VmProgressResume extends VmOperation {



    public VmProgressResume(VmObject operand) {
        super(0,7003);
        setObject(operand);
        setInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
    }
}
