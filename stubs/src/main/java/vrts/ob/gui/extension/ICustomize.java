package vrts.ob.gui.extension;

import vrts.ob.ci.dom.IData;

/** Stand-in for the console's view customizer: shapes a view (an ObTableViewCustomizer) for an object. */
public interface ICustomize {
    void update(IData object, Object view);
}
