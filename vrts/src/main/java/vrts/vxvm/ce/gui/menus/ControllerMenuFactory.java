/*
 * Adds an enable and a disable item for one or more controllers to a menu or popup menu, and
 * enables each item according to ControllerOpValidator. Every public addMenuItems call fills the
 * shared static fields, then runs createItems and setItemsEnabled in that order. setItemsEnabled
 * ends with cleanup, which nulls the fields, so they hold state only for the span of one call and
 * calls must not overlap.
 */
package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.onegui.util.MnemonicUtil;
import vrts.vxfs.ce.gui.menus.VMenuContainer;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.ControllerDisableAction;
import vrts.vxvm.ce.gui.actions.ControllerEnableAction;
import vrts.vxvm.util.objects2.Controller;
import vrts.vxvm.util.validators.ControllerOpValidator;

public class ControllerMenuFactory {

    private static Vector		controllers		= null;
    private static JMenuItem		enable			= null;
    private static JMenuItem		disable			= null;
    private static boolean		bPopup			= false;

    public static void addMenuItems(JMenu menu, Controller controller) {
	// A single controller is wrapped in a one-element Vector so that the actions and the
	// validators always receive a Vector.
	controllers = new Vector();
	controllers.add(controller);

	bPopup = false;
	createItems(new VMenuContainer(menu));
	setItemsEnabled();
    }



    public static void addMenuItems(JMenu menu, Vector controllers) {
	ControllerMenuFactory.controllers = controllers;

	bPopup = false;
	createItems(new VMenuContainer(menu));
	setItemsEnabled();
    }


    public static void addMenuItems(JPopupMenu menu, Controller controller) {
	controllers = new Vector();
	controllers.add(controller);

	bPopup = true;
	createItems(new VMenuContainer(menu));
	setItemsEnabled();
    }



    public static void addMenuItems(JPopupMenu menu, Vector controllers) {
	ControllerMenuFactory.controllers = controllers;

	bPopup = true;
	createItems(new VMenuContainer(menu));
	setItemsEnabled();
    }



    private static final void createItems(VMenuContainer container) {
	container.addSeparator();

	Action action = new ControllerEnableAction(controllers);
	enable = container.add(action);
	// Popup menus get no mnemonics; only regular menus do.
	if(!bPopup) {
	    MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic(
		    "ControllerMenuFactory_ENABLE_ID"), enable);
	}
	// Passes the action's class name as the item's identity.
	VxVmCommon.setIdentity(enable, action.getClass().getName());

	action = new ControllerDisableAction(controllers);
	disable = container.add(action);
	if(!bPopup) {
	    MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic(
		    "ControllerMenuFactory_DISABLE_ID"), disable);
	}
	VxVmCommon.setIdentity(disable, action.getClass().getName());
    }



    private static final void setItemsEnabled() {
	enable.setEnabled(ControllerOpValidator.canEnable(controllers));
	disable.setEnabled(ControllerOpValidator.canDisable(controllers));

	cleanup();
    }



    /**
     * Drops the references so the next call starts with null fields and this class no longer holds
     * the menu items or the Vector.
     */
    private static final void cleanup() {
	controllers = null;
	enable = null;
	disable = null;
    }
}
