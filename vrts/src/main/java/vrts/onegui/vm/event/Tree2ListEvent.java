package vrts.onegui.vm.event;

import java.util.EventObject;

/** Tells that the list of a tree-to-list chooser became empty or no longer is. */
public class Tree2ListEvent extends EventObject {
    public static final int LIST_EMPTY = 0;
    public static final int LIST_NOT_EMPTY = 1;

    private final int type;

    public Tree2ListEvent(Object source, int type) {
	super(source);
	this.type = type;
    }

    public int getType() {
	return type;
    }
}
