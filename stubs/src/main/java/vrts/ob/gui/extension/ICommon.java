package vrts.ob.gui.extension;

/** Stand-in for the console's handle on an extension's shared state. */
public interface ICommon {
}
