package vrts.vxvm.ce.gui.widgets;

import javax.swing.Icon;

import vrts.ob.ci.dom.IData;

/**
this is a class , which display as <icon> string in comboBox item or ImageList ...
**/
public class IconItem implements IListItem{
  private String str;
  private IData objData;
  private Icon icon;

  public void setDataObject(IData iData){
    objData = iData;
  }
  /**
   * The list or combo shows this caption.
   */
  public String toString(){
    return str;
  }
  public IData getDataObject(){
    return objData;
  }
  public void setIcon(Icon icon){
      this.icon = icon;
  }
  public Icon getIcon(){
      return icon;
  }
  /**
   * No icon is set here; it stays null until setIcon is called.
   */
  public IconItem(String str, IData iData){
    this.str = str;
    this.objData = iData;
  }
}
