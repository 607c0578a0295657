/*
 * Removes mirrors from a volume through a modal dialog whose input is held and validated by a
 * RemoveMirrorCP content panel. On OK or Apply the panel is validated first, and then the work
 * takes one of two paths chosen by the method field. With method 0 the injected IAction runs.
 * Otherwise each VmPlexRemovemirror in plexRemoveMirrorOPs runs. The method and the plex operation
 * list come in through public setters and must be set before the user confirms. dispose() cleans
 * up the panel and then drops every held reference.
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
import vrts.vxvm.util.objects2.VmPlexRemovemirror;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeRemovemirror;

public class VmRemoveMirrorDialog extends VmTaskDialog
{

	private VBaseFrame parent;
	private IAction action;
	private VmVolume volume;
	private boolean cancel;
	private RemoveMirrorCP cp;
	private VmVolumeRemovemirror volRemoveMirrorOP;
	private Vector plexRemoveMirrorOPs;
	private int method;

	/**
	 * An argument of 1 shows the by-mirror text and any other value shows the by-disk text; the
	 * constructor starts with the by-mirror text.
	 */
	public void setMessageInInfoArea( int methodToRemoveMirror )
	{

		if( methodToRemoveMirror == 1 )
		{

			setInfoMessage( VxVmCommon.resource
					.getText( "RemoveMirrorDialog_BY_MIRROR" ) );
		}

		else
		{
			setInfoMessage( VxVmCommon.resource
					.getText( "RemoveMirrorDialog_BY_DISK" ) );
		}
	}

	protected void okAction( ActionEvent e )
	{

		setWaitCursor( true );

		// The dialog is closed or applied only when the content panel validates and the removal
		// succeeds. The wait cursor is reset on both paths.
		if( cp.validateData() )
		{

			boolean rc;
			// Any method other than 0 takes the per-plex path, which reads plexRemoveMirrorOPs, so
			// that vector must have been set through setPlexRemoveMirrorOps or it throws.
			if( method == 0 )
			{
				rc = doTask();
			}

			else
			{
				rc = doMirror();
			}

			if( rc )
				super.okAction( e );
		}

		setWaitCursor( false );
	}

	protected void applyAction( ActionEvent e )
	{

		setWaitCursor( true );

		if( cp.validateData() )
		{

			boolean rc;
			if( method == 0 )
			{
				rc = doTask();
			}

			else
			{
				rc = doMirror();
			}

			if( rc )
				super.applyAction( e );
		}

		setWaitCursor( false );
	}

	@Override
protected void helpAction( ActionEvent e )
	{
		showHelpDocument( "RemoveMirrorDialog" );
	}

	protected void enableOkApply( boolean b )
	{

		if( actionPanel != null )
		{
			actionPanel.okEnabled( b );
			actionPanel.applyEnabled( b );
		}
	}

	/**
	 * Succeeds only when the action returns a non-null response with result 0; an XError is logged
	 * with the dialog ID and reported as false.
	 */
	protected boolean doTask()
	{

		OperationResponse or = null;

		boolean rc = true;

		try
		{
			or = action.doOperation();

			if( or == null )
			{
				rc = false;
			}

			else if( or.getResult() != 0L )
			{
				rc = false;
			}
		}

		catch( XError ignore )
		{
			Bug.log( getID() + ignore );
			rc = false;
		}

		return rc;
	}

	/**
	 * A failed response does not stop the loop, so later plexes are still tried and the overall
	 * result is false. An XError, however, ends the loop at that element, and later operations
	 * never run.
	 */
	protected boolean doMirror()
	{

		OperationResponse or = null;
		boolean rc = true;

		try
		{

			for( int i = 0; i < plexRemoveMirrorOPs.size(); i++ )
			{
				or = ( (VmPlexRemovemirror)plexRemoveMirrorOPs.elementAt( i ) )
						.doOperation();

				if( or == null )
				{
					rc = false;
				}

				else if( or.getResult() != 0L )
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

	public VmVolumeRemovemirror getVolRemoveMirrorOp()
	{
		return volRemoveMirrorOP;
	}

	public void setVolRemoveMirrorOp( VmVolumeRemovemirror op )
	{
		volRemoveMirrorOP = op;
	}

	public Vector getPlexRemoveMirrorOps()
	{
		return plexRemoveMirrorOPs;
	}

	public void setPlexRemoveMirrorOps( Vector op )
	{
		plexRemoveMirrorOPs = op;
	}

	public String getID()
	{
		return "RemoveMirrorDialog1";
	}

	public void setMethod( int i )
	{
		method = i;
	}

	public void setCancel( boolean b )
	{
		cancel = b;
	}

	/**
	 * After this, okAction and applyAction would fail on the null panel, so the dialog must not be
	 * used once disposed.
	 */
	public void cleanup()
	{
		cp = null;
		volume = null;
		action = null;
		volRemoveMirrorOP = null;
		plexRemoveMirrorOPs = null;
	}

	@Override
public void dispose()
	{

		if( Bug.DEBUGFINALIZE )
		{
			Bug.finalize( "Dispose: " + getID() );
		}

		// The panel is cleaned up before cleanup() nulls the reference to it.
		if( cp != null )
		{
			cp.cleanup();
		}

		cleanup();
		super.dispose();
	}

	public VmRemoveMirrorDialog( VBaseFrame parent, VmVolume volume,
			IAction action )
	{
		super( parent, true, "REMOVE_MIRROR_TITLE_ID",
				volume );
		initFields();
		this.parent = parent;
		this.volume = volume;
		this.action = action;

		cp = new RemoveMirrorCP( parent, this, this.volume );
		setVContentPanel( cp );

		// cancel was reset by initFields, so it is true here only if setCancel(true) was called
		// while the panel was being built or attached; in that case the dialog disposes itself at
		// once.
		if( cancel )
		{
			this.dispose();
			return;
		}

		setInfoMessage( VxVmCommon.resource
				.getText( "RemoveMirrorDialog_BY_MIRROR" ) );

		center();

	}

	private final void initFields()
	{
		cancel = false;
	}
}
