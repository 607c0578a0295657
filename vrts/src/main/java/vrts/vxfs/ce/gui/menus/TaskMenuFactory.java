package vrts.vxfs.ce.gui.menus;

import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.onegui.util.MnemonicUtil;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.TaskAbortAction;
import vrts.vxvm.ce.gui.actions.TaskClearAction;
import vrts.vxvm.ce.gui.actions.TaskPauseAction;
import vrts.vxvm.ce.gui.actions.TaskResumeAction;
import vrts.vxvm.ce.gui.actions.TaskThrottleAction;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.validators.TaskOpValidator;

/**
 * Adds the Abort, Pause, Resume, Throttle and Clear Task items for one or more selected tasks. Static
 * fields hold state only between createItems and setItemsEnabled within one call.
 */
public class TaskMenuFactory {

	private static Vector tasks			= null;
	private static JMenuItem clear		= null;
	private static JMenuItem abort		= null;
	private static JMenuItem pause		= null;
	private static JMenuItem resume		= null;
	private static JMenuItem throttle	= null;
	private static boolean 	bPopup		= false;

	/**
	 * Add Task Menu items for a Menu Item.
	 * @param p_menu	JMenu item for which to add menu items
	 * @param task	Task object for which menu items are to be added.
	 */
	public static void addMenuItems(JMenu p_menu, VmProgress task) {

		tasks = new Vector();
		tasks.add(task);
		bPopup = false;
		VMenuContainer menuContainer = new VMenuContainer(p_menu);
		createItems(menuContainer);
		setItemsEnabled();

	}

	/**
	 * Add Task Menu items for a Menu Item.
	 * @param p_menu	JMenu item for which to add menu items
	 * @param tasks	Vector of Task objects for which menu items are to be added.
	 */
	public static void addMenuItems(JMenu p_menu, Vector tasks) {

		TaskMenuFactory.tasks = tasks;
		bPopup = false;
		VMenuContainer menuContainer = new VMenuContainer(p_menu);
		createItems(menuContainer);
		setItemsEnabled();

	}

	/**
	 * Add Task Menu items for a Popup Menu Item.
	 * @param p_popupmenu JPopupMenu item for which to add menu items
	 * @param task	Task object for which menu items are to be added.
	 */
	public static void addMenuItems(JPopupMenu p_popupmenu, VmProgress task) {

		tasks = new Vector();
		tasks.add(task);
		bPopup = true;
		VMenuContainer menuContainer = new VMenuContainer(p_popupmenu);
		createItems(menuContainer);
		setItemsEnabled();

	}

	/**
	 * Add Vector to Task Menu items for a Popup Menu Item.
	 * @param p_popupmenu JPopupMenu item for which to add menu items
	 * @param tasks	Vector of Task object for which menu items are to be added.
	 */
	public static void addMenuItems(JPopupMenu p_popupmenu, Vector tasks) {

		TaskMenuFactory.tasks = tasks;
		bPopup = true;
		VMenuContainer menuContainer = new VMenuContainer(p_popupmenu);
		createItems(menuContainer);
		setItemsEnabled();

	}

	private static final void createItems(VMenuContainer menuContainer) {
		
		// The Vector must be non-empty, and the action is bound to the first task only.
		VmProgress task = (VmProgress) tasks.elementAt(0);
		VxVmCommon.getOSType(task.getIData());

		AbstractAction action = null;
		
		menuContainer.addSeparator();

		abort = menuContainer.add(new TaskAbortAction(task));
		pause = menuContainer.add(new TaskPauseAction(task));
		resume = menuContainer.add(new TaskResumeAction(task));
		throttle = menuContainer.add(new TaskThrottleAction(task));

		action = new TaskClearAction(task);
		clear = menuContainer.add(action);

		if (!bPopup) {
			// Mnemonics are set only for menu-bar menus, never for popups.
			MnemonicUtil.setMnemonicToControl((char)((int) VxVmCommon.resource.getMnemonic("TASK_CLEAR_ID")), clear);
		}
		// Tags the item with the action's class name as its identity.
		VxVmCommon.setIdentity(clear, action.getClass().getName());
		
	}

	private static final void setItemsEnabled() {

		if (clear != null) {
			// Enablement is decided over the whole selection, not just the task the action was
			// built from.
			clear.setEnabled(TaskOpValidator.canClear(tasks));
		}
		// Abort, Pause, Resume and Throttle act on the first task: 1 is running, 3 paused, 2 done.
		int state = ((VmProgress) tasks.elementAt(0)).getState();
		abort.setEnabled(state != 2);
		throttle.setEnabled(state != 2);
		pause.setEnabled(state == 1);
		resume.setEnabled(state == 3);
		// Drops the static references so the item and tasks are not held after the call.
		cleanup();
	}

	private static final void cleanup() {

		tasks			= null;
		clear			= null;
		abort			= null;
		pause			= null;
		resume			= null;
		throttle		= null;

	}

}
