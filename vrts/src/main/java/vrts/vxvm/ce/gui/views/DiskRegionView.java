/*
 * Gives the disk-region tab its title text and view identifier on top of SubDiskView. It registers
 * with the shared user preferences so that a changed preference calls refresh(), while added or
 * removed preferences are ignored.
 */
package vrts.vxvm.ce.gui.views;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmCommon;

public class DiskRegionView extends SubDiskView
    implements PreferenceListener
{
    protected IData object;
    protected IData selectedObject;


    public String getTitle() {
	return VxVmCommon.resource.getText("Tab_DISK_REGIONS");
    }

    public String getID() {
	return "VxVmDiskRegionView";
    }

    public void preferenceChanged(PreferenceEvent p) {
	refresh();
    }

    public void preferenceAdded(PreferenceEvent p) {
	// Not handling this event for now
    }

    public void preferenceRemoved(PreferenceEvent p) {
	// Not handling this event for now
    }

    private final void  initFields()  { selectedObject = null;}

    ///////////////////////////////////////////////////////////////////////////
    // Constructors

    public DiskRegionView()  {
    initFields();
        VxVmCommon.vup.addPreferenceListener(this);
    }

    public DiskRegionView( IData obj)  {
	initFields();
        // The given object becomes the current selection before the view starts listening for
        // preference changes.
        m_currentSelectedObject = obj;
        VxVmCommon.vup.addPreferenceListener(this);
    }
}
