/*
 * Shows a disk group's volumes, or a given list of volumes, inside a scroll pane that holds a
 * VmVolumeViewPanel. Both constructors record the volume source and call buildView, which creates
 * the scroll pane and panel and registers this view for preference changes. setDiskGroup and
 * setVolumes swap the volume list into the same panel and re-run layout, and cleanup unregisters
 * the listener and releases the panel. The methods that use volpanel or volsp need buildView to
 * have created them, which it does only when a disk group id or a volume list is present.
 */
package vrts.vxvm.ce.gui.objview.volview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.common.ui.border.VThinBevelBorder;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.VxBoxRepository;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;

class InternalVolumeView extends JPanel implements PreferenceListener {

    private VmVolumeViewPanel volpanel;
    private JPanel            pdis;
    private VScrollPane       volsp;
    // Info related to the selected volume(s). 
    private JFrame            frame;
    private VxObjID           dgid;
    private VmDiskGroup       dgprops;
    private Vector            voltable;
    private VmObjectSelection   selection;
    private Dimension         volumeviewSize;
    private VxBoxRepository   repository;

    private final void buildView() {

	// The scroll pane's size comes from the "diskViewSize" preference, and it is read before the
	// early return, so it is set even when no view is built.
	volumeviewSize = (Dimension) (VxVmCommon.vup.get("diskViewSize"));
	// 
	// If DG or volume is not present, do not create the volume view
	//
	if (dgid == null && voltable == null)
	    return;

	Color bg = (Color) (VxVmCommon.vup.get("background"));
	setBackground(bg);
	
	Dimension viewsize = new Dimension (200, 60);
	

	
	// Both scrollbars stay visible even when the volumes fit, so the viewport size does not change
	// as volumes are added or removed.
	volsp = new VScrollPane(VScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				VScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
	// The bevel border is added only when the os.name property contains "Windows".
	if (System.getProperty("os.name").indexOf("Windows") > -1) {
	    volsp.setViewportBorder(new VThinBevelBorder());
	}

	volsp.setSize(volumeviewSize.width, volumeviewSize.height);
	volpanel = new VmVolumeViewPanel(selection, volsp, voltable, dgprops);
        volsp.add(volpanel);
        // The panel goes into the viewport so that it scrolls inside volsp.
        volsp.getViewport().add(volpanel);
	// One scroll step moves 25 pixels in either direction.
	volsp.setHUnitIncrement(25);
	volsp.setVUnitIncrement(25);
        volsp.setBackground (bg);

	setLayout(new BorderLayout());
	add(volsp, BorderLayout.CENTER);
	// Listen to the preference changes.
	VxVmCommon.vup.addPreferenceListener(this);
	validate();
    }

 
    /**
     * Validates this panel, then lays out this panel and the viewport again so a replaced volume
     * list shows at its new size.
     */
    public void validation() {
	validate();
	doLayout();
	volsp.getViewport().doLayout();
    }
    


    public int print(Graphics g, PageFormat pf, int pageIndex) {
	return volpanel.print(g, pf, pageIndex);
    }


    public void setDiskGroup(VmDiskGroup dg) {
	// dg must be non-null; its id, object and volume list replace the current ones together.
	dgid = dg.getId();
	dgprops = dg;
	voltable = dg.getVolumes();
	volpanel.setVolumes(voltable);
	validation();
    }



    
    public void setVolumes(Vector volumes) {
	// Clearing the disk group id and object leaves the view tied only to the given vector.
	dgid = null;
	dgprops = null;
	voltable = volumes;
	volpanel.setVolumes(voltable);
	validation();
    }



    public boolean isOpaque() {return true;}


    /**
       returns the operating system type
       
     */
    int getOSType () {
	// Takes the OS type from the first volume, so voltable must hold at least one element or
	// elementAt throws ArrayIndexOutOfBoundsException.
	VmObject v = (VmObject)voltable.elementAt(0);
	return VxVmCommon.getOSType(v);
    }


    public void setVolumeExpanded(boolean expand) {
	if (expand)
	    volpanel.expandAll();
	else
	    volpanel.collapseAll();
	
	// Expanding or collapsing changes the panel's size, so the viewport must lay out again.
	volsp.getViewport().doLayout();
    }
    


    /**
       Preference change.
       
       @param pe the preference event.
     */

    public void preferenceChanged(PreferenceEvent pe) {
    }



    /**
       Clean up.
       
       
     */
    public void cleanup() {

	VxVmCommon.vup.removePreferenceListener(this);
	if (volpanel != null)
	    volpanel.cleanup();

    }


    /**
       Return the volumeview that is either the comp or one of its parents.
       
       @param comp the comp to get the volumeview for.
       @return the volumeview container for the component.
     */

    public static VmVolumeView getVmVolumeViewParent(Component comp) {
        // Check if the component is a volumeview.
	Component c = comp;
	if (c instanceof VmVolumeView) {
	    return (VmVolumeView) c;
	}

        // Walks up the parent chain and stops at the first VmVolumeView, or returns null once a
        // component has no parent.
        do {
	    if ((c = c.getParent()) == null)
		break;

	    if (c instanceof VmVolumeView) {
		return (VmVolumeView) c;
	    }

	} while (true);

	return null;
    }




    /**
       Dump the repository.
     */
    public String dumpRepository() {
	StringBuffer redirect = new StringBuffer();
	redirect.append("Volume:\n");
	redirect.append(volpanel.dumpRepository());
	return redirect.toString();
    }


    private final void initFields() {
        this.voltable = null;
        // The box repository comes from the shared VxBoxRepository.getRepository instance.
        this.repository = VxBoxRepository.getRepository();

    }

    //-------------------
    //  Ctors
    //-------------------


    /**
       Constructor.  */
    public InternalVolumeView(JFrame frame, VmObjectSelection selection,
			    VmDiskGroup dgp) {
        initFields();

	this.frame = frame;
	this.selection = selection;

        dgid = dgp.getId();
	dgprops = dgp;
	voltable = dgp.getVolumes();
	buildView();
    }

    

    /**
       Constructor.  */
    public InternalVolumeView(JFrame frame, VmObjectSelection selection,
			    Vector volumes) {
        initFields();

	this.frame = frame;
	this.selection = selection;
	voltable = volumes;
	buildView();
    }



}
