/*
 * Wraps an InternalVolumeView that draws the volumes and adds an optional legend along the bottom.
 * Both constructors build the inner view first and record the volume list. buildVolumeView then
 * lays out the panel, registers for preference changes and shows or hides the legend from the
 * stored setting. Several public methods pass their call on to the inner view and skip it when
 * that view is null.
 */
package vrts.vxvm.ce.gui.objview.volview;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.util.objects2.VmDiskGroup;

public class VmVolumeView extends JPanel implements PreferenceListener, Printable {

    InternalVolumeView ivv;
    VolLegendPanel legend;
    private Vector voltable;

    /**
     * The legend needs the OS type from the inner view; if that query throws, the starting default
     * is kept.
     */
    public void buildVolumeView() {
	int osType = 0x0A;
	try {
	    osType = ivv.getOSType();
	} catch (Exception e) {
	    osType = 0x0A;
	}

	legend = new VolLegendPanel(osType, voltable);

	this.setLayout(new BorderLayout());
	this.add(ivv, BorderLayout.CENTER);

	VxVmCommon.vup.addPreferenceListener(this);

        showLegend(
              ((Boolean)VxVmCommon.vup.get("diskViewShowLegend")).booleanValue());
    }

    public int print(Graphics g, PageFormat pf, int pageIndex) {
	return	ivv.print(g, pf, pageIndex);
    }

    public void setDiskGroup (VmDiskGroup dgprops) {
	if (ivv != null) {
	    ivv.setDiskGroup(dgprops);
	}
    }

    public void setVolumes (Vector volumetable) {
	if (ivv != null) {
	    ivv.setVolumes(volumetable);
	}
    }
    /**
     * Adds or removes the legend in the south slot and forces a layout and UI refresh so that the
     * change shows at once.
     */
    public void showLegend(boolean showIt)
    {
	if (showIt)
	    this.add(legend, BorderLayout.SOUTH);
	else
	    this.remove(legend);
	// Lay this out
	this.doLayout();
	this.updateUI();
    }

    public void setVolumeExpanded(boolean b) {
	Bug.cjt("VmVolumeView: set volume expanded " + b);
	if (ivv != null) ivv.setVolumeExpanded(b);
    }

    public static VmVolumeView getVmVolumeViewParent(Component c)
    {
	return(InternalVolumeView.getVmVolumeViewParent(c));
    }

    public void cleanup()
    {
	VxVmCommon.vup.removePreferenceListener(this);
	if (ivv != null) ivv.cleanup();
    }

    public void validation() {
	if (ivv != null) ivv.validation();
    }

    public String dumpRepository() {
	if (ivv != null) return (ivv.dumpRepository());
	return null;
    }

    public void clearMessage() {
	if (Bug.DEBUGCJT)
		Bug.cjt("VmVolumeView:: Clear message ");
	if (ivv != null)
	    ;
    }

    /**
     * Only the volumeViewShowLegend preference is acted on, and its stored value decides whether
     * the legend is shown.
     */
    public void preferenceChanged(PreferenceEvent evt)
    {
        if ("volumeViewShowLegend".equals(evt.getPreferenceName())) 
        {
	    showLegend(
              ((Boolean)VxVmCommon.vup.get("volumeViewShowLegend")).booleanValue());
        }
    }

    private final void init() {
	voltable = null;
    }

    /**
     * ivv must exist before buildVolumeView runs, because that method reads its OS type and places
     * it in the center.
     */
    public VmVolumeView(JFrame parent, VmObjectSelection selection,
			VmDiskGroup dgprops) {
	init();
	ivv = new InternalVolumeView(parent, selection, dgprops);
	voltable = dgprops.getVolumes();
	buildVolumeView();
    }

    public VmVolumeView(JFrame parent, VmObjectSelection selection,
			Vector voltable) {
	init();
	ivv = new InternalVolumeView(parent, selection, voltable);
	this.voltable = voltable;
	buildVolumeView();
    }
}
