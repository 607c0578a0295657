/*
 * Puts an InternalDiskView in the centre of a panel and shows a legend beneath it when the
 * "diskViewShowLegend" preference is true. Most public methods pass straight through to the inner
 * view, including printing, refresh, disk or group changes and cleanup. The IView methods give it
 * an ID, title and component, so it can be hosted as a console view as well as inside VmDiskFrame.
 * Each constructor creates the inner view first and then calls buildDiskView, which builds the
 * legend and registers the preference listener.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.IView;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.dnd.VmDndImplementer;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.util.objects2.VmDiskGroup;

/**
 * Wraps InternalDiskView and shows an optional legend in the south area, controlled by
 * "diskViewShowLegend". It is shown in its own frame (VmDiskFrame) or, as a view, in a tab of the
 * console.
 */
public class VmDiskView extends JPanel implements PreferenceListener, Printable, VmDndImplementer, IView {

    InternalDiskView dv;
    /**
     * Built once in buildDiskView and then only added to or removed from the south area, so
     * switching the preference never rebuilds it.
     */
    LegendPanel legend;
    /**
     * Used only to build the legend; for a disk group it comes from getAllDisks().
     */
    private Vector disktable;

    /**
     * dv must already exist, because the legend needs its OS type; the legend must exist before
     * showLegend adds it.
     */
    public void buildDiskView() {
    	      
        int ost_type = dv.getOSType();
        legend = new LegendPanel(ost_type, disktable);

        this.setLayout(new BorderLayout());
        this.add(dv, BorderLayout.CENTER);

        VxVmCommon.vup.addPreferenceListener(this); // make sure this is removed on close
        // The preference must hold a Boolean; its current value decides whether the legend starts
        // out visible.
        showLegend(((Boolean) VxVmCommon.vup.get("diskViewShowLegend")).booleanValue());
        dv.updateUI();
        
        
    }

    public void setIndependent() {
        dv.setIndependent();
    }

    public void setObserveObject(IData iobj) {
        dv.setObserveObject(iobj);
    }

    public void setDiskGroup(VmDiskGroup dgprops) {
        dv.setDiskGroup(dgprops);
    }

    public void setDisks(Vector disktable) {
        dv.setDisks(disktable);
    }

    /**
     * Adding a component that is already in this panel moves it instead of duplicating it, and
     * removing one that is absent does nothing, so calling this again with the same value leaves
     * one legend or none.
     */
    public void showLegend(boolean b) {
        if (b)
            this.add(legend, BorderLayout.SOUTH);
        else
            this.remove(legend);

        this.doLayout();
        this.updateUI();
    }

    public void setDiskExpanded(boolean b) {
        dv.setDiskExpanded(b);
    }

    public void refreshView() {
        dv.refreshView();
    }

    public static VmDiskView getVmDiskViewParent(Component c) {
        return InternalDiskView.getVmDiskViewParent(c);
    }

    /**
     * The listener is removed before legend is set to null, so a later legend preference event
     * cannot call showLegend with a null legend.
     */
    public void cleanup() {
        VxVmCommon.vup.removePreferenceListener(this);
        this.legend = null;
        this.dv.cleanup();
    }

    public void validation() {
        dv.validation();
    }

    public String dumpRepository() {
        return dv.dumpRepository();
    }

    public void clearMessage() {
        if (Bug.DEBUGCJT)
            Bug.cjt("VmDiskView:: Clear message ");
    }

    public String getID() {
        return "VxVmDiskView";
    }

    public String getTitle() {
        return VxVmCommon.resource.getText("DISK_VIEW_ID");
    }

    public Image getIcon() {
        return null;
    }

    public JComponent getViewComponent() {
        return this;
    }

    /**
     * Returning true marks this view as persistent to the IView host; as a focus cycle root, Tab
     * focus cycles within this panel.
     */
    public boolean isPersistent() {
        return true;
    }

    public boolean isFocusCycleRoot() {
        return true;
    }

    public int print(Graphics graphics,
            PageFormat pageFormat,
            int pageIndex) {
        return dv.print(graphics, pageFormat, pageIndex);
    }

    /* PreferenceListener methods */
    public void preferenceChanged(PreferenceEvent evt) {
        String key = evt.getPreferenceName();

        if ("diskViewShowLegend".equals(key))
            showLegend(((Boolean) VxVmCommon.vup.get("diskViewShowLegend"))
                    .booleanValue());
    } // end preferenceChanged()

    /**
     * intermediate constructors activities
     */
    private final void init() {
        disktable = null;
    }

    /**
     * The group constructor and the vector constructor differ only in how the inner view and the
     * legend's disk list are obtained.
     */
    public VmDiskView(JFrame parent, VmObjectSelection selection,
                      VmDiskGroup dgprops) {
        this.init();
        dv = new InternalDiskView(parent, selection, dgprops );
        disktable = dgprops.getAllDisks();
        buildDiskView();
    }

    public VmDiskView(JFrame parent, VmObjectSelection selection,
                      Vector disktable) {
        this.init();
        dv = new InternalDiskView(parent, selection, disktable);
        this.disktable = disktable;
        buildDiskView();
    }
}
