/*
 * Creates a volume in a disk group, optionally with a file system, through either a wizard or a
 * dialog chosen by the "wizardMode" preference. actionPerformed opens that UI, and doOperation
 * later reads the prepared volume-create operation, the file system operation, the selected disk
 * group and the volume name back from the same UI field. For a nonzero OS type the create runs
 * asynchronously, after an optional verify pass with an override prompt. For OS type 0, drive
 * letter/path and format property sets are added to the create request instead. Once change sees
 * the task completed, it finds the new volume by name and runs the stored file system operation a
 * single time.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.utils.XErrorHelper;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxfs.util.objects.VxFileSystemCreate;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmCreateVolumeDialog;
import vrts.vxvm.ce.gui.wizards.CreateVolumeWizard;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupVolcreate;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;

/**
* This action creates volume(s).
*/
public class DGCreateVolAction extends DefaultTaskAction
{
    /**
    * The disk group selected by the UI
    */
    protected VmDiskGroup diskGroup;

    /**
    * The VBaseFrame
    */
    protected VBaseFrame frame;

    /** The Createvolume wizard */
    protected CreateVolumeWizard wizard;
    
    /** The Createvolume dialog */
    protected VmCreateVolumeDialog dialog;

    /** File System Creation operation */
    private VxFileSystemCreate fsCreate;
   
    /**
     * Captured from the UI in doOperation; change uses this group and the name below to look up
     * the created volume, so both must be set before the task completes.
     */
    private VmDiskGroup selDiskGroup;
    
    private String selVolumeName;
    
    /** To indicate if file system creation is attempted */
    private boolean createdFileSystem;

    /**
     * @param ae An action event
     */
    public void actionPerformed(ActionEvent ae)
    {
        // Kept in the field so that the verify-failure confirmation in doOperation has a parent
        // frame.
        frame = (VBaseFrame) Environment.getParentFrame();
        // With a null disk group nothing is opened.
        if (diskGroup != null)
        {
	      // The stored preference is unboxed by the cast; a missing "wizardMode" entry yields
	      // null, and unboxing it throws NullPointerException.
	      if( (Boolean) VxVmCommon.vup.get("wizardMode") )
	      {
             // doOperation later reads its operations from this wizard field, so the preference
             // must not change between the two calls.
             wizard = new CreateVolumeWizard(diskGroup, this);
             wizard.setVisible(true);
	      }else
	      {
             dialog = new VmCreateVolumeDialog(frame, diskGroup, this);
             dialog.setVisible(true);
	      }
        }
    }

    /** perform the operation. */
    public OperationResponse doOperation()
	throws XError
    {
	VmDiskGroupVolcreate dgv;
	OperationResponse opr = null;
	// Only the wizard is hidden before the operation runs; the dialog is left as it is.
	if( (Boolean) VxVmCommon.vup.get("wizardMode") )
	    wizard.setVisible(false);

	if( (Boolean) VxVmCommon.vup.get("wizardMode") ){
	    // A null fsCreate means no file system was requested; createFileSystem and change both
	    // skip that case.
	    dgv = wizard.getCreateVolumeOp();
	    fsCreate = wizard.getCreateFSOp();
        selDiskGroup = wizard.getDiskGroup();
        selVolumeName = wizard.getVolumeName();
    }else
    {
	    dgv = dialog.getCreateVolumeOp();
	    fsCreate = dialog.getCreateFSOp();
        selDiskGroup = dialog.getDiskGroup();
        selVolumeName = dialog.getVolumeName();
	}


  	// Holds a verify-phase exception so that the error text can come from it instead of from a
  	// response.
  	XError xerr = null;
	//check whether an EMC device is running on this machine
	boolean emcSetup = VxVmCommon.isEMCRunning( dgv.getObject().getIData() );
	// Applied once here; the verify run and the real run below reuse this same dgv object.
	configureOperation(dgv);
		
	// This branch tests the OS type of the diskGroup field, while the dispatch branches below test
	// the UI's disk group.
	if( VxVmCommon.getOSType( diskGroup.getIData() ) != 0 ){
		if( emcSetup ){
			// The verify pass runs synchronously so that its response can decide what happens
			// next. On success, verify and override are turned off and the real run follows. On
			// failure, the user sees the error plus the override question: Yes reruns with
			// override set, any other answer returns null and nothing is created.
			dgv.setVerify(true);
			dgv.setAsynchronous(false);
			try{
          		    opr = dgv.doOperation();
           		}
           		catch(vrts.ob.ci.utils.XError xobj){
             			xerr = xobj;
           		}
			if(opr != null && opr.isOperationSuccess() ){
				dgv.setVerify(false);
				dgv.setOverride(false);
			}else
			{
				String errMsg = null;
				// The message comes from the exception when one was thrown, otherwise from the
				// failed response.
				if (xerr != null)
					errMsg = VxVmLibCommon.getOutput(xerr);
				else
					errMsg = VxVmLibCommon.getOutput(opr);
				// The localized override question is appended to the error text shown in the
				// scroll dialog.
				errMsg = errMsg + VxVmCommon.resource.getText("OVERRIDE_ID");
				int selection = VOptionPane.showScrollConfirmationDialog(frame,
				VxVmCommon.resource.getText("ERROR_ID"), 
   		        		errMsg,
				false,
				false);
				if(selection == VOptionPane.YES_ANSWER)
				{
					dgv.setVerify(false);
					dgv.setOverride(true);
				}else
				{
					// A null result means the creation was abandoned after the failed verify.
					return null;
				}
			}
		}
		// Every nonzero-OS-type run is dispatched asynchronously, whether or not the verify pass
		// happened.
		dgv.setAsynchronous(true);
	}

	// For a nonzero OS type both modes return here after dispatching, with no extra properties
	// added.
	if( (Boolean) VxVmCommon.vup.get("wizardMode") )
	{
		if( VxVmCommon.getOSType( wizard.getDiskGroup() ) != 0 )
		{
    		// The progress task, when present, is registered with the superclass; change waits for
    		// its taskCompleted flag before creating the file system.
    		opr = dgv.doOperation();
    		VmProgress task = dgv.getTask();
    		if(task != null)
      			setTask(task);
		return opr;
		}
    }else
    {
    	if( VxVmCommon.getOSType( dialog.getDiskGroup() ) != 0 )
		{
			opr = dgv.doOperation();
			VmProgress task = dgv.getTask();
			if(task != null)
	  			setTask(task);			
			
			return opr;
		}
    }
	
    // OS type 0 path: there is no verify pass, and the extra settings travel as properties inside
    // the create request itself.
    if( (Boolean) VxVmCommon.vup.get("wizardMode") )
    {
        if( VxVmCommon.getOSType( wizard.getDiskGroup() ) == 0 )
        {
	    // The properties go into the operation's own input set, so they are sent with the create
	    // call below.
	    PropertySet ps = dgv.getInputPropertySet();
            //set the create extended flag on
	    Property p = new Property();
	    p.setKey("createex");
	    p.setPropertyType(1);
	    p.setValue(new Bool(true));
	    ps.insert(p);
            // A positive assign option nests the page's drive letter/path set under "assignin";
            // constructDLPropset has to run before getDLPropset reads the set.
            if( wizard.getAssignOption() > 0 )
            {
                wizard.dlPathPage.panelAssignDriveLetterPath.constructDLPropset();
                PropertySet dlps = wizard.dlPathPage.panelAssignDriveLetterPath.getDLPropset();
                Property p2 = new Property();
	        p2.setKey("assignin");
	        p2.setPropertyType(10);
	        p2.setValue( dlps );
	        ps.insert(p2);   

            }

	    // When formatting is enabled, the page's file system set is built first and then nested
	    // under "formatin".
	    if( wizard.getFormatEnable() ) 
            {
	        wizard.fs.panelCreateFS.constructWindosFSPropset();
                PropertySet fsps = wizard.fs.panelCreateFS.getFSPropertySet();
                Property p3 = new Property();
	        p3.setKey("formatin");
	        p3.setPropertyType(10);
	        p3.setValue( fsps );
	        ps.insert(p3);   
	    }     
    		opr = dgv.doOperation();
    		VmProgress task = dgv.getTask();
    		if(task != null)
      			setTask(task);			
	    return opr;
        }
     }
     else
     {   	
	// The dialog variant also requires isOKDriveLetterPath and isOKCreateFS before adding each
	// nested set.
	if( VxVmCommon.getOSType( dialog.getDiskGroup() ) == 0 ){
		PropertySet ps = dgv.getInputPropertySet();
            //set the create extended flag on
	      	Property p = new Property();
	      	p.setKey("createex");
	      	p.setPropertyType(1);
	      	p.setValue(new Bool(true));
	      	ps.insert(p);

	     		
		if( dialog.cvp.isOKDriveLetterPath() && dialog.cvp.getAssignOption() > 0 ){
			dialog.cvp.constructDLPropset();
			PropertySet dlps = dialog.cvp.getDLPropset();
			Property p2 = new Property();
			p2.setKey("assignin");
			p2.setPropertyType(10);
			p2.setValue( dlps );
			ps.insert(p2);   
		}
		
		if( dialog.cvp.isOKCreateFS() && dialog.cvp.getFormatEnable() ){
			dialog.cvp.constructWindosFSPropset();
			PropertySet fsps = dialog.cvp.getFSPropertySet();
			Property p3 = new Property();
			p3.setKey("formatin");
			p3.setPropertyType(10);
			p3.setValue( fsps );
			ps.insert(p3);   
		}
    	opr = dgv.doOperation();
    	VmProgress task = dgv.getTask();
    	if(task != null)
      		setTask(task);			
		return opr;
	}
     }
     return opr;
    }

    // ASSIGN DRIVE LETTER OR MOUNT POINT
    private final void assignDriveLetter(IData vrts_vxvm_volume)
    {

       // Only the interface whose GUID string equals this constant, ignoring case, receives the
       // operation.
       Vector intf = vrts_vxvm_volume.queryInterfaces();

       String driveLetterPath = new String("{2F0EAFCD-7B86-4F9B-BD98-D61CE4211F8F}");
       String dl = wizard.getDriveLetter();
       String mp = wizard.getMountPoint();

       VBaseFrame parent = (VBaseFrame) Environment.getParentFrame();
       GUID dlpGUID = null;
       // Option 1 sends "DRIVE LETTER" with the wizard's drive letter and option 3 sends "MOUNT
       // POINT" with its mount point; any other value dispatches an empty property set.
       int assignOption = wizard.getAssignOption();

       for(int i=0; i < intf.size(); i++)
       {
          dlpGUID = (GUID) intf.elementAt(i);
          if( !dlpGUID.toString().equalsIgnoreCase( driveLetterPath ) )
          {
             continue;
          }
          try{
          ISISOperation o = new ISISOperation (0, 8001);
          //1. set objectID, interfaceID, inputPropertySet
          PropertySet in = new PropertySet();
          o.setOperationValue("ObjectId", vrts_vxvm_volume.getId());
          o.setOperationValue("InterfaceId", dlpGUID);
          o.setOperationValue("InputPropertySet", in);
                
          //2. property Set --> property
          Property p = new Property();

          if(assignOption == 1)
          {
            p.setKey("DRIVE LETTER");
            p.setPropertyType(7);
            p.setValue(new UnicodeString(dl));
          }
          Property p1 = new Property();
          if(assignOption == 3)
          {
             p1.setKey("MOUNT POINT");
             p1.setPropertyType(7);
             p1.setValue(new UnicodeString(mp));
          }
          //3. Add finalized inputPropertySet to ISISOperation
          o.setOperationValue("InputPropertySet", in);
                
          // The inner catch rethrows, so every dispatch error reaches the outer handler, which
          // logs and shows it and does not propagate it.
          try
          {
            //4. add property to in;
            if(assignOption == 1)
            {
              in.insert(p);
            }
          
            if(assignOption == 3)
            {
                in.insert(p1);
            }
             //5. Dispatch the operation
             vrts_vxvm_volume.callDispatch (o);
          }
          catch (XError e)
          {
             throw e;
          }

          }
          catch (XError x)
          {
             new XErrorHelper();
             XErrorHelper.processXError("Assign Drive Letter Failed!", x);
             VOptionPane.showMessageDialog (parent, "Assign Drive Letter Failed!", "Error", JOptionPane.ERROR_MESSAGE);
          }
          // The loop stops after the first matching interface, whether the dispatch succeeded or
          // failed.
          break;
          }            
       }

    /**
     * Create the file system chosen in the wizard or dialog on the given volume
     */
    private final void createFileSystem(VmVolume volume)
    {
        try {
            // Nothing happens unless both a file system operation and a volume are present.
            if (fsCreate != null && volume != null) {
                 fsCreate.setObject(volume);
                 // Run asynchronously, and its task replaces the volume task in the superclass so
                 // its progress is tracked.
                 fsCreate.setAsynchronous(true);
                 fsCreate.doOperation();

                 VmProgress task=fsCreate.getTask();
                 if(task != null)
                     setTask(task);
                 
             }
        } catch (XError ex) {
            // An XError here is logged and shown to the user; the volume stays in place without a file system.
            vrts.util.Bug.log(ex);
            XErrorHelper.processXError("Create File System Failed!", ex);
            VOptionPane.showMessageDialog ((JFrame) Environment.getParentFrame(), "Create File System Failed!", "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /* Receive a VmObject and update the event fields, if necessary.
    * Once the volume task has completed, the file system is created on the new volume.
    * The object passed is only handed on to the superclass.
    */
    public void change(VmObject dummy) 
    {
       super.change(dummy);
    		
    		// The flag makes the file system step run at most once, even if change is called again
    		// after completion.
    		if ( taskCompleted && (!createdFileSystem)) {
    			if ( fsCreate != null ) {
      			    // Lists the selected group's volume children whose "Name" equals the chosen
      			    // name and takes the first; an empty result makes elementAt(0) throw
      			    // ArrayIndexOutOfBoundsException.
      			    VmVolume selVolumeObject = (VmVolume) VmObjectFactory.createVolumes ( VmObjectFactory.getChildren( selDiskGroup.getIData(),
	                Codes.vrts_vxvm_volume, "Name", selVolumeName ) ).elementAt(0);
				
		    	    createFileSystem( selVolumeObject );
			    // Set after createFileSystem, which handles its own XError, so a failed creation
			    // is not retried.
			    createdFileSystem = true;
			}
		}       	
    }
    /**
     * Create a NTFS file system on a windows volume
     */
    private final void createNTFSys(IData vrts_vxvm_volume)
    {
       vrts.util.Bug.log( "Enter Create FSys for Windows" );

       JFrame frame= (JFrame) Environment.getParentFrame();

       // Unlike assignDriveLetter this loop has no break, so every interface matching the constant
       // gets its own format operation.
       Vector intf = vrts_vxvm_volume.queryInterfaces();

       String fsInterface = new String ("{307c508a-2086-4367-ad57-008f242d6220}");
       GUID fsInterface_guid = null;

       for(int i=0; i < intf.size(); i++)
       {
           fsInterface_guid = (GUID) intf.elementAt(i);
	   String gType = fsInterface_guid.toString ();

	   if(vrts.util.Bug.DEBUGLOG) vrts.util.Bug.log("fsInterface " + i + " " + gType);

           if( gType.equalsIgnoreCase(fsInterface ) )   
           {

                if(vrts.util.Bug.DEBUGLOG) vrts.util.Bug.log("matched " + fsInterface);

	       ISISOperation o = new ISISOperation (0, 7001);
                try{
                     //1. set objectID, interfaceID, inputPropertySet
                     o.setOperationValue("ObjectId", vrts_vxvm_volume.getId());
                     o.setOperationValue("InterfaceId", fsInterface_guid);

                     PropertySet in = new PropertySet();
                     o.setOperationValue("InputPropertySet", in);
                
                     //2. property Set --> property
                     Property p0 = new Property();
                     // File system type and label come from the wizard; compression and force are
                     // off, quick format is on, and the allocation unit is 512.
                     p0.setKey("FS_TYPE_ID");
                     p0.setPropertyType(11);
                     p0.setValue(wizard.getFileSystemId());

                     if(vrts.util.Bug.DEBUGLOG) vrts.util.Bug.log("fsid = " + wizard.getFileSystemId() );

           
                     Property p1 = new Property();
                     p1.setKey("COMPRESSION");
                     p1.setPropertyType(1);
                     p1.setValue(new Bool(false));

                     Property p2 = new Property();
                     p2.setKey("QUICK_FORMAT");
                     p2.setPropertyType(1);
                     p2.setValue(new Bool(true));
                
                     Property p3 = new Property();
                     p3.setKey("BYTES_PER_ALLOCATION_UNIT");
                     p3.setPropertyType(3);
                     p3.setValue(new Uint32(512));

                     Property p4 = new Property();
                     p4.setKey("FORCE_OPERATION");
                     p4.setPropertyType(1);
                     p4.setValue(new Bool(false));

                     Property p5 = new Property();
                     p5.setKey("LABEL");
                     p5.setPropertyType(7);
                     p5.setValue(new UnicodeString(wizard.getVolumeLabel()));
          
                     //3. Add finalized inputPropertySet to ISISOperation
                     o.setOperationValue("InputPropertySet", in);
                
                     try{
                        //4. add property to in;

                        vrts.util.Bug.log( "send ops");

			// The six properties are inserted only after the set was attached to the operation,
			// just before dispatch.
			in.insert(p0);
			in.insert(p1);
			in.insert(p2);
			in.insert(p3);
			in.insert(p4);
			in.insert(p5);

                        //5. Dispatch the operation
                        vrts_vxvm_volume.callDispatch (o);
                    }
                    catch(XError x)
                    {
                         throw x;
                    }
                  
                 }
                 catch (XError x)
                 {
                     // An error is reported for the current interface and the loop moves on to the
                     // next one.
                     new XErrorHelper();
                     XErrorHelper.processXError("Create File System Failed!", x);
                     VOptionPane.showMessageDialog (frame, "Create File System Failed!", "Error", JOptionPane.ERROR_MESSAGE);
                 }
           }
       }
    }

    /* @param dg the VmDiskGroup for which we create the volume
    * @param icon the icon of the action
    */
    public DGCreateVolAction( VmDiskGroup dg, ImageIcon icon ){
        super(VxVmCommon.resource.getText("CREATE_VOLUME_ID"), icon);
	    // initFields runs before the disk group is stored, so each new action starts with the file
	    // system not yet created.
	    initFields();
	    	diskGroup = dg;
    }

    /* @param dg the VmDiskGroup for which we create the volume
    */
    public DGCreateVolAction(VmDiskGroup dg)
    {
        super(VxVmCommon.resource.getText("CREATE_VOLUME_ID"));
	    initFields();
	     diskGroup = dg;
    }

    /**
     * Resetting the flag lets change create the file system once for this action.
     */
    private final void initFields(){

    	createdFileSystem = false;
    }

}
