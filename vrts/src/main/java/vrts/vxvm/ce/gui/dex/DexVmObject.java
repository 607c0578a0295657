/*
 * Models a resizable rectangle on a Jazz canvas that carries volume-manager data and a selection
 * flag. The rectangle held in rectangle is both the stored geometry and the shape Jazz draws.
 * Every resize goes through setRect, which then calls reshape. The eight handles from getHandles
 * turn mouse drags into setRect calls. Two entry points, change and diff, do nothing here.
 */
package vrts.vxvm.ce.gui.dex;

import edu.umd.cs.jazz.ZBoundsLocator;
import edu.umd.cs.jazz.ZHandle;
import edu.umd.cs.jazz.ZVisualGroup;
import edu.umd.cs.jazz.component.ZShape;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;

import vrts.ob.ci.compat30.dom.DBNode;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;

public class DexVmObject
  extends ZShape
{
  /** The same cap and join styles as setPenWidth uses. */
  public static final Stroke DEFAULT_RECT_STROKE = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
  /**
   * Geometry returned by getShape. The constructor leaves it null, so a rectangle must be given
   * through setRect(Rectangle2D.Double) before setRect(x, y, w, h) or any handle drag, because
   * those change this object in place.
   */
  protected transient Rectangle2D.Double rectangle;
  /**
   * initialize sets this to 6; no code in this class reads it.
   */
  protected double header_height;
  protected VxObjID vxobjid;
  protected IData idata;
  protected boolean selected;
  protected ZVisualGroup visualGroup;
  
  /**
   * initialize sets these type codes to 1 through 6, and sets objectType to 0, which matches none
   * of them.
   */
  protected int VOLUME;
  protected int PLEX; 
  protected int LSUBDISK; 
  protected int LVOL;
  protected int LPLEX;
  protected int SUBDISK;
  
  protected int objectType;

  /**
   * Both are empty here: change ignores the node and diff always reports no difference.
   */
  public void change(DBNode node) {}
  
  public boolean diff(IData ndata)
  {
    return false;
  }
  
  public void setIData(IData id)
  {
    idata = id;
  }
  
  public IData getIData()
  {
    return idata;
  }
  
  public ZVisualGroup getVisualGroup()
  {
    return visualGroup;
  }
  
  public void setVisualGroup(ZVisualGroup visualgroup)
  {
    visualGroup = visualgroup;
  }
  
  
  public Rectangle2D.Double getRect()
  {
    return rectangle;
  }
  
  public Shape getShape()
  {
    return getRect();
  }
  
  /**
   * Negative sizes are clamped to zero before the existing rectangle is changed. For example,
   * setRect(5, 5, -3, 4) stores width 0 and height 4 at (5, 5).
   */
  public void setRect(double x, double y, double width, double height)
  {
    if (width < 0.0D) {
      width = 0.0D;
    }
    if (height < 0.0D) {
      height = 0.0D;
    }
    getRect().setRect(x, y, width, height);
    reshape();
  }
  
  /**
   * Keeps the caller's object, not a copy, so later edits to r change this shape's geometry.
   */
  public void setRect(Rectangle2D.Double r)
  {
    rectangle = r;
    reshape();
  }
  
  /**
   * Cap and join codes 0 give butt caps and miter joins. reshape then recomputes the bounds for
   * the new stroke width.
   */
  public void setPenWidth(double p)
  {
    penWidth = p;
    absPenWidth = false;
    setVolatileBounds(false);
    stroke = new BasicStroke((float)penWidth, 0, 0);
    reshape();
  }
  
  protected Object duplicateObject()
  {
    DexVmObject shape = (DexVmObject)super.duplicateObject();
    // A deep copy of the rectangle, so resizing the duplicate does not move the original.
    shape.rectangle = ((Rectangle2D.Double)getRect().clone());
    return shape;
  }
  
  /**
   * Returns eight handles: four edges and four corners. Each applies the drag to the side or sides
   * it owns, and the opposite side stays where it is.
   */
  public Collection getHandles()
  {
    Collection handles = new ArrayList(4);
    
    handles.add(new ZHandle(ZBoundsLocator.createNorthLocator(this))
    {
      public final void handleDragged(double mdx, double mdy)
      {
        // Stops the top edge from passing the bottom. With height 10 and mdy 15, the gap is -5, so
        // mdy becomes 10: y moves down by 10 and the height becomes 0. The bottom edge does not
        // move.
        if (rectangle.getHeight() - mdy < 0.0D) {
          mdy -= Math.abs(rectangle.getHeight() - mdy);
        }
        setRect(rectangle.getX(), rectangle.getY() + mdy, 
                rectangle.getWidth(), rectangle.getHeight() - mdy);
        super.handleDragged(mdx, mdy);
      }
    });
    handles.add(new ZHandle(ZBoundsLocator.createEastLocator(this))
    {
      public final void handleDragged(double mdx, double mdy)
      {
        // There is no clamp here; setRect turns a negative width into 0.
        setRect(rectangle.getX(), rectangle.getY(), 
                rectangle.getWidth() + mdx, rectangle.getHeight());
        super.handleDragged(mdx, mdy);
      }
    });
    handles.add(new ZHandle(ZBoundsLocator.createWestLocator(this))
    {
      public final void handleDragged(double mdx, double mdy)
      {
        // Same clamp as the north handle, applied to the width. The right edge stays fixed when
        // the left edge is dragged past it.
        if (rectangle.getWidth() - mdx < 0.0D) {
          mdx -= Math.abs(rectangle.getWidth() - mdx);
        }
        setRect(rectangle.getX() + mdx, rectangle.getY(), 
                rectangle.getWidth() - mdx, rectangle.getHeight());
        super.handleDragged(mdx, mdy);
      }
    });
    handles.add(new ZHandle(ZBoundsLocator.createSouthLocator(this))
    {
      public final void handleDragged(double mdx, double mdy)
      {
        setRect(rectangle.getX(), rectangle.getY(), 
                rectangle.getWidth(), rectangle.getHeight() + mdy);
        super.handleDragged(mdx, mdy);
      }
    });
    
    // Corner handles combine the clamps of the two edges they move.
    handles.add(new ZHandle(ZBoundsLocator.createNorthWestLocator(this))
    {
      public final void handleDragged(double mdx, double mdy)
      {
        if (rectangle.getWidth() - mdx < 0.0D) {
          mdx -= Math.abs(rectangle.getWidth() - mdx);
        }
        if (rectangle.getHeight() - mdy < 0.0D) {
          mdy -= Math.abs(rectangle.getHeight() - mdy);
        }
        setRect(rectangle.getX() + mdx, rectangle.getY() + mdy, 
                rectangle.getWidth() - mdx, rectangle.getHeight() - mdy);
        

        super.handleDragged(mdx, mdy);
      }
    });
    handles.add(new ZHandle(ZBoundsLocator.createSouthWestLocator(this))
    {
      public final void handleDragged(double mdx, double mdy)
      {
        if (rectangle.getWidth() - mdx < 0.0D) {
          mdx -= Math.abs(rectangle.getWidth() - mdx);
        }
        setRect(rectangle.getX() + mdx, rectangle.getY(), 
                rectangle.getWidth() - mdx, rectangle.getHeight() + mdy);
        super.handleDragged(mdx, mdy);
      }
    });
    
    handles.add(new ZHandle(ZBoundsLocator.createNorthEastLocator(this))
    {
      public final void handleDragged(double mdx, double mdy)
      {
        if (rectangle.getHeight() - mdy < 0.0D) {
          mdy -= Math.abs(rectangle.getHeight() - mdy);
        }
        setRect(rectangle.getX(), rectangle.getY() + mdy, 
                rectangle.getWidth() + mdx, rectangle.getHeight() - mdy);
        super.handleDragged(mdx, mdy);
      }
    });
    
    handles.add(new ZHandle(ZBoundsLocator.createSouthEastLocator(this))
    {
      public final void handleDragged(double mdx, double mdy)
      {
        setRect(rectangle.getX(), rectangle.getY(), 
                rectangle.getWidth() + mdx, rectangle.getHeight() + mdy);
        super.handleDragged(mdx, mdy);
      }
    });
    return handles;
  }
  
  /**
   * repaint redraws the shape for its new selected state; unselect does the same.
   */
  public void select()
  {
    selected = true;
    repaint();
  }
  
  public void unselect()
  {
    selected = false;
    repaint();
  }
  
  public boolean isSelected()
  {
    return selected;
  }
  
  /**
   * Called from the constructor, so every instance starts unselected with these codes.
   */
  private final void initialize()
  {
    header_height = 6.0D;
    selected = false;
    
    VOLUME = 1;
    PLEX = 2; 
    LSUBDISK = 3; 
    LVOL = 4;
    LPLEX =  5;
    SUBDISK = 6;
    
    
    objectType = 0;
  }
  
  public DexVmObject()
  {
    initialize();
  }
}
