/*
 * Defines a drag-and-drop data flavor whose representation class is VxObjID. The flavor is built
 * once in the static initializer and shared through VxObjIDFlavor.
 */
package vrts.vxvm.ce.gui.objview;

public class BoxFlavor extends java.awt.datatransfer.DataFlavor {
    public static final BoxFlavor VxObjIDFlavor;
    static java.lang.Class vxObjIdClass = null;

    static java.lang.Class classForName(java.lang.String name, boolean keepArray) {
        try {
            java.lang.Class found = java.lang.Class.forName(name);
            // The name passed in is an array class descriptor, so dropping the array level here
            // yields the element class VxObjID itself.
            if (!keepArray)
                found = found.getComponentType();
            return found;
        } catch (java.lang.ClassNotFoundException notFound) {
            // A missing class is rethrown as an unchecked NoClassDefFoundError with the same
            // message, because a static initializer cannot throw a checked exception.
            java.lang.String message = notFound.getMessage();
            java.lang.NoClassDefFoundError error
                = new java.lang.NoClassDefFoundError(message);
            throw error;
        }
    }

    public BoxFlavor(java.lang.Class representationClass, java.lang.String s) {
        super(representationClass, s);
    }

    static {
        java.lang.Class idClass = vxObjIdClass;
        if (idClass == null) {
            idClass = vxObjIdClass
                = classForName("[Lvrts.ob.ci.lang.dom.VxObjID;", false);
        }
        VxObjIDFlavor = new BoxFlavor(idClass, "VxObjID Flavor");
    }
}
