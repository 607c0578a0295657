package vrts.vxfs.ce.gui.widgets;

/** Told by an options panel each time the user changes one of its fields. */
public interface ChangeInterface {
    public void setChangedNotify();
}
