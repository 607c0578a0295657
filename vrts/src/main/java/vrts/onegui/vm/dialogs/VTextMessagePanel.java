/*
 * Lays out the body of a message dialog: a read-only text area in a scroll pane, optionally beside
 * an icon on the left. Row cap, column count and whether scrollbars may appear all come from the
 * shared properties "exceptionErrorTextSize" and "exceptionErrorScrollbars". The panel also acts
 * as an image observer, pushing a fully loaded image into its icon and repainting, then asking for
 * no further updates.
 */
package vrts.onegui.vm.dialogs;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.image.ImageObserver;

import javax.swing.JPanel;

import vrts.common.ui.VLabel;
import vrts.onegui.vm.widgets.VoTextArea;
import vrts.onegui.util.VoBug;
import vrts.onegui.util.VoStringUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VImageIcon;
import vrts.onegui.vm.widgets.VScrollPane;

class VTextMessagePanel extends JPanel
{
   /**
    * Icon beside the text; it stays null for the text-only constructor or when the bitmap
    * constructor gets null, and then imageUpdate only repaints.
    */
   VImageIcon icon;
   public Insets getInsets()
   {
      // Cloning leaves the shared dialog insets unchanged while this panel forces its own top
      // inset of 18.
      Insets insets = (Insets)VGuiGlobals.dialogInsets.clone();
      insets.top = 18;
      return insets;
   }
   /**
    * Follows the ImageObserver contract, where true asks for more updates and false ends them.
    * With ALLBITS set, the finished image replaces the icon's image and the panel repaints; ERROR
    * only logs, and only when debug warnings are on.
    */
   public boolean imageUpdate( Image img, int flags, int x, int y, int width, int height)
   {
      boolean synchronous = true;
      if( (flags & ImageObserver.ALLBITS) != 0 )
      {
	 if( icon != null )
	    icon.setImage( img );
	 repaint();
      }
      if( (flags & ImageObserver.ERROR) != 0)
      {
	 if( VoBug.DEBUGWARN )
	    VoBug.warn( "**** Failed in loading image(VTextMessageDialog) " + img + " ****" );
      }
      // Stop receiving updates once the image is complete or has failed
      if( (flags & (ImageObserver.ALLBITS | ImageObserver.ERROR)) != 0)
	 synchronous = false;
      return( synchronous );
   }
   private final void initFields()
   {
      icon = null;
   }
   public VTextMessagePanel( String message )
   {
      initFields();
      //
      // Get the vdproperties Dimension object for error dialog text area size
      //
      Dimension textSize = (Dimension)VGuiGlobals.vup.get("exceptionErrorTextSize");
      // The configured height caps the rows: with a cap of 10, a 3-line message gets 3 rows, a
      // 15-line one gets 10, and a message counted as 0 lines also gets 10.
      int lines = VoStringUtil.numLines( message );
      if( lines >= textSize.height || lines == 0 )
	 lines = textSize.height;
      //
      // Get the vdproperties boolean scrollbars value for error dialog
      //
      boolean scrollbars = ((Boolean)VGuiGlobals.vup.get("exceptionErrorScrollbars")).booleanValue();
      int hPolicy, vPolicy;
      // True lets both scrollbars appear as needed; false keeps both hidden at all times.
      if(scrollbars)
      {
	 hPolicy = VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED;
	 vPolicy = VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED;
      }
      else
      {
	 hPolicy = VScrollPane.HORIZONTAL_SCROLLBAR_NEVER;
	 vPolicy = VScrollPane.VERTICAL_SCROLLBAR_NEVER;
      }
      VoTextArea messageArea = new VoTextArea(message, lines, textSize.width);
      VScrollPane messageScrollPane = new VScrollPane();
      messageScrollPane.getViewport().add(messageArea);
      messageScrollPane.setHorizontalScrollBarPolicy( hPolicy );
      messageScrollPane.setVerticalScrollBarPolicy( vPolicy );
      messageArea.setEditable(false);
      add( "Center", messageScrollPane );
   }
   public VTextMessagePanel( String message, Image bitmap )
   {
      initFields();
      // Dialog Layout
      setLayout( new GridBagLayout() );
      GridBagConstraints gbc = new GridBagConstraints();
      //
      // Get the vdproperties Dimension object for error dialog text area size
      //
      Dimension txtSize = (Dimension)VGuiGlobals.vup.get("exceptionErrorTextSize");
      int lines = VoStringUtil.numLines( message );
      // Short messages get two extra rows here: with a cap of 10, 3 lines become 5 rows and 9
      // lines become 11, while 10 or more lines, or 0, get exactly 10.
      if( lines >= txtSize.height || lines == 0 )
	 lines = txtSize.height;
      else
	 lines += 2;
      // Get the vdproperties boolean value for error dialog scrollbar
      boolean scrls = ((Boolean)VGuiGlobals.vup.get("exceptionErrorScrollbars")).booleanValue();
      int hPolicy, vPolicy;
      if(scrls)
      {
	 hPolicy = VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED;
	 vPolicy = VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED;
      }
      else
      {
	 hPolicy = VScrollPane.HORIZONTAL_SCROLLBAR_NEVER;
	 vPolicy = VScrollPane.VERTICAL_SCROLLBAR_NEVER;
      }
      VoTextArea messageArea = new VoTextArea(message, lines, txtSize.width);
      VScrollPane messageScrollPane = new VScrollPane();
      messageScrollPane.getViewport().add(messageArea);
      messageScrollPane.setHorizontalScrollBarPolicy( hPolicy );
      messageScrollPane.setVerticalScrollBarPolicy( vPolicy );
      messageArea.setEditable(false);
      //
      // Add icon and message body
      //
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.weightx = 0.;
      gbc.weighty = 0.;
      gbc.fill = GridBagConstraints.NONE;
      // With no bitmap, column 0 stays empty and icon stays null, but the message still goes in
      // column 1.
      if(bitmap != null)
      {
	 icon = new VImageIcon(bitmap);
	 add( new VLabel( icon ), gbc );
      }
      // The message cell takes all spare width and height and fills it, with insets spacing it
      // from the top and from the icon.
      gbc.gridx = 1;
      gbc.weightx = 1.;
      gbc.weighty = 1.;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.insets = new Insets( 5, 8, 0, 0 );
      add( messageScrollPane, gbc );
   }
   public VTextMessagePanel( String message, VImageIcon icon )
   {
      initFields();
      // Kept so imageUpdate can hand a loaded image to this same icon.
      this.icon = icon;
      setLayout( new GridBagLayout() );
      GridBagConstraints gbc = new GridBagConstraints();
      //
      // Get the vrts.properties Dimension object for the err dlg text area size
      //
      Dimension txtSize = (Dimension)VGuiGlobals.vup.get("exceptionErrorTextSize");
      
      int lines = VoStringUtil.numLines( message );
      if( lines >= txtSize.height || lines == 0 )
	 lines = txtSize.height;
      else
	 lines += 2;
      // Get the vrts.properties boolean val for the err dlg scrollbars
      boolean scrls = ((Boolean)VGuiGlobals.vup.get("exceptionErrorScrollbars")).booleanValue();
      int hPolicy, vPolicy;
      if( scrls )
      {
	 hPolicy = VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED;
	 vPolicy = VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED;
      }
      else
      {
	 hPolicy = VScrollPane.HORIZONTAL_SCROLLBAR_NEVER;
	 vPolicy = VScrollPane.VERTICAL_SCROLLBAR_NEVER;
      }
      VoTextArea msgarea = new VoTextArea( message, lines, txtSize.width );
      VScrollPane msgSP = new VScrollPane();
      msgSP.getViewport().add( msgarea );
      msgSP.setHorizontalScrollBarPolicy( hPolicy );
      msgSP.setVerticalScrollBarPolicy( vPolicy );
      msgarea.setEditable(false);
      //
      // Add icon to dialog msg body
      //
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.weightx = 0.;
      gbc.weighty = 0.;
      gbc.fill = GridBagConstraints.NONE;
      // A label for the icon is always added here, whatever the icon holds.
      add( new VLabel( icon ), gbc );
      gbc.gridx = 1;
      gbc.weightx = 1.;
      gbc.weighty = 1.;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.insets = new Insets( 5, 8, 0, 0 );
      add( msgSP, gbc );
   }
}
