package vrts.onegui.vm.event;

import java.util.EventListener;

/** Listener of the list of a tree-to-list chooser. */
public interface Tree2ListListener extends EventListener {
    void listChanged(Tree2ListEvent event);
}
