package vrts.vxvm.ce.gui.widgets;

import vrts.ob.ci.dom.IData;

/** An item of a list or combo box that stands for a server object and shows its caption. */
public class CheckableItem {
    private String str;
    private IData objData;

    public IData getDataObject() {
        return objData;
    }

    public String toString() {
        return str;
    }

    public CheckableItem(String str, IData iData) {
        this.str = str;
        this.objData = iData;
    }
}
