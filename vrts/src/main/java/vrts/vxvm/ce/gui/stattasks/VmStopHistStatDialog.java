package vrts.vxvm.ce.gui.stattasks;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.event.Tree2ListEvent;
import vrts.onegui.vm.event.Tree2ListListener;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextArea;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.ce.gui.widgets.VxVmStatTreeTable2ListPanel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmStat;
import vrts.vxvm.util.objects2.VmStatStopHist;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Dialog that stops historical statistics collection for the chosen objects. OK stays disabled
 * while the selected list is empty.
 */
public class VmStopHistStatDialog extends VmTaskDialog
    implements Tree2ListListener {
    /** Current Node - root of the tree */
    private IData currentNode;

    /** <code>object</code> - parent object */
    private IData object;

    /** Set when the dialog was confirmed with OK.
     */
    public boolean operationOK;

    /** Main panel owner.
     */
    public VBaseFrame frm;

    //------------ instance variables -----------------------
    /** <code>assignDiskPanel</code> - panel to select objects
     * from available list
     */
    private VxVmStatTreeTable2ListPanel assignDiskPanel;

    /** display info TextArea */
    private VoTextArea infoText;


    /** Initialize GUI */
    void jbInit() throws Exception
    {

        // The stop dialog passes false where the start dialog passes true.
        assignDiskPanel = new VxVmStatTreeTable2ListPanel(currentNode,false);
        assignDiskPanel.setLeftPaneTitle(VxVmCommon.resource.getText(
                    "DISK_DEVICES_ID"));
        assignDiskPanel.setRightPaneTitle(VxVmCommon.resource.getText(
                    "SELECTED_LIST"));

        assignDiskPanel.setLeftPaneName(VxVmCommon.resource.getText(
                    "DEVICES_LIST"));
        assignDiskPanel.setLeftPaneDescription(VxVmCommon.resource.getText(
                    "DEVICES_LIST_DESCR"));

        assignDiskPanel.setRightPaneName(VxVmCommon.resource.getText(
                    "SELECT_LIST"));
        assignDiskPanel.setRightPaneDescription(VxVmCommon.resource.getText(
                    "SELECT_LIST_DESCR"));

        assignDiskPanel.addTree2ListListener ( this);

        // layout and adding children to the panel
	VContentPanel mainPanel = new VContentPanel();
        mainPanel.setLayout(new BorderLayout());


	JPanel textPanel = new JPanel();
	// infoText must already be built by initInfoText(), which the constructor calls before
	// jbInit().
	infoText.setLineWrap(true);
	infoText.setWrapStyleWord(true);
	textPanel.add(infoText);
	mainPanel.add(textPanel, BorderLayout.NORTH);

        mainPanel.add(assignDiskPanel, BorderLayout.CENTER);

	// OK starts disabled until listChanged() reports a non-empty list.
	okEnabled(false);
        // set mainpanel to the super class
        setVContentPanel(mainPanel);

	// The dialog packs itself here, so the constructor does not call pack().
	pack();
    }


    protected void okAction(ActionEvent event)  {
        operationOK = true;
        setWaitCursor ( true);
        // A failure is printed and resets operationOK; the dialog still closes
        // through super.okAction().
        try {
            performOperation();
        } catch ( Exception e) {
            operationOK = false;
            e.printStackTrace();
        }
        Bug.enableRmitchell(false);
        super.okAction(event);
        setWaitCursor ( false);
    }

    protected void cancelAction(ActionEvent event) {
        operationOK = false;
        Bug.enableRmitchell(false);
        super.cancelAction(event);
    }

    public void helpAction ( ActionEvent event) {
        showHelpDocument ( "StopHistoricalDataCollectionDialog");
    }


    // -------------- methods for set/get to the fields -------------

    /**
     * return the selected objects, with disk groups and disks
     * expanded into their contents    */
    public Vector getSelectedObjects ( ) {
        Vector returned = assignDiskPanel.getAllListObjects( );
        Vector selected = new Vector ( );

        // Duplicates are kept. The exact-class tests mean subclasses are kept as is without
        // expansion.
        for( Iterator i = returned.iterator(); i.hasNext();){
            VmObject obj = (VmObject)i.next();
            /* We must check the contents of the DG and add on all the objects therein */
            if( obj.getClass() != VmDiskGroup.class) {
                // Only an exact VmDiskGroup is left out; it is represented by its contents.
                selected.add (obj);
            }
            if( obj.getClass() == VmDiskGroup.class) {
                try {
                    Bug.rmitchell("Disk group found");
                    Bug.rmitchell("Adding disks");
                    // A disk group adds its disks, then subdisks, then volumes. If a later call
                    // throws, the earlier additions remain.
                    selected.addAll( ((VmDiskGroup)obj).getDisks());
                    Bug.rmitchell("Adding subdisks");
                    selected.addAll( ((VmDiskGroup)obj).getSubdisksForDg());
                    Bug.rmitchell("Adding volumes");
                    selected.addAll( ((VmDiskGroup)obj).getVolumes());
                } catch ( Exception excep ) {
                    // The exception is folded into the log text; the loop continues with the next
                    // object.
                    Bug.log(this, "Disk Group expansion error"+excep);
                }
            }
            /* Disks also contribute their subdisks */
            else if( obj.getClass() == VmDisk.class) {
                try {
                    Bug.rmitchell("Disk found");
                    Bug.rmitchell("Adding subdisks");
                    // The disk was added above; here only its subdisks follow.
                    selected.addAll( ((VmDisk)obj).getSubdisks());
                } catch ( Exception excep ) {
                    Bug.log(this, "Disk expansion error"+excep);
                }
            }
            /* Volumes need no expansion */
            else if( obj.getClass() == VmVolume.class) {
                Bug.rmitchell("Volume found");
            }
            /* Other objects are kept as they are and only reported. */
            else {
                // Unknown types stay in the result and are always logged.
                Bug.log(this, "Unrecognized object: "+obj);
            }
        }
        return selected;
    }


    /**
     * Returns the operationOK.
     * @return Returns boolean    */
    public boolean getOperationOK ( ) {
        return operationOK;
    }

    /** Implements listener method. */
    public void listChanged ( Tree2ListEvent ev ) {
        // Any event type other than LIST_EMPTY enables OK.
        if ( ev.getType() == Tree2ListEvent.LIST_EMPTY)
            okEnabled ( false);
        else
            okEnabled ( true);
    }



    // ---------- Internal helper methods ------------------
    private final void performOperation () throws Exception {
        try {
            // XError is logged here and rethrown. All exceptions reach okAction(), which prints them.
            VmStat statObj = VmObjectFactory.getStatObject( object);
            VmStatStopHist opObj = new VmStatStopHist ( statObj);
            opObj.setObjects( getSelectedObjects());
            opObj.doOperation();
        } catch ( XError excep ) {
            Bug.warn ( excep);
            throw excep;
        }
    }


    private final void initInfoText() {
	// Three resource lines joined with newlines. The text area is excluded from keyboard focus
	// traversal.
	infoText = new VoTextArea(
	  VxVmCommon.resource.getText("StatStopDialog_line1") + '\n' +
	  VxVmCommon.resource.getText("StatStopDialog_line2") + '\n' +
	  VxVmCommon.resource.getText("StatStopDialog_line3"), 
	  4, 40){
		    public final boolean isFocusTraversable() {return false;}
		};

    }


    // ------------- Constructors ----------------------
    public VmStopHistStatDialog ( VBaseFrame frame, VmObject obj) {
        super(frame, false, "StatStopDialog_ID", obj);
	// Must run before jbInit(), which dereferences infoText.
	initInfoText();
        object = obj != null ? obj.getIData ( ) : null;
        operationOK = false;
        currentNode = obj != null ? obj.getIData( ) : null;
        frm = frame;
        try {
            jbInit ( );
        } catch ( Exception e ) {
            Bug.warn ( e);
        }
    }

    public VmStopHistStatDialog ( ) {
        this ( null, null);
    }


}
