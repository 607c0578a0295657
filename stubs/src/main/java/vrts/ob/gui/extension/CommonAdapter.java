package vrts.ob.gui.extension;

/** Stand-in for the console's base of an extension's shared state. */
public class CommonAdapter implements ICommon {
}
