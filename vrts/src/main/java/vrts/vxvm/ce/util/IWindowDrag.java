package vrts.vxvm.ce.util;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.dnd.DragSource;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import vrts.vxvm.ce.gui.widgets.DNDJFrame;

/**
 * Class used for IWindow drag and drop
 */
public class IWindowDrag extends IDNDMain implements MouseMotionListener, MouseListener {

	/**
	 * These hide IDNDMain's private fields. Every method here uses these copies, so the superclass
	 * state stays unused.
	 */
	private IDragSource source;
	private Object transfer;
	private boolean overTarget;
	private boolean dragFinished;
	private int dragged;
	private Vector eventList;	
	

	public void mouseMoved(MouseEvent e){
	}

	public void mouseDragged(MouseEvent e){
		if(e.getSource().equals(source)){
			dragged++;
			if( dragged < 3 )
				eventList.addElement(e);
			// now start drag
			if( dragged == 3 ){
				if(eventList.size() == 3){
					source.dragGestureRecognized(this);
				}
			}

		}

	}

	// not used
	public void mouseClicked(MouseEvent ev){
	}

	public void mouseEntered(MouseEvent e){
	
		// The sense is inverted from IDNDMain: overTarget means the pointer has left the source,
		// so releasing outside the source opens a new frame.
		if( e.getSource().equals(source)){
			overTarget = false;
		}

	}

	public void mouseExited(MouseEvent e){
		
		if( e.getSource().equals(source)){
                        overTarget = true;
                }

	}

	public void mousePressed(MouseEvent ev){
		if(ev.getSource().equals(source)){
			dragged = 0;
			overTarget = false;
			eventList.removeAllElements();
			eventList.addElement(ev);
		}
	}

	// signal that user has dropped object
	public void mouseReleased(MouseEvent ev){
		
		if(ev.getSource().equals(source)){

			// notify drop target of drop
			if( dragged >= 3 && ! dragFinished && overTarget ) {

				// transfer must be a Component, and its name becomes the new frame's name.
				String name = ((Component) transfer).getName();
				DNDJFrame dialog = new DNDJFrame(name);

				// ev relative to source object
				Point compLocation = ((Component) source).getLocationOnScreen();
				// ev now relative to screen 
				ev.translatePoint(compLocation.x, compLocation.y);

				// translatePoint changes the event in place. Source at screen (100,200) with
				// release at (10,5) puts the frame at (110,205).
				dialog.setLocation(ev.getPoint().x, ev.getPoint().y);
				
				dialog.onDrop(this);
				
				dragFinished = true;
				
				// Links the new frame as a drag source back to the original source, which must
				// also implement IDropTarget.
				new IDNDMain(dialog, (IDropTarget) source);
				
			}
			else if(dragged >= 3) { 
				// drop back onto the source and change cursor back
				((IDropTarget) source).onDrop(this);
				source.setCursor( new Cursor(Cursor.DEFAULT_CURSOR));
				dragFinished = true;
			}
		}
	}

	// set source of the object
	public void setSource(IDragSource source){
		// The listeners stay on the component passed to the constructor.
		this.source = source;
	}

	// ------------ USE THESE METHODS FOR DRAGGING OBJECTS AROUND ---------------------

	/**
	* starts a drag operation associated with an object
	* and specify the cursor associated with the drag
	*
	*/
	public void startDrag(Object o){
		// set drag cursor to default
		startDrag( o, DragSource.DefaultCopyDrop );
	}

	// set the cursor to another cursor
	public void startDrag(Object o, Cursor c ){
		// start listening for drops
		dragFinished = false;
		transfer = o;
		// change cursor to something
		source.setCursor( c );
	}

	// drop was successful
	public void dropSuccess(boolean success){
		dragFinished = true;
		source.setCursor( new Cursor(Cursor.DEFAULT_CURSOR));
		source.dragDropEnd(success);
	}

	// called from the listener object
	public Vector getEvents(){
		return eventList;
	}
	
	public Object getTransferObject(){
		return transfer;
	}


	private void initFields() {
		overTarget = false;
		dragFinished = true;
		dragged = 0;
		eventList = new Vector();
	}

	/**
	 * Constructor -
	 *
	 **/
	public IWindowDrag(IDragSource source){
		// The no-arg super registers no listeners, so only the source is observed.
		super();
		initFields();
		source.addMouseListener(this);
		source.addMouseMotionListener(this);
		this.source = source;

		// set the drag cursor first
		this.source.setCursor( DragSource.DefaultCopyDrop );

		// make sure orignal Cursor set
		this.source.setCursor( new Cursor(Cursor.DEFAULT_CURSOR) );

	}

}
