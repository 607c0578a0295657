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
import vrts.vxvm.util.objects2.VmStatStartHist;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Dialog that starts historical statistics collection for the objects the user moves into the
 * right-hand list. OK stays disabled while that list is empty.
 */
public class VmStartHistStatDialog extends VmTaskDialog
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

        // The panel is rooted at the parent object's node. This dialog passes true where the stop
        // dialog passes false.
        assignDiskPanel = new VxVmStatTreeTable2ListPanel(currentNode,true);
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
	// infoText must already exist here. The constructor builds it in initInfoText() before calling
	// jbInit(); reversing that order throws a NullPointerException.
	infoText.setLineWrap(true);
	infoText.setWrapStyleWord(true);
	textPanel.add(infoText);
	mainPanel.add(textPanel, BorderLayout.NORTH);

        mainPanel.add(assignDiskPanel, BorderLayout.CENTER);

	// OK starts disabled because the selected list starts empty; listChanged() enables it.
	okEnabled(false);

        // set mainpanel to the super class
        setVContentPanel(mainPanel);
    }


    /**
     * operationOK is set before the operation runs and cleared again if performOperation()
     * throws. The failure is only logged and the dialog still goes through super.okAction().
     */
    protected void okAction(ActionEvent event)  {
        operationOK = true;
        setWaitCursor ( true);
        try {
            performOperation();
        } catch ( Exception e) {
            operationOK = false;
            Bug.warn ( e);
        }
        // Both the OK and cancel paths call Bug.enableRmitchell(false) before handing off to the
        // base class.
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
        showHelpDocument ( "StartHistoricalDataCollectionDialog");
    }


    // -------------- methods for set/get to the fields -------------

    /**
     * return the selected objects, with disk groups and disks
     * expanded into their contents    */
    public Vector getSelectedObjects ( ) {
        Vector returned = assignDiskPanel.getAllListObjects( );
        Vector selected = new Vector ( );

        // Duplicates are kept. A disk listed on its own and also through its disk group appears
        // twice in the result.
        for( Iterator i = returned.iterator(); i.hasNext();){
            VmObject obj = (VmObject)i.next();
            /* We must check the contents of the DG and add on all the objects therein */
            if( obj.getClass() != VmDiskGroup.class) {
                // Every entry except an exact VmDiskGroup is kept. The getClass() tests are exact,
                // so a subclass of VmDiskGroup is kept as is and falls through to the
                // "unrecognized" branch.
                selected.add (obj);
            }
             if( obj.getClass() == VmDiskGroup.class) {
                 try {
                     Bug.rmitchell("Disk group found");
                     Bug.rmitchell("Adding disks");
                     // A disk group is replaced by its disks, then subdisks, then volumes. If a
                     // later call throws, the lists already added stay and the loop moves on.
                     selected.addAll( ((VmDiskGroup)obj).getDisks());
                     Bug.rmitchell("Adding subdisks");
                     selected.addAll( ((VmDiskGroup)obj).getSubdisksForDg());
                     Bug.rmitchell("Adding volumes");
                     selected.addAll( ((VmDiskGroup)obj).getVolumes());
                 } catch ( Exception excep ) {
                     Bug.log(this, "Disk Group expansion error");
                     Bug.warn(excep);
                 }
            }
            /* Disks also contribute their subdisks */
            else if( obj.getClass() == VmDisk.class) {
                try {
                    Bug.rmitchell("Disk found");
                    Bug.rmitchell("Adding subdisks");
                    // The disk itself was already added above; only its subdisks are appended
                    // here.
                    selected.addAll( ((VmDisk)obj).getSubdisks());
                } catch ( Exception excep ) {
                    Bug.log(this, "Disk expansion error");
                    Bug.warn(excep);
                }
            }
            /* Volumes need no expansion */
            else if( obj.getClass() == VmVolume.class) {
                Bug.rmitchell("Volume found");
            }
             /* Other objects are kept as they are and only reported. */
            else {
                // Unknown object types stay in the result; the warning is only emitted when
                // Bug.DEBUGWARN is set.
                if (Bug.DEBUGWARN)
                    Bug.warn(this, "Unrecognized object: "+obj);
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

    /* Implements listener method. */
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
            // XError is logged here and rethrown. All exceptions reach okAction().
            VmStat statObj = VmObjectFactory.getStatObject( object);
            VmStatStartHist opObj = new VmStatStartHist ( statObj);
            // The operation receives the expanded list, not the raw panel contents.
            opObj.setObjects( getSelectedObjects());
            opObj.doOperation();
        } catch ( XError excep ) {
            Bug.warn ( excep);
            throw excep;
        }
    }


    private final void initInfoText() {
	// Three resource lines joined with newlines. The text area is kept out of keyboard focus
	// traversal so tabbing skips it.
	infoText = new VoTextArea( 
	  VxVmCommon.resource.getText("StatStartDialog_line1") + '\n' +
	  VxVmCommon.resource.getText("StatStartDialog_line2") + '\n' +
	  VxVmCommon.resource.getText("StatStartDialog_line3"), 
	  4, 40){
		    public final boolean isFocusTraversable() {return false;}
		};
    }


    // ------------- Constructors ----------------------
    public VmStartHistStatDialog ( VBaseFrame frame, VmObject obj) {
        super(frame, false, "StatSelectDialog_Select_Disk_ID", obj);
	// Must run before jbInit(), which dereferences infoText.
	initInfoText();
        object = obj != null ? obj.getIData ( ) : null;
        operationOK = false;
        currentNode = obj != null ? obj.getIData( ) : null;
        frm = frame;
        try {
            jbInit ( );
            // If jbInit() throws, pack() is skipped and the error is only logged.
            pack ( );
        } catch ( Exception e ) {
                Bug.warn ( e);
        }
    }

    public VmStartHistStatDialog ( ) {
        this ( null, null);
    }


}
