/*
 * Window hosting a SearchPanel for one data object, titled with that object's host name. Whenever
 * it is resized smaller than 600 by 400, it grows itself back to at least that size.
 */
package vrts.search;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.VGuiFrame;

public class SearchFrame extends VGuiFrame implements ComponentListener {
    final static int MIN_WIDTH = 600;
    final static int MIN_HEIGHT = 400;

    /**
     * Only dimensions below the minimum are raised; for example, 500 by 450 becomes 600 by 450.
     * setSize is called only when a value changed, so a resize already at or above the minimum
     * triggers no further resize.
     */
    public void componentResized(ComponentEvent e) {
        int frameWidth = getWidth();
        int frameHeight = getHeight();
	boolean setSize = false;
	if (frameWidth < MIN_WIDTH) {
	    frameWidth = MIN_WIDTH;
	    setSize = true;
	}
	if (frameHeight < MIN_HEIGHT) {
	    frameHeight = MIN_HEIGHT;
	    setSize = true;
	}
	if (setSize)
            setSize(frameWidth, frameHeight);
    }
    
    // implementation of java.awt.event.ComponentListener interface
    /** @see java.awt.event.ComponentListener */
    public void componentMoved(ComponentEvent e) {
        // do nothing
    }

    // implementation of java.awt.event.ComponentListener interface
    /** @see java.awt.event.ComponentListener */
    public void componentShown(ComponentEvent e) {
    }
    // ----------------------------------------------------------------
    // implementation of java.awt.event.ComponentListener interface
    /** @see java.awt.event.ComponentListener */
    public void componentHidden(ComponentEvent e) {
    }
    
    public SearchFrame (VBaseFrame parent, IData obj) {
	super(SearchCommon.getLocalizedDialogTitle("SearchDialog_TITLE", obj), parent, true);
	SearchPanel searchPanel = new SearchPanel(this, obj);
	searchPanel.setParentFrame(this);
	getContentPane().add(searchPanel);
	// The frame listens to its own resize events, and pack sizes it to the panel after the panel
	// has been added.
	addComponentListener(this);
	pack();
    }
    
}
