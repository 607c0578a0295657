package vrts.ob.gui.extension;

import javax.swing.JToolBar;

import vrts.ob.ci.dom.IData;

/** Stand-in for the console's toolbar customizer: adds an extension's buttons for the selected object. */
public interface IToolBarCustomizer {
    void update(IData object, JToolBar toolBar);
}
