package vrts.vxfs.ce.gui.menus;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Container class for JMenu items so we don't have to code twice
 * for JMenuItem and JPopupMenu.
 */
public class VMenuContainer
{

  /** Member Data **/

  /** JMenu item */
  private JMenu menu = null;
  /** JPopupMenu **/
  private JPopupMenu popup_menu = null;

  /**
   * Analog to javax.swing.JPopupMenu.add(), javax.swing.JMenu.add()
   * @param pAction the Action for menu item to be added
   * @return JMenuItem that has been added to the menu
   */
  public JMenuItem add(Action pAction)
    {
      // Stays null when the container wraps neither menu, for example when null was passed to the
      // constructor.
      JMenuItem lItem = null;
      if (menu != null) {
          lItem = menu.add(pAction);
      } else if (popup_menu != null) {
          lItem = popup_menu.add(pAction);
      }
      return lItem;
    }

  /**
   * Analog to javax.swing.JPopupMenu.add(), javax.swing.JMenu.add()
   * @param pComp the component to be added
   * @return the particular menu component you added
   */
  public Component add(Component pComp)
    {
      Component lComp = null;
      if (menu != null) {
          lComp = menu.add(pComp);
      } else if (popup_menu != null) {
          lComp = popup_menu.add(pComp);
      }
      return lComp;
    }

  /**
   * Analog to javax.swing.JPopupMenu.addSeparator(), javax.swing.JMenu.addSeparator()
   */
  public void addSeparator()
    {
      // Delegates to whichever menu was wrapped. JMenu would win if both were set, but each
      // constructor sets only one.
      if (menu != null) {
          menu.addSeparator();
      } else if (popup_menu != null) {
          popup_menu.addSeparator();
      }
    }

  public boolean isPopupMenu()
    {
      // True only when constructed with a non-null JPopupMenu.
      if (popup_menu != null) {
          return true;
      }
      return false;
    }

  public boolean isMenu()
    {
      if (menu != null) {
          return true;
      }
      return false;
    }

  public JMenu getMenu()
  {
    return menu;
  }

  public JPopupMenu getPopupMenu()
  {
    return popup_menu;
  }
  
  /** 
   * Constructor
   * @param pPopupMenu JPopupMenu to wrap VMenuContainer around 
   */
  public VMenuContainer(JPopupMenu pPopupMenu)
    {
      // Only one of the two fields is set, and the other stays null.
      popup_menu = pPopupMenu;
    }
  
  /** 
   * Constructor
   * @param pMenu JMenu item to wrap VMenuContainer around 
   */
  public VMenuContainer(JMenu pMenu)
    {
      menu = pMenu;
    }
}
