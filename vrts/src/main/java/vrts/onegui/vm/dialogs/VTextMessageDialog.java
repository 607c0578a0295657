/*
 * Shows a dialog holding a read-only text message, an optional picture and a row of action
 * buttons. Constructors and setters only record the message, image, icon and button panel; nothing
 * is laid out until the first setVisible(true), which builds the content once and marks it built.
 * Setters called after that first showing no longer change what is displayed. Button presses come
 * back through buttonAction, which routes each VAction to an overridable handler; OK disposes the
 * dialog, Cancel hides then disposes it, and dispose flushes any image first.
 */
package vrts.onegui.vm.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;

import vrts.onegui.util.VoStringUtil;
import vrts.onegui.util.VoSystemUtil;
import vrts.onegui.vm.util.VAction;
import vrts.onegui.vm.util.VButtonAction;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VImageIcon;

public class VTextMessageDialog extends VBaseDialog implements VButtonAction
{
   protected VActionPanel action_panel;
   protected String message;
   protected Image messageImage;
   protected VImageIcon messageIcon;
   /**
    * Set once the content pane has been filled, so later showings reuse the same components
    * instead of adding a second set.
    */
   private boolean built;
   /**
    * Must run only once, after the message, image, icon and panel are final, since each call adds
    * new components to the content pane. The dialog registers itself for every button the panel
    * may show, so all presses return through buttonAction.
    */
   private final void buildVTextMessageDialog()
   {
      int uiStyle = VoSystemUtil.getSystemUtil().getUIStyle();
      getContentPane().setLayout(new BorderLayout());
      action_panel.setCancelAction( this );
      action_panel.setOkAction( this );
      action_panel.setApplyAction( this );
      action_panel.setResetAction( this );
      action_panel.setHelpAction( this );
      action_panel.setYesAction( this );
      action_panel.setNoAction( this );
      // An image takes precedence over an icon: when both are set, the image is wrapped in a new
      // VImageIcon and the icon field is ignored; with neither, the panel shows text alone.
      if( messageImage != null )
         getContentPane().add("Center", new VTextMessagePanel( message, new VImageIcon( messageImage ) ) );
      else if( messageIcon != null )
         getContentPane().add("Center", new VTextMessagePanel( message, messageIcon ) );
      else
         getContentPane().add("Center", new VTextMessagePanel( message ) );
      getContentPane().add("South", action_panel);
      // Sizes the dialog to the preferred sizes of the message panel and button row before the
      // default button and alignment are set.
      pack();
      action_panel.setDefaultButton(VAction.OK);
      // Only a UI style of 1 right-aligns the buttons; any other value keeps the panel's own
      // alignment.
      if (uiStyle == 1)
         action_panel.setAlignment(FlowLayout.RIGHT);
      built = true;
   }
   public void setMessage(Vector messages)
   {
      // Joins the vector's strings into one message; like the other setters, it only matters
      // before the first showing.
      message = VoStringUtil.joinStringVector( messages );
   }
   public void setMessage(String message)
   {
      this.message = message;
   }
   public void setImage(Image bitmap)
   {
      this.messageImage = bitmap;
   }
   public void setIcon(VImageIcon icon)
   {
      this.messageIcon = icon;
   }
   public void activateDefault()
   {
      action_panel.activateDefault();
   }
   protected void okAction( ActionEvent evt )
   {
      dispose();
   }
   protected void applyAction( ActionEvent evt )
   {
   }
   protected void resetAction( ActionEvent evt )
   {
   }
   protected void cancelAction( ActionEvent evt )
   {
      hideAndDispose();
   }
   /**
    * Flushing releases the image's cached pixel data before the window's own resources are
    * released.
    */
   public void dispose()
   {
      if( messageImage != null )
	 messageImage.flush();
      super.dispose();
   }
   public void hideAndDispose()
   {
      setVisible( false );
      dispose();
   }
   /**
    * Builds lazily on the first request to show, so the message and picture can be set in any
    * order beforehand; hiding never triggers a build.
    */
   public void setVisible( boolean state )
   {
      if (state && ! built)
	 buildVTextMessageDialog();
      super.setVisible(state);
   }
   protected void helpAction( ActionEvent evt )
   {
   }
   /**
    * Compares VAction constants by identity; any id without a branch here is ignored.
    */
   public void buttonAction(ActionEvent evt, VAction id) 
   {
      if( id == VAction.CANCEL )
	 cancelAction( evt );
      else if( id == VAction.OK )
      {
	 okAction( evt );
	 action_panel.setDefaultButton(VAction.OK);
      }
      else if( id == VAction.APPLY )
	 applyAction( evt );
      else if( id == VAction.RESET )
	 resetAction( evt );
      else if( id == VAction.HELP )
	 helpAction( evt );
   }
   public void setDefaultButton(VAction button)
   {
      action_panel.setDefaultButton(button);
   }
   /**
    * Shared by all constructors so each dialog starts with a default button panel, an empty
    * message and no picture; constructors then overwrite only the fields they receive.
    */
   private final void initFields()
   {
      // A constructor given its own panel replaces this one before anything is built.
      action_panel = new VActionPanel( true, false, false, true, false, true );
      message = "";
      messageImage = null;
      messageIcon = null;
      built = false;
   }
   public VTextMessageDialog( JFrame parent, String title, boolean modal )
   {
      super( parent, title, modal );
      initFields();
   }
   public VTextMessageDialog( JDialog parent, String title, boolean modal )
   {
      super( parent, title, modal );
      initFields();
   }
   public VTextMessageDialog( JFrame parent, String title, Vector msgVector, boolean modal )
   {
      super( parent, title, modal );
      initFields();
      message = VoStringUtil.joinStringVector( msgVector );
   }
   public VTextMessageDialog(JDialog parent, String title, Vector msgVector, boolean modal )
   {
      super( parent, title, modal );
      initFields();
      message = VoStringUtil.joinStringVector( msgVector );
   }
   public VTextMessageDialog(JFrame parent, String title, String msgStr, boolean modal )
   {
      super( parent, title, modal );
      initFields();
      message = msgStr;
   }
   public VTextMessageDialog(JDialog parent, String title, String msgStr, boolean modal )
   {
      super( parent, title, modal );
      initFields();
      message = msgStr;
   }
   public VTextMessageDialog( JFrame parent, String title, Vector msgVector, boolean modal, Image bitmap )
   {
      super( parent, title, modal );
      initFields();
      message = VoStringUtil.joinStringVector( msgVector );
      this.messageImage = bitmap;
   }
   public VTextMessageDialog( JFrame parent, String title, Vector msgVector, boolean modal, VImageIcon icon )
   {
      super( parent, title, modal );
      initFields();
      message = VoStringUtil.joinStringVector( msgVector );
      this.messageIcon = icon;
   }
   public VTextMessageDialog( JDialog parent, String title, Vector msgVector, boolean modal, Image bitmap )
   {
      super( parent, title, modal );
      initFields();
      message = VoStringUtil.joinStringVector( msgVector );
      this.messageImage = bitmap;
   }
   public VTextMessageDialog( JDialog parent, String title, Vector msgVector, boolean modal, VImageIcon icon )
   {
      super( parent, title, modal );
      initFields();
      message = VoStringUtil.joinStringVector( msgVector );
      this.messageIcon = icon;
   }
   public VTextMessageDialog(JFrame parent, String title, String msgStr, boolean modal, Image bitmap )
   {
      super( parent, title, modal );
      initFields();
      this.messageImage = bitmap;
      message = msgStr;
   }
   public VTextMessageDialog(JFrame parent, String title, String msgStr, boolean modal, VImageIcon icon )
   {
      super( parent, title, modal );
      initFields();
      this.messageIcon = icon;
      message = msgStr;
   }
   public VTextMessageDialog(JDialog parent, String title, String msgStr, boolean modal, Image bitmap )
   {
      super( parent, title, modal );
      initFields();
      this.messageImage = bitmap;
      message = msgStr;
   }
   public VTextMessageDialog(JDialog parent, String title, String msgStr, boolean modal, VImageIcon icon )
   {
      super( parent, title, modal );
      initFields();
      this.messageIcon = icon;
      message = msgStr;
   }
   public VTextMessageDialog(JFrame parent, String title, String msgStr, boolean modal, VActionPanel action_panel, Image bitmap )
   {
      super( parent, title, modal );
      initFields();
      this.messageImage = bitmap;
      message = msgStr;
      // The caller's panel replaces the default from initFields and is the one wired to this
      // dialog and placed at the bottom when built.
      this.action_panel = action_panel;
   }
   public VTextMessageDialog(JFrame parent, String title, String msgStr, boolean modal, VActionPanel action_panel, VImageIcon icon )
   {
      super( parent, title, modal );
      initFields();
      this.messageIcon = icon;
      message = msgStr;
      this.action_panel = action_panel;
   }
   public VTextMessageDialog(JDialog parent, String title, String msgStr, boolean modal, VActionPanel action_panel, Image bitmap )
   {
      super( parent, title, modal );
      initFields();
      this.messageImage = bitmap;
      message = msgStr;
      this.action_panel = action_panel;
   }
   public VTextMessageDialog(JDialog parent, String title, String msgStr, boolean modal, VActionPanel action_panel, VImageIcon icon )
   {
      super( parent, title, modal );
      initFields();
      this.messageIcon = icon;
      message = msgStr;
      this.action_panel = action_panel;
   }
}
