package vrts.onegui.vm.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.image.ImageObserver;
import java.util.StringTokenizer;

import javax.swing.JPanel;

import vrts.common.preferences.event.ColorEvent;
import vrts.common.preferences.event.FontEvent;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.util.GraphicsUtil;
import vrts.onegui.util.VoBug;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VGuiUtil;

/**
This class represents a Generic Storage Class that displays levels of text on 
the screen.  These levels are determined by newline characters (\n) in the text.
*/

public abstract class VStorageBox extends JPanel
	implements PreferenceListener, FocusListener, VCleanup
{ 
    
    protected int border_margin_width;
    protected int border_margin_height;

    protected int width_pad;

    // colors  and font
    protected Color background;
    protected Color borderColor;
    protected Color projectionColor;
    protected Color selectionColor;
    protected Color selectionForegroundColor;
    protected Color fontColor;
    protected Font font;
    
    // text lines items
    protected String lines[];
    protected int num_lines;
    protected int line_height;
     protected int line_ascent;
    protected int line_widths[];
    protected int max_width;
    protected int max_height;
    int override_width;		// override what really should be returned
    int override_height;		// when someone does a getPreferredSize

    // selection info
    protected boolean projected;
    private boolean selected;
    protected boolean expanded;
    
    protected int string_pad_factor;


    // image stuff.
    protected Image image;
    protected int image_width;
    protected int image_height;

    // should we center the text
    protected boolean center_text;

    // Blank boxes are purely space holders and do not paint background.
    protected boolean blankBox;

    /**
     * Colours and font must be loaded before setImage or setText, because both call measure, which
     * needs the font.
     */
    private final void buildStorageBox(String text) 
    {
       setColors();
         setFonts();
         

         if (image != null)
            setImage(image);


         setText(text);

        // Paired with the removeFocusListener in cleanup.
        addFocusListener(this);
    }
    
    private final void setFonts() 
    {
	font = ( Font ) VGuiGlobals.vup.get("userFont");
    }
    
    /**
     * Only "userFont" is honoured. The new font is used from the next measure and paint on;
     * nothing is remeasured here.
     */
    private final void setFonts(String preferenceName, Font pref) 
    {
	if( "userFont".equals(preferenceName) )
	    font = pref;
    }

    /**
     * Re-reads every colour from the preferences, so colours set earlier through setColors(String,
     * Color) are replaced.
     */
    protected void setBlankBox(boolean value) {
        blankBox = value;
	setColors();
    }

    private final void setColors() 
    {
        background = ( Color )VGuiGlobals.vup.get("cellBackground" );
        selectionColor = (Color) VGuiGlobals.vup.get("selectionColor");
	selectionForegroundColor = (Color) VGuiGlobals.vup.get("selectionForegroundColor");
        borderColor = (Color) VGuiGlobals.vup.get("borderColor");
	projectionColor = (Color) VGuiGlobals.vup.get("projectionColor");
        fontColor = (Color) VGuiGlobals.vup.get("foreground");

    }
    
    public void setColors(String colorName, Color colorPreference) 
    {
        if ("cellBackground".equals(colorName)) {
           background = colorPreference;
        }
        else if ("foreground".equals(colorName)) {
            fontColor = colorPreference;
        }
        else if ("selectionColor".equals(colorName)) {
            selectionColor = colorPreference;
        }
	else if ("selectionForegroundColor".equals(colorName)) {
            selectionForegroundColor = colorPreference;
        }
        else if ("borderColor".equals(colorName)) {
            borderColor = colorPreference;
        }
	else if ("projectionColor".equals(colorName)) {
            projectionColor = colorPreference;
        }
    }

    // Just a convenience for setText(text, true).
    public void setText(String text) {
	setText(text, true);
    }

    public void setText(String text, boolean updateToolTip)
    {
	// StringTokenizer yields no empty tokens, so "a\n\nb" gives two lines, and leading or trailing
	// newlines add none. An empty string gives zero lines.
	StringTokenizer stk = new StringTokenizer(text, "\n");

	num_lines = stk.countTokens();
    
	// when adding a tooltip we want to wipe out any new lines
	// and put in 3-ish spaces
	StringBuffer newToolTip = new StringBuffer();

	lines = new String[num_lines];
	line_widths = new int[num_lines];

	if (updateToolTip) {
	    for(int i = 0; i < num_lines; i++) {
		lines[i] = stk.nextToken();
		newToolTip.append(lines[i]);
		newToolTip.append("   ");
	    }
	    // Lines are joined with three spaces each, e.g. "ab\ncd" becomes "ab   cd   ".
	    setToolTipText(newToolTip.toString());
	} else {
	    for(int i = 0; i < num_lines; i++)
		lines[i] = stk.nextToken();
	}

	// be sure to reset the size when we change the text.
	measure();

	invalidate();
	repaint();
    }

    // set Tool Tip to the current value of
    // the text lines divided by a sequence of 3 spaces
    public void setToolTip(String text) {
	StringTokenizer stk = new StringTokenizer(text, "\n");

	// Builds the same three-space join as setText, but changes only the tooltip and not the
	// displayed lines.
	int tip_lines = stk.countTokens();
	StringBuffer newToolTip = new StringBuffer();

	String tmp_lines[] = new String[tip_lines];
	int tmp_line_widths[] = new int[tip_lines];

	for(int i = 0; i < tip_lines; i++) {
	    tmp_lines[i] = stk.nextToken();
	    newToolTip.append(tmp_lines[i]);
	    newToolTip.append("   ");
	}
	setToolTipText(newToolTip.toString());
    }

    public void setImage(Image img)
    {
	// set the current image.
	image = img;

	measure();

	invalidate();
	repaint();
    }


    // add keyboard support for traversal.
    public boolean isFocusTraversable() {
	return true;
    }

    // set the current projected state
    public void setProjected(boolean p)
    {
        projected = p;
        repaint();
    }

    public boolean isProjected()
    {
        return projected;
    }

    // set the current selection state
    public void setSelected(boolean s)
    {
        selected = s;
        repaint();
    }

    public boolean isSelected()
    {
        return selected;
    }

    // set the expanded/contracted state
    public void setExpanded(boolean e)
    {
        expanded = e;
        measure();
	invalidate();
        repaint();
    }

    public boolean isExpanded()
    {
        return expanded;
    }

	
    // return the largest line width.
    protected int getMaxLineWidth()
    {
	// cache the largest line width
	int mw = 0;
	// Also refreshes line_widths as a side effect. It is only called from the expanded branch of
	// measure.
	FontMetrics fm = getFontMetrics( font );
	
	for(int i = 0; i < num_lines; i++) {
	    line_widths[i] = stringWidth(fm, lines[i]);
	    if (line_widths[i]>mw)
		mw = line_widths[i];
	}

	return mw;
    }

    // Used by subclasses to set the dimensions of their
    // base images.
    protected void setBaseImageSize(int w, int h) {
	// Takes effect at the next measure. Zero in either value means the image's own size is used.
	imgw = w;
	imgh = h;
    }
    
    
    // Calculate the text bounds and adjust the size if neccesary.
    public void measure() 
    {
        FontMetrics fm = getFontMetrics( font );

	// Reset first so an image that was removed stops taking space. If font metrics are
	// unavailable, the previous size stays.
	image_width = image_height = 0;

	if (fm == null) {
	    if (VoBug.DEBUGTEST)
		VoBug.test("No Font metrics");
	    return;
    	}

	// get the current line height
	line_height = fm.getHeight();
	

     // adjust our size so that we fit the current image nicely
	if (image != null) {

	    // A base image size set by a subclass takes precedence over
	    // the image's own size.
	    int iWidth = imgw != 0 ? imgw : image.getWidth(this);
	    // Image.getWidth/getHeight return -1 while the image is still loading, which makes the
	    // image area one pixel narrower than the margin.
	    int iHeight = imgh != 0 ? imgh : image.getHeight(this);

	    image_width = border_margin_width + iWidth;
	    image_height = iHeight;
	}

	// Width example: margin 4, 16-pixel image, widest line 50, 'M' 10 wide gives 20 + 4 + 50 + 4 +
	// 10 = 88. Two lines of height 15 give 30 + 8 = 38 high.
	if (expanded) {

         //recalc the pad width, must use larger char 'M' otherwise we can get really
         //close without actually hitting another string 
		width_pad = fm.charWidth('M'); 
         
	    line_ascent = fm.getAscent();
	    
	    max_width = getMaxLineWidth();
	    max_height = line_height*(num_lines);
		max_height = Math.max(max_height, image_height);

	    // Two extra 'M' widths leave room for the slant of italic glyphs.
	    if (font.isItalic())
		max_width += (2*fm.charWidth('M'));
	    
	    // Adjust the width to include any Text pads, etc.
	    if (center_text)
		max_width += border_margin_width;

	    super.setSize(image_width + border_margin_width + max_width + border_margin_width + width_pad, 
			  max_height + border_margin_height*2);

	    // The minimum size always tracks the size just computed.
	    setMinimumSize(this.getSize());
	} else { // contracted 
	    // A contracted box is at least 2*4 + 10 = 18 wide, or wider to fit the image. A larger
	    // override_width wins.
	    max_width  = Math.max((border_margin_width*2 + 10), image_width );
	    max_height = line_height + border_margin_height*2;
		max_height = Math.max(max_height, image_height);

	    if (max_width > override_width) {
		super.setSize(max_width, max_height);
	    } else {
		super.setSize(override_width, max_height);
	    }

	    setMinimumSize(this.getSize());
	}
    }

    /**
     * A blank box with a parent takes the parent's background. Without a parent it falls through
     * to the normal rules, where selected beats projected.
     */
    protected void setBackgroundColor(Graphics g) {
      	// For blank boxes, we want to use the current background color
	// of the parent box for ourselves. That way, whatever the theme,
	// they match perfectly.
      	if (blankBox) {
	    Component parent = getParent();
	    if (parent != null) {
		g.setColor(parent.getBackground());
		return;
	    }
	}

        if (selected)
            g.setColor(selectionColor);
        else if (projected)
            g.setColor(projectionColor);
	else
            g.setColor(background);
    } 

    protected void setBorderColor(Graphics g) {
	if (selected)
	    g.setColor(selectionForegroundColor);
	else
	    g.setColor(borderColor);
    }

    protected void setFontColor(Graphics g) {
	if (selected)
	    g.setColor(selectionForegroundColor);
	else
	    g.setColor(fontColor);
    }

    
    protected void paintBox(Graphics g)
    {

        Dimension d = getSize();
	

        setBackgroundColor(g);
        
        // The fill comes first so that the border drawn next sits on top of it.
        g.fillRect(0,0, d.width, d.height);
	// Don't paint the borders for a blank box.
	if (!blankBox) {
	    setBorderColor(g);
	    // drawRect covers width+1 pixels, so the -1 keeps the border inside the box.
	    g.drawRect(0,0, d.width-1, d.height-1);

	    // If we're the current focus owner, draw a special focus border.
	    VBaseFrame vbf = VGuiUtil.getVFrameParent(this);
	    // The focus ring is drawn only when the box sits inside a VBaseFrame and is its focus
	    // owner.
	    if (vbf != null) {
		Component focusOwner = vbf.getFocusOwner();
		if (focusOwner == this) {
		    paintFocus(g , d);
		}
	    }
	}
    }

    protected void paintFocus(Graphics g, Dimension d) {
      	Color x = ( Color )VGuiGlobals.vup.get("focusHighlight");
	g.setColor( x );
	// Inset by two, so the ring spans 2..width-3 and leaves a one-pixel gap inside the outer
	// border on each side.
	g.drawRect(2, 2, d.width-5, d.height-5);
    }

    protected void paintText(Graphics g ) 
    {
       	// don't bother painting text in the parent of a blank box.
	if (blankBox)
	    return;

        Dimension d = getSize();
        
        // Centres the text block vertically. Example: height 38 with 2 lines of 15 gives baseline
        // ascent + 1 + 4.
        int y = line_ascent + 1 + ((d.height - (num_lines * line_height))/2);
        int x;

        g.setFont( font );
        setFontColor(g);
        
	// Centring is applied only when expanded; otherwise text starts just after the image.
	if ((center_text)&&(expanded))
	    x = image_width+border_margin_width + (((d.width-image_width-border_margin_width)-max_width)/2);
	else
	    x = image_width+border_margin_width;
	
	for( int i = 0; i < num_lines; i++ ) {
	    g.drawString( lines[i], x, y);
	    y += line_height;
	}
    }


	/**
	 * Mirrors paintText. The two must be kept in step when either changes.
	 */
	public void printText(Graphics2D g)
    {
    
    
            // don't bother painting text in the parent of a blank box.
        if (blankBox)
	             return;
             	   
	   
        Dimension d = getSize();
        
        
        
    	int y = line_ascent + 1 + ((d.height - (num_lines * line_height))/2);
        int x;
            
        g.setFont( font );
	    setFontColor(g);
        if ((center_text)&&(expanded))
            x = image_width+border_margin_width + (((d.width-image_width-border_margin_width)-max_width)/2);
        else
            x = image_width+border_margin_width;
        
        for( int i = 0; i < num_lines; i++ ) {
            g.drawString( lines[i], x, y);
            y += line_height;
        }
    
    }

    protected void paintImage(Graphics g )
    {
	// don't bother painting text in the parent of a blank box.
	if (blankBox)
	    return;

	if (image == null)
	    return;

       	// Centres a 16-pixel-high image, e.g. height 38 gives (38-16)/2 + 1 = 12.
       	int imageStartY = getImageStartY(getSize());

	// if we have an image, display it
	try {
	    if (selected) {
		// The background colour fills transparent pixels, so the image matches the box fill drawn
		// underneath.
		g.drawImage(image, border_margin_width, imageStartY, selectionColor, this);
	    } else {
		g.drawImage(image, border_margin_width, imageStartY, background, this);
	    }
	} catch (Exception e) {
	    // Logged and swallowed, so painting goes on with the text.
	    VoBug.cjt("Image failed to draw, exception: " + e);
	}
    }
    
    /**
     * Order matters: box, then image, then text on top. Text appears only when expanded.
     */
    public void paintComponent(Graphics g)
    {
	paintBox(g);
        paintImage(g);
        if( expanded ) 
            paintText(g);
    }

    /**
     * Same order as paintComponent, but printBox draws no focus ring.
     */
    public void printComponent(Graphics2D g)
    {
	printBox(g);
	printImage(g);
        if( expanded ) 
            printText(g);
    }
    
    public void printBox(Graphics2D g)
    {
        Dimension d = getSize();
        
        setBackgroundColor(g);

        g.fillRect(0,0, d.width, d.height);
	// Don't paint the borders for a blank box.
	if (!blankBox) {
	    setBorderColor(g);
	    g.drawRect(0,0, d.width-1, d.height-1);
	}
    }

    public void printImage(Graphics2D g){

	   // don't bother painting text in the parent of a blank box.
        if (blankBox)
	        return;
    
            if (image == null)
	        return;
           	    
           	    
                
           	int imageStartY= getImageStartY(getSize());

        // if we have an image, display it
        try {
	        if (selected) {
	            g.drawImage(image, border_margin_width, imageStartY, selectionColor, this);
	        } else {
	            g.drawImage(image, border_margin_width, imageStartY, background, this);
	    }
        } catch (Exception e) {
	    VoBug.cjt("Image failed to draw, exception: " + e);
        }
    }
    
    private final int getImageStartY(Dimension d){    		 
	return (d.height - 16) / 2 + 1;
    }
    

    /**
     * Returns the current size, which measure sets, so a layout that resizes the box also changes
     * what is reported here.
     */
    public Dimension getPreferredSize()
    {
	return getSize();
    }

    /**
     * Used only by the contracted branch of measure, from the next measure on.
     */
    public void setContractedOverrideSize(Dimension s) 
    {
        override_width = s.width;
        override_height = s.height;
    }

    // This KNOWS the right size to use at all times.
    public void setMinimumSize(int w, int h) 
    {
	super.setMinimumSize(new Dimension(w,h));
    }

    public int getBorderMarginWidth() 
    {
	return border_margin_width;
    }

    public int getBorderMarginHeight() 
    {
	return border_margin_height;
    }

    // Handle focus selection changes by drawing/undrawing focus box.
    // Just repaint for now.
    public void focusLost(FocusEvent e)
    {
	repaint();
    }

    public void focusGained(FocusEvent e)
    {
	repaint();
    }

    protected int stringWidth(FontMetrics fm, String str) {
	return GraphicsUtil.stringWidth(fm, str, string_pad_factor);
    }

    public abstract String getInfoText();

    /**
     * Only repaints; the size computed by measure is not redone here.
     */
    public boolean imageUpdate(Image img, int infoflags,
			       int x, int y, int width, int height) {
	// No longer hanging. We've been loaded. Repaint.
	if ((infoflags & ImageObserver.ALLBITS) != 0) {
	    repaint();
	}

	// An error occured in loading.
	if ((infoflags & ImageObserver.ERROR) != 0) {
	    if (VoBug.DEBUGTEST)
		VoBug.test("VStorageBox:: Failed in loading image " + img);
	}

	// Returning false once loading completes or fails stops further notifications for this image.
	return (((infoflags & (ImageObserver.ALLBITS|ImageObserver.ERROR)) != 0) ?
		false :true);
    }

    public void updatePreferences( PreferenceEvent evt )
    {
    }


    /**
     * Only fields are updated here; the new values show on the next paint, and a font change on
     * the next measure.
     */
    public void preferenceChanged(PreferenceEvent evt) 
    {
	if( (Object)evt instanceof ColorEvent ) {
	   setColors(evt.getPreferenceName(), ((ColorEvent)(Object)evt).getColorValue()); 
	}
	else if((Object)evt instanceof FontEvent) {
	   	setFonts(evt.getPreferenceName(), ((FontEvent)(Object)evt).getFontValue());
   	}
    }

   	public void preferenceAdded(PreferenceEvent evt) {}
  	public void preferenceRemoved(PreferenceEvent evt) {}

    /**
     * Undoes the focus listener added in buildStorageBox.
     */
    public void cleanup() 
    {
        removeFocusListener(this);
    }

    private final void initDefaults() 
    {
	// Must run before buildStorageBox, since measure reads margins, expanded and
	// string_pad_factor.
	border_margin_width = 4;
	border_margin_height = 4;

	// override what the user really wants for our prefered size
	override_width  = 0;
	override_height = 0;

        projected = false;
        selected = false;
        expanded = true;

	string_pad_factor = 17;

	image = null;
	image_width = 0;
	image_height = 0;
	center_text = false;
	blankBox = false;
    	// Used to allow an image size to be specified
	// by a subclass before it's measured
	imgw = 0;
	imgh = 0;
    }

    public VStorageBox() {
	super();
	initDefaults();
	// Empty text yields zero lines, so the box is sized from the margins alone.
	buildStorageBox("");
    }

    public VStorageBox(String text) {
	super();
	initDefaults();

	// Null text is shown as "empty".
	if (text != null)
	    this.buildStorageBox(text);
	else
	    this.buildStorageBox("empty");
    }

    public VStorageBox(String text, Image image)
    {
	super();
	initDefaults();
	if (text == null)
	    text = "empty";
	// Assigned before building so buildStorageBox passes it through setImage.
	this.image = image;
	this.buildStorageBox(text);
    }

    int imgw, imgh;
}
