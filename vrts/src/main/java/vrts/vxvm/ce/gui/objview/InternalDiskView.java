/*
 * A Swing panel that holds a VmDiskViewPanel inside a scroll pane and forwards display commands to
 * it. Each constructor stores the frame, the selection and either a disk group or a plain disk
 * vector, then buildView creates the scroll pane and the panel and registers this object with the
 * shared preference store. setDiskGroup and setDisks later swap the content and relayout through
 * validation. preferenceChanged forwards three display preferences to the panel. cleanup
 * unregisters the listener and drops the panel; afterwards only refreshView and setIndependent
 * check for a null panel.
 */
package vrts.vxvm.ce.gui.objview;

//
// This is the panel that contains the VM Disks.
//
class InternalDiskView extends javax.swing.JPanel
    implements vrts.common.preferences.event.PreferenceListener
{
    /**
     * Disk group being shown. It is null when the view was built from a plain disk vector or after
     * setDisks.
     */
    private vrts.vxvm.util.objects2.VmDiskGroup dgprops;
    private javax.swing.JFrame frame;
    private vrts.vxvm.ce.gui.util.VmObjectSelection selection;
    private javax.swing.JPanel pdis;
    private vrts.onegui.vm.widgets.VScrollPane disksp;
    private vrts.ob.ci.lang.dom.VxObjID dgid;
    /**
     * Disks handed to the panel; getOSType casts its first entry to VmObject.
     */
    private java.util.Vector disktable;
    private vrts.vxvm.ce.gui.objview.VmDiskViewPanel diskpanel;
    private java.awt.Dimension diskviewSize;
    private vrts.vxvm.ce.gui.objview.VxBoxRepository repository;
	
    //
    // Build the disk view. 
    //
    private final void buildView() {
	// The disk vector goes through getAllRelationsToDisks before the panel receives it.
	// setDiskGroup and setDisks repeat this call on their new vectors.
	vrts.vxvm.util.VxVmLibCommon.getAllRelationsToDisks(disktable);
	// The preference must hold a Dimension, because its width and height are read when sizing the
	// scroll pane.
	diskviewSize
	    = (java.awt.Dimension) vrts.vxvm.ce.VxVmCommon.vup.get("diskViewSize");
        java.awt.Color bgColor
            = (java.awt.Color) vrts.vxvm.ce.VxVmCommon.vup.get("background");
        setBackground(bgColor);
	java.awt.Dimension vportdim = new java.awt.Dimension(200,60); 

	disksp = new vrts.onegui.vm.widgets.VScrollPane
	    (vrts.onegui.vm.widgets.VScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
	     vrts.onegui.vm.widgets.VScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

	// The thin bevel viewport border is added only when the os.name property contains "Windows".
	if (System.getProperty("os.name").indexOf("Windows") > -1) {
	    disksp.setViewportBorder(new vrts.common.ui.border.VThinBevelBorder());
	}
	disksp.setSize(diskviewSize.width,diskviewSize.height);
	diskpanel = new vrts.vxvm.ce.gui.objview.VmDiskViewPanel
	    (selection, disksp, disktable, dgprops);

	disksp.getViewport().add(diskpanel);
	disksp.setHUnitIncrement(25);
	disksp.setVUnitIncrement(25);
	disksp.setBackground(bgColor);
        setLayout(new java.awt.BorderLayout());
	add(disksp, java.awt.BorderLayout.CENTER);
	// The matching removal is in cleanup, so each built view stays registered until cleanup is
	// called.
	vrts.vxvm.ce.VxVmCommon.vup.addPreferenceListener(this);
	validate();
    }

    // Redo the layout
    public void validation() {
	// Relayout runs inside out: the disk panel first, then this panel, then the viewport, and
	// finally updateUI.
	diskpanel.validation();
	validate();
	doLayout();
	disksp.getViewport().doLayout();
        updateUI();
    }

    /**
     * Requires diskpanel to exist already, which the constructors guarantee by calling buildView.
     */
    public void setDiskGroup( vrts.vxvm.util.objects2.VmDiskGroup dgprops ) {
	dgid = dgprops.getId();
	this.dgprops = dgprops;
	disktable = dgprops.getAllDisks();
	vrts.vxvm.util.VxVmLibCommon.getAllRelationsToDisks(disktable);
	diskpanel.setDiskGroup(dgprops);

	validation();
    }

    public void setObserveObject( vrts.ob.ci.dom.IData data ) {
	    diskpanel.setObserveObject(data);
    }	

    //
    // Method used to set the particular disk to be displayed.
    //
    public void setDisks(java.util.Vector disktable) {
	// The group fields are cleared so that getOSType relies only on the new disks.
	dgid = null;
	dgprops = null;
	this.disktable = disktable;
	vrts.vxvm.util.VxVmLibCommon.getAllRelationsToDisks(this.disktable);
	diskpanel.setDisks(disktable);
	validation();
    }

	public boolean isOpaque() {
		return true;
	}

        public int getOSType()
        {
            // For example, with three disks the first disk decides the type. With an empty or null
            // vector the disk group decides it if one is set. Otherwise the result is -1.
            if (disktable !=null && disktable.size() > 0)
                return vrts.vxvm.ce.VxVmCommon.getOSType((vrts.vxvm.util.objects2.VmObject)disktable.elementAt(0));
            else if (dgprops != null)
                return vrts.vxvm.ce.VxVmCommon.getOSType(dgprops);
            return -1;
        }
	
    public void setIndependent() {
	if (diskpanel != null) {
	    diskpanel.setIndependent();
	}
    }

    public void setDiskExpanded( boolean diskExpanded ) {
	if( diskExpanded == true ) {
	    diskpanel.expandAll();
	} else {
	    diskpanel.collapseAll();
	}
	// Only the viewport is laid out again here, not the whole view as validation would do.
	disksp.getViewport().doLayout();
    }

    public void showVolumeDetailsInSubdisks() {
	diskpanel.showVolumeDetailsInSubdisks();
	disksp.getViewport().doLayout();
    }

    public void showFullVolumeInfo() {
	diskpanel.showFullVolumeInfo();
	disksp.getViewport().doLayout();
    }

    public void projectSubdiskToVolume() {
        // Unlike the two show methods above, this one relayouts the whole view through validation.
        diskpanel.projectSubdiskToVolume();
	validation();
    }

   /**
    * To print... 
    *
    * @param g Graphics to paint
    * @param pageFormat Pageformat object
    * @param pageIndex Index of the page to print
    */
    public int print(java.awt.Graphics g, java.awt.print.PageFormat pageFormat, int pageIndex) {
	// The page status comes back unchanged from the disk panel.
	return diskpanel.print(g, pageFormat, pageIndex);
    }

    //
    // Method to process the Preference events.
    //
    public void preferenceChanged(vrts.common.preferences.event.PreferenceEvent pe) {
    
	// Preference names other than these three are ignored. These branches call the panel without
	// the relayout that the public methods do.
	if ("diskViewSdVolumeMap".equals(pe.getPreferenceName())) {

	    diskpanel.projectSubdiskToVolume();

	} else
	    if ("diskViewVolumeDetail".equals(pe.getPreferenceName())) {

		diskpanel.showVolumeDetailsInSubdisks();
 
	    } else
		if ("diskViewShowFullVolumeInfo".equals(pe.getPreferenceName())) {

		    diskpanel.showFullVolumeInfo();
		}
    }


    //
    // Tell the VmDiskViewPanel to refresh
    //
    public void refreshView() {
	if( diskpanel != null ) {
	    diskpanel.refreshView();
	}
    }

    //
    // Clean me up
    //
    public void cleanup() {
	// The listener is removed first so that no preference event reaches a panel that is about to
	// be set to null.
	vrts.vxvm.ce.VxVmCommon.vup.removePreferenceListener(this);
	frame = null;
	selection = null;
	if( diskpanel != null ) {
	    diskpanel.cleanup();
	}
	diskpanel = null;
	// The scroll pane is removed from this container before its reference is dropped.
	remove(disksp);
	disksp = null;
    }


    public static vrts.vxvm.ce.gui.objview.VmDiskView
	getVmDiskViewParent(java.awt.Component component) 
    {
	java.awt.Component c = component;
	// The component itself counts as a match. Otherwise parents are walked upward until a
	// VmDiskView is found, and null is returned at the top of the tree.
	if(c instanceof vrts.vxvm.ce.gui.objview.VmDiskView) {
	    return(vrts.vxvm.ce.gui.objview.VmDiskView)c;
	}
	while(true) {
	    c = c.getParent();
	    if(c==null) {
		return null;
	    } else
		if(c instanceof vrts.vxvm.ce.gui.objview.VmDiskView) {
		    return(vrts.vxvm.ce.gui.objview.VmDiskView)c;
		}  
	}
    }

    public java.lang.String dumpRepository() {
	java.lang.StringBuffer sb = new java.lang.StringBuffer();
	// A "Disk:" header line is placed before the panel's own repository dump.
	sb.append("Disk:\n");
	sb.append(diskpanel.dumpRepository());
	return sb.toString();
    }

    // Method that does common inits
    private final void initFields() {
	// Runs before the constructors assign their arguments, so disktable is reset here and then
	// overwritten.
	disktable = null;
	this.repository = vrts.vxvm.ce.gui.objview.VxBoxRepository.getRepository();
    }

    public InternalDiskView(javax.swing.JFrame frame,
			    vrts.vxvm.ce.gui.util.VmObjectSelection selection,
			    vrts.vxvm.util.objects2.VmDiskGroup diskGroup)
    {
	super();
	// Do common inits
	initFields();
        this.frame = frame;
        this.selection = selection;
	// diskGroup must not be null, because its id and disks are read directly.
	dgid =diskGroup.getId();
	dgprops = diskGroup;
	disktable = diskGroup.getAllDisks();
	// Build up the UI...
	buildView();
    }

    /**
     * dgid and dgprops stay null in this form, so getOSType depends on the first disk of the
     * vector.
     */
    public InternalDiskView(javax.swing.JFrame frame,
			    vrts.vxvm.ce.gui.util.VmObjectSelection selection,
			    java.util.Vector disktable)
    {
	super();
	initFields();
        this.frame = frame;
        this.selection = selection;
	this.disktable = disktable;
	// Build up the UI...
	buildView();
    }

}
