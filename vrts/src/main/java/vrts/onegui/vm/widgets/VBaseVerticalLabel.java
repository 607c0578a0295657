/*
 * Draws text turned on its side: paint renders the text horizontally into an off-screen image,
 * rotates it by minus 90 degrees, passes it through a VTransparentFilter built from the background
 * colour and draws it once the MediaTracker reports it complete. Every setter sets the change flag
 * and repaints, so the image is rebuilt only after text, colours, font, margins or size change.
 * The size is computed from font metrics in measure at addNotify and again on every paint, with
 * the line height as width and the text length plus the maximum advance as height.
 */
package vrts.onegui.vm.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.FilteredImageSource;

import javax.swing.JPanel;

import vrts.onegui.util.VoBug;
import vrts.onegui.vm.image.VImageUtil;
import vrts.onegui.vm.image.VTransparentFilter;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VGuiGlobals;

public class VBaseVerticalLabel extends JPanel implements VCleanup {

    public static final int TOP = 0;
    public static final int CENTER = 1;
    public static final int BOTTOM = 2;
    /**
     * Rebuilt from the current background on every paint.
     */
    private VTransparentFilter tif;
    protected int marginWidth;
    protected int marginHeight;
    protected int alignment;
    protected String text;
    protected Color background;
    protected Color foreground;
    protected Font font;
    private Dimension size;
    private MediaTracker tracker;
    /**
     * Set by every setter; tells paint to rebuild the image, and paint clears it afterwards.
     */
    private boolean change;
    Image rotated;
    /**
     * Filtered image that is actually drawn, tracked under MediaTracker id 0 so paint can wait for
     * it.
     */
    private Image backImage;

    public void setMargins (int x, int y) {
        change = true;
        marginWidth = x;
        marginHeight = y;
        repaint ();
    }

    public void setMarginWidth (int m) {
        change = true;
        marginWidth = m;
        repaint ();
    }

    public void setMarginHeight (int m) {
        change = true;
        marginHeight = m;
        repaint ();
    }

    public void setBackground (Color bg) {
        change = true;
        background = bg;
        super.setBackground (bg);
        repaint ();
    }

    public void setForeground (Color fg) {
        change = true;
        foreground = fg;
        super.setForeground (fg);
        repaint ();
    }

    public void setFont (Font f) {
        change = true;
        font = f;
        super.setFont (f);
        repaint ();
    }

    public void setLabel (String s) {
        setText (s);
    }

    public void setText (String s) {
        change = true;
        text = s;
        repaint ();
    }

    /*
     * You can override measure to provide a better calculation of
     * the theoretical Label size.  The preferred size is the same
     * as the size computed by measure.
     */
    protected void measure () {
        FontMetrics fm = this.getFontMetrics (font);

        if (fm == null) {
            VoBug.test ("measure: no font metrics yet");

            return;
        }

        // The line height becomes the width and the text runs along the height: with height 15,
        // max advance 10, text width 60 and margins 3, the size is 21 by 76.
        int w = fm.getHeight ();
        int h = fm.getMaxAdvance ();

        // getMaxAdvance returns -1 when the maximum advance is unknown, so no extra allowance is
        // added.
        if (h == -1) {
            h = 0;
        }

        int stringWidth = fm.stringWidth (text);
        h += stringWidth;
        size.width = w + (2 * marginHeight); // multiply margin by 2 for border
        size.height = h + (2 * marginWidth); // multiply margin by 2 for border
        super.setSize (size);
    }

    public void update (Graphics g) {
        paint (g);
    }

    /**
     * Recomputes the size the same way as measure, then rebuilds the image only when change is
     * set.
     */
    public void paint (Graphics g) {
        FontMetrics fm = g.getFontMetrics (font);
        int w = fm.getHeight ();
        int h = fm.getMaxAdvance ();

        if (h == -1) {
            h = 0;
        }

        int stringWidth = fm.stringWidth (text);
        h += stringWidth;
        size.width = w + (2 * marginHeight); // multiply margin by 2 for border
        size.height = h + (2 * marginWidth); // multiply margin by 2 for border
        super.setSize (size);
        tif = new VTransparentFilter (background);

        if (change) { // we need to change the string
            // The text is drawn across an h by w image, so after rotation it fills the w by h area
            // of the label.
            Image im = createImage (h, w);
            Graphics gh = im.getGraphics ();
            gh.setColor (background);
            gh.fillRect (0, 0, h, w);
            gh.setColor (foreground);
            // The baseline sits one pixel plus the descent above the bottom, so descenders stay
            // inside the image; marginWidth is the gap before the text.
            gh.drawString (text, marginWidth, w - 1 - fm.getDescent ());
            gh.dispose ();
            rotated = VImageUtil.rotateImageMinus90 (this, im);
            change = false;

            if (backImage != null) {
                // The old image is dropped from the tracker so that status id 0 reflects only the
                // new one.
                tracker.removeImage (backImage, 0);
            }

            backImage = createImage (new FilteredImageSource (rotated.
                    getSource (), tif));
            tracker.addImage (backImage, 0);
        }

        // statusID with true starts loading if needed; until COMPLETE is set, paint draws nothing
        // and asks for another repaint.
        if ((tracker.statusID (0, true) & MediaTracker.COMPLETE) != 0) {
            /*
             * switch w and h for negative
             */
            g.drawImage (backImage, marginHeight, marginWidth, w, h, this);
        } else {
            repaint ();
        }
    }

    /**
     * Sizes the label as soon as it is added to a displayable container.
     */
    public void addNotify () {
        super.addNotify ();
        measure ();
    }

    /**
     * Replaces the size object that measure and paint write into, and paint overwrites its values
     * on the next call.
     */
    public void setSize (Dimension d) {
        change = true;
        size = d;
        repaint ();
    }

    public Dimension getSize () {
        return size;
    }

    /**
     * Preferred and minimum sizes both follow the computed size, so the label is laid out at its
     * measured size.
     */
    public Dimension getPreferredSize () {
        return getSize ();
    }

    public Dimension getMinimumSize () {
        return getSize ();
    }

    /**
     * Drops references held by the label; paint reads size and tracker, so the label should not be
     * painted afterwards.
     */
    public void cleanup () {
        tif = null;
        text = null;
        background = null;
        foreground = null;
        size = null;
        tracker = null;
    }

    private final void initialize () {
        tif = null; // if not a filter we make one at paint time
        marginWidth = 3;
        marginHeight = 3;
        alignment = CENTER;
        size = new Dimension (0, 0);
        tracker = new MediaTracker (this);
        change = true;
        rotated = null;
    }

    public VBaseVerticalLabel () {
        this ("");
    }

    public VBaseVerticalLabel (String label) {
        this (label, CENTER, 3, 3);
    }

    public VBaseVerticalLabel (String label, int mw, int mh) {
        this (label, CENTER, mw, mh);
    }

    /**
     * setFont runs after text and margins are stored, so the change flag is set and the first
     * paint builds the image.
     */
    public VBaseVerticalLabel (String label, int a, int mw, int mh) {
        super ();
        initialize ();
        // Colours and font come from the shared VGuiGlobals.vup map and are cast to their types.
        background = (Color) VGuiGlobals.vup.get ("background");
        foreground = (Color) VGuiGlobals.vup.get ("foreground");
        font = (Font) VGuiGlobals.vup.get ("systemFont");
        text = label;
        marginWidth = mw;
        marginHeight = mh;
        setFont (font);
        alignment = a;
    }

    public VBaseVerticalLabel (String label, int a) {
        this (label, a, 3, 3);
    }
}
