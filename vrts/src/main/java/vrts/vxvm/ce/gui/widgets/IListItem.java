package vrts.vxvm.ce.gui.widgets;

import vrts.ob.ci.dom.IData;

/** An item of a list that stands for a server object. */
public interface IListItem {
    IData getDataObject();
}
