/*
 * Builds the text lines that describe one plex and measures the box needed to draw them. buildText
 * fills lines with labelled values from DexPlexData. calcTextSize then lays each line out in the
 * user font, stores the layouts, and works out the first-line baseline. getBase and getHeight read
 * those stored results, so they give meaningful values only after calcTextSize has run.
 */
package vrts.vxvm.ce.gui.dex;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.onegui.util.GraphicsUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.PlexState;
import vrts.vxvm.util.PlexType;

class PlexText
{
  Vector lines;
  Vector lines_layouts;
  int line_cnt;
  /**
   * Height of the first line's bounds. It stays -1 until calcTextSize measures a line.
   */
  double base;
  double vert_padding;
  double horiz_padding;
  double vert_spacing;
  
  /**
   * Appends six lines, each a resource label, a space and a value: name, type, state, preferred
   * flag, stripe size and column count. Any preferred value other than TRUE selects the "no" line.
   */
  public void buildText(DexPlexData pdata)
  {
    lines.addElement(new String(VxVmCommon.resource.getText("VmDexView_PLEX") + ' ' + pdata.uni_name.toString()));
    
    lines.addElement(new String(VxVmCommon.resource.getText("VmDexView_TYPE") + ' ' + 
      PlexType.toString(pdata.type.intValue())));
    

    lines.addElement(new String(VxVmCommon.resource.getText("VmDexView_STATE") + 
      ' ' + PlexState.toString(pdata.vxvmstate.intValue())));
    if (pdata.preferred.equals(Boolean.TRUE)) {
      lines.addElement(
        new String(VxVmCommon.resource.getText("VmDexView_PREFERREDYES")));
    } else {
      lines.addElement(
        new String(VxVmCommon.resource.getText("VmDexView_PREFERREDNO")));
    }

    lines.addElement(new String(VxVmCommon.resource.getText("VmDexView_STRIPESZ") + 
      ' ' + pdata.stripe_size.toString()));
    lines.addElement(new String(VxVmCommon.resource.getText("VmDexView_NCOL") + ' ' + 
      pdata.ncol.toString()));
  }
  
  public PlexText(DexPlexData pdata)
  {
    // The vectors must exist before buildText appends to them.
    initialize();
    buildText(pdata);
  }
  
  /**
   * Width is the widest line plus horizontal padding. Height is the sum over lines of each bounds
   * height plus vertical spacing, plus vertical padding.
   */
  public Rectangle2D.Double calcTextSize()
  {
    double width = 0.0D;
    double height = 0.0D;
    

    FontRenderContext frc = new FontRenderContext(null, false, false);
    Font font = (Font)VGuiGlobals.vup.get("userFont");
    FontMetrics metrics = new JPanel().getFontMetrics(font);
    base = -1.0D;
    // Clears the old layouts so that repeated calls do not pile up entries.
    lines_layouts.clear();

    for (int j = 0; j < lines.size(); j++)
    {
      String line = (String)lines.elementAt(j);
      TextLayout layout = new TextLayout(line, font, frc);
      lines_layouts.addElement(layout);
      Rectangle2D.Float rect = (Rectangle2D.Float)layout.getBounds();
      // Width comes from the font metrics through GraphicsUtil, not from the layout bounds.
      int sw = GraphicsUtil.stringWidth(metrics, line, 17);
      
      if (sw > width) {
        width = (float)sw;
      }
      if (base < 0.0D) {
        base = rect.height;
      }
      height += rect.height + vert_spacing;
    }
    Rectangle2D.Double sizeRect = new Rectangle2D.Double(0.0D, 0.0D, width + horiz_padding, height + vert_padding);
    
    return sizeRect;
  }
  
  public Vector getText()
  {
    return lines;
  }
  
  public double getBase()
  {
    return base + vert_padding / 2;
  }
  
  public double getHeight(int line)
  {
    double height = 0.0D;
    // Returns 0 when line is out of range, which includes any line asked for before calcTextSize
    // has run.
    if (line < lines_layouts.size())
    {
      Rectangle2D.Float rect = (Rectangle2D.Float)((TextLayout)lines_layouts
        .elementAt(line)).getBounds();
      height = rect.height;
    }
    return height;
  }
  
  public double getSpacing()
  {
    return vert_spacing;
  }
  
  private final void initialize()
  {
    lines = new Vector();
    lines_layouts = new Vector();
    base = -1.0D;
    vert_padding = 10.0D;
    horiz_padding = 8.0D;
    vert_spacing = 2.0D;
  }
}
