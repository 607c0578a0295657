/*
 * Scroll pane that wraps a VolumeLegendPanel built from the given orientation and volumes, showing
 * scroll bars only as needed, with an empty border around the viewport.
 */
package vrts.vxvm.ce.gui.objview;

//
// This is a panel that contains the legend
//
class LegendPanel extends vrts.onegui.vm.widgets.VScrollPane
{
    
    public LegendPanel(int orientation, java.util.Vector vols) {
	super((vrts.onegui.vm.widgets.VScrollPane
	       .VERTICAL_SCROLLBAR_AS_NEEDED),
	      (vrts.onegui.vm.widgets.VScrollPane
	       .HORIZONTAL_SCROLLBAR_AS_NEEDED));
	
	
	setViewportBorder
	    (new javax.swing.border.EmptyBorder(vrts.onegui.vm.util.VGuiGlobals.insets_1_1_1_1));
	

	// put the legend panel in a viewport
	javax.swing.JViewport vport = getViewport();
	java.awt.Dimension vdim;

	vrts.vxvm.ce.gui.widgets.VolumeLegendPanel vpanel
	    = new vrts.vxvm.ce.gui.widgets.VolumeLegendPanel(orientation,vols);
	
	vport.add(vpanel);
	vdim = vpanel.getPreferredSize();
	// The horizontal scroll bar's height is added so the full legend height stays visible when
	// that bar appears.
	vdim.height += horizontalScrollBar.getPreferredSize().height;
	vpanel.setPreferredScrollableViewportSize(vdim);
    }
}
