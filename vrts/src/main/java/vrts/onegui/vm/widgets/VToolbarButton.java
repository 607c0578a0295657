package vrts.onegui.vm.widgets;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.image.FilteredImageSource;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;

import vrts.common.preferences.event.ColorEvent;
import vrts.common.preferences.event.FontEvent;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.util.VButtonIconLabel;
import vrts.onegui.util.VoBug;
import vrts.onegui.vm.image.VDarkenImageFilter;
import vrts.onegui.vm.image.VDissolveFilter;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VUpdatePreferences;

/** The VToolbarButton class is a button that fits in a toolbar.
  * The button label can have just a label, just an icon, or both
  */

public class VToolbarButton extends JButton
    implements VUpdatePreferences, VCleanup {

    /** percent to darken icon image when showing that
      * the button is pressed
      */

    protected static int DARKEN_PERCENT = 40;

    /** percent to darken or lighthen icon image when showing that
      * the button is disabled
      */

    protected static int DISSOLVE_PERCENT = 150;

    /** filter for darkening an image
      */

    private static VDarkenImageFilter darkenFilter =
        new VDarkenImageFilter(DARKEN_PERCENT);

    /** filter for darkening or lightening an image
      */

    private static VDissolveFilter dissolveFilter =
        new VDissolveFilter(DISSOLVE_PERCENT);

    /** icon image
      */

    private ImageIcon icon;

    /** label text
      */

    private String text;

    /** pointer to toolbar button is on
      */

    private VToolbar toolbar;

    /** tool tip manager to use with the button
      */

    private ToolTipManager toolTipManager;

    /** button label
      */

    private String label;

    /** button color
      */

    private Color background;

    /** flag indicating whether font changes should
      * be applied to this button
      */

    protected boolean updateFont;

    /** flag indicating whether color changes should
      * be applied to this button
      */

    protected boolean updateColor;

    /** whether or not to use enable the use of tool tips
      */

    private boolean useToolTips;

    /** build a button
      * @param iname component name of the button
      */

    private final void buildButton(String iname) {
        setName(iname);
        // setIcons() returns at once when icon is null, so label-only buttons get no pressed or
        // disabled icon.
        setIcons();
        // toolTipManager must be set before setToolTipText runs with useToolTips true, since that
        // call uses the manager.
        toolTipManager = ToolTipManager.sharedInstance();
        // Mouse events go to the toolbar, which shows the tooltip text in its status area. toolbar
        // must be assigned before this call.
        addMouseListener(toolbar);
    }

    /** build a button with an icon
      * @param iname component name of the button
      * @param image icon of the button, may be null
      */

    private final void buildButtonWithIcon(String iname, ImageIcon image) {
        setName(iname);
        // A null image leaves the pressed and disabled icons unset.
        if (image != null)
            createDarkerAndLighter(image.getImage());
        toolTipManager = ToolTipManager.sharedInstance();
        addMouseListener(toolbar);
    }

    /** set icons
      */

    private final void setIcons() {

        Image i;

        if (icon == null)
            return;

        i = icon.getImage();


        super.setIcon(icon);

        //  generate darker icon

        createDarkerAndLighter(i);
    }

    /** generate darkened and dissolved icon
      */

    private final void createDarkerAndLighter(Image i) {
        // The filters are static, shared by all buttons, and built once from DARKEN_PERCENT and
        // DISSOLVE_PERCENT when the class loads. Changing those fields later does not alter the
        // filters.
        Image newImage;

        //  generate darker icon
        newImage = createImage(new FilteredImageSource(i.getSource(), darkenFilter));
        setPressedIcon(new ImageIcon(newImage));

        // generate disabled (lighter) icon:
        newImage = createImage(new FilteredImageSource(i.getSource(),dissolveFilter));
        // The dissolved copy replaces the icon while the button is disabled.
        setDisabledIcon(new ImageIcon(newImage));
    }

    /** set label text
      * @param otext label
      */

    public void setText(String otext) {
        // The text is kept separately so setDisplayMode can restore the label after ICON_ONLY has
        // cleared it.
        text = otext;
        super.setText(otext);
    }

    /** set label icon.
      * @param oicon icon
	  */

	public void setIcon(ImageIcon oicon) {
		// This overloads setIcon(Icon) and does not override it. A call with a value typed as Icon
		// bypasses it and leaves icon unchanged. Pressed and disabled icons are not regenerated;
		// call setImages afterwards.
		icon = oicon;
		super.setIcon(oicon);
	}

    /** regenerate the icons of the button; the image is not used
      * @param iimages image
      */

    public void setImages(Image iimages) {
        // The argument is ignored. Icons are rebuilt from the stored icon, and nothing happens
        // when it is null.
        setIcons();
    }

    /** set the display of a button: icon, label, or both
      * @param displaymode display mode for button
      */

    public void setDisplayMode(VButtonIconLabel displaymode) {
        // The super setters change only what is displayed and leave text and icon intact for later
        // modes. A mode that matches none of these, null included, changes nothing.
        if (displaymode == VButtonIconLabel.ICON_ONLY) {
            super.setText(null);
            super.setIcon(icon);
        } else if (displaymode == VButtonIconLabel.LABEL_ONLY) {
            super.setIcon(null);
            super.setText(text);
        } else if (displaymode == VButtonIconLabel.LABEL_BOTTOM) {
            super.setText(text);
            super.setIcon(icon);
            setHorizontalTextPosition(SwingConstants.CENTER);
            setVerticalTextPosition(SwingConstants.BOTTOM);
        } else if (displaymode == VButtonIconLabel.LABEL_RIGHT) {
            super.setText(text);
            super.setIcon(icon);
            setHorizontalTextPosition(SwingConstants.RIGHT);
            setVerticalTextPosition(SwingConstants.CENTER);
        } else if (displaymode == VButtonIconLabel.LABEL_LEFT) {
            super.setText(text);
            super.setIcon(icon);
            setHorizontalTextPosition(SwingConstants.LEFT);
            setVerticalTextPosition(SwingConstants.CENTER);
        } else if (displaymode == VButtonIconLabel.LABEL_TOP) {
            super.setText(text);
            super.setIcon(icon);
            setHorizontalTextPosition(SwingConstants.CENTER);
            setVerticalTextPosition(SwingConstants.TOP);
        }
    }

    /** set flag that says this button to be allowed to have the
      * font changed or not
      */

    public void setUpdateFont(boolean aupdate) {
        updateFont = aupdate;
    }

    /** set flag that says this button to be allowed to have the
      * color changed or not
      */

    public void setUpdateColor(boolean aupdate) {
        updateColor = aupdate;
        // the background to keep while color updates are off
        background = getBackground();
    }

    /** update preferences
      * @param e preference event
      */

    public void updatePreferences(PreferenceEvent e) {
        if (e instanceof ColorEvent) {
            updateColor(((ColorEvent)e).getPreferenceName(),
                        ((ColorEvent)e).getColorValue());
        } else if (e instanceof FontEvent) {
            updateFont(((FontEvent)e).getPreferenceName(),
                ((FontEvent)e).getFontValue());
        }
    }

    private final void updateColor(String aname, Color acolor) {
        // With color updates off, the button keeps its background field instead of taking the
        // preference value.
        if (!updateColor) {
            setBackground(background);
            return;
        }

        if ("background".equals(aname)) {
            setBackground(acolor);
            updateUI();
        } else if ("foreground".equals(aname)) {
            setForeground(acolor);
            updateUI();
        }
    }

    private final void updateFont(String aname, Font afont) {
        if (!updateFont)
            return;

        // Only toolbarFont applies to buttons.
        if ("toolbarFont".equals(aname)) {
            setFont(afont);
            updateUI();
        }
    }

    /** set tool tip text; the component is registered with the
      * tool tip manager, or unregistered if the text is null
      */

    public void setToolTipText(String text) {
        // The text is stored under the key JComponent uses, even when tooltips are off, so
        // getToolTipText and the toolbar's status message still see it.
        putClientProperty("ToolTipText", text);
        // useToolTips is false while the JButton constructor runs, before initFields. Calls made
        // then never touch toolTipManager, which is still null at that point.
        if (!useToolTips)
            return;

        if (text != null)
            toolTipManager.registerComponent(this);
        else
            toolTipManager.unregisterComponent(this);
    }

    /** whether or not to use tool tips
      */

    public void setUseToolTips(boolean use) {
        // Later changes do not register or unregister the button until setToolTipText is called
        // again.
        useToolTips = use;
    }

    /** get the tooltip text
      * @return String tooltip text
      */

    public String getToolTipText() {
        return (String)getClientProperty("ToolTipText");
    }

    /** finalization routine - for debugging
      */

    protected void finalize() {
        if (VoBug.DEBUGFINALIZE)
            VoBug.finalize("Finalize: "+ getClass().getName());
    }

    /** cleanup pointers for garbage collection
      */

    public void cleanup() {
        if (VoBug.DEBUGFINALIZE)
            VoBug.finalize("VToolbarButton cleanup");
        // Only the toolbar reference is dropped.
        toolbar = null;
    }

    /**
     * Runs after super(), so it overwrites what the JButton constructor stored through the
     * overridden setText. Constructors assign text and icon only after this call.
     */
    private final void initFields() {
        icon = null;
        text = null;
        toolbar = null;
        label = "";
        updateFont = true;
        updateColor = true;
        useToolTips = true;
    }

    /** constructor
      * @param atoolbar parent of button
      */

    public VToolbarButton(VToolbar atoolbar) {
        super();
        initFields();
        this.toolbar = atoolbar;
        buildButton("base constructor");
    }

    /** constructor
      * @param atoolbar parent of button
      * @param abuttonlabel button label
      */

    public VToolbarButton(VToolbar atoolbar, String abuttonlabel) {
        super(abuttonlabel);
        initFields();
        this.toolbar = atoolbar;
        // text is set again because initFields() cleared the copy that super(abuttonlabel) stored
        // through setText.
        text = abuttonlabel;
        buildButton(abuttonlabel);
    }

    /** constructor
      * @param atoolbar parent of button
      * @param aimage button image
      */

    public VToolbarButton(VToolbar atoolbar, Image aimage) {
        super();
        initFields();
        this.toolbar = atoolbar;
        this.icon = new VImageIcon(aimage);
        super.setIcon(icon);
        buildButtonWithIcon("base", icon);
    }

    /** constructor
      * @param atoolbar parent of button
      * @param aimage button image
      */

    public VToolbarButton(VToolbar atoolbar, ImageIcon aimage) {
        // super(aimage) goes through setIcon(Icon) and not the ImageIcon overload, so icon has to
        // be assigned here.
        super(aimage);
        initFields();
        this.toolbar = atoolbar;
        this.icon = aimage;
        buildButtonWithIcon("base constr 2+", icon);
    }

    /** constructor
      * @param atoolbar parent of button
      * @param abuttonlabel button label
      * @param aimage button image
      */

    public VToolbarButton(VToolbar atoolbar, String abuttonlabel,
                          Image aimage) {
        super(abuttonlabel);
        initFields();
        this.toolbar = atoolbar;
        this.icon = new VImageIcon(aimage);
        this.text = abuttonlabel;
        buildButtonWithIcon(abuttonlabel, icon);
    }

    /** constructor
      * @param atoolbar parent of button
      * @param abuttonlabel button label
      * @param aimage button image
      */

    public VToolbarButton(VToolbar atoolbar, String abuttonlabel,
                          ImageIcon aimage) {
        // Only the icon reaches JButton, so the label stays hidden until setDisplayMode shows it.
        super(aimage);
        initFields();
        this.toolbar = atoolbar;
        this.icon = aimage;
        this.text = abuttonlabel;
        buildButtonWithIcon(abuttonlabel, aimage);
    }
}
