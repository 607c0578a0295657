/*
 * Text field that accepts items dropped from a DNDTree or DNDJTreeTable and shows their names. In
 * single-drop mode each item replaces the text; otherwise each name is appended after a space.
 * VISISObject items are also kept in a Vector that getISISObjects returns.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.text.Document;

import vrts.util.Bug;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.util.IDNDMain;
import vrts.vxvm.ce.util.IDropTarget;

public class DNDTextField extends JTextField implements IDropTarget {

    private boolean single;   // Drop a single item in, else append.
    /**
     * Dropped VISISObjects; in single mode this holds just the most recent one.
     */
    private Vector isisObjects;

/*-------------- Enhanced methods ---------------------------------------*/

    public void setSingleDrop(boolean b){
        single = b;
    }

    public boolean isSingleDrop(){
        return single;
    }

    public Vector getISISObjects(){
        return isisObjects;
    }

/*------------ Implement IDropTarget methods ----------------------------*/

    public void onDrop(IDNDMain dnd){

        Object o = dnd.getTransferObject();

        if ((((MouseEvent)(dnd.getEvents()).elementAt(0)).getSource()) instanceof
         DNDTree || (((MouseEvent)(dnd.getEvents()).elementAt(0)).getSource()) instanceof
         DNDJTreeTable){

            Vector v = (Vector)o;

            for (int i = 0; i < v.size(); i++)
                this.addElement(v.elementAt(i));
            // Accepted drops are reported with false, the same as rejected ones.
            dnd.dropSuccess(false);
        } else  {
            Bug.test("rejected");
            dnd.dropSuccess(false);
        }
    }

/*-------------- IDroppableList ----------------------------------------*/

    public void addElement(Object o){
        // In single mode a value that is not a VISISObject changes only the text and leaves the
        // stored objects as they were.
        if (single){
            if (o instanceof VISISObject) {
                this.setText(((VISISObject)o).getName());
                isisObjects.removeAllElements();
                isisObjects.addElement(o);
            } else {
                this.setText(o.toString());
            }
        } else {
            if (o instanceof VISISObject){
                // A space is always inserted first, so an empty field ends up with a leading
                // space: dropping disk1 onto empty text gives " disk1".
                this.setText(this.getText() + ' ' + ((VISISObject)o).getName());
                isisObjects.addElement(o);
            } else {
                this.setText(this.getText() + ' ' + o.toString());
            }
        }
    }

/*------------ Constructors --------------------*/

    private final void initFields(){
        single = false;
        // Every constructor calls this after super, so the Vector exists before any drop.
        isisObjects = new Vector();
    }

    public DNDTextField() {
        super();
        initFields();
    }

    public DNDTextField(Document doc, String text, int columns) {
        super(doc, text, columns);
        initFields();
    }

    public DNDTextField(int columns) {
        super(columns);
        initFields();
    }

    public DNDTextField(String text) {
        super(text);
        initFields();
    }

    public DNDTextField(String text, int columns) {
        super(text, columns);
        initFields();
    }
}
