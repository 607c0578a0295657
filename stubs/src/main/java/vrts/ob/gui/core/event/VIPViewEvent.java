package vrts.ob.gui.core.event;

import java.util.EventObject;

import vrts.ob.gui.core.IView;

/** Stand-in for the console's event about one of its views (added, shown, removed). */
public class VIPViewEvent extends EventObject {
    private final IView view;

    public VIPViewEvent(Object source, IView view) {
        super(source);
        this.view = view;
    }

    public IView getView() {
        return view;
    }
}
