package vrts.vxvm.ce.gui.views;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.isis.ISISTableView;
import vrts.vxvm.ce.VxVmCommon;

/**
 * Group view that only refreshes on preference changes. Its customization object is the selected
 * object.
 */
public class AllGroupsView extends ISISTableView implements PreferenceListener
{
    protected IData object;

    protected void applyClientExtensionCustomization(IData object) 
	{
        if (this.object != null) 
		{
            super.applyClientExtensionCustomization(this.object);
        }
    }

    public AllGroupsView() 
	{
        VxVmCommon.vup.addPreferenceListener(this);
    }

    public AllGroupsView(IData m_currentSelectedObject) 
	{
        this.m_currentSelectedObject = m_currentSelectedObject;
        // The selected object is also the customization object. The no-argument constructor leaves
        // it null, so customization is skipped.
        this.object = m_currentSelectedObject;
        VxVmCommon.vup.addPreferenceListener(this);
    }

    public String getID() 
	{
        return "VxVmAllGroupsView";
    }

    /*
     * 
     * Handles the preference changed event.
     *  
     */
    public void preferenceChanged(PreferenceEvent pe) 
	{
        // Any preference change rebuilds the view.
        refresh();
    }

    /*
     * 
     * Handles the preference added event. Does not do anything for this
     * view.
     *  
     */
    public void preferenceAdded(PreferenceEvent pe) 
	{
    }

    /*
     * 
     * Handles the preference removed event. Does not do anything for this
     * view.
     *  
     */
    public void preferenceRemoved(PreferenceEvent pe) 
	{
    }
}
