package vrts.vxvm.ce.gui.widgets;

/** Receives the settings of a new disk group. */
public interface NewDGInfoImplementer {
    void setNewDGName(String name);

    void setShared(boolean shared);

    void setLDMType(boolean ldmType);

    void setPrivate(boolean bPrivate);
}
