package vrts.vxvm.ce.gui.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.DefaultTableCellRenderer;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.onegui.vm.event.Tree2ListEvent;
import vrts.onegui.vm.event.Tree2ListListener;
import vrts.onegui.vm.widgets.VButton;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.util.IDNDMain;
import vrts.vxvm.ce.util.treetable.TreeTableFilter;

public
class TreeTable2ListsPanel extends VPanel implements ActionListener,
	MouseListener, ListDataListener {

	protected EventListenerList listenerList;

	private    VButton  cmbAddList1;
	private    VButton  cmbRemoveList1;
	private    DNDList  list1;
	private    String   list1Title;
	private    VLabel   lblList1;

	private    VButton  cmbAddList2;
	private    VButton  cmbRemoveList2;
	private    DNDList  list2;
	private    String   list2Title;
	private    VLabel   lblList2;

	private    DNDJTreeTable dndTree;

	private    JScrollPane       sp1;

	private    boolean listEmpty;



/** this method creates the panel
*
*  @param  TreeTableFilter   instance of class specify the rules used for filter
*			     off some objects in the tree.
*			     Those objects will not be listed in the tree.
*/
	protected void create(TreeTableFilter treeTableFilter) {

		removeAll();
		// A new list drops every Tree2ListListener registered before this call.
		listenerList         = new EventListenerList();
		sp1 = new JScrollPane();
		dndTree = new DNDJTreeTable(treeTableFilter);
		sp1.getViewport().add(dndTree);
		// list1 and list2 already exist from initFields(); each call to create() adds this panel again
		// as their mouse and list data listener.
		list1.addMouseListener(this);
		list2.addMouseListener(this);
		list1.getModel().addListDataListener(this);
		list2.getModel().addListDataListener(this);
		dndTree.addMouseListener(this);
		list1.setSortEnabled(false);
		list2.setSortEnabled(false);
		setLayout(new GridBagLayout());
		JScrollPane          l1sp = new JScrollPane();
		l1sp.getViewport().add(list1);
		JScrollPane          l2sp = new JScrollPane();
		l2sp.getViewport().add(list2);
		l1sp.setBorder(new EtchedBorder());
		l2sp.setBorder(new EtchedBorder());
		lblList1 = new VLabel(list1Title);
		lblList2 = new VLabel(list2Title);
		// Six pairs allow dragging between the tree and each list and between the two lists, in
		// both directions.
		new IDNDMain(dndTree, list1);
		new IDNDMain(dndTree, list2);
		new IDNDMain(list1, dndTree);
		new IDNDMain(list2, dndTree);
		new IDNDMain(list1, list2);
		new IDNDMain(list2, list1);
		VPanel	jp3 = new VPanel();
		jp3.setLayout(new GridBagLayout());
		VPanel	jp4 = new VPanel();
		jp4.setLayout(new GridBagLayout());
		cmbAddList1 =
		     new VButton(VxVmCommon.resource.getText
			 (
			 "TreeTable2ListsPanel" + "_ADD_LIST1"));
		cmbAddList2 =
		     new VButton(VxVmCommon.resource.getText
			 (
			 "TreeTable2ListsPanel" + "_ADD_LIST2"));
		cmbRemoveList1 =
		     new VButton(VxVmCommon.resource.getText
			 (
			 "TreeTable2ListsPanel" + "_REMOVE_LIST1"));
		cmbRemoveList2 =
		     new VButton(VxVmCommon.resource.getText
			 (
			 "TreeTable2ListsPanel" + "_REMOVE_LIST2"));
		jp3.add(
		     cmbAddList1,
		     new GridBagConstraints(
			 1,
			 1,
			 1,
			 1,
			 1.0,
			 1.0,
			 GridBagConstraints.CENTER,
			 GridBagConstraints.NONE,
			 new Insets(1, 1, 5, 5),
			 0,
			 0));
		jp3.add(
		     cmbRemoveList1,
		     new GridBagConstraints(
			 1,
			 2,
			 1,
			 1,
			 1.0,
			 1.0,
			 GridBagConstraints.CENTER,
			 GridBagConstraints.NONE,
			 new Insets(1, 1, 5, 5),
			 0,
			 0));
		jp4.add(
		     cmbAddList2,
		     new GridBagConstraints(
			 1,
			 1,
			 1,
			 1,
			 1.0,
			 1.0,
			 GridBagConstraints.CENTER,
			 GridBagConstraints.NONE,
			 new Insets(1, 1, 5, 5),
			 0,
			 0));
		jp4.add(
		     cmbRemoveList2,
		     new GridBagConstraints(
			 1,
			 2,
			 1,
			 1,
			 1.0,
			 1.0,
			 GridBagConstraints.CENTER,
			 GridBagConstraints.NONE,
			 new Insets(1, 1, 5, 5),
			 0,
			 0));
		cmbAddList1.addActionListener(this);
		cmbAddList2.addActionListener(this);
		cmbRemoveList1.addActionListener(this);
		cmbRemoveList2.addActionListener(this);

		sp1.setPreferredSize(new Dimension(200, 350));

		l1sp.setPreferredSize(new Dimension(200, 200));
		l2sp.setPreferredSize(new Dimension(200, 200));

		VPanel pnlList1 = new VPanel(new GridBagLayout());
		VPanel pnlList2 = new VPanel(new GridBagLayout());

		pnlList1.add(
		     lblList1,
		     new GridBagConstraints(
			 0,
			 0,
			 1,
			 1,
			 1.0,
			 1.0,
			 GridBagConstraints.SOUTHWEST,
			 GridBagConstraints.NONE,
			 new Insets(0, 0, 0, 0),
			 0,
			 0));
		// Weight 10 against the label's 1 gives the list most spare height: 110 spare pixels give
		// about 100 to the list and 10 to the label.
		pnlList1.add(
		     l1sp,
		     new GridBagConstraints(
			 0,
			 1,
			 1,
			 1,
			 10.0,
			 10.0,
			 GridBagConstraints.NORTHWEST,
			 GridBagConstraints.BOTH,
			 new Insets(0, 0, 0, 0),
			 0,
			 0));

		pnlList2.add(
		     lblList2,
		     new GridBagConstraints(
			 0,
			 0,
			 1,
			 1,
			 1.0,
			 1.0,
			 GridBagConstraints.SOUTHWEST,
			 GridBagConstraints.NONE,
			 new Insets(0, 0, 0, 0),
			 0,
			 0));
		pnlList2.add(
		     l2sp,
		     new GridBagConstraints(
			 0,
			 1,
			 1,
			 1,
			 10.0,
			 10.0,
			 GridBagConstraints.NORTHWEST,
			 GridBagConstraints.BOTH,
			 new Insets(0, 0, 0, 0),
			 0,
			 0));

		// The tree spans both rows. Horizontal weights are 4 here, 0 for the button panels and 2
		// for the lists, so 300 spare pixels give 200 to the tree and 100 to the lists.
		add(
		     sp1,
		     new GridBagConstraints(
			 0,
			 0,
			 1,
			 2,
			 4,
			 1.0,
			 GridBagConstraints.CENTER,
			 GridBagConstraints.BOTH,
			 new Insets(2, 2, 2, 2),
			 0,
			 0));
		add(
		     jp3,
		     new GridBagConstraints(
			 1,
			 0,
			 1,
			 1,
			 0.0,
			 0.0,
			 GridBagConstraints.CENTER,
			 GridBagConstraints.NONE,
			 new Insets(0, 4, 0, 0),
			 0,
			 0));
		add(
		     jp4,
		     new GridBagConstraints(
			 1,
			 1,
			 1,
			 1,
			 0.0,
			 0.0,
			 GridBagConstraints.CENTER,
			 GridBagConstraints.NONE,
			 new Insets(0, 4, 0, 0),
			 0,
			 0));
		add(
		     pnlList1,
		     new GridBagConstraints(
			 2,
			 0,
			 1,
			 1,
			 2,
			 1.0,
			 GridBagConstraints.CENTER,
			 GridBagConstraints.BOTH,
			 new Insets(2, 2, 2, 10),
			 0,
			 0));
		add(
		     pnlList2,
		     new GridBagConstraints(
			 2,
			 1,
			 1,
			 1,
			 2,
			 1.0,
			 GridBagConstraints.CENTER,
			 GridBagConstraints.BOTH,
			 new Insets(2, 2, 2, 10),
			 0,
			 0));

		// Expanding after the tree is placed in the scroll pane shows every node that the filter
		// kept.
		dndTree.expandAll();
	}


	public void actionPerformed(ActionEvent e) {
		if(e.getSource().equals(cmbAddList1)) {
			// The tree selection is read before disableObjects runs on the tree.
			list1.addObjects(dndTree.getSelectedObjects());
			dndTree.disableObjects();
		} else
		if(e.getSource().equals(cmbAddList2)) {
			list2.addObjects(dndTree.getSelectedObjects());
			dndTree.disableObjects();
		} else
		if(e.getSource().equals(cmbRemoveList1)) {
			// The tree is re-enabled from the selection before removal, since removing the objects
			// also removes the selection they were read from.
			dndTree.enableObjects(list1.getSelectedObjects());
			list1.removeObjects(list1.getSelectedObjects());
		} else
		if(e.getSource().equals(cmbRemoveList2)) {
			dndTree.enableObjects(list2.getSelectedObjects());
			list2.removeObjects(list2.getSelectedObjects());
		}
	}

	public void changeTreeTable(TreeTableFilter treeTableFilter) {
		// JViewport.add replaces the old tree as the view. Both lists are emptied without
		// returning their objects, since the old tree is dropped, and the drag pairs are rebuilt
		// for the new tree.
		dndTree = new DNDJTreeTable(treeTableFilter);
		sp1.getViewport().add(dndTree);
		dndTree.addMouseListener(this);
		list1.removeObjects(list1.getAllObjects());
		list2.removeObjects(list2.getAllObjects());
		new IDNDMain(dndTree, list1);
		new IDNDMain(dndTree, list2);
		new IDNDMain(list1, dndTree);
		new IDNDMain(list2, dndTree);
		new IDNDMain(list1, list2);
		new IDNDMain(list2, list1);
	}


	public void mouseClicked(MouseEvent e) {
		// A double-click in the tree always sends the selection to list1. A double-click in a list
		// returns its selection to the tree before the enabled check runs.
		if(e.getClickCount() == 2) {
			if(e.getSource().equals(dndTree)) {
				if(!dndTree.isEnabled()) {
					dndTree.clearSelection();
					return;
				}
				list1.addObjects(dndTree.getSelectedObjects());
				dndTree.disableObjects();
			} else
			if(e.getSource().equals(list1)) {
				if(e.getSource().equals(list1)) {
					dndTree.enableObjects(list1.getSelectedObjects());
					list1.removeObjects(list1.getSelectedObjects());
				}
				if(!list1.isEnabled()) {
					list1.clearSelection();
					return;
				}
			} else
			if(e.getSource().equals(list2)) {
				if(e.getSource().equals(list2)) {
					dndTree.enableObjects(list2.getSelectedObjects());
					list2.removeObjects(list2.getSelectedObjects());
				}
				if(!list2.isEnabled()) {
					list2.clearSelection();
					return;
				}
			}

		} else {
			// Single clicks on a disabled tree or list clear the selection, so no selection is
			// left there for the buttons or dragging.
			if(e.getSource().equals(dndTree)) {
				if(!dndTree.isEnabled()) {
					dndTree.clearSelection();
					return;
				}
			} else
			if(e.getSource().equals(list1)) {
				if(!list1.isEnabled()) {
					list1.clearSelection();
					return;
				}
			} else
			if(e.getSource().equals(list2)) {
				if(!list2.isEnabled()) {
					list2.clearSelection();
					return;
				}
			}
		}
	}


	public void mousePressed(MouseEvent e) {
	}


	public void mouseReleased(MouseEvent e) {
	}


	public void mouseEntered(MouseEvent e) {
	}


	public void mouseExited(MouseEvent e) {
	}






/* Following methods are functional methods
*  handle operation on the objects displayed.
*/


	/** this method return a vector containing a list
	*  of the selected objects on list1.
	*
	*	@return	Vector of objects.
	*/
	public Vector getSelectedList1Objects() {
		return list1.getSelectedObjects();
	}


	/** this method return a vector containing a list
	*  of all the objects displayed on list1.
	*
	*	@return	Vector of objects.
	*/

	public Vector getAllList1Objects() {
		return list1.getAllObjects();
	}


	/** this method return a vector containing a list
	*  of the selected objects on list2.
	*
	*	@return	Vector of objects.
	*/

	public Vector getSelectedList2Objects() {
		return list2.getSelectedObjects();
	}


	/** this method return a vector containing a list
	*  of all the objects displayed on list2.
	*
	*	@return	Vector of objects.
	*/

	public Vector getAllList2Objects() {
		return list2.getAllObjects();
	}


	/** this method return a vector containing a list of
	*  all the objects selected in the tree.
	*
	*	@return	Vector of objects.
	*/
	public Vector getSelectedTreeObjects() {
		return dndTree.getSelectedObjects();
	}


	/** this method return a vector containing a list of
	*  all the objects displayed in the tree.
	*
	*	@return	Vector of objects.
	*/
	public Vector getAllTreeObjects() {
		return dndTree.getAllObjects();
	}


	/** this method set objects to display in list1.
	*
	* @param Vector objects to be displayed.
	*/
	public void setList1Objects(Vector v) {
		// Adds to what list1 already holds rather than replacing it, and disables the same objects
		// in the tree as the add button does.
		list1.addObjects(v);
		dndTree.disableObjects(v);
	}


	/** this method set objects to display in list2.
	*
	* @param Vector objects to be displayed.
	*/
	public void setList2Objects(Vector v) {
		list2.addObjects(v);
		dndTree.disableObjects(v);
	}

	/** this method enables/disables list1.
	* All the objects in the list are returned to the tree.
	* @param boolean
	*/
	public void enableList1(boolean enable) {
		// Objects go back to the tree before the list is cleared, so nothing is left disabled in
		// the tree with no list holding it.
		dndTree.enableObjects(list1.getAllObjects());
		list1.removeObjects(list1.getAllObjects());
		list1.setEnabled(enable);
		if(!enable) {
			// A disabled list takes the panel background and an enabled one turns white, so the
			// state shows at a glance.
			list1.setBackground(getBackground());
		} else {
			list1.setBackground(Color.white);
		}
	}


	/** this method enables/disables list2.
	* All the objects in the list are returned to the tree.
	* @param boolean
	*/
	public void enableList2(boolean enable) {
		dndTree.enableObjects(list2.getAllObjects());
		list2.removeObjects(list2.getAllObjects());
		list2.setEnabled(enable);
		if(!enable) {
			list2.setBackground(getBackground());
		} else {
			list2.setBackground(Color.white);
		}
	}



	/** this method enables/disables list1, list2, tree and add and remove button.
	* All the objects in both lists are returned to the tree.
	* @param boolean
	*/
	public void enableAll(boolean enable) {
		// Both lists are emptied back into the tree before anything is disabled, whatever the
		// value of enable.
		dndTree.enableObjects(list1.getAllObjects());
		list1.removeObjects(list1.getAllObjects());
		dndTree.enableObjects(list2.getAllObjects());
		list2.removeObjects(list2.getAllObjects());
		sp1.setEnabled(enable);
		list1.setEnabled(enable);
		list2.setEnabled(enable);
		dndTree.setEnabled(enable);
		// The catch sits outside the loop, so the first header renderer that is null or not a
		// DefaultTableCellRenderer ends the loop and later headers keep their state.
		try {
		for(int i = 0; i < dndTree.getModel().getColumnCount(); i++)
		  {
		    ((DefaultTableCellRenderer)
			  (dndTree.getColumnModel().getColumn(i).getHeaderRenderer())).
				setEnabled(enable); }
		} catch (Exception e) { }
		cmbAddList1.setEnabled(enable);
		cmbAddList2.setEnabled(enable);
		cmbRemoveList1.setEnabled(enable);
		cmbRemoveList2.setEnabled(enable);
		if(!enable) {
			list1.setBackground(getBackground());
			list2.setBackground(getBackground());
			dndTree.setBackground(getBackground());
		} else {
			list1.setBackground(Color.white);
			list2.setBackground(Color.white);
			dndTree.setBackground(Color.white);
		}
	}



	/** This method receives list model changes and fires
	*   LIST_EMPTY / LIST_NOT_EMPTY when the emptiness changes.
	*
	*   @param ListDataEvent the event from the list model.
	*/

	public void contentsChanged(ListDataEvent e) {
		// The source must be a DefaultListModel or the cast throws. One listEmpty flag covers
		// every model that reports here, and an event fires only when emptiness flips, never on a
		// repeated empty or non-empty state.
		DefaultListModel l = (DefaultListModel) e.getSource();
		if ( l.size() == 0 && listEmpty == false) {
			listEmpty = true;
			fireTree2ListEvent
			(
			new Tree2ListEvent
			(
			this,
			Tree2ListEvent.LIST_EMPTY
			)
			);
		}
		if ( l.size() != 0 && listEmpty == true) {
			listEmpty = false;
			fireTree2ListEvent
			(
			new Tree2ListEvent
			(
			this,
			Tree2ListEvent.LIST_NOT_EMPTY
			)
			);
		}
	}



	/** This method receives list model changes and fires
	*   LIST_EMPTY / LIST_NOT_EMPTY when the emptiness changes.
	*
	*   @param ListDataEvent the event from the list model.
	*/

	public void intervalRemoved(ListDataEvent e) {
		DefaultListModel l = (DefaultListModel) e.getSource();
		if ( l.size() == 0 && listEmpty == false) {
			listEmpty = true;
			fireTree2ListEvent
			(
			new Tree2ListEvent
			(
			this,
			Tree2ListEvent.LIST_EMPTY
			)
			);
		}
		if ( l.size() != 0 && listEmpty == true) {
			listEmpty = false;
			fireTree2ListEvent
			(
			new Tree2ListEvent
			(
			this,
			Tree2ListEvent.LIST_NOT_EMPTY
			)
			);
		}
	}



	/** This method receives list model changes and fires
	*   LIST_EMPTY / LIST_NOT_EMPTY when the emptiness changes.
	*
	*   @param ListDataEvent the event from the list model.
	*/

	public void intervalAdded(ListDataEvent e) {
		DefaultListModel l = (DefaultListModel) e.getSource();
		if ( l.size() == 0 && listEmpty == false) {
			listEmpty = true;
			fireTree2ListEvent
			(
			new Tree2ListEvent
			(
			this,
			Tree2ListEvent.LIST_EMPTY
			)
			);
		}
		if ( l.size() != 0 && listEmpty == true) {
			listEmpty = false;
			fireTree2ListEvent
			(
			new Tree2ListEvent
			(
			this,
			Tree2ListEvent.LIST_NOT_EMPTY
			)
			);
		}
	}



	/** This method add the listener to receive events fired by the panel.
	*
	*   @param Tree2ListListener
	*/

	public synchronized void addTree2ListListener(Tree2ListListener tree2ListListenerObject) {
		// The listener class is resolved once and cached in the static field. listenerList is only
		// created by create(), so with the no-argument constructor this throws
		// NullPointerException until create() has run.
		listenerList.add(
		(tree2ListListenerClass == null ?
		(tree2ListListenerClass = classForName("[Lvrts.onegui.vm.event.Tree2ListListener;",false)) :
		tree2ListListenerClass), tree2ListListenerObject); }

	static Class tree2ListListenerClass;


	/** This method remove the listener to receive events fired by the panel.
	*
	*   @param Tree2ListListener
	*/

	public synchronized void removeTree2ListListener(Tree2ListListener tree2ListListenerObject) {
		listenerList.remove(
		(tree2ListListenerClass == null ?
		(tree2ListListenerClass = classForName("[Lvrts.onegui.vm.event.Tree2ListListener;",false)) :
		tree2ListListenerClass), tree2ListListenerObject);
	}


	/** This method set accessibility name for accessibitlity purpose
	*
	*   @param String name.
	*/
	public void setLeftPaneName(String name) {
	    dndTree.getAccessibleContext().setAccessibleName(name); }



	/** This method set accessibility description for accessibitlity purpose
	*
	*   @param String description.
	*/
	public void setLeftPaneDescription(String description) {
	    dndTree.getAccessibleContext().setAccessibleDescription(description); }


	/** This method set accessibility name for accessibitlity purpose
	*
	*   @param String name.
	*/
	public void setIncludePaneName(String name) {
	    list1.getAccessibleContext().setAccessibleName(name); }


	/** This method set accessibility description for accessibitlity purpose
	*
	*   @param String description.
	*/
	public void setIncludePaneDescription(String description) {
	    list1.getAccessibleContext().setAccessibleDescription(description); }


	/** This method set accessibility name for accessibitlity purpose
	*
	*   @param String name.
	*/
	public void setExcludePaneName(String name) {
	    list2.getAccessibleContext().setAccessibleName(name); }


	/** This method set accessibility description for accessibitlity purpose
	*
	*   @param String description.
	*/
	public void setExcludePaneDescription(String description) {
	    list2.getAccessibleContext().setAccessibleDescription(description); }

	public void fireTree2ListEvent(Tree2ListEvent tree2ListEventObject)  {
		Object listenerListeners[] = listenerList.getListenerList();
		// EventListenerList stores class and listener entries in alternating slots; the class
		// entries fail the isAssignableFrom test, so only listener objects receive the event.
		for(int i = 0; i < listenerListeners.length; i++)
			if((tree2ListListenerClass == null ?
				(tree2ListListenerClass =
				     classForName("[Lvrts.onegui.vm.event.Tree2ListListener;",
						  false)) :
				tree2ListListenerClass).isAssignableFrom(listenerListeners[i].getClass()))
				((Tree2ListListener) listenerListeners[i]).listChanged(tree2ListEventObject);
	}

	/* Loads a class by name; when keepArray is false the component type
	*  of the named array class is returned.
	*/
	static Class classForName(String className, boolean keepArray) {
		// Loads the array class and, when keepArray is false, returns its element type, so the "[L...;"
		// name yields the Tree2ListListener interface itself. A missing class is rethrown as
		// NoClassDefFoundError, which callers need not catch.
		try {
			Class foundClass = Class.forName(className);
			if(!keepArray) {
				foundClass = foundClass.getComponentType();
			}
			return foundClass;
		}
		catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	private final void initFields() {
		list1 = new DNDList();
		list1Title = VxVmCommon.resource.getText
		(
		"TreeTable2ListsPanel" + "_INCLUDE"
		);
		list2 = new DNDList();
		list2Title = VxVmCommon.resource.getText
		(
		"TreeTable2ListsPanel" + "_EXCLUDE"
		);
		// Starting as empty means the first change that leaves items behind fires LIST_NOT_EMPTY.
		listEmpty            = true;
	}

	/**
	 * Builds only the two lists and their titles; create() must run before the panel is usable.
	 */
	public TreeTable2ListsPanel() {
		initFields();
	}

	public TreeTable2ListsPanel(TreeTableFilter treeTableFilter) {
		// These literal titles replace the resource titles set by initFields().
		this(treeTableFilter, "Include", "Exclude");
	}

	public TreeTable2ListsPanel(TreeTableFilter treeTableFilter, String sInclude,
	    String sExclude) {
		initFields();
		// Titles are set before create() because create() builds the labels from them.
		list1Title = sInclude;
		list2Title = sExclude;
		create(treeTableFilter);
	}
}
