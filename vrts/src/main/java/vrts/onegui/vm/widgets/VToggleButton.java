package vrts.onegui.vm.widgets;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.image.FilteredImageSource;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.ToolTipManager;

import vrts.common.preferences.event.ColorEvent;
import vrts.common.preferences.event.FontEvent;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.onegui.util.VoBug;
import vrts.onegui.vm.image.VDarkenImageFilter;
import vrts.onegui.vm.image.VDissolveFilter;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VUpdatePreferences;

public class VToggleButton extends JToggleButton 
	implements VUpdatePreferences, VCleanup {
  
    // @see VDarkenImageFilter and VDissolveFilter
    protected static int DARKEN_PERCENT = 40; 
    protected static int DISSOLVE_PERCENT = 150;

    // The filters used to create the different button states.
    private static VDarkenImageFilter darkenFilter
	= new VDarkenImageFilter(DARKEN_PERCENT);
    private static VDissolveFilter dissolveFilter
	= new VDissolveFilter(DISSOLVE_PERCENT);

    protected String text;
    protected ImageIcon icon;
    private ToolTipManager toolTipManager;    
    private String label;
    private Color background;
    protected boolean updateFont;
    protected boolean updateColor;
    private boolean useToolTips;

    /**
     * Clears text and icon, so constructors must assign them after calling this.
     */
    private void initDefaults() {
	text = null;
	icon = null;
	label = "";
	updateFont = true;
	updateColor = true;
	useToolTips = true;
    }
    
    //---------------------------------------------------------------------
    //
    //	Button builders. We have a few depending on if we are using
    //  an icon or text.
    //
    //---------------------------------------------------------------------
    private final void buildButton(String name) {
	// The name is the button text, or a fixed placeholder.
	setName(name);

	// Pressed and disabled icons are derived only when an icon is known at build time.
	if (icon != null)
	    setIcons();
	
	// setToolTipText relies on this manager once tooltips are on.
	toolTipManager = ToolTipManager.sharedInstance();
    }
	
    // ----------------------------------------------------------------------------
    //  Set the button's icon images.
    // ----------------------------------------------------------------------------
    private final void setIcons() 
    {
	// store the original image
	Image plainImage = icon.getImage();

	// first set the default icon
	super.setIcon(icon);

	// use the darken filter to set the active (depressed) icon.
	Image download = createImage(new FilteredImageSource(plainImage.getSource(), darkenFilter));
	// The pressed icon is a darkened copy of the plain image; the disabled icon is a dissolved
	// copy of it.
	setPressedIcon(new ImageIcon(download));
	
	// use a dissolve filter
	Image lessShadowDownload =
	    createImage(new FilteredImageSource(plainImage.getSource(),
						dissolveFilter));
	setDisabledIcon(new ImageIcon(lessShadowDownload));
    }

    // ---------------------------------------------------------------------------
    //	Accessor methods for the button's text and icon.
    // ---------------------------------------------------------------------------
    public void setText(String text)
    {
	this.text = text;
	super.setText(text);
    }

    /**
     * Does not regenerate the pressed and disabled icons; call setImages afterwards for that.
     */
    public void setIcon(ImageIcon icon)
    {
	this.icon = icon;
	super.setIcon(icon);
    }

    public void setImages(Image normal) {
	// Rebuilds the derived icons from the stored icon.
	setIcons();
    }

    //---------------------------------------------------------------------
    //
    //	Preference handling. Allows COLOR and FONT changes.
    //  We bypass color changes if updateColor is false.
    //  Similarly, we bypass font changes if updateFont
    //  is set to false.
    //
    //---------------------------------------------------------------------

    public void setUpdateFont(boolean v) {
	// set this to false to have font changes ignored.
	updateFont = v;
    }

    public void setUpdateColor(boolean v) {
	updateColor = v;
	// The background to keep while color updates are off.
	background = getBackground();
    }

    public void updatePreferences(final PreferenceEvent evt) 
    {
    if ((Object)evt instanceof ColorEvent )
        updateColor( evt.getPreferenceName(), ((ColorEvent)(Object)evt).getColorValue());
    else if( (Object)evt instanceof FontEvent )
        updateFont( evt.getPreferenceName(), ((FontEvent)(Object)evt).getFontValue() );
    }

    private final void updateColor(String colorName, Color color) {
	// if we don't want to update our color, just stop right there.
	if (!updateColor) {
	    setBackground(background);
	    return;
	}

	// Only "background" and "foreground" are honoured; updateUI reinstalls the look-and-feel
	// delegate so the change shows.
	if ("background".equals( colorName ) ) {
	    setBackground(color);
	    updateUI();
	} else if ("foreground".equals( colorName ) ) {
	    setForeground(color);
	    updateUI();
	}
 }
  
  private final void updateFont(String fontName, Font font) 
  {
     // if we don't update fonts, we're out'a here.
     if (!updateFont)
       	return;

     // Only "systemFont" changes the button font.
     if ("systemFont".equals(fontName))
     	{  
	      // setup our font
	      setFont(font);
	      updateUI();
	  }
  }

    // ---------------------------------------------------------------------------
    //	Overide ToolTip behavior of JComponent. This allows
    //	us to turn tooltips on and off.
    // ---------------------------------------------------------------------------
    public void setToolTipText(String text) 
    {
	// If we are recycling this tool bar button with different
	// tips, put the current one in as a client property
	putClientProperty("ToolTipText", text);
	
	// only register with the tooltip manager when tooltips are on
       if (!useToolTips)
	       return;
           
	// A null tip unregisters the button from the shared tooltip manager.
	if (text != null)
            toolTipManager.registerComponent(this);
        else
            toolTipManager.unregisterComponent(this);
    }

    public void setUseToolTips(boolean useTips) 
    {
	// Affects only later setToolTipText calls; an existing registration is left as is.
	useToolTips = useTips;
    }
   
    public String getToolTipText() 
    {
	// The tip is kept as a client property, even while tooltips are off, under the same key as
	// JComponent.TOOL_TIP_TEXT_KEY.
	return (String)getClientProperty("ToolTipText");
    }

    /**
     * Only logs; no resources are freed here.
     */
    protected void finalize()
    {
        if( VoBug.DEBUGFINALIZE == true  ) 
            VoBug.finalize("Finalize: "  + getClass().getName());
    }


    public void cleanup()
    {
    if( VoBug.DEBUGFINALIZE == true  )
	    VoBug.finalize("VToolbarButton cleanup");

    }

    //---------------------------------------------------------------------
    //
    //	Constructors for the toggle button class.
    //
    //---------------------------------------------------------------------
    public VToggleButton()
    {
	super();
	initDefaults();
	buildButton("base constructor");
    }

    public VToggleButton(String text)
    {
	super(text);
	initDefaults();
        this.text = text;
	buildButton(text);
    }

    public VToggleButton(ImageIcon icon) 
    {
	super();
	initDefaults();
        this.icon = icon;
	buildButton("base constructor 2");
    }

    public VToggleButton(String text, ImageIcon icon)
    {
	super(text);
	initDefaults();
	this.icon = icon;
        this.text = text;
	buildButton(text);
    }

    public VToggleButton(Action a, boolean useIcon, boolean useText) 
    {
	super();
	initDefaults();

	// The SMALL_ICON value must be an ImageIcon, or this cast throws.
	if (useIcon)
	    icon = (ImageIcon)a.getValue( Action.SMALL_ICON );
	if (useText)
	    setText((String)a.getValue("Name"));

	buildButton(label);
	addActionListener(a);
    }
}
