package vrts.vxvm.util.event;

/**
 * Told of changes to a watched subdisk.
 */
public interface VmSubdiskListener extends VmObjectListener {
}
