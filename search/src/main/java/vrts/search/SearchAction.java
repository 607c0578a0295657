/*
 * Opens one shared search window from a menu or toolbar action: the static searchFrame is reused
 * while it is still displayable, otherwise it is rebuilt on the system object of the action's
 * IData, and disposeSearchWindow drops it so that the next action builds a fresh one.
 */
package vrts.search;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;

/** Opens the search window for the host of the object; one window is shared. */
public class SearchAction extends AbstractAction {
    private static SearchFrame searchFrame;
    private IData obj;

    public SearchAction(IData obj) {
	super(SearchCommon.resource.getText("SearchAction_NAME"), SearchCommon.images.SEARCH);
	putValue(Action.MNEMONIC_KEY, new Integer(SearchCommon.resource.getMnemonic("SearchAction_NAME")));
	putValue(Action.SHORT_DESCRIPTION, SearchCommon.resource.getText("SearchAction_NAME"));
	this.obj = obj;
    }

    public void actionPerformed(ActionEvent e) {
	// A disposed frame is not displayable, so a window closed by dispose is replaced rather than
	// shown again.
	if (searchFrame == null || !searchFrame.isDisplayable())
	    searchFrame = new SearchFrame((VBaseFrame)Environment.getParentFrame(),
					  SearchCommon.getSystemObject(obj));
	searchFrame.setVisible(true);
	searchFrame.toFront();
    }

    public static void disposeSearchWindow() {
	if (searchFrame != null) {
	    searchFrame.dispose();
	    searchFrame = null;
	}
    }
}
