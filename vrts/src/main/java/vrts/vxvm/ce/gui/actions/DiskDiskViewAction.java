package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.VmDiskFrame;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmVolume;

public class DiskDiskViewAction extends AbstractAction {
    /**
     * Values compared against diskview_type. The -1 that init sets matches none of them, so
     * actionPerformed then does nothing.
     */
    public static int ALL_DISKS = 0;
    public static int SELECTED_DISKS= 1;
    public static int VOLUME_DISKS = 2;
    public static int DISKGROUPS = 3;
    public static int SELECTED_DG = 4;
    private Vector        dispv;
    private VmDiskGroup   diskgroup;
    private String        basestr;
    private String        title;
    private VBaseFrame    parent;
    private int diskview_type;
    
    public void actionPerformed(ActionEvent e)  {

	    Object obj;
	    // Determine the object: if diskview_type is SELECTED_DG, then
	    // diskgroup is used
	    if (diskview_type == SELECTED_DG)
		obj=diskgroup;
	    // Otherwise, if we have a vector of objects, take the first one
	    else if (dispv==null || dispv.size ()==0)
		obj=null;
	    else
		obj=dispv.elementAt (0);

	    // In case we do not have a parent for the VmDiskFrame that gets
	    // created, use the VBaseFrame:
	    if (parent==null)
		parent=(VBaseFrame) Environment.getParentFrame ();

	    // view_type is ALL_DISKS
	    if (diskview_type == ALL_DISKS) {
		// Localize:
		chooseTitle(obj,"VmDiskFrame_ALL_DISKS_TITLE");
		VmDiskFrame f = new VmDiskFrame(parent, dispv,title);
		f.setVisible(true);
	    }

	    // view_type is SELECTED_DISKS
	    else if (diskview_type == SELECTED_DISKS) {
		// Localize:
		    chooseTitle(obj,"VmDiskFrame_DISKS_TITLE");
		VmDiskFrame f = new VmDiskFrame(parent, dispv,title);
		f.setVisible(true);
	    }

	    // view_type is VOLUME_DISKS
	    else if (diskview_type ==	VOLUME_DISKS) {
		// Localize:
		    chooseTitle(obj,"VmDiskFrame_DISKS_VOLUMES_TITLE");
		    VmDiskFrame f = new VmDiskFrame(parent, dispv,title);
		    f.setVisible(true);
	    }

	    else if (diskview_type == DISKGROUPS) {
		// Localize:
		    chooseTitle(obj,"VmDiskFrame_DISKS_TITLE");
		    // Opens one frame per disk group. These frames are built from the group alone, so the
		    // title chosen above is not passed to them.
		    for (int i=0; i<dispv.size (); i++) {
			VmDiskGroup dg=(VmDiskGroup) dispv.elementAt(i);
			VmDiskFrame f = new VmDiskFrame(parent, dg);
			f.setVisible(true);
		    }
	    }

	    else if (diskview_type == SELECTED_DG) {
		// Localize:
		    chooseTitle(obj,"VmDiskFrame_DG_TITLE");
		    VmDiskFrame f = new VmDiskFrame(parent, diskgroup);
		    f.setVisible(true);
	    }
    }

    public void chooseTitle(Object obj,String title_id) {
	    // Determine the title of the window:
	    Object[] args=new Object[1];
	    // With no object, args is null, and MessageFormat then leaves the placeholders in the
	    // title as written.
	    if (obj!=null)
		args[0]=VxVmCommon.getHostName(((VmObject)obj).getIData ());
	    else
		args=null;
	    basestr=VxVmCommon.resource.getText(title_id);
	    // Stored in a field because actionPerformed reads title after this returns.
	    title=MessageFormat.format (basestr, args);
    }
      private final void init () {
	    dispv = new Vector();
	    diskgroup=null;
	    basestr=null;
	    title=null;  
	    parent=null;
	    diskview_type=-1;
    }
    
	/**
	 * Constructor with a vector of objects; same as the single-argument form
	 * @param dispv A vector of objects
	 * @param mode ignored
	 */
	public DiskDiskViewAction(Vector dispv, int mode) {
		this (dispv);
	}
	
	/*
	    Constructor just with a vector. The first element in the vector
	    is analyzed and the appropriate diskview_type is selected.
	    Note: a VmVolume may mean VOLUME_DISKS if the disks themselves
	    are NOT in the vector.
	 */
	public DiskDiskViewAction  (Vector dispv) {
	    super(VxVmCommon.resource.getText("DISK_VIEW_ID"));
	    init ();

	    // Require at least one object to be in the vector:
	    if (dispv.size ()>0) {
		    // Try the first object:
		    Object firstobj=dispv.elementAt (0);
		    // If we have a volume, determine the VOLUME_DISKS type:
		    if (firstobj instanceof VmVolume) {
			    // Once the first element is a VmVolume, every element must be one. this.dispv then
			    // collects the disks of all volumes, not the volumes themselves, and a disk shared
			    // by two volumes appears twice.
			    this.diskview_type = DiskDiskViewAction.VOLUME_DISKS;
			    Vector v;
			    int size=dispv.size();
			    for (int i=0; i<size; i++) {
				v = ((VmVolume)dispv.elementAt(i)).getDisksForVolume();
				if (v!=null)
				    for (int j=0,size2=v.size ();j<size2; j++)
					this.dispv.addElement (v.elementAt(j));
			    }
		    } else if( firstobj instanceof VmDiskGroup ) {
			    this.diskview_type = DiskDiskViewAction.SELECTED_DG ;
			    // Several groups give DISKGROUPS with one frame each, and exactly one gives
			    // SELECTED_DG.
			    if (dispv.size () > 1) {
			    this.diskview_type = DiskDiskViewAction.DISKGROUPS;
			    // Keeps the caller's vector itself rather than the empty one from init.
			    this.dispv=dispv;
			    } else {
				this.diskview_type = DiskDiskViewAction.SELECTED_DG ;
			    this.diskgroup = (VmDiskGroup) firstobj;
			    }
		    } else {
			    this.diskview_type = DiskDiskViewAction.SELECTED_DISKS;
			    this.dispv=dispv;
		    }
	    }
	}


    /**
     * Constructor showing the disks of a volume
     * @param vol A VmVolume field.
     */
    public DiskDiskViewAction (VmVolume vol) {
	    super(VxVmCommon.resource.getText("DISK_VIEW_ID"));
	    init ();

	    this.diskview_type = DiskDiskViewAction.VOLUME_DISKS;
	    // Replaces the empty vector from init with the volume's own disk list.
	    dispv=vol.getDisksForVolume();
    }

    /**
     * Constructor showing the disks of a disk group
     * @param diskgroup The disk group whose disks are shown.
     */
    public DiskDiskViewAction (VmDiskGroup diskgroup) {
	    super(VxVmCommon.resource.getText("DISK_VIEW_ID"));
	    init();
	    this.diskview_type = DiskDiskViewAction.SELECTED_DG;
	    this.diskgroup=diskgroup;
    }
}
