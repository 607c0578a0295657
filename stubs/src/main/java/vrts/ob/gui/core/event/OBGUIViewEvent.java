package vrts.ob.gui.core.event;

import java.util.EventObject;

import vrts.ob.ci.dom.IData;

/** Stand-in for the console's event about an object of a view (a row double-clicked). */
public class OBGUIViewEvent extends EventObject {
    private final IData data;

    public OBGUIViewEvent(Object source, IData data) {
        super(source);
        this.data = data;
    }

    public IData getData() {
        return data;
    }
}
