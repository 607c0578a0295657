/*
 * Shows which disks, and the volumes on each, a disk group split would move, and checks that
 * result before the wizard goes on. sendDataToTable builds a split request from the wizard's
 * disks, new group name and flag, runs it through the wizard's action, maps each returned object
 * id to a disk of the source group and refills a two-column table. It stores the resolved disks, a
 * missing-volume flag and a volume-in-use flag; actOnNext and isVolumeInUse read these. Run
 * updateDiskInfo before actOnNext so they match the current choice.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableModel;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VDifTableCellRenderer;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupSplit;
import vrts.vxvm.util.objects2.VmVolume;

public class DiskGroupSplitInfoPage extends DefaultWizardPage {

	public static final String PAGE_ID = "DiskGroupSplitInfoPage";

	/**
	 * The wizard supplies the disks, new name, flag and action, receives the split request, and
	 * gets the final disk list back from actOnNext.
	 */
	private DiskGroupSplitWizard m_parentHandle = null;

	private JTable infoTable;
	private String[] columns;
	private ImageIcon[] icons;
	private JLabel label;

	/* diskgroup data */
	Vector finallist = null;
	/**
	 * Set only by a refill; while true, actOnNext keeps the wizard on this page.
	 */
	boolean bMissingVolumeFound = false;
	private IData object;
	private int encapInfoFlag = 0;
    private boolean bVolInUse = false;
    /**
     * Depends on label, columns and icons from initFields, so the constructor calls initFields
     * first.
     */
    public JPanel layoutUIPanel() {

        JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 10));
        // Cells are read-only; the table only displays the split result.
        DefaultTableModel model = new DefaultTableModel() {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        infoTable = new JTable(model);
        // Row height comes from the preferred height of a one-letter label, so each row fits one
        // line of text in the current font.
        Dimension dim =label.getPreferredSize();
        infoTable.setRowHeight((int)dim.getHeight());

        // Auto-resize is off, so the column widths 150 + 600 = 750 exceed the 500-pixel viewport
        // and the horizontal scrollbar appears.
        infoTable.setAutoResizeMode(infoTable.AUTO_RESIZE_OFF);
        columns[0] = VxVmCommon.resource.getText("Tab_DISKS");
        columns[1] = VxVmCommon.resource.getText("Tab_VOLUMES");

        model.addColumn(columns[0]);
        model.addColumn(columns[1]);
        // getColumn finds a column by its header identifier, which here is the resource text added
        // just above.
        infoTable.getColumn(columns[0]).setPreferredWidth(150);
        infoTable.getColumn(columns[1]).setPreferredWidth(600);
        infoTable.setRowSelectionAllowed(false);  
        infoTable.setPreferredScrollableViewportSize(new Dimension(500, 210));
     
		infoTable.getAccessibleContext().setAccessibleName(
			VxVmCommon.resource.getText("DiskGroupSplit_Info_TABLE")); 

		infoTable.getAccessibleContext().setAccessibleDescription(
			VxVmCommon.resource
					.getText("DiskGroupSplit_Info_TABLE_DESCR"));

		// Each header gets its own renderer so it can show a disk or volume icon beside its text.
		VDifTableCellRenderer cr0 = new VDifTableCellRenderer();
		cr0.setIcon(icons[0]);
		cr0.setBorder(new BevelBorder(BevelBorder.RAISED));
		infoTable.getColumn(columns[0]).setHeaderRenderer(
				cr0);

		VDifTableCellRenderer cr1 = new VDifTableCellRenderer();
		cr1.setIcon(icons[1]);
		cr1.setBorder(new BevelBorder(BevelBorder.RAISED));
		infoTable.getColumn(columns[1]).setHeaderRenderer(
				cr1);

		JScrollPane pane = new JScrollPane(infoTable,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		pane.setBorder(UIManager.getDefaults().getBorder("List.border"));


        topPanel.add (pane);        
		return (topPanel);
	}


	/**
	 * The table, finallist and bMissingVolumeFound change only when the operation returns a
	 * response and every returned id resolves to a disk. After a caught error the old rows stay;
	 * only bVolInUse may change.
	 */
	private final void sendDataToTable() {

        // Reset on every run, so isVolumeInUse reflects only the latest attempt.
        bVolInUse = false;
        
        DefaultTableModel modelobj = (DefaultTableModel) infoTable.getModel();

        Vector disks = null;
        disks = m_parentHandle.getDisks();
        String dgName = m_parentHandle.getDGName();

        OperationResponse rspObj = null;

        VmDiskGroup tobeObj = null;
        
        VmDiskGroupSplit dgsObj = null;

        try {
            tobeObj = new VmDiskGroup(object);
            dgsObj = new VmDiskGroupSplit(tobeObj);
            dgsObj.setDGname(tobeObj.getName());
            dgsObj.setNewname(dgName);
            dgsObj.setDaids(disks);
            // This bit is always ORed with the wizard's flag; for example, a wizard flag of 0x1
            // gives 0x9.
            int privAttributes   = 0x00000008;
            dgsObj.setFlags(privAttributes 
                            | m_parentHandle.getFlag());
            // The wizard must hold the split request before its action runs, since doOperation
            // takes no arguments here.
            m_parentHandle.setDiskGroupSplitOp(dgsObj);
            rspObj = m_parentHandle.getAction().doOperation();
        }
        catch (XError xErr) {
              Bug.log(xErr);
              Vector errparam = xErr.getErrorParameters();
              String errDescription = xErr.getErrorDescription();

              // The error is recognised by matching its text against the resource string.
              // bVolInUse is cleared at the start of each run.
              if (errDescription.compareToIgnoreCase
                (VxVmCommon.resource.getText("VOLUME_IN_USE_ERR")) == 0) {
                  bVolInUse = true;
              }
        } catch (InvalidTypeException invErr) {
              Bug.log(invErr);
        }
        
        if (rspObj != null) {
            PropertySet info = new PropertySet();
            info = rspObj.getPropertySet();
            int count= 0;
            if(info.getProperty("count") != null) {
             count = ((Int32)info.getProperty("count").
                       getValue()).intValue();
            }
            Vector objVector = new Vector();
            // If the response has no objects, the empty vector leads to an empty table.
            if(info.getProperty("objects") != null) {
                objVector = (Vector)info.getProperty("objects").
                                      getValue();
            }

            // One row per returned id: disk name, then its volume names.
            Object[][] data = new Object[objVector.size()][2];
            Vector newlist = new Vector();
            boolean bMissing = false;

            // sure would be nice to include heirarchy, icons,
            // properties
            // Maybe a TableObject with Properties, Parent/Children,
            // cells
            for (int i =0; i < objVector.size(); i++) {
                VmVolume vol = null;
                Vector volObjects = null;
                VmDisk dm = GetDiskByID((VxObjID) objVector.
                                                 elementAt(i));
                // On the first id that is not a disk of this group, the method returns before the
                // table changes. finallist then keeps the disks of the old rows.
                if (dm == null){
                     JFrame parentFrame =(JFrame)Environment.getParentFrame();
                     String expmsg = "";
                     VOptionPane.showMessageDialog(
                         this, 
                         VxVmCommon.resource.getText("DiskGroupSplitWizard_CLOSURE_FAILURE"),
                         VxVmCommon.resource.getText("CreateDiskGroupWizard_TITLE_ERROR"),  
                         JOptionPane.WARNING_MESSAGE);
                     return;
                }
                volObjects = dm.getVolumesOnDisk();
                String volStr = "";
                // Volume names are joined with ", "; a disk holding vol1 and vol2 gives "vol1,
                // vol2", and a disk with no volumes gives an empty cell.
                for (int j =0; j < volObjects.size(); j++) {
                    vol    = (VmVolume)volObjects.elementAt(j);
                    // bMissingVolumeFound takes this value when the table is refilled. actOnNext
                    // keeps the user on this page while it is set.
                    if (vol.getVolumeStatus().equalsIgnoreCase("Missing")) {
                      bMissing = true;
                    }
                    if ( j > 0) {
                      volStr = volStr + ", ";
                    }

                    volStr = volStr + vol.getName();                    
                    
                }

                data[i][0] =  dm.getName();
                data[i][1] =  volStr;
                newlist.addElement(dm);
            }

            // The new list and flag replace the old ones together, only after the loop has
            // resolved every id.
            finallist = newlist;
            bMissingVolumeFound = bMissing;
            // Row 0 is removed nRow times because each removal shifts the remaining rows up; with
            // 3 rows, removeRow(0) runs three times.
            int nRow = modelobj.getRowCount();
            int deleteIndex = 0;

            while((nRow--) >0) {
                modelobj.removeRow(deleteIndex);
            }
            for (int i =0; i <objVector.size(); i++) {
                modelobj.addRow(data[i]);
            }
        }
    }

	/**
	 * Each call runs the split operation again and rebuilds the table from its response.
	 */
	public void updateDiskInfo() {
		sendDataToTable();
	}

	public boolean isVolumeInUse() {
		return(bVolInUse);
	}

	/**
	 * Wraps the source group anew on each call and searches its disks linearly by id. Returns null
	 * when no disk matches or the group cannot be wrapped, which makes sendDataToTable stop with a
	 * warning.
	 */
	public VmDisk GetDiskByID(VxObjID id) {
        try {
		VmDiskGroup dg   = new VmDiskGroup(object);
		Vector      disks = dg.getDisks();

		for (int i = 0; i < disks.size(); i++) {
			VmDisk disk = (VmDisk) disks.elementAt(i);
			if (disk.getId().equals(id))
				return disk;
		}
		return null;
        }
        catch(InvalidTypeException entry) {
            return null;
        }
	}

	/**
	 * Returns PAGE_ID to stay on this page or m_nextPage to move on. A missing volume is checked
	 * first, then whether the table covers the whole group; only when both pass is the resolved
	 * disk list handed to the wizard.
	 */
	public String actOnNext() {
        JFrame parentFrame = (JFrame) Environment.getParentFrame();
        int size = 0;
		if (bMissingVolumeFound) {
           String expmsg = "";
                VOptionPane.showMessageDialog(this, 
                VxVmCommon.resource.getText("DiskGroupSplitWizard_MISSING_VOLUME_FOUND"),
                VxVmCommon.resource.getText("CreateDiskGroupWizard_TITLE_ERROR"), 
                JOptionPane.WARNING_MESSAGE);
			return PAGE_ID;
		}
        try {
            // If reading the children fails, size stays 0, so the row-count check below stops the
            // page only when the table is empty.
            size = object.getChildren(Codes.vrts_vxvm_disk).size();
        }
        catch(Exception exp) {
            Bug.log(this, "Could not get the disk objects");
        }

		// When the table lists as many disks as the source group has disk children, the warning is
		// shown and the page stays.
		if (infoTable.getRowCount() == size) {
            String expmsg = "";
                    VOptionPane.showMessageDialog(this, 
                     VxVmCommon.resource.getText("DiskGroupSplitWizard_DGSOURCE_MESSAGE_ERROR"),
                    VxVmCommon.resource.getText("CreateDiskGroupWizard_TITLE_ERROR"), 
                    JOptionPane.WARNING_MESSAGE);
			return PAGE_ID;
		}
		// Hands over the disks as resolved from the last response.
		m_parentHandle.setDisks(finallist);
		return m_nextPage;
	}

	public void actOnHelp() {
		VxVmCommon.showDocument("DGSplitConfirmScreen");
	}

	/**
	 * Creates the arrays and label that layoutUIPanel writes into and reads, and resets the shared
	 * state.
	 */
	private final void initFields() {
		columns = new String[2];
		icons = new ImageIcon[] {
			VxVmImages.DISK,
			VxVmImages.VOLUME
		};

		// Used only to measure the height of one line of text for the table rows.
		label = new JLabel("A");
		finallist = new Vector();
        bMissingVolumeFound = false;
        encapInfoFlag = 0;
        bVolInUse = false;
    }

	/**
	 * initFields runs before layoutUIPanel is called at the end, and the group object is stored so
	 * later refills can resolve disk ids against it.
	 */
	public DiskGroupSplitInfoPage(final DiskGroupSplitWizard dgswiz,
	                            String previousPage,
	                            String nextPage,
	                            IData tobject) {
		super(dgswiz, previousPage, nextPage);
		initFields();

		m_parentHandle = dgswiz;
        bVolInUse   = false;
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.SPLIT_DG_BANNER);

        object = tobject;

        this.setTitle(VxVmCommon.resource.
                      getText("DiskGroupSplitWizard_TITLE"));
        String descr = VxVmCommon.resource.
                      getText("DiskGroupSplitWizard_DESCRIPTION1");
        this.setDescription(descr);
        this.setUIPanel(layoutUIPanel());
	}
}
