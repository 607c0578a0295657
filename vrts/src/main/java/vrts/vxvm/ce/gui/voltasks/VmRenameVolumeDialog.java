/*
 * Renames a volume through a dialog with a read-only field holding the current name and an
 * editable field for the new one. OK and Apply first call validateNames, which trims the new text
 * into the newName field and checks it against the volume's disk group with
 * VxVmCommon.isVolumeNameValid. doTask then reads newName, so validation must always come first.
 * doTask builds a VmVolumeRename for the volume and runs it.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeRename;

public class VmRenameVolumeDialog extends VmTaskDialog
{
	// private variables

	private VmVolume vol;
	private String volName, oldName, newName;
	private VoTextField mnewName;
	private VoTextField moldName;

	// labels for textfields
	private VLabel lblOldName, lblNewName;

	public void helpAction( ActionEvent evt )
	{
		this.showHelpDocument( "RenameVolumeDialog" );
	}

	protected void okAction( ActionEvent e )
	{

		if( !validateNames() )
		{
			return;
		}

		setWaitCursor( true );

		if( doTask() )
		{
			super.okAction( e );
		}

		setWaitCursor( false );
	}

	/**
	 * Unlike OK, Apply ignores the result of doTask and calls super.applyAction even when the
	 * rename fails.
	 */
	protected void applyAction( ActionEvent e )
	{

		if( !validateNames() )
		{
			return;
		}

		setWaitCursor( true );
		doTask();
		super.applyAction( e );
		setWaitCursor( false );
	}

	/**
	 * Stores the trimmed text in newName as a side effect; doTask uses that field, not the text
	 * box.
	 */
	private final boolean validateNames()
	{

		newName = mnewName.getText().trim();

		// A name the disk group already has is refused
		if( !VxVmCommon.isVolumeNameValid(
				VxVmCommon.resource.getText( "ERROR_ID" ),
				newName, vol.getDiskGroup().getIData() ) )
		{
			return false;
		}

		return true;

	}

	/**
	 * A new rename operation is built on every call. A nonzero result or an XError, which is
	 * logged, gives false.
	 */
	public boolean doTask()
	{
		try
		{
			VmVolumeRename ren = new VmVolumeRename( vol );
			ren.setNewname( newName );

			OperationResponse or = ren.doOperation();

			if( ( or.getResult() != 0 ) )
			{
				return false;
			}
		}

		catch( XError ignore )
		{
			Bug.log( ignore );
			return false;
		}

		return true;
	}// doTask
	
	/**
	 * The labels must exist before the constructor passes them to placeCaption, which is why this
	 * runs right after super.
	 */
	private final void initFields()
	{
		    lblOldName = new VLabel(VxVmCommon.resource.getText("VOLUME_NAME_ID"));
		    lblNewName = new VLabel(VxVmCommon.resource.getText("VmRenameVolumeDialog_NEWNAME"));
	}

	public VmRenameVolumeDialog( VBaseFrame parent, String oldName,
			VmVolume vol )
	{
		super( parent, false, "VmRenameVolumeDialog_TITLE",
				vol );
		initFields();

		this.vol = vol;
		this.oldName = oldName;

		VContentPanel cp = new VContentPanel();

		// The old-name field is filled with the name given to the constructor and made read-only,
		// so only the new name can be edited.
		moldName = cp.placeCaption( lblOldName, 0, 0, 1, 0, 25,
				oldName, VGuiGlobals.insets_5_0_0_0 );

		moldName.setEditable( false );

		// The new-name field starts with no text.
		mnewName = cp.placeCaption( lblNewName, 0, 1, 1, 0, 25,
				null, VGuiGlobals.insets_5_0_0_0 );

		lblOldName.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText( "VOLUME_NAME_DESCR" ) );
		lblOldName.setLabelFor( moldName );
		MnemonicUtil.setMnemonicToControl(
				VxVmCommon.resource.getMnemonic( "VOLUME_NAME_ID" ),
				lblOldName );

		lblNewName.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText( "VmRenameVolumeDialog_NEWNAME_DESC" ) );
		lblNewName.setLabelFor( mnewName );
		MnemonicUtil.setMnemonicToControl(
				VxVmCommon.resource.getMnemonic( "VmRenameVolumeDialog_NEWNAME" ),
				lblNewName );

		setVContentPanel( cp );

		this.pack();
	}
}
