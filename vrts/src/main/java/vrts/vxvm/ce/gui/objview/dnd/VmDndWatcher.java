package vrts.vxvm.ce.gui.objview.dnd;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.dnd.DragSource;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.VmDiskFrame;
import vrts.vxvm.ce.gui.objview.VmDiskViewPanel;
import vrts.vxvm.ce.gui.objview.VxStorageBox;
import vrts.vxvm.ce.gui.objview.volview.VmVolumeViewPanel;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

/**
 * Watches one VxStorageBox. Once the pointer moves far enough, it drags an outline (dragbox) over
 * the frame's glass pane. On release it drops onto the VmDndTarget under the pointer.
 */
public class VmDndWatcher implements MouseListener, MouseMotionListener {

    // Instance variables
    private VmObjectSelection  selection;
    VxStorageBox               box;
    Class                      parentClass;
    private boolean            dragStarted;
    private Point              basePoint;
    Cursor                     cursor;
    VBaseFrame                 frameParent;
    VmDndGlassPane             glass;
    VmBorderBox                dragbox;
    Point                      offset;
    Point                      srcoffset;
    Container                  comp;
    Container                  srctarget; // the source target
    Container                  basePanel;


    public void mouseEntered(MouseEvent e) {}

    public void mouseExited(MouseEvent e) {}

    public void mouseClicked(MouseEvent e) {}


    public void mousePressed(MouseEvent e) {
      
        /*
         * Right click ignored for d&d 
         */
	if ( (e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK ) {
	    return;
        }

	// The drag tolerance in mouseDragged is measured from this press point.
	basePoint = e.getPoint();

	// The base frame.
	VBaseFrame vframe = VGuiUtil.getVFrameParent(box);
	// This accepts any VBaseFrame parent and replaces the VmDiskFrame kept by the constructor.
	if (vframe instanceof VBaseFrame) {
            frameParent = vframe;
            //
	    // Get a hold of the glass pane used by the base frame.
	    // Create one if needed.
            //
	    if (frameParent != null) {
		// Get the glass pane
		Component comp = frameParent.getGlassPane();
		// An existing VmDndGlassPane is reused, so a frame never has a second one installed.
		if (comp instanceof VmDndGlassPane) {
		    glass = (VmDndGlassPane) comp;
		}else { 
		    glass = new VmDndGlassPane();
		    frameParent.setGlassPane(glass);
		}
	    }
            // At press time the outline sits on the glass pane, before any drag has started.
            glass.add(dragbox);
	}
    }
    
    
    public void mouseReleased(MouseEvent e) {

        /*
         * Right click ignored for d&d 
         */
	if ( (e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK ) {
	    return;
        }


	// Only a drag that passed the tolerance reaches the drop logic. A plain click only hides the
	// glass pane below.
	if (dragStarted && (comp != null)) {
	    // The location of the mouse and register it on the source
	    // panel. We do that the this way so it would be computed relative.
	    // to it parent viewpanel to guarantee the correct (x,y) locations.
            //
	    Point loc = e.getPoint();
	    // The outline is removed before hit testing, so it cannot be found as the component under
	    // the pointer.
	    comp.remove(dragbox);
	    comp.invalidate();
	    comp.repaint();
	    // The event point is relative to the box. Adding srcoffset converts it to srctarget
	    // coordinates. For example, a box at (10,40) inside a panel at (5,0) under the implementer
	    // gives srcoffset (15,40), so a release at (3,2) is probed at (18,42).
	    Component targetcomp =
		findTopComponentAt(srctarget, loc.x + srcoffset.x,
				   loc.y + srcoffset.y);
	    //
	    // targetcomp could be a lower level component not the top level comp.
	    // Because it is possible the source target is different from comp.
	    // Be sure to get the right targetcomp.
	    //
	    if (targetcomp instanceof VmDndTarget) {
		glass.setVisible(false);
		glass.removeAll();

		VmDndTarget target = (VmDndTarget) targetcomp;
		target.processDrop();
	    } else {
		// A release over anything other than a VmDndTarget only shows a warning, and nothing is
		// dropped.
		VOptionPane.showWarningDialog(
			VGuiUtil.getVFrameParent(comp, true),
			VxVmCommon.resource.getText ("VmDndWatcher_WARNING_MESSAGE_TITLE"),
			VxVmCommon.resource.getText("VmDndWatcher_DND_FAILED_MESSAGE"),
			true);
	    }

	    //
	    // Clear the status
	    //
	    
	    if ((cursor != null) && (comp != null)) {
		// The cursor captured in the constructor is restored on the view and on the component that
		// got the event.
		comp.setCursor(cursor);
	        e.getComponent().setCursor(cursor);
		
		dragStarted = false;
		comp.invalidate();
		// The dragged box is reselected and added back into the shared selection.
		if (box != null) {
                    box.setSelected(true);
                    selection.addSelection( box.getProps() );
                }
		// comp may be null
		if (comp != null) {
		    comp.repaint();
		}
	    }
	}

	// This runs on every non-right-button release, dragged or not, so the glass pane is hidden and
	// emptied each time.
	if (glass != null) {
	    glass.setVisible(false);
	    glass.removeAll();
	}
    }


    /**
       Traverse down to get to the top-most component under the drop point.
       Top-most is the component with no children. Top-level is the the component
       whose is under the panel directly (which created the VmDndWatcher).

       @param pcont container to traverse
       @param x x coordinate
       @param y y coordinate
       @return top Component at x y

    */
    public Component findTopComponentAt(Container pcont, int x, int y) {
	// The target component to traverse

	Container targetComp = pcont;

	Component result = targetComp;
	
	Point loc = new Point(x, y);

	// If no children then just returns itself.
	if (targetComp.getComponentCount() == 0) {
	    return targetComp;
	}
	while (targetComp.getComponentCount() > 0) {
	    // getComponentAt returns the container itself when no child covers the point, which ends
	    // the walk.
	    result = targetComp.getComponentAt(loc.x, loc.y);
	    // comp can be null because x,y could be outside the comp.
	    if (result == null) {
		// Use the parent as result
		result = targetComp;
		break;
	    }else {
		// We are there
		if (result == targetComp) {
		    break;
		}else {
		    if (result instanceof Container) {
			targetComp = (Container) result;
		    }else {
			// A child that is not a Container is the deepest component, so it is the result.
			break;
		    }
		}
	    }
	    // Translation (x,y) relative
	    Point px = targetComp.getLocation();
	    // The point is shifted into the child's space before looking one level deeper. For
	    // example, (50,30) with a child at (40,10) becomes (10,20).
	    loc.x -= px.x;
	    loc.y -= px.y;
	}
	
	return result;
    }
    

    /*
      Reset the offset based on the key that was used.
      
      @param key The keystroke.
    */

    public void resetOffset (int key) {

	// Each arrow key moves the probe origin 25 pixels against the key's direction. For example,
	// VK_DOWN takes srcoffset.y from 40 to 15.
	if (key == KeyEvent.VK_DOWN) {
	    srcoffset.y -= 25;
	} else if (key == KeyEvent.VK_UP) {
	    srcoffset.y += 25;
	} else if (key == KeyEvent.VK_LEFT) {
	    srcoffset.x += 25;
	} else if (key == KeyEvent.VK_RIGHT) {
	    srcoffset.x -= 25;
	}
    }

    public void mouseDragged(MouseEvent mMoveEvent) {

        /*
         * Right click ignored for d&d 
         */
	if ( (mMoveEvent.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK ) {
	    return;
        }


	// The preference must hold a Boolean. When it is false, dragging never starts.
	if(! ((Boolean) (VxVmCommon.vup.get("enableSubdiskMoveDnd"))).booleanValue())
	    return;
	// Start dragging only after the mouse has been moved
	// for at least VxVmCommon.vup.get("startDragTolerance") pixels.
	Point mp = mMoveEvent.getPoint();
	final int tol = ((Integer) (VxVmCommon.vup.get("startDragTolerance"))).intValue();
	
	// A drag starts once either axis moves tol pixels from the press point. dragStarted limits
	// this setup to the first qualifying event. For example, with tol 5 and a press at (10,10), a
	// move to (12,15) starts the drag.
	if (((Math.abs(mp.x - basePoint.x) >= tol) || (Math.abs(mp.y - basePoint.y) >= tol)) && ! dragStarted ) {
	    // Get the appropriate comp for this
	    comp = box;

	    dragStarted = true;

	    // Clear all previous selection
	    box.clearSelection();

	    box.setSelected(true);



            Dimension dim = box.getSize();
	    // The outline takes the box's current size.
	    dragbox.setSize(dim);
            
            dragbox.setAssociatedBox(box);
	    // Set up the object clipboard
	    VmClipContainer.setContents (box.getProps());

	    // Figure out the comp's location in frame.
	    offset.x = offset.y = 0;
	    // This sums locations up the parent chain to get the box's offset within the frame. The
	    // loop needs the box to have a VBaseFrame ancestor.
	    while (! (comp instanceof VBaseFrame)) {
		Point p = comp.getLocation();
		offset.x += p.x;
		offset.y += p.y;
		comp = comp.getParent();
		// A implementer can be the source target.
		if (comp instanceof VmDndImplementer) {
		    // Later matches overwrite earlier ones, so the outermost VmDndImplementer becomes the
		    // source target.
		    srctarget = comp;
	            srcoffset.x = offset.x;
	            srcoffset.y = offset.y;
		}
	    }
	    // Adjust for border and such as they are last offset when drawn
	    offset.x -= 5;
	    offset.y -= 20;

	    if (frameParent != null) {
		// Location box at toplevel
		// Get the glass pane
		Component cc = frameParent.getGlassPane();
		if (cc instanceof VmDndGlassPane) {
		    glass = (VmDndGlassPane) cc;
		}else { 
		    glass = new VmDndGlassPane();
		    frameParent.setGlassPane(glass);
		}
		// The glass pane is shown only once a drag has really started.
		glass.setVisible(true);
	    }

	    // Do not layout box in absolute. Unless not using swing
	    if (comp instanceof VmVolumeViewPanel) {
 		((VmVolumeViewPanel) comp).addAt(dragbox, 0);
	    } else if (comp instanceof VmDiskViewPanel) {
 		((VmDiskViewPanel) comp).addAt(dragbox, 0);
	    }
	    comp.repaint();

	    //Set the drag cursor
	    comp.setCursor(DragSource.DefaultMoveDrop);
	    mMoveEvent.getComponent().setCursor(DragSource.DefaultMoveDrop);
 	}

	if (dragStarted) {
	    // Compute the adding the offset
	    dragbox.setLocation( mp.x + offset.x, mp.y + offset.y);
	    dragbox.repaint();
	    glass.repaint();
	}
    }


    public void mouseMoved(MouseEvent e) {}


    /**
       Releases the references held by this watcher.
     */
    public void cleanup () {
        // This drops the references to the box, frame and panes. selection and cursor are kept.
        if (box != null)
            box = null;

        if (parentClass != null)
            parentClass = null;

        if (frameParent != null)
            frameParent = null;

        if (glass != null)
            glass = null;

        if (dragbox != null)
            dragbox = null;

        if (comp != null)
            comp = null;

        if (srctarget != null)
            srctarget = null;

        if (basePanel != null)
            basePanel = null;


    }

    private final void initFields() {
        this.parentClass = null;
        this.dragStarted = false;
        // A drag event with no prior press measures its distance from (0,0).
        this.basePoint = new Point(0, 0);
        this.frameParent = null;
        this.glass = null;
        this.dragbox = new VmBorderBox();
        this.offset = new Point(0, 0);
        this.srcoffset = new Point(0, 0);
        this.comp = null;
        this.srctarget = null;
	this.basePanel = null;

    }

    // Ctor
    public VmDndWatcher(VxStorageBox box, VmObjectSelection selection) {

        initFields();
	this.box = box;
	this.selection = selection;
	// The box's cursor at construction is the one restored after a drop.
	cursor = box.getCursor();

	// The base frame.
	VBaseFrame vframe = VGuiUtil.getVFrameParent(box);
	// Only a VmDiskFrame parent is kept here.
	if (vframe instanceof VmDiskFrame) {
            frameParent = vframe;
	}
    }
}
