package vrts.vxvm.ce.gui.widgets;

/** Receives the activation mode chosen for a shared disk group. */
public interface ActivateDGImplementer {
    void setActivationMode(String mode);
}
