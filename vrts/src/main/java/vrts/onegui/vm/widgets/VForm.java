package vrts.onegui.vm.widgets;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JPanel;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.util.VButtonIconLabel;
import vrts.common.util.VOrientation;
import vrts.onegui.util.VoBug;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VFormTable;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.onegui.vm.util.VUpdatePreferences;

/**
 * Base view panel. Every instance is added to one shared form table on construction and removed
 * from it in cleanup().
 */
public abstract class VForm extends JPanel implements VCleanup, VUpdatePreferences
{
    /**
     * Static, so all forms share this table and getFormTable() returns the same instance
     * everywhere.
     */
    private static final VFormTable formTable = new VFormTable();
    public VFormTable getFormTable() {
        return formTable;
    }

    protected VToolbar toolbar;
    boolean toolbarDisplayed;

    Component content;

    private BorderLayout layout;

    public abstract VToolbar createToolbar();

    public void addToolbar(VToolbar toolbar) {
        this.toolbar = toolbar;
        if (this.toolbar == null) {
            return;
        }
        String pos = this.toolbar.getOrientationLayoutPosition();
        this.toolbar.setAlignment();
        // toolbarDisplayed allows only one add at a time; this.toolbar is replaced even when
        // nothing is added.
        if ( this.toolbar != null && !toolbarDisplayed ) {
            add(toolbar, pos);
            toolbar.setParent(this);
            toolbarDisplayed = true;
        }
    }

    public void removeToolbar(VToolbar toolbar) {
        if (toolbarDisplayed) {
            remove(toolbar);
            toolbarDisplayed = false;
        }
    }

    /*
     * Remove/re-add toolbar, with new position.
     */
    public void reorientToolbar() {
        // Removing and re-adding picks up the toolbar's current layout position.
        removeToolbar(toolbar);
        addToolbar(toolbar);
    }

    private final void doComponentLayout() {
        JFrame frame = VGuiUtil.getVFrameParent(this);
        if (frame != null) {
            if (frame instanceof JFrame) {
                frame.pack();
            } else {
                VoBug.warn("VForm: Can't pack");
            }
        }
    }

    /**
     * Dynamically vary the view mode of the toolbar buttons.
     */
    public void setToolbarButtonDisplayMode(VButtonIconLabel displayStyle) {

        // first remove and cleanup existing tb
        removeToolbar(toolbar);
        // The old toolbar is detached before cleanup so the form never shows a cleaned-up toolbar.
        toolbar.cleanup();

        // re-create and re-add new tb
        toolbar = createToolbar();
        addToolbar(toolbar);

        doComponentLayout();
    }


    /**
     * Dynamically vary the toolbar position.
     */
    public void setToolbarPosition(VOrientation orientation) {

        // first remove
        removeToolbar(toolbar);

        // change orientation, and re-add (to get new layout position)
        toolbar.setVOrientation(orientation);
        addToolbar(toolbar);
        updateUI();

        doComponentLayout();
    }


    /**
     * Show/hide the toolbar.
     *
     * @return current visibility of the toolbar. (as preferences)
     */
    public boolean showToolbar(boolean show) {

        // show/hide
        if (show) {
            addToolbar(toolbar);
        } else {
            removeToolbar(toolbar);
        }
	
        if (toolbar != null)
            toolbar.doLayout();

        // re-layout
        doComponentLayout();

        // from preferences
        Boolean b = (Boolean)VGuiGlobals.vup.get("showToolbar");
        return b.booleanValue();
    }

    //
    // Get & set the "content", which lies between the (optional) toolbar, and the
    // (optional) statusbar.
    //
    public void setComponent(Component c) {
        content = c;
        // Each call adds another child at CENTER; content tracks only the latest.
        add (c, BorderLayout.CENTER);
    }


    //
    // VForm.cleanup() performs cleanup only in the scope of the
    // VForm - it will not (currently) recurse into subtrees. Ie.
    // any VCleanup children will be cleaned up, but non-VCleanup
    // components of the subtree will not be called on.
    //
    public void cleanup() {
        
        if (VoBug.DEBUGFINALIZE) {
            VoBug.finalize("Cleanup: " + getClass().getName() + "[" + getName() + "]");
        }

        if (formTable != null) {
            formTable.removeForm(this);
        }

        // The count is taken once, so a child's cleanup must not remove siblings from this form.
        int max = getComponentCount();
        for (int ii=0; ii<max; ii++) {
            Component c = getComponent(ii);
            if (c instanceof VCleanup && c != toolbar && c != content) {
                ((VCleanup)c).cleanup();
            }
        }

        if (toolbar != null) {
            removeToolbar(toolbar);
            toolbar.cleanup();
            toolbar = null;
        }
        if (content != null) {
            remove(content);
            if (content instanceof VCleanup) {
                ((VCleanup)content).cleanup();
            } else {
                if (VoBug.DEBUGFINALIZE) {
                    VoBug.finalize("VForm: couldn't cleanup 'content', not a VCleanup");
                }
            }
        }
        content = null;
    }


    /**
     * For every VUpdatePreferences child component, notify of preference
     * change.
     */
    public void updatePreferences(PreferenceEvent e) {

	int max = getComponentCount();
	for (int ii=0; ii<max; ii++) {
	    Component c = getComponent(ii);
	    if (c instanceof VUpdatePreferences) {
		((VUpdatePreferences)c).updatePreferences(e);
	    }
	}
    }



    private final void initFields() {
        toolbar = null;
        toolbarDisplayed = false;
        content = null;
    }



    /**
     * A VForm is the basic building block for constructing a viewable component.
     */
    public VForm() {
        initFields();
        this.layout = new BorderLayout(0,0);
        setLayout(layout);
	
	// A form that never gets cleanup() stays referenced by the shared static table.
	formTable.addForm(this);
    }
}
