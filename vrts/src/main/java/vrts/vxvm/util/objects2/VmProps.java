/*
 * Static helpers that read one property of an IData and convert it, returning false, 0 or the
 * caller's default when the object lacks the property.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint64;

/**
 * Reads one property of an object, with the value to give when the object has none.
 */
final class VmProps
{
    static boolean getBool(IData data, String name)
    {
	Property p = data.getProperty(name);
	// A present property must hold a Bool, or the cast throws ClassCastException.
	return p != null && ((Bool)p.getValue()).booleanValue();
    }

    static String getString(IData data, String name, String absent)
    {
	Property p = data.getProperty(name);
	return p != null ? p.getValue().toString() : absent;
    }

    static int getInt(IData data, String name)
    {
	Property p = data.getProperty(name);
	return p != null ? ((Int32)p.getValue()).intValue() : 0;
    }

    static long getLong(IData data, String name)
    {
	Property p = data.getProperty(name);
	// Reads a Uint64 value through longValue; an absent property gives 0, the same as a stored
	// zero.
	return p != null ? ((Uint64)p.getValue()).longValue() : 0;
    }
}
