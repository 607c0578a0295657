package vrts.onegui.vm.util;

import java.awt.event.ActionEvent;

/** Receives the button presses of an action panel. */
public interface VButtonAction {
    void buttonAction(ActionEvent event, VAction action);
}
