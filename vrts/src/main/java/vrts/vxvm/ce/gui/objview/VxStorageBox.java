package vrts.vxvm.ce.gui.objview;

import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;

import vrts.onegui.vm.widgets.VStorageBox;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;
import vrts.vxvm.util.objects2.VmObject;

/**
 * A box of an object view that stands for one VmObject (its props). A click selects it in the view's
 * shared selection (a control-click adds or removes it), and the box shows itself selected while
 * its object is in the selection.
 */
public abstract class VxStorageBox extends VStorageBox
    implements VmObjectSelectionChangedListener, MouseListener {

    protected VmObject props;
    protected VmObjectSelection selection;

    public VmObject getProps() {
        return props;
    }

    public void clearSelection() {
        selection.clearSelection();
    }

    public void selectionChanged(VmObjectSelectionChangedEvent e) {
        if (e.getType() == VmObjectSelectionChangedEvent.SELECTION_CLEARED)
            setSelected(false);
        else if (e.getObject() == props)
            setSelected(e.getType() == VmObjectSelectionChangedEvent.SELECTION_ADDED);
    }

    public String getInfoText() {
        return getToolTipText();
    }

    public void mousePressed(MouseEvent e) {
        requestFocus();
        if (e.isControlDown()) {
            if (isSelected())
                selection.removeSelection(props);
            else
                selection.addSelection(props);
        } else if (!isSelected() || selection.size() > 1) {
            // A plain click on the only selected box leaves the selection as it is.
            selection.clearSelection();
            selection.addSelection(props);
        }
    }

    public void mouseReleased(MouseEvent e) {}
    public void mouseClicked(MouseEvent e) {}
    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}

    public void cleanup() {
        super.cleanup();
        removeMouseListener(this);
        selection.removeVmObjectSelectionChangedListener(this);
        VxBoxRepository.getRepository().removeBox(this);
    }

    /** A null icon (images not loaded) gives a box without image. */
    protected static Image imageOf(ImageIcon icon) {
        return icon == null ? null : icon.getImage();
    }

    public VxStorageBox(VmObject props, VmObjectSelection selection, String text, ImageIcon icon) {
        super(text, imageOf(icon));
        this.props = props;
        this.selection = selection;
        setSelected(selection.getSelectionPropertiesVector().contains(props));
        selection.addVmObjectSelectionChangedListener(this);
        addMouseListener(this);
        VxBoxRepository.getRepository().addBox(this);
    }
}
