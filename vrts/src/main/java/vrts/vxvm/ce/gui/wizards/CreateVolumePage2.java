/*
 * Builds the wizard step where the user enters volume attributes in a VmCreateVolumeDialogPanel,
 * then validates them when the user presses Next. actOnNext reads the panel and refreshes the disk
 * group from the panel's selection. It runs a fixed chain of checks: name, size, stripe, mirror
 * and column values, then counts checked against the disk group's disk total. On any failure it
 * shows a warning and returns PAGE_ID. Only after every check passes does it copy the values into
 * the owning CreateVolumeWizard, record PAGE_ID with setSpecification and update the file-system
 * page's label if that page exists.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.text.MessageFormat;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import vrts.common.ui.VPanel;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.voltasks.VmCreateVolumeDialogPanel;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class CreateVolumePage2 extends DefaultWizardPage {
	public static final String PAGE_ID = "CreateVolumePage2";
	/**
	 * Wizard that receives the validated values; the constructor sets it before buildUI runs,
	 * because buildUI reads its action.
	 */
	CreateVolumeWizard m_parentHandle;		//reference to the parent of this class
	/**
	 * Starts as the constructor's disk group and is replaced in actOnNext when the panel reports a
	 * selected group, so later checks and setDiskGroup use the current choice.
	 */
	VmDiskGroup diskGroup;
	public VmCreateVolumeDialogPanel cvp1; //volume attributes panel shown on this page


	/**Builds the panel holding the volume attributes panel*/
	public VPanel buildUI() {
		// The constructor calls this after diskGroup and m_parentHandle are assigned, since the
		// panel needs both.
		VPanel panel = new VPanel();
		panel.setLayout(new BorderLayout());
		cvp1 = new VmCreateVolumeDialogPanel(diskGroup.getIData(),
                      m_parentHandle.getAction());
		panel.add(cvp1, BorderLayout.CENTER);
		return(panel);
	}

	/**
	* Performs the necessary processing when the the user attempts to move to the next wizard page used to make sure the settings entered into the
	* required wizard page were correct.
	* @return PAGE_ID if the settings were not correct (user is staying on this page) otherwise it returns the value of m_nextPage (where the user
	*                 is to goto)
	*/
	public String actOnNext() {

		String volumeName = null;
		String volumeSize = null;

		volumeName = cvp1.getVolumeName();
		volumeSize = cvp1.getVolumeSize();

		// If the factory throws InvalidTypeException, the previous diskGroup stays in use.
		if(cvp1.getDiskGroupObject()!= null) {
			try {
                          diskGroup = VmObjectFactory.createDiskGroup(cvp1.getDiskGroupObject());
			}
        catch(InvalidTypeException te1) {}
		}  // Diskgroup object is non NULL

		if(Bug.DEBUGLOG) {
			Bug.log(this, "actOnNext");
			Bug.log(this, "Volume Name = "+volumeName);
			Bug.log(this, "Volume Size = "+volumeSize);
		}

		// Root frame used for display
		JFrame rootFrame = (JFrame)Environment.getParentFrame();
 
 
                //Check for the volume name depending on the platform
                int os_type = VxVmCommon.getOSType(diskGroup.getIData());
 
                // A nonzero OS type rejects an existing name first, then an empty name. The
                // existence query runs before the length test, so it also runs for an empty name.
                if( os_type != 0 ) {
 
                  if (VxVmCommon.volumeExists(diskGroup.getIData(), volumeName) && volumeName.length() > 0) {
 
                        VOptionPane.showMessageDialog(
                                this,
                                volumeName + VxVmCommon.resource.getText("CreateVolumeWizard_VOLEXISTS_MESSAGE_ERROR"),
                                VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"),
                                JOptionPane.WARNING_MESSAGE);
                        return(PAGE_ID);
                }
 
                if (volumeName.length() < 1)  {
                	VOptionPane.showMessageDialog(
                        	this,
                                VxVmCommon.resource.getText("CreateVolumeWizard_NOVOLNAME_MESSAGE_ERROR"),
                                VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"),
                                JOptionPane.WARNING_MESSAGE);
                        return(PAGE_ID);
                }
             } 

		// Check for the size
		if(cvp1.getVolumeSizeSectors() < 1) {
                	VOptionPane.showMessageDialog( this,
                	VxVmCommon.resource.getText("CreateVolumeWizard_NOSIZE_MESSAGE_ERROR"),
                	VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"), JOptionPane.WARNING_MESSAGE);
                	return(PAGE_ID);
		}

		volumeName.trim();
  
		// When the OS type is 0, both name validators run only for a non-empty name, so an empty
		// name passes this step; other OS types always run validateObjectName.
		if( os_type == 0 ) { 

			if(volumeName.length() > 0 ) { 
                	String volname = VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR");
                	if(!VxVmCommon.isVolumeNameValid(volname,volumeName.trim(),diskGroup.getIData())) {
                		return(PAGE_ID);
                	} 

			if (!VxVmCommon.validateObjectName( VxVmCommon.resource.getText("VxGuiUtil_VOLUME"), volumeName.trim(),
               			diskGroup.getIData() ) ) {
               			return (PAGE_ID);
        		}
			}
		}
                else {
        		if (!VxVmCommon.validateObjectName( VxVmCommon.resource.getText("VxGuiUtil_VOLUME"), volumeName.trim(),
               			diskGroup.getIData() ) ) {
               			return (PAGE_ID);
        		}
               	 }

               	 if (cvp1.getLoggingEnabled()) {
			if (!VxVmCommon.isLoggingSupportOK(diskGroup.getIData()))
				return (PAGE_ID);
               	 }

               	 // The panel returns -1 for stripe size, mirror count or column count when the
               	 // entered value could not be accepted; each has its own message.
               	 if (cvp1.getStripedSize() == -1) {
			// User has entered an invalid stripe unit size.
                       	VOptionPane.showMessageDialog(this,
                                VxVmCommon.resource.getText("CreateVolumeWizard_INVALID_STRIPE_ERROR"),
                                VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"),
                                JOptionPane.WARNING_MESSAGE
				);
	        	return (PAGE_ID);
               }

               if (cvp1.getNumberMirrors() == -1) {//  User has entered an invalid number of mirrors.
                     VOptionPane.showMessageDialog(this,
                               VxVmCommon.resource.getText("CreateVolumeWizard_INVALID_MIRROR_ERROR"),
                               VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"),
                               JOptionPane.WARNING_MESSAGE
			);
	        return (PAGE_ID);
               }

               if (cvp1.getNumberColumns() == -1) {
                     VOptionPane.showMessageDialog(this,
                              VxVmCommon.resource.getText("CreateVolumeWizard_INVALID_COLUMN_ERROR"),
                              VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"),
                              JOptionPane.WARNING_MESSAGE
			);
	        return (PAGE_ID);
               }

               //User has entered a valid number of columns, and the layout was STRIPE or RAID5
               int type = cvp1.getVolumeLayout();
               // The column and stripe checks run only for layout codes 1 and 2. Code 2 needs at
               // least 2 columns and code 1 at least 3, as the RAID5 message key shows; for
               // example, 2 columns with code 1 is rejected.
               if (type == 2 ||
               type == 1 ){

                    	if (cvp1.getNumberColumns() < 2 &&
                                type == 2) {

		     		VOptionPane.showMessageDialog(this,
						VxVmCommon.resource.getText("CreateVolumeWizard_NCOLUMN_MESSAGE_ERROR"),
						VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"),
						JOptionPane.WARNING_MESSAGE
		     				);
			return (PAGE_ID);
           	}

		if (cvp1.getNumberColumns() < 3 &&
			type == 1) {

			VOptionPane.showMessageDialog(this,
					VxVmCommon.resource.getText("CreateVolumeWizard_RAID5_NCOLUMN_MESSAGE_ERROR"),
					VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"),
					JOptionPane.WARNING_MESSAGE
					);
			return (PAGE_ID);
                }

               // Only these two layouts require a positive stripe unit size; other layouts never
               // reach this test.
               if (cvp1.getStripedSize() < 1) {

                    VOptionPane.showMessageDialog(this,
                          VxVmCommon.resource.getText("CreateVolumeWizard_SUS_MESSAGE_ERROR"),
                          VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"),
                          JOptionPane.WARNING_MESSAGE);
			return (PAGE_ID);
                }

               // Each column needs its own disk: 4 columns against a 3-disk group shows the column
               // count in the formatted message and stays here.
               if (cvp1.getNumberColumns() > (diskGroup.getDisks()).size()) {
			// more columns than disks in the disk group

			String columnno = Integer.toString(cvp1.getNumberColumns());
			Object[] arguments = { columnno };
			VOptionPane.showMessageDialog(this,
				MessageFormat.format(VxVmCommon.resource.getText("CreateVolumeWizard_NCOLSIZE_MESSAGE_ERROR"), arguments),
				VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
			return (PAGE_ID);
                }

               //user has selected mirrors
        		if (cvp1.getMirrored() && cvp1.getNumberMirrors()*cvp1.getNumberColumns() > (diskGroup.getDisks()).size()) {
                    String columnno = Integer.toString(cvp1.getNumberMirrors()*cvp1.getNumberColumns());
			Object[] arguments = { columnno };
			VOptionPane.showMessageDialog(this,
				MessageFormat.format(VxVmCommon.resource.getText("CreateVolumeWizard_NCOLSIZE_MESSAGE_ERROR"), arguments),
				VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
			return (PAGE_ID);
          	  }
               } //user has selected striped or raid

            // Applies to every layout, so a mirrored volume also needs at least as many disks as
            // mirrors.
            if (cvp1.getMirrored()){

		//checking for number of mirrors selected
		if (cvp1.getNumberMirrors() > (diskGroup.getDisks()).size()) {

			String columnno = Integer.toString(cvp1.getNumberMirrors());
			Object[] arguments = { columnno };
			VOptionPane.showMessageDialog(this,
				MessageFormat.format(VxVmCommon.resource.getText("CreateVolumeWizard_NCOLSIZE_MESSAGE_ERROR"), arguments),
				VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
			return (PAGE_ID);
		}

                // Fewer than 2 mirrors is refused unless the layout code is 2 or 3.
                if (cvp1.getNumberMirrors() < 2 &&
                    type != 2 &&
                    type != 3) {

                    VOptionPane.showMessageDialog(this,
                        VxVmCommon.resource.getText("CreateVolumeWizard_NMIRROR_MESSAGE_ERROR"),
                        VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"),
                        JOptionPane.WARNING_MESSAGE);
					 return (PAGE_ID);

                }
            }

				// With logging on and OS type 0, layout code 1 needs a group of at least 4 disks
				// and every other layout at least 2.
				if (os_type == 0) {
              if(cvp1.getLoggingEnabled()) {
   				 if(cvp1.getVolumeLayout() == 1) {
						if((diskGroup.getDisks()).size() < 4) {
		  			VOptionPane.showMessageDialog(this,
	               VxVmCommon.resource.getText("CreateVolumeWizard_RAID5_MESSAGE_ERROR"),
	               VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"),
	               JOptionPane.WARNING_MESSAGE);

					return (PAGE_ID);
					}
				} else {
					 if((diskGroup.getDisks()).size() < 2) {
		  			VOptionPane.showMessageDialog(this,
						VxVmCommon.resource.getText("CreateVolumeWizard_MIRROR_MESSAGE_ERROR"),
 				   VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"),
  				  JOptionPane.WARNING_MESSAGE);
		  			return (PAGE_ID);
				  }
				}
				}
				}

            // Pass it over to parent
			m_parentHandle.setVolumeSizeString(cvp1.getVolumeSize());
			m_parentHandle.setVolumeSize(cvp1.getVolumeSizeSectors());
			m_parentHandle.setVolumeLayout(cvp1.getVolumeLayout());
			m_parentHandle.setVolumeComment(cvp1.getVolumeComment());
			m_parentHandle.setVolumeName(volumeName.trim());
			m_parentHandle.setNumberMirrors(cvp1.getNumberMirrors());
			m_parentHandle.setLog( cvp1.getLoggingEnabled());
			m_parentHandle.setInitializeZero(cvp1.getInitializeZero());
			m_parentHandle.setNoLayeredVolumes(cvp1.getNoLayeredVolumes());
			m_parentHandle.setMirrored(cvp1.getMirrored());
			m_parentHandle.setNumberMirrors(cvp1.getNumberMirrors());
			m_parentHandle.setNumberColumns(cvp1.getNumberColumns());
			m_parentHandle.setStripeUnitSize(cvp1.getStripedSize());
			m_parentHandle.setVolumeSizeForSpecifications(cvp1.getVolumeSizeForSpecifications());
			m_parentHandle.setVolumeSizeInByte(cvp1.getVolumeSizeInByte());
			m_parentHandle.setDiskGroup(diskGroup);

			// Records this page as the source of the stored specification, the same way the
			// file-system page does.
			m_parentHandle.setSpecification(PAGE_ID);

			// fs is null when the wizard has no file-system page, so the label refresh is skipped.
			if ( m_parentHandle.fs != null) {
				m_parentHandle.fs.updateFSLabel(cvp1.getVolumeName());
			}

	        return (m_nextPage);
	}

	/**
	*  Called when help is requested.
	*/
	public void actOnHelp() {
		VxVmCommon.showDocument("NewVolumeSelectAttributesScreen");
	}

	/**
	* Builds up a single page of the wizard
	* 	@param parent The wizard to which the page belongs to
	*	@param previousPage The name of the page before this one
	*	@param nextPage The name of the page after this one
	*	@param dg VM disk group object in which this volume will get created.
	*/
	public CreateVolumePage2(CreateVolumeWizard parent, String previousPage, String nextPage, VmDiskGroup dg ) {
		super(parent, previousPage, nextPage);

		// Both fields must be set before setUIPanel(buildUI()) below, which dereferences them.
		diskGroup = dg;
		m_parentHandle = parent;


		setTitle(VxVmCommon.resource.getText("CreateVolumeWizard_TITLE"));
		setDescription(VxVmCommon.resource.getText("CreateVolumeWizard_DESCRIPTION"));
		setUIPanel(buildUI());
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setWaterMark(VxVmImages.CREATE_VOLUME_BANNER);

	}
}
