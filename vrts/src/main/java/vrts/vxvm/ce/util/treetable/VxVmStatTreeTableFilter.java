package vrts.vxvm.ce.util.treetable;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.onegui.vm.treetable.VoDisabledTreeTableNode;
import vrts.onegui.vm.treetable.VoTreeTableModel;
import vrts.util.Bug;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.JTreeTable;
import vrts.vxvm.ce.util.GraydIcon;
import vrts.vxvm.util.VolState;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

public class VxVmStatTreeTableFilter implements TreeTableFilter
{ 
    private VISISObjectTreeTableModel treeTableModel;
    private IData object;
    private boolean selectionStart;
    private boolean forMonitoring;

    public void create()
    { 
        //create the columns headers
        String names [] = {VxVmCommon.resource.getText(
			       "VxVmStatTreeTableFilter_Device"),

			   VxVmCommon.resource.getText(
			       "VxVmStatTreeTableFilter_DG")};


        // Add a dummy class just so the renderer renders the cell
        //-----------------------------------------------------------
        Class classes [] = new Class[3];
        // classForName with container false returns the array's component type, so classes becomes
        // {VoTreeTableModel, String, String}. The Class objects are looked up once and cached in
        // the static fields.
        classes[0] = 	(treeTableModelArrayClass != null ? treeTableModelArrayClass : 
	    		(treeTableModelArrayClass = classForName("[Lvrts.onegui.vm.treetable.VoTreeTableModel;", false)));
        classes [1] = 	(stringArrayClass != null ? stringArrayClass : 
	    		(stringArrayClass = classForName("[Ljava.lang.String;", false)));

        classes[2] = 	(stringArrayClass != null ? stringArrayClass	: 
	    		(stringArrayClass = classForName("[Ljava.lang.String;", false)));

        // The root node carries a single empty string as its data. The category header nodes are
        // appended under it.
        Vector v = new Vector();
        v.addElement ("");
        treeTableModel = new VISISObjectTreeTableModel (names, classes, v);
    }

    public void createForMonitoring()
    { 
	//create the columns headers
	String names [] = {VxVmCommon.resource.getText(
			       "VxVmStatTreeTableFilter_Device"),
	    
			   VxVmCommon.resource.getText(
			       "VxVmStatTreeTableFilter_DG_DISKS")};


	// Add a dummy class just so the renderer renders the cell
	//-----------------------------------------------------------
	Class classes [] = new Class[3];
	classes[0] = 	(treeTableModelArrayClass != null ? treeTableModelArrayClass : 
			 (treeTableModelArrayClass = classForName("[Lvrts.onegui.vm.treetable.VoTreeTableModel;", false)));
	classes [1] = 	(stringArrayClass != null ? stringArrayClass : 
			 (stringArrayClass = classForName("[Ljava.lang.String;", false)));
	
	classes[2] = 	(stringArrayClass != null ? stringArrayClass	: 
			 (stringArrayClass = classForName("[Ljava.lang.String;", false)));
	
	Vector v = new Vector();
	v.addElement ("");
	treeTableModel = new VISISObjectTreeTableModel (names, classes, v);	
    }

    public void addChildren (IData parent) 
    { 
    }

	/* add children in the order listed in the parms
	 */
	public void addChildren (Vector dgs, Vector disks, Vector vols) {

		if (dgs.size()>0) {
			boolean foundObjects=false;
			//check if we have dgs
			for (int count=0;count<dgs.size();count++) {
				VmObject dg=(VmObject)(dgs.elementAt(count));
				if (checkDgEligibility(dg,selectionStart)) {
					foundObjects=true;
				}
			}
		//add the dgs only if we found some eligibleobjects	
		if (foundObjects) {
	    	// add the parent node
		Vector pv = new Vector();
		pv.addElement(VxVmCommon.resource.getText(
				"VxVmStatTreeTableFilter_DGs"));
		DisabledVISISObjectTreeTableNode parentNode =
		    new DisabledVISISObjectTreeTableNode(pv);
		treeTableModel.appendNodeInto(parentNode,
		    (DisabledVISISObjectTreeTableNode)treeTableModel.
		    getRoot());
	    	// add the children
		for (int count=0;count<dgs.size();count++) {
			Vector v = new Vector();
	    	VmObject dg=(VmObject)(dgs.elementAt(count));
			// A disk group row holds only the object, so its second column stays empty.
			if (checkDgEligibility(dg,selectionStart)) {
				v.addElement(dg);
				treeTableModel.appendChild(v,parentNode);
			}
		}
	      }
		}
		if (disks.size()>0) {
			boolean foundObjects=false;
			//check if we have disks
			for (int count=0;count<disks.size();count++) {
				VmDisk disk=(VmDisk)(disks.elementAt(count));
				if (checkDiskEligibility(disk,selectionStart)) {
					foundObjects=true;
				}
			}
			//add the disks only if we found some eligibleobjects	
			if (foundObjects) {
	    		// add the parent node
				Vector pv = new Vector();
				pv.addElement(VxVmCommon.resource.getText(
					"VxVmStatTreeTableFilter_Disks"));
				DisabledVISISObjectTreeTableNode parentNode =
					new DisabledVISISObjectTreeTableNode(pv);
	    		treeTableModel.appendNodeInto(parentNode,
		    		(DisabledVISISObjectTreeTableNode)
		    		treeTableModel.getRoot());
	    		// add the children
				for (int count=0;count<disks.size();count++) {
					Vector v = new Vector();
					VmDisk disk=(VmDisk)(disks.elementAt(count));
					String dgname=disk.getDgname();
					if (checkDiskEligibility(disk,selectionStart)) {
						// A disk row is {disk, disk group name as reported by the disk}.
						v.addElement(disk);
						v.addElement(dgname);
						treeTableModel.appendChild(v,parentNode);
					}
				}//end for
	      		}//endif
		}
		if (vols.size()>0) {
			boolean foundObjects=false;
			//check if we have vols
			for (int count=0;count<vols.size();count++) {
				VmVolume vol=(VmVolume)(vols.elementAt(count));
				if (checkVolEligibility(vol,selectionStart)) {
					foundObjects=true;
				}
			}
		//add the vols only if we found some eligibleobjects	
			if (foundObjects) {
	    		// add the parent node
		Vector pv = new Vector();
		pv.addElement(VxVmCommon.resource.getText(
				"VxVmStatTreeTableFilter_Volumes"));
		DisabledVISISObjectTreeTableNode parentNode =
		    new DisabledVISISObjectTreeTableNode(pv);
		treeTableModel.appendNodeInto(parentNode,
		    (DisabledVISISObjectTreeTableNode)
		    treeTableModel.getRoot());
	    		// add the children
		for (int count=0;count<vols.size();count++) {
			Vector v = new Vector();
			VmVolume vol=(VmVolume)(vols.elementAt(count));

                    // Skip WinNT-based volumes
            
            if (VxVmCommon.isWinNTObject(vol.getIData()))
            {
                continue;
            }


					VmDiskGroup vdg=vol.getDiskGroup();
					// "_" marks a volume with no disk group in the disk group column.
					String dgname="_";
					if (vdg!=null) {
						dgname=vdg.getName();
					}
					String volname=vol.getName();
			if (checkVolEligibility(vol,selectionStart)) {
				v.addElement(vol);
				v.addElement(dgname);
				treeTableModel.appendChild(v,parentNode);
			}
		}//end for
	     	}//end if
		}
	}//addChildren

	// add disks, volumes and subdisks in the order listed in the parms
	// the dgs are not added to the treetable
	public void addChildren (Vector dgs, Vector disks, Vector vols,Vector sds) {

		if (disks.size()>0) {
			boolean foundObjects=false;
			//check if we have disks
			for (int count=0;count<disks.size();count++) {
				VmDisk disk=(VmDisk)(disks.elementAt(count));
				if (checkDiskEligibility(disk,selectionStart)) {
					foundObjects=true;
				}
			}
			//add the disks only if we found some eligibleobjects	
			if (foundObjects) {
	    		// add the parent node
				Vector pv = new Vector();
				pv.addElement(VxVmCommon.resource.getText(
					"VxVmStatTreeTableFilter_Disks"));
				DisabledVISISObjectTreeTableNode parentNode =
					new DisabledVISISObjectTreeTableNode(pv);
	    		treeTableModel.appendNodeInto(parentNode,
		    		(DisabledVISISObjectTreeTableNode)
		    		treeTableModel.getRoot());
	    		// add the children
				for (int count=0;count<disks.size();count++) {
					Vector v = new Vector();
					VmDisk disk=(VmDisk)(disks.elementAt(count));
					String dgname=disk.getDgname();
					if (checkDiskEligibility(disk,selectionStart)) {
						v.addElement(disk);
						v.addElement(dgname);
						treeTableModel.appendChild(v,parentNode);
					}
				}//end for
	      		}//endif
		}
		if (vols.size()>0) {
			boolean foundObjects=false;
			//check if we have vols
			for (int count=0;count<vols.size();count++) {
				VmVolume vol=(VmVolume)(vols.elementAt(count));
				if (checkVolEligibility(vol,selectionStart)) {
					foundObjects=true;
				}
			}
		//add the vols only if we found some eligibleobjects	
			if (foundObjects) {
	    		// add the parent node
		Vector pv = new Vector();
		pv.addElement(VxVmCommon.resource.getText(
				"VxVmStatTreeTableFilter_Volumes"));
		DisabledVISISObjectTreeTableNode parentNode =
		    new DisabledVISISObjectTreeTableNode(pv);
		treeTableModel.appendNodeInto(parentNode,
		    (DisabledVISISObjectTreeTableNode)
		    treeTableModel.getRoot());
	    		// add the children
		for (int count=0;count<vols.size();count++) {
			Vector v = new Vector();
			VmVolume vol=(VmVolume)(vols.elementAt(count));

			// Skip over WinNT volumes
			if (VxVmCommon.isWinNTObject(vol.getIData()))
			{
			    continue;
			}

                VmDiskGroup vdg=vol.getDiskGroup();
                String dgname="_";
                if (vdg!=null)
                {
                    dgname=vdg.getName();
                }
                String volname=vol.getName();
                if (checkVolEligibility(vol,selectionStart))
                {
                    v.addElement(vol);
                    v.addElement(dgname);
                    treeTableModel.appendChild(v,parentNode);
		}
	    }//end for
	}//end if foundObjects
      }//end if vols.size()
	//add subdisks
      if (sds.size()>0) {
	          boolean foundObjects=false;
	  //check if we have sds
	  for (int count=0;count<sds.size();count++) {
              VmSubdisk sd=(VmSubdisk)(sds.elementAt(count));
	      VmVolume vol=sd.getVolume();
	      // A subdisk is judged by the eligibility of its volume, not by checks on the subdisk
	      // itself.
	      if (checkVolEligibility(vol,selectionStart)) {
		  foundObjects=true;
	   }
	  }
	  //add the sds only if we found some eligibleobjects	
	  if (foundObjects) {
	      // add the parent node
	      Vector pv = new Vector();
	      pv.addElement(VxVmCommon.resource.getText(
				      "VxVmStatTreeTableFilter_SubDisks"));
	      DisabledVISISObjectTreeTableNode parentNode =
	   	  new DisabledVISISObjectTreeTableNode(pv);
	      treeTableModel.appendNodeInto(parentNode,
		  (DisabledVISISObjectTreeTableNode)
		  treeTableModel.getRoot());
	      // add the children
	      for (int count=0;count<sds.size();count++) {
		  Vector v = new Vector();
		  VmSubdisk sd=(VmSubdisk)(sds.elementAt(count));
		  VmVolume vol = sd.getVolume();
		  VmDisk vdisk= sd.getDisk();

		  // skip over WinNT types
            
            if (VxVmCommon.isWinNTObject(sd.getIData()))
            {
                continue;
            }

	          	  VmDiskGroup vdg=sd.getDiskGroup();
	          	  String dgname="_";
	          	  String diskname="_";
	                  if (vdg!=null) 	{
	          	      dgname=vdg.getName();
	          	    }
	                    if (vdisk!=null) 	{
	          	      diskname=vdisk.getName();
	          	    }
			    // The column shows "group/disk"; with neither known the text is "_/_".
			    String dg_disk=dgname+'/'+diskname;
	         	   String sdname=sd.getName();
			  if (checkVolEligibility(vol,selectionStart)) {
			      v.addElement(sd);
			      v.addElement(dg_disk);
			      treeTableModel.appendChild(v,parentNode);
			  }
	  	}//end for
	  }//end if foundObjects
    }//end if
}//addChildren

    /**
     * Only disk group types 2, 3 and 4 that are imported qualify. A missing type or imported
     * property makes the group ineligible. startSelection has no effect on disk groups.
     */
    private final boolean checkDgEligibility( VmObject dg, boolean startSelection ) {

	// Only primary, secondary or cluster disk groups are eligible.
	Property prop = dg.getIData().getProperty("LDM DG TYPE");
	if (prop == null)
	    return false;
	long type = ((Uint32) prop.getValue()).longValue();

	if (type != 3 && type != 4 && type != 2) {
	    Bug.rmitchell("Disk group not primary, secondary, or cluster");
	    return false;
	}
	
	// Check if it's imported.
	prop = dg.getIData().getProperty("imported");
	if (prop == null)
	    return false;
	if (!((Bool)prop.getValue()).booleanValue()){
	    Bug.rmitchell("Disk group not imported");
	    return false;
	}
	
        return true;
    }
    /**
     * A disk qualifies only with device type 1 and a state other than 0 or 7. It must also not be
     * flagged missing; an absent "missing" property counts as not missing.
     */
    private final boolean checkDiskEligibility(VmDisk disk,boolean startSelection) {

	Property prop = disk.getIData().getProperty("LDM DEVICE TYPE");
	if (prop == null)
	    return false;

	Uint32 type = (Uint32)prop.getValue();

	if (type.intValue() != 1)
	    return false;
	    
        int vxvmState=disk.getVxvmstate();
        // disks in state 0 or 7 are not eligible
        if (vxvmState==0 || vxvmState==7)   {
            return false;
        }else {


            // filter out disk if it is missing.
            prop = disk.getIData().getProperty("missing");
            if (prop != null && ((Bool) prop.getValue()).booleanValue()) {
                return (false);
            }
    	    //if we are just monitor these disks are OK
	    if (forMonitoring) {
		return true;
	    }

            //check if disk is historically monitored.
            if (startSelection) {
		//if we are using the start parameter view
		//then we skip the flags that are enabled
		prop=disk.getIData().getProperty("historical_stat_flag");
		//if this flag is set we are already monitored
		//don't show in the table
		if (prop != null && ((Bool)prop.getValue()).booleanValue()==
                                                            true) {
			return false;
		}
            } else {
		//if we are using the end parameter view
		//then we show only those flags that are enabled
		prop = disk.getIData().getProperty("historical_stat_flag");
 		//if this flag is set we are already monitored
		//show it in the table
		if (prop != null && ((Bool)prop.getValue()).booleanValue()==
                                                            true) {
			return true;
		}
		//if prop was null or the value was false then this
		//object is not monitored..so don't include it
                return (false);
            }

	}
        return (true);

    }
    /**
     * Unlike disks, a volume with no LDM VOLUME TYPE property is not rejected here. Only a present
     * type other than 10 excludes it.
     */
    private final boolean checkVolEligibility(VmVolume vol,boolean startSelection) {

	Property prop = vol.getIData().getProperty("LDM VOLUME TYPE");
	Uint32 type;
	if (prop != null) {
	    type = (Uint32)prop.getValue();
		if (type.longValue() != 10)
		    return false;
	}
	    
        int state=vol.getVxvmstate();

	// The state is a bit mask: either the missing or the offline bit alone is enough to exclude
	// the volume.
	if ((state & VolState.missing)!=0 || (state & VolState.offline)!=0) {
		return false;
	}

 	   //if we are just monitor these vols are OK
	   if (forMonitoring) {
		return true;
	    }

            //check if vol is historically monitored.
            if (startSelection) {
		//if we are using the start parameter view
		//then we skip the flags that are enabled
		prop=vol.getIData().getProperty("historical_stat_flag");
		//if this flag is set we are already monitored
		//don't show in the table
		if (prop != null && ((Bool)prop.getValue()).booleanValue()==
                                                            true) {
			return false;
		}
            } else {
		//if we are using the end parameter view
		//then we show only those flags that are enabled
		prop = vol.getIData().getProperty("historical_stat_flag");
 		//if this flag is set we are already monitored
		//show it in the table
		if (prop != null && ((Bool)prop.getValue()).booleanValue()==
                                                            true) {
			return true;
		}
		//if prop was null or the value was false then this
		//object is not monitored..so don't include it
                return (false);
            }

        return (true);

    }


    public TreeCellRenderer getTreeRenderer() {
	return new VISISObjectTreeRenderer(this);
    }

    public VoTreeTableModel getTreeTableModel() {
	return treeTableModel;
    }

    public String toString() {
	return new String("StatTreeTableFilter");
    }

    /**
     * Table rows are drawn as selected only when the node is both enabled and a leaf. Category
     * headers and disabled objects never show a selection highlight in the table columns.
     */
    public TableCellRenderer getTableObjectRenderer() {
	return new DefaultTableCellRenderer() {
	    public final Component getTableCellRendererComponent(JTable ttb, Object value, 
								 boolean isSelected, 
								 boolean hasFocus, int row, int column) {
		TreePath p = ((JTreeTable) ttb).getTree().getPathForRow(row);
		boolean i = false;
		// If the object is selected in table, but not selectable
		// we make it not selected
		if (isSelected && ((VoDisabledTreeTableNode) p.getLastPathComponent()).isEnabled() &&
		    ((JTreeTable) ttb).getTree().getModel().isLeaf(p.getLastPathComponent())) {
		    i = true;
		}
		super.getTableCellRendererComponent(ttb, value, i, hasFocus, row, column);
		// Replaces the focus border that the superclass sets for a focused cell, so no cell ever
		// shows a focus outline.
		setBorder(noFocusBorder);
		return this;
	    }
	};
	
    }

    /**
     * Renders leaf rows as objects, greyed when disabled. Non-leaf rows are handed to a separate
     * renderer.
     */
    public static class VISISObjectTreeRenderer
	extends DefaultTreeCellRenderer
    {
	// Renderer for the non-leaf nodes.
	VISISObjectForNoLeafRenderer noLeafRenderer;

	final VxVmStatTreeTableFilter filter;

	public VISISObjectTreeRenderer(VxVmStatTreeTableFilter _filter) {
	    super();
	    // Set the filter.
	    filter = _filter;
	    
	    // Create the rednerer for the No leaf render objects
	    noLeafRenderer = new VISISObjectForNoLeafRenderer(filter);
	}
	
	public Component getTreeCellRendererComponent(JTree tree, Object value,
						      boolean sel,
						      boolean expanded,
						      boolean leaf, int row,
						      boolean hasFocus) {
	    
	    boolean isSelected=false;
	    // If the object is selected in tree, but not selectable
	    // we make it not selected
	    if (sel && ((VoDisabledTreeTableNode) value).isEnabled()) {
		isSelected=true;
	    } 
	    super.getTreeCellRendererComponent(tree, value, isSelected,
					       expanded, leaf, row,
					       hasFocus);
	    if (leaf) {
		setBackgroundNonSelectionColor(tree.getBackground());
		// Only nodes whose first data item is a VISISObject get an object icon and name. Other
		// leaves keep the default text set by super.
		if ((((VoDisabledTreeTableNode) value).getData(0)) instanceof VISISObject) {
		    if (!((VoDisabledTreeTableNode) value).isEnabled()) {
			setForeground(Color.gray);
			setIcon(new GraydIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)(((VoDisabledTreeTableNode) value).getData(0)))));
		    } else {				    
			if (sel && ((VoDisabledTreeTableNode) value).isEnabled()) {
			    // The tree background colour is used as the text colour on a selected row, so the
			    // text stands out against the selection highlight.
			    setForeground(tree.getBackground());					
			} else {
			    setForeground(tree.getForeground());
			}
			setIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)(((VoDisabledTreeTableNode) value).getData(0))));
		    }
		    
		    setText(((VISISObject)(((VoDisabledTreeTableNode) value).getData(0))).getName());
		}
		return this;
	    } else {
		// Interior category nodes are rendered by the
		// non-leaf renderer
		return noLeafRenderer.getTreeCellRendererComponent(tree,
								   value,
								   sel,
								   expanded,
								   leaf,
								   row,
								   hasFocus);
	    }
	    
	}
	
    }

    /**
     * Renders category header nodes. The selection argument is always passed as false, so headers
     * never appear selected.
     */
    public static class VISISObjectForNoLeafRenderer
	extends DefaultTreeCellRenderer
    {
	final VxVmStatTreeTableFilter filter;

	public VISISObjectForNoLeafRenderer(VxVmStatTreeTableFilter _filter) {
	    super();
	    // Save a reference to the filter.
	    filter = _filter;
	}
	
	public Component getTreeCellRendererComponent(JTree tree, Object value,
						      boolean sel,
						      boolean expanded,
						      boolean leaf, int row,
						      boolean hasFocus) {
	    super.getTreeCellRendererComponent(tree, value, false,
					       expanded, leaf, row,
					       hasFocus);
	    
	    setBackgroundNonSelectionColor(tree.getBackground());
	    // Header nodes built in addChildren hold a String, so they fail this test and keep the
	    // default icon and text.
	    if ((((VoDisabledTreeTableNode) value).getData(0)) instanceof VISISObject) {
		if (!((VoDisabledTreeTableNode) value).isEnabled()) {
		    setIcon(new GraydIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)(((VoDisabledTreeTableNode) value).getData(0)))));
		    setForeground(Color.gray);
		} else {				    
		    setIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)(((VoDisabledTreeTableNode) value).getData(0))));
		    setForeground(tree.getForeground());
		}
	    }
	    return this;
	    
	}

    }



    static Class treeTableModelArrayClass;
    static Class stringArrayClass;

    /**
     * Loads the class named in JVM array notation. When container is false, the element class is
     * returned instead of the array class. A failed lookup is rethrown as NoClassDefFoundError
     * with the same message, so callers see an Error, not a checked exception.
     */
    static Class classForName(String name, boolean container) {
	try {
	    Class cls = Class.forName(name);
	    return container ? cls: cls.getComponentType();
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
    /**
     * Any model left over is dropped here. create() or createForMonitoring() then builds a fresh
     * one.
     */
    private final void clearTreeTableModel() {
	treeTableModel = null;
    }
    
    /**
     * startSelection true builds the start view (objects not yet monitored). false builds the end
     * view (objects already monitored).
     */
    public VxVmStatTreeTableFilter(IData _object, boolean startSelection) {
	// clear the treeTableModel as we don't want to stay with this around.
	clearTreeTableModel();
	// Set the main object.
	object = _object;
	//set whether we are configuring start or end sets for stats
	selectionStart = startSelection;
	forMonitoring=false;
	create();
    }
 /**
  * Monitoring mode: the historical flag is ignored and the second column header reads disk
  * group/disks.
  */
 public VxVmStatTreeTableFilter(IData _object) {
	// clear the treeTableModel as we don't want to stay with this around.
	clearTreeTableModel();
	// Set the main object.
	object = _object;
	//set whether we are configuring start or end sets for stats
	//for monitoring purposes
	selectionStart = false;
	forMonitoring=true;
	createForMonitoring();
    }
}
