/*
 * Builds the rows of an alert table by walking down from the selected object through its children
 * and collecting the alert objects attached along the way. fillData sets the add flag and calls
 * makeRowVector. makeRowVector clears the shared alertVector and lookedAt map, runs the recursive
 * getAllAlerts, then drops repeated entries with removeDupAlerts. The walk descends only into
 * objects with a nonzero severity, and lookedAt, keyed by object id, keeps it from visiting an
 * object twice. The view also listens to the shared user preferences and refreshes on each change.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.event.OBGUIViewEvent;
import vrts.ob.gui.isis.ISISTableView;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Table view listing the alerts of the selected object and its descendants.
 */

public class VmAlertView extends ISISTableView implements PreferenceListener {

    /**
     * First alert of the latest result, kept for applyClientExtensionCustomization; it keeps its
     * old value when a walk finds no alerts.
     */
    protected IData object;
    protected IData selectedObject;
    /**
     * Accumulator shared by every level of the getAllAlerts recursion; removeDupAlerts replaces it
     * with a new vector.
     */
    Vector alertVector;
    /**
     * Set by fillData and cleared by resetAddDataBit and initFields; makeRowVector collects alerts
     * only while it is set.
     */
    boolean bAdd;
    /**
     * Ids of objects already visited in the current walk, cleared at the start of each
     * makeRowVector.
     */
    private Hashtable lookedAt;

    public String getTitle() {
        return VxVmCommon.resource.getText("Tab_Alerts");
    }

    public java.awt.Image getIcon() {
        return VxVmImages.ACTIVE_ALERT_SMALL.getImage();
    }

    public void fillData() {
        bAdd = true;
        makeRowVector(selectedObject);
    }

    /**
     * Keeps the first occurrence of each alert in its original order, comparing by reference
     * rather than equals, so [a, b, a] becomes [a, b]; the nested scan costs time quadratic in the
     * alert count.
     */
    private final void removeDupAlerts() {
        Vector actualAlerts = new Vector();
        for (int i = 0; i < alertVector.size(); i++) {
            IData alert = (IData) alertVector.elementAt(i);
            boolean bFound = false;
            for (int j = 0; j < actualAlerts.size(); j++) {
                IData actualAlert = (IData) actualAlerts.elementAt(j);
                if (alert == actualAlert) {
                    bFound = true;
                    break;
                }
            }
            if (!bFound)
                actualAlerts.add(alert);
        }
        alertVector = actualAlerts;
    }

    /**
     * Appends to the shared alertVector and returns that field, except when the id was already
     * visited, where a fresh empty vector comes back; the recursive calls below ignore the return
     * value.
     */
    private final Vector getAllAlerts(IData selectedObject) {
        /*
         * sanity check
         */
        if (lookedAt.containsKey(selectedObject.getId()))
            return new Vector();
        else
            lookedAt.put(selectedObject.getId(), selectedObject);
        // An object with severity 0 adds no alerts, and none of its children are explored.
        if (VmObjectFactory.createVmObject(selectedObject).getSeverity() != 0) {
            IContainer container = selectedObject.getParentContainer();
            Vector children = new Vector();
            Vector alertChildren = new Vector();
            // System groups are expanded through their generic-group children and every other
            // object through its vxvm children; alert children are read in both cases. An XError
            // is logged, and any vector not yet assigned stays empty.
            if (selectedObject.isA("VRTS_SystemGroup")) {
                try {
                    children = selectedObject
                            .getChildren("VRTS_GenericGroup");
                    alertChildren = selectedObject
                            .getChildren(Codes.vrts_vxvm_alert);
                } catch (XError e) {
                    Bug.log(e);
                }
            } else {
                try {
                    children = selectedObject.getChildren(Codes.vrts_vxvm);
                    alertChildren = selectedObject
                            .getChildren(Codes.vrts_vxvm_alert);
                } catch (XError e) {
                    Bug.log(e);
                }
            }
            Vector objects = new Vector();
            // getChildren yields references; container.getObjects turns them into IData, and a
            // failure leaves nothing to recurse into.
            if (children != null && children.size() > 0) {
                try {
                    objects = container.getObjects(children);
                } catch (XError e) {
                    Bug.log(e);
                }
            }
            Vector alerts = new Vector();
            if (alertChildren != null && alertChildren.size() > 0) {
                try {
                    alerts = container.getObjects(alertChildren);
                    alertVector.addAll(alerts);
                } catch (XError e) {
                    Bug.log(e);
                }
            }
            // Recursion depth follows the depth of the object tree; null entries are skipped.
            for (int i = 0; i < objects.size(); i++) {
                IData imObject = (IData) objects.elementAt(i);
                if (imObject != null) {
                    getAllAlerts(imObject);
                }
            }
        }
        return alertVector;
    }

    /**
     * Customization is applied to the first collected alert instead of the given element, and is
     * skipped when no alert has been found.
     */
    protected void applyClientExtensionCustomization(IData element) {
        if (object != null)
            super.applyClientExtensionCustomization(object);
    }

    protected Vector makeRowVector(IData comboObject) {
        Vector objectVector = null;
        // While nothing is selected, or after resetAddDataBit, the call only records the object as
        // the selection and returns an empty list.
        if (selectedObject == null || !bAdd) {
            selectedObject = comboObject;
            objectVector = new Vector();
            return objectVector;
        }
        // Both must be cleared first, or alerts from the previous selection would remain and
        // objects visited before would be skipped.
        alertVector.removeAllElements();
        lookedAt.clear();
        getAllAlerts(comboObject);
        // The same alert can be a child of more than one visited object, since alerts themselves
        // are never added to lookedAt.
        removeDupAlerts();
        if (alertVector != null && alertVector.size() > 0) object = (IData)alertVector.elementAt(0);
        return alertVector;
    }
    
    /*
     * This method sets current selected object in the viewPane.
     */ 
    
    public void setSelectedObject(IData currentSelectedObject) {
        selectedObject = currentSelectedObject;
    }
    
    /**
     * Until fillData sets the flag again, makeRowVector returns empty lists and replaces
     * selectedObject with its argument.
     */
    public void resetAddDataBit() {
        bAdd = false;
    }

    /**
     * @return The id for this view.
     */
    public String getID() {
        return "VxVmVmAlertView";
    }

    protected void fireObjectDoubleClickedEvent(int modifiers) {
        Bug.log("Consuming double click event firing for this view");
    }

    public void objectDoubleClicked(OBGUIViewEvent evt) {
        Bug.log("****** In objectDoubleClicked");
    }

    /**
     * Called by the preferences subsystem when a change is made to any of the
     * options.
     * 
     * @param event
     */

    public void preferenceChanged(PreferenceEvent event) {
        // Any preference change rebuilds the view; additions and removals are ignored.
        refresh();
    }

    public void preferenceAdded(PreferenceEvent event) {
    }

    public void preferenceRemoved(PreferenceEvent event) {
    }

    /**
     * Called by both constructors before the view registers for preference events.
     */
    private final void initFields() {
        selectedObject = null;
        alertVector = new Vector();
        bAdd = false;
        lookedAt = new Hashtable();
    }
    
    public VmAlertView() {
        super();
        initFields();
        VxVmCommon.vup.addPreferenceListener(this);
    }
    /**
    * Construct the object with the currently selected object
    *
    */
    public VmAlertView(IData currentSelectedObject) {
        super();
        initFields();
        // This constructor fills the inherited m_currentSelectedObject; selectedObject stays null
        // until setSelectedObject or the first makeRowVector call.
        m_currentSelectedObject = currentSelectedObject;
        VxVmCommon.vup.addPreferenceListener(this);
    }
}
