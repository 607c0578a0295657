package vrts.vxvm.ce.gui.stattasks;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Marks the online statistics display options as changed when one of their check boxes is toggled. */
public class CheckBoxListener implements ItemListener {

    public void itemStateChanged(ItemEvent e) {
        VmSetOnlineStatParamDialog.bDisplayDataChange = true;
    }
}
