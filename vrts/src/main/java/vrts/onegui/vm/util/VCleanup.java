package vrts.onegui.vm.util;

/** A widget that drops its listeners and references when its window goes away. */
public interface VCleanup {
    void cleanup();
}
