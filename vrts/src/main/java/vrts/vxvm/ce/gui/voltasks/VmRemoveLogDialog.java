/*
 * Removes logs from a volume. The method value picks the operation: 0 runs the action's single
 * operation, and any other value runs each per-plex remove-log operation that the caller supplied.
 * OK and Apply both validate the content panel first, then run the removal. Each one completes
 * only when every operation reports a result of 0.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmPlexRemovelog;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeRemovelog;

/**
 * Dialog that removes logs from a volume. A method value of 0 runs the action's operation; any
 * other value runs each per-plex operation from plexRemoveLogOPs.
 */
public class VmRemoveLogDialog extends VmTaskDialog
{

	private IAction action;
	private VmVolume volume;
	private RemoveLogCP cp;
	private VmVolumeRemovelog volRemoveLogOP;
	private Vector plexRemoveLogOPs;
	/**
	 * Set through setMethod before OK or Apply; it defaults to 0, which runs the action's
	 * operation.
	 */
	private int method;

	public void setMessageInInfoArea( int methodToRemoveLog )
	{

		// Only 1 selects the by-log message; every other value shows the by-disk one.
		if( methodToRemoveLog == 1 )
		{

			setInfoMessage( VxVmCommon.resource
					.getText( "RemoveLogDialog_BY_LOG" ) );
		}

		else
		{
			setInfoMessage( VxVmCommon.resource
					.getText( "RemoveLogDialog_BY_DISK" ) );
		}
	}

	protected void okAction( ActionEvent e )
	{
		setWaitCursor( true );
		if( removeLogs() )
			super.okAction( e );
		setWaitCursor( false );
	}

	protected void applyAction( ActionEvent e )
	{
		setWaitCursor( true );
		if( removeLogs() )
			super.applyAction( e );
		setWaitCursor( false );
	}

	// Runs the removal when the content panel validates; false when it does not or the removal
	// fails.
	private boolean removeLogs()
	{
		if( !cp.validateData() )
			return false;
		if( method == 0 )
			return doTask();
		else
			return doLogs();
	}

	protected void helpAction( ActionEvent e )
	{
		showHelpDocument( "RemoveLogDialog" );
	}

	protected void enableOkApply( boolean b )
	{

		if( actionPanel != null )
		{
			actionPanel.okEnabled( b );
			actionPanel.applyEnabled( b );
		}
	}

	protected boolean doTask()
	{
		try
		{
			// A null response counts as a failure, just as a non-zero result does.
			return succeeded( action.doOperation() );
		}
		catch( XError ignore )
		{
			Bug.log( getID() + ignore );
			return false;
		}
	}

	protected boolean doLogs()
	{

		boolean rc = true;

		try
		{

			// A failed response does not stop the loop, so later plexes are still tried. An XError
			// ends the loop, and the remaining operations are not run.
			for( int i = 0; i < plexRemoveLogOPs.size(); i++ )
			{
				if( !succeeded( ( (VmPlexRemovelog)plexRemoveLogOPs.elementAt( i ) )
						.doOperation() ) )
				{
					rc = false;
				}
			}
		}

		catch( XError ignore )
		{
			Bug.log( getID() + ignore );
			rc = false;
		}

		return rc;
	}

	private static boolean succeeded( OperationResponse or )
	{
		// Result 0 means success; any other value, or no response at all, is a failure.
		return or != null && or.getResult() == 0L;
	}

	public VmVolumeRemovelog getVolRemoveLogOp()
	{
		return volRemoveLogOP;
	}

	public void setVolRemoveLogOp( VmVolumeRemovelog op )
	{
		volRemoveLogOP = op;
	}

	public void setPlexRemoveLogOps( Vector op )
	{
		plexRemoveLogOPs = op;
	}

	public String getID()
	{
		return "RemoveLogDialog";
	}

	public void setMethod( int i )
	{
		method = i;
	}

	public void cleanup()
	{
		cp = null;
		volume = null;
		action = null;
		volRemoveLogOP = null;
		plexRemoveLogOPs = null;
	}

	public void dispose()
	{

		if( Bug.DEBUGFINALIZE )
		{
			Bug.finalize( "Dispose: " + getID() );
		}

		// cp is cleaned up before cleanup() sets it to null, otherwise its own cleanup could never
		// run.
		if( cp != null )
		{
			cp.cleanup();
		}

		cleanup();
		super.dispose();
	}

	public VmRemoveLogDialog( VBaseFrame parent, VmVolume volume,
			IAction action )
	{
		super( parent, true, "RemoveLogDialog_TITLE",
				volume );
		this.volume = volume;
		this.action = action;

		cp = new RemoveLogCP( parent, this, this.volume );
		setVContentPanel( cp );

		// The by-log message is the default, matching method's starting value of 0.
		setInfoMessage( VxVmCommon.resource
				.getText( "RemoveLogDialog_BY_LOG" ) );

		center();

	}
}
