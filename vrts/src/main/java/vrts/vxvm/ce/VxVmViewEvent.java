/*
 * Keeps the table views of ContentPanels in step with the view lifecycle by checking the table
 * view's concrete type and calling that type's own method. Adding a panel builds its column
 * vectors, showing it reloads and repaints its data, and removing it releases it. A shown
 * GraphView is instead redrawn. The listener holds no fields, so all state stays in the views, and
 * the expected order is add, then show (possibly many times), then remove. A new table view type
 * gets a call only from each of the three chains that gives it its own branch, so all three need
 * updating together.
 */
package vrts.vxvm.ce;

import vrts.ob.gui.core.IView;
import vrts.ob.gui.core.event.VIPViewAdapter;
import vrts.ob.gui.core.event.VIPViewEvent;
import vrts.vxfs.ce.gui.views.AllFSView;
import vrts.vxvm.ce.gui.objview.VmDiskView;
import vrts.vxvm.ce.gui.views.AllCdromsView;
import vrts.vxvm.ce.gui.views.AllClusterNodesView;
import vrts.vxvm.ce.gui.views.AllControllersView;
import vrts.vxvm.ce.gui.views.AllDGsView;
import vrts.vxvm.ce.gui.views.AllDisksView;
import vrts.vxvm.ce.gui.views.AllEnclosuresView;
import vrts.vxvm.ce.gui.views.AllVolumesView;
import vrts.vxvm.ce.gui.views.CdromView;
import vrts.vxvm.ce.gui.views.ContentPanel;
import vrts.vxvm.ce.gui.views.ControllerView;
import vrts.vxvm.ce.gui.views.DCLVolumeView;
import vrts.vxvm.ce.gui.views.DMPView;
import vrts.vxvm.ce.gui.views.DiskView;
import vrts.vxvm.ce.gui.views.EnclosureView;
import vrts.vxvm.ce.gui.views.GraphView;
import vrts.vxvm.ce.gui.views.LogView;
import vrts.vxvm.ce.gui.views.MirrorView;
import vrts.vxvm.ce.gui.views.PathView;
import vrts.vxvm.ce.gui.views.SnapView;
import vrts.vxvm.ce.gui.views.SnapVolumeView;
import vrts.vxvm.ce.gui.views.SubDiskView;
import vrts.vxvm.ce.gui.views.VailDGView;
import vrts.vxvm.ce.gui.views.VailDiskView;
import vrts.vxvm.ce.gui.views.VmAlertView;
import vrts.vxvm.ce.gui.views.VolumeView;

/**
 * Listener that passes view lifecycle events on to the table view inside a ContentPanel. Callbacks
 * not overridden here keep the empty behaviour of VIPViewAdapter.
 */
public class VxVmViewEvent extends VIPViewAdapter {

    /**
     * This method is called when a view is shown.
     * @return void
     */
    public void viewShown(VIPViewEvent event) {
	// A GraphView is only redrawn. The ContentPanel branch below is skipped for it.
	if ( event.getView() instanceof GraphView)
            ((GraphView)event.getView()).drawViews();

        else if (event.getView() instanceof vrts.vxvm.ce.gui.views.ContentPanel) {
            // The table view can be any IView. If it is null or matches none of the types below,
            // showing the panel does nothing.
            IView tableView = ((vrts.vxvm.ce.gui.views.ContentPanel)event.getView()).getTableView();

            // Each branch calls fillData before refresh, so the repaint works on the data just
            // loaded. The chain stops at the first match, so a subclass tested after its
            // superclass is handled as the superclass.
            if (tableView instanceof AllDGsView){
                ((AllDGsView)tableView).fillData();
                ((AllDGsView)tableView).refresh();
            }
            else if (tableView instanceof vrts.vxvm.ce.gui.views.DiskView){
                ((vrts.vxvm.ce.gui.views.DiskView)tableView).fillData();
                ((vrts.vxvm.ce.gui.views.DiskView)tableView).refresh();
            }
            else if (tableView instanceof vrts.vxvm.ce.gui.views.VolumeView){
                ((vrts.vxvm.ce.gui.views.VolumeView)tableView).fillData();
                ((vrts.vxvm.ce.gui.views.VolumeView)tableView).refresh();
            }
            else if (tableView instanceof vrts.vxvm.ce.gui.views.CdromView){
                ((vrts.vxvm.ce.gui.views.CdromView)tableView).fillData();
                ((vrts.vxvm.ce.gui.views.CdromView)tableView).refresh();
            }
            else if (tableView instanceof vrts.vxvm.ce.gui.views.LogView){
                ((vrts.vxvm.ce.gui.views.LogView)tableView).fillData();
                ((vrts.vxvm.ce.gui.views.LogView)tableView).refresh();
            }
            else if (tableView instanceof vrts.vxvm.ce.gui.views.MirrorView){
                ((vrts.vxvm.ce.gui.views.MirrorView)tableView).fillData();
                ((vrts.vxvm.ce.gui.views.MirrorView)tableView).refresh();
            }
	    else if (tableView instanceof vrts.vxvm.ce.gui.views.SnapView){
                ((vrts.vxvm.ce.gui.views.SnapView)tableView).fillData();
                ((vrts.vxvm.ce.gui.views.SnapView)tableView).refresh();
            }
            else if (tableView instanceof vrts.vxvm.ce.gui.views.SubDiskView){
                ((vrts.vxvm.ce.gui.views.SubDiskView)tableView).fillData();
                ((vrts.vxvm.ce.gui.views.SubDiskView)tableView).refresh();
            }
            else if(tableView instanceof vrts.vxvm.ce.gui.views.DMPView){
				((vrts.vxvm.ce.gui.views.DMPView)tableView).fillData();
                ((vrts.vxvm.ce.gui.views.DMPView)tableView).refresh();
			}
            else if(tableView instanceof vrts.vxvm.ce.gui.views.VailDGView){
				((vrts.vxvm.ce.gui.views.VailDGView)tableView).fillData();
                ((vrts.vxvm.ce.gui.views.VailDGView)tableView).refresh();
			}
            else if(tableView instanceof vrts.vxvm.ce.gui.views.VailDiskView){
				((vrts.vxvm.ce.gui.views.VailDiskView)tableView).fillData();
                ((vrts.vxvm.ce.gui.views.VailDiskView)tableView).refresh();
			}
            else if (tableView instanceof AllVolumesView){
                ((AllVolumesView)tableView).fillData();
                ((AllVolumesView)tableView).refresh();
            }
            else if (tableView instanceof AllDisksView){
                ((AllDisksView)tableView).fillData();
                ((AllDisksView)tableView).refresh();
            }
            else if (tableView instanceof AllCdromsView){
                ((AllCdromsView)tableView).fillData();
                ((AllCdromsView)tableView).refresh();
            }
            else if (tableView instanceof ControllerView){
		((ControllerView)tableView).fillData();
                ((ControllerView)tableView).refresh();
            }
            else if (tableView instanceof PathView){
                ((PathView)tableView).fillData();
                ((PathView)tableView).refresh();
            }
            else if (tableView instanceof EnclosureView){
                ((EnclosureView)tableView).fillData();
                ((EnclosureView)tableView).refresh();
            }
            else if (tableView instanceof AllControllersView){
                ((AllControllersView)tableView).fillData();
                ((AllControllersView)tableView).refresh();
            }
            else if (tableView instanceof AllClusterNodesView){
                ((AllClusterNodesView)tableView).fillData();
                ((AllClusterNodesView)tableView).refresh();
            }
            else if (tableView instanceof AllEnclosuresView){
                ((AllEnclosuresView)tableView).fillData();
                ((AllEnclosuresView)tableView).refresh();
            }
	    else if (tableView instanceof SnapVolumeView){
	            ((SnapVolumeView)tableView).fillData();
                    ((SnapVolumeView)tableView).refresh();
            }
	    else if (tableView instanceof DCLVolumeView){
	            ((DCLVolumeView)tableView).fillData();
                    ((DCLVolumeView)tableView).refresh();
            }
	    else if( tableView instanceof VmAlertView)
	    {
	      ((VmAlertView)tableView).fillData();
	      ((VmAlertView)tableView).refresh();
            }
            else if( tableView instanceof AllFSView)
            {
                ((AllFSView)tableView).fillData();
                ((AllFSView)tableView).refresh();
            }

        }
      // Every path through viewShown ends here. An event whose view is neither a GraphView nor a
      // ContentPanel reaches this point with nothing done.
      return;
    }

    /**
     * This method is called when a view is hidden.
     * @return void
     */
    public void viewHiddent(VIPViewEvent event) {

    }
	/**
	 * This method is called when a view is added.
	 * @return void
	 */
	public void viewAdded(VIPViewEvent event){

        // Only ContentPanels are handled on add. A GraphView gets no call here.
        if (event.getView() instanceof vrts.vxvm.ce.gui.views.ContentPanel) {
            // The table view is read from the panel on each event, since this listener keeps
            // nothing between events. The view held by the panel at add time is the one whose
            // columns are prepared. A null result fails every instanceof test below, so no method
            // is called.
            IView tableView = ((vrts.vxvm.ce.gui.views.ContentPanel)event.getView()).getTableView();

            // Column vectors are built when the view is added, before it is first shown and
            // filled. DMPView, VailDGView, VailDiskView, DCLVolumeView and VmAlertView have no
            // branch here, so they get no makeColumnVector call on add.
            if (tableView instanceof AllDGsView)
                    ((AllDGsView)tableView).makeColumnVector();
            else if ( tableView instanceof vrts.vxvm.ce.gui.views.DiskView)
                    ((vrts.vxvm.ce.gui.views.DiskView)tableView).makeColumnVector();
            else if ( tableView instanceof vrts.vxvm.ce.gui.views.VolumeView)
                    ((vrts.vxvm.ce.gui.views.VolumeView)tableView).makeColumnVector();
            else if ( tableView instanceof vrts.vxvm.ce.gui.views.CdromView)
                    ((vrts.vxvm.ce.gui.views.CdromView)tableView).makeColumnVector();
            else if ( tableView instanceof vrts.vxvm.ce.gui.views.LogView)
                    ((vrts.vxvm.ce.gui.views.LogView)tableView).makeColumnVector();
            else if ( tableView instanceof vrts.vxvm.ce.gui.views.MirrorView)
                    ((vrts.vxvm.ce.gui.views.MirrorView)tableView).makeColumnVector();
            else if ( tableView instanceof vrts.vxvm.ce.gui.views.SnapView)
                    ((vrts.vxvm.ce.gui.views.SnapView)tableView).makeColumnVector();
			else if ( tableView instanceof vrts.vxvm.ce.gui.views.SnapVolumeView)
                    ((vrts.vxvm.ce.gui.views.SnapVolumeView)tableView).makeColumnVector();
            else if ( tableView instanceof vrts.vxvm.ce.gui.views.SubDiskView)
                    ((vrts.vxvm.ce.gui.views.SubDiskView)tableView).makeColumnVector();
            else if ( tableView instanceof AllVolumesView){
                    ((AllVolumesView)tableView).makeColumnVector();
            }
            else if (tableView instanceof AllDisksView){
                   ((AllDisksView)tableView).makeColumnVector();
            }
            else if (tableView instanceof AllCdromsView){
                   ((AllCdromsView)tableView).makeColumnVector();
            }
			else if (tableView instanceof AllControllersView){
                   ((AllControllersView)tableView).makeColumnVector();
            }
            else if (tableView instanceof AllClusterNodesView){
                   ((AllClusterNodesView)tableView).makeColumnVector();
            }
            else if (tableView instanceof AllEnclosuresView){
                   ((AllEnclosuresView)tableView).makeColumnVector();
            }

	    else if (tableView instanceof ControllerView){
	    	   ((ControllerView)tableView).makeColumnVector();
            }
            else if (tableView instanceof PathView){
                   ((PathView)tableView).makeColumnVector();
            }
            else if (tableView instanceof EnclosureView){
                   ((EnclosureView)tableView).makeColumnVector();
            }
            else if( tableView instanceof AllFSView)
            {
              ((AllFSView)tableView).makeColumnVector();
            }

        }
	}

	/**
	 * This method is called when a view is removed.
	 * @return void
	 */
	public void viewRemoved(VIPViewEvent event){
        // Removal is handled only for ContentPanels. The lookup mirrors viewAdded, so a table view
        // type that is missing here gets no call on removal.
        if (event.getView() instanceof vrts.vxvm.ce.gui.views.ContentPanel){
			// A null table view fails every test below, including the two standalone ones after
			// the chain, so removal then calls nothing. A table view that matches a chain branch
			// and is also a VmDiskView receives both calls, viewRemoved first and cleanup after.
			IView tableView = ((vrts.vxvm.ce.gui.views.ContentPanel)event.getView()).getTableView();

            // The first matching type wins. An unmatched or null table view falls through with no
            // call.
            if (tableView instanceof AllDGsView)
                    ((AllDGsView)tableView).viewRemoved();
            else if ( tableView instanceof vrts.vxvm.ce.gui.views.DiskView)
                    ((vrts.vxvm.ce.gui.views.DiskView)tableView).viewRemoved();
            else if ( tableView instanceof vrts.vxvm.ce.gui.views.VolumeView)
                    ((vrts.vxvm.ce.gui.views.VolumeView)tableView).viewRemoved();
            else if ( tableView instanceof vrts.vxvm.ce.gui.views.CdromView)
                    ((vrts.vxvm.ce.gui.views.CdromView)tableView).viewRemoved();
            else if ( tableView instanceof vrts.vxvm.ce.gui.views.LogView)
                    ((vrts.vxvm.ce.gui.views.LogView)tableView).viewRemoved();
            else if ( tableView instanceof vrts.vxvm.ce.gui.views.MirrorView)
                    ((vrts.vxvm.ce.gui.views.MirrorView)tableView).viewRemoved();
            else if ( tableView instanceof vrts.vxvm.ce.gui.views.SnapView)
                    ((vrts.vxvm.ce.gui.views.SnapView)tableView).viewRemoved();
            else if ( tableView instanceof vrts.vxvm.ce.gui.views.SnapVolumeView)
                    ((vrts.vxvm.ce.gui.views.SnapVolumeView)tableView).viewRemoved();
            else if ( tableView instanceof vrts.vxvm.ce.gui.views.SubDiskView)
                    ((vrts.vxvm.ce.gui.views.SubDiskView)tableView).viewRemoved();
            else if ( tableView instanceof AllVolumesView){
                    ((AllVolumesView)tableView).viewRemoved();
            }
            else if (tableView instanceof AllDisksView){
                   ((AllDisksView)tableView).viewRemoved();
            }
            else if (tableView instanceof AllCdromsView){
                   ((AllCdromsView)tableView).viewRemoved();
            }
	    else if (tableView instanceof AllControllersView){
                   ((AllControllersView)tableView).viewRemoved();
            }
            else if (tableView instanceof AllClusterNodesView){
                   ((AllClusterNodesView)tableView).viewRemoved();
            }

            else if (tableView instanceof AllEnclosuresView){
                   ((AllEnclosuresView)tableView).viewRemoved();
            }
	    else if (tableView instanceof ControllerView){
                   ((ControllerView)tableView).viewRemoved();
            }
            else if (tableView instanceof PathView){
                   ((PathView)tableView).viewRemoved();
            }
            else if (tableView instanceof EnclosureView){
                   ((EnclosureView)tableView).viewRemoved();
            }
            // This test is separate from the else-if chain above, so it is checked even after an
            // earlier branch has matched.
            if( tableView instanceof AllFSView)
            {
              ((AllFSView)tableView).viewRemoved();
            }
            // A disk view shown in a tab stops following the preferences and its disk group.
            if (tableView instanceof VmDiskView)
                ((VmDiskView)tableView).cleanup();
        }
	}
}
