package vrts.onegui.vm.util;

/** Something that shows one-line status messages. */
public interface VInfoAreaPopulater {
    void setInfoMessage(String message);

    void clearMessage();
}
