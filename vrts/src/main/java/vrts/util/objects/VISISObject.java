/*
 * Wraps an IData and reads its name, id and type on demand. Equality and hashing both go by the
 * id, so two wrappers around the same object compare equal.
 */
package vrts.util.objects;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.utils.PropertyUtility;

public class VISISObject {

    protected IData data;

    public void setIData(IData data) {
        this.data = data;
    }

    public IData getIData() {
        return this.data;
    }

    public String getName() {

        String tmpName = "";
        Property property = data.getProperty("Name");

        if (property != null) {

            // The formatted value from PropertyUtility is preferred, with the raw value's toString
            // as the fallback; a missing Name yields "".
            tmpName = (String)PropertyUtility.getPropertyValue(data, property);
            if (tmpName == null) {
                tmpName = property.getValue().toString();
            }
        }
        return tmpName.trim();
    }

    /**
     * @exclude
     **/
    public VxObjID getId() {
        return data.getId();
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof VISISObject)) {
            return false;
        }
        // Matches when both ids are the same reference, including both null, or when they are
        // equal by equals.
        if ((getId()) == ((VISISObject)obj).getId()
                || (getId() != null && getId().equals(((VISISObject)obj).getId()))) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Hashes the same id that equals compares, so equal objects give equal hash codes.
        return getId().hashCode();
    }

    public String getISISType() {
        return data.getType();
    }

    /**
     * Return an icon to represent this Object type.
     */
    public ImageIcon getIcon() {
        // The base class supplies no icon and an overlay of 0 (below).
        return null;
    }

    public int getOverlay() {
        return 0;
    }

  /**
   * Constructor used to make objects directly from an <tt>IData</tt> 
   * object. 
   * @param	d	the IData used to make the object.
   **/  
    public VISISObject( IData d) {
        this.data = d;
    }
    
}
