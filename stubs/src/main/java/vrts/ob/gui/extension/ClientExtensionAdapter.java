package vrts.ob.gui.extension;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.event.VIPViewListener;

/**
 * Stand-in for the console's extension entry point: the console creates it by class name, calls
 * init, asks it for its handlers for the selected object and calls shutdown on exit. Each getter
 * answers null (nothing) until a subclass hands over its part.
 */
public abstract class ClientExtensionAdapter {
    public void init(Environment env) {
    }

    public String getId() {
        return getClass().getName();
    }

    public IMenuCustomizer getMenuHandler(IData obj) {
        return null;
    }

    public IToolBarCustomizer getToolBarHandler(IData obj) {
        return null;
    }

    /** Shapes the tables (ObTableViewCustomizer) the console shows for obj. */
    public ICustomize getViewHandler(IData obj) {
        return null;
    }

    public IconAdapter getIconHandler(IData obj) {
        return null;
    }

    /** Told when the console adds, shows and removes views. */
    public VIPViewListener getViewListener() {
        return null;
    }

    /** Adds the extension's views (tabs) for the selected object. */
    public void updateViews(IData obj, IViewStore views) {
    }

    /** The extension's pages (DefaultPreferencePage) of the console's preferences dialog. */
    public Vector getPreferencePages() {
        return null;
    }

    /** The extension's pages (IPropertyPage) of the properties dialog of obj. */
    public Vector getPropertyPages(IData obj) {
        return null;
    }

    public void shutdown() {
    }
}
