package vrts.vxvm.ce.util;

import java.awt.Cursor;
import java.awt.dnd.DragSource;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

/**
 * Provides implmentation of DND from a JLabel
 * to an object which supports DND.
 */
public class IDNDMain implements MouseMotionListener, MouseListener {

	private int dragged;
	private IDragSource source;
	private IDropTarget target;
	private Vector eventList;
	private Object transfer;
	private boolean dragFinished;
	private boolean overTarget;



	// mouse movement
	public void mouseMoved(MouseEvent e){
	}

	// when mouse is dragged from JLabel
	public void mouseDragged(MouseEvent e){
		// This instance also listens on the target, so checking the source keeps target events out
		// of the drag count.
		if(e.getSource().equals(source)){

			// The press plus the first two drags are recorded. The third drag fires the gesture
			// once, with exactly 3 events in eventList.
			dragged++;
			if( dragged < 3 )
				eventList.addElement(e);
			// now start drag
			if( dragged == 3 ){
				// The gesture fires only when this press was also recorded on the source.
				if(eventList.size() == 3){
					source.dragGestureRecognized(this);
				}
			}

		}
	}

	// not used
	public void mouseClicked(MouseEvent ev){
	}

	// listener for JLabel
	public void mouseEntered(MouseEvent e){
	
		if( e.getSource().equals(target)){
			overTarget = true;
		}

	}

	// listener for JLabel
	public void mouseExited(MouseEvent e){
		
		if( e.getSource().equals(target)){
                        overTarget = false;
                }

	}

	// initialize variables for DND
	public void mousePressed(MouseEvent ev){
		// Each press on the source resets the gesture state.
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
				target.onDrop(this);
				dragFinished = true;
			}
			else {
				// change cursor back
				source.setCursor( new Cursor(Cursor.DEFAULT_CURSOR));
				dragFinished = true;
			}
		}
	}


	/**
	* starts a drag operation associated with an object
	* and specify the cursor associated with the drag
	*
	*/
	public void startDrag(Object o){

		startDrag( o, DragSource.DefaultCopyDrop);

	}

	/**
	 * Clears dragFinished, which mouseReleased requires before it will deliver a drop.
	 */
	public void startDrag(Object o, Cursor c ){
		// start listening for drops
		dragFinished = false;
		transfer = o;
		// change cursor to something
		source.setCursor( c );
	}


	public void dropSuccess(boolean success){
		dragFinished = true;
		source.setCursor( new Cursor(Cursor.DEFAULT_CURSOR));
		source.dragDropEnd(success);
	}

	// called from the listener object
	public Vector getEvents(){
		// Returns the live vector, which the next press clears.
		return eventList;
	}
	public Object getTransferObject(){
		return transfer;
	}

	private void initFields() {
		dragged = 0;
		eventList = new Vector();
		dragFinished = true;
		overTarget = false;
	}
	
	/**
	 * source and target stay null, so startDrag and dropSuccess cannot be used on this instance.
	 */
	public IDNDMain() {
	    initFields();
	}
	
	/**
	 * Constructor -
	 *
	 * @param source - source of object to drag
	 * @param target - target to drop object
	 **/
	public IDNDMain(IDragSource source, IDropTarget target){
		super();
		initFields();
		// The source gets both listeners. The target needs only enter and exit, to track
		// overTarget.
		source.addMouseListener(this);
		source.addMouseMotionListener(this);
		target.addMouseListener(this);

		this.source = source;
		this.target = target;

		// set the drag cursor first
		source.setCursor( DragSource.DefaultCopyDrop  );

		// make sure orignal Cursor set
		source.setCursor( new Cursor(Cursor.DEFAULT_CURSOR));

		
	}

	

}
