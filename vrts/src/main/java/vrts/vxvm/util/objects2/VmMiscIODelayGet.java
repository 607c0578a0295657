package vrts.vxvm.util.objects2;

/** Reads the task I/O delays (outputs "task_io_delay_*"). */
public class VmMiscIODelayGet extends VmOperation {

    public VmMiscIODelayGet(VmObject target) {
        super(0, 6010);
        setObject(target);
    }
}
