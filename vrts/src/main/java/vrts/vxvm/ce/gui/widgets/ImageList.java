/*
 * A JList of VISISObjects with icons over a DefaultListModel, which every constructor installs and
 * which the getAllObjects and updateList casts rely on. updateList replaces the whole contents,
 * sorting first with VmCompareNumberInString unless sorting has been turned off. The constructor
 * used decides how the nested renderer labels plex entries.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.Component;
import java.util.Collections;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;

import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubdisk;

public class ImageList extends JList {

  private VmCompareNumberInString compare;
  private boolean sort;

  /**
   * Returns the selected values in index order; the Vector is empty, not null, when nothing is
   * selected.
   */
  public Vector getSelectedObjects () {
        Vector temp = new Vector ();
        Object [] tp = this.getSelectedValues ();
        for (int i = 0; i < tp.length; i ++ )
          temp.addElement (tp[i]);
        return temp;
  }

  public Vector getAllObjects(){
    Vector temp =new Vector();
    Object[] tp=((DefaultListModel)this.getModel()).toArray();
    for(int i=0; i< tp.length;i++)
       temp.addElement(tp[i]);
    return temp;
  }

  public void setSortEnabled(boolean b) {
    sort = b;
  }

  /**
   * Enabling selects the first item and disabling clears the selection; an empty list only changes
   * its enabled state.
   */
  public void setListEnabled(boolean b) {
    this.setEnabled(b);
    if ( getModel().getSize() > 0 ) {
      if ( b ) {
        this.setSelectedIndex(0);
      } else {
        this.getSelectionModel().clearSelection();
      }
    }
  }

  public void updateList(Vector vVisObjs) {
    // Collections.sort reorders the caller's Vector in place before the model is cleared and
    // refilled.
    if ( sort ) {
      Collections.sort(vVisObjs, compare);
    }
    ((DefaultListModel)this.getModel()).clear();

    for(int i=0; i< vVisObjs.size();i++) {
        ((DefaultListModel)this.getModel()).addElement( vVisObjs.get(i) );
    }
  }

  private final void initFields () {
    compare = new VmCompareNumberInString();
    sort = true;
  }

  public ImageList () {
    initFields();
    this.setModel (new DefaultListModel ());
    this.setCellRenderer (new ImageRenderer (this));
  }

  public ImageList (boolean bDisplayDisk) {
    initFields();
    this.setModel (new DefaultListModel ());
    this.setCellRenderer (new ImageRenderer (this, bDisplayDisk));
  }

  public ImageList (int showPreferred) {
    initFields();
    this.setModel (new DefaultListModel ());
    this.setCellRenderer (new ImageRenderer (this, showPreferred));
  }

  /**
   * Label modes are plex with its disk names, plex with a preferred mark (showPreferred 1), or plain name.
   * In the first two modes, objects that are not plexes keep the default renderer's text.
   */
  private static class ImageRenderer  extends DefaultListCellRenderer {

    /**
     * If this is true it takes precedence, and nShowPreferred is not looked at.
     */
    boolean bShowDisk;
    int nShowPreferred;

    final ImageList imageList;

    public Component getListCellRendererComponent(JList list,
                                                  Object value,
                                                  int index,
                                                  boolean isSelected,
                                                  boolean cellHasFocus) {
      // super sets the text from toString and applies the selection colours; only VISISObject
      // values are relabelled, and any other value keeps that default look.
      super.getListCellRendererComponent(list,value,index,isSelected,cellHasFocus);

      if ( value instanceof VISISObject ) {
        if ( bShowDisk ) {
          // plex name followed by the names of its disks
          if ( ((VISISObject)value).getIData().getType().equals( Codes.vrts_vxvm_plex))
          {
            // For example, a plex P1 whose subdisks lie on disk1 and disk2 is labelled "P1
            // (disk1,disk2 )".
            String sDiskName = "";
            try {
              VmPlex vmPlex = new VmPlex( ((VISISObject)value).getIData() );
              Vector vDisks = vmPlex.getSubdisks();
              for ( int i=0; i<vDisks.size(); i++ )
              {
                  VmDisk vmDisk = ((VmSubdisk)vDisks.elementAt(i)).getDisk();
                  if ( i > 0 )
                     sDiskName +=',';
                  sDiskName +=vmDisk.getName();
              }
              String sConDiskString = vmPlex.getName() + " (" + sDiskName +" )";
              this.setText( sConDiskString );
            } catch ( InvalidTypeException e ) {
              // If building the VmPlex or reading its subdisks throws InvalidTypeException, the
              // label falls back to the plain object name.
              this.setText( ((VISISObject)value).getName() );
            }
          }
        } else if ( nShowPreferred == 1 ) {
            if ( ((VISISObject)value).getIData().getType().equals( Codes.vrts_vxvm_plex))
            {
              try {
                VmPlex vmPlex = new VmPlex( ((VISISObject)value).getIData() );
                String name = vmPlex.getName();
                String sPreferItem   = "";
                // mark the preferred plex
                if ( vmPlex.getPreferred() ) {
                  // A preferred plex gets the resource text appended, as in "P1 (text )"; any
                  // other plex shows only its name.
                  sPreferItem = VxVmCommon.resource.getText("PREFFERED_PLEX");
                  name +=" ("+sPreferItem+" )";
                }
                this.setText(name);
              } catch ( InvalidTypeException e ) {
                this.setText( ((VISISObject)value).getName() );
              }
            }
        }
        else {
          this.setText( ((VISISObject)value).getName() );
        }
        // The icon is set for every VISISObject, whichever label mode is in use.
        this.setIcon( VxVmCommon.vxvmIcon.getIcon((VISISObject)value) );
      }
      return this;
    }

    /**
     * Defaults: no disk names and no preferred mark; the two extra constructors each switch on one
     * mode after calling this.
     */
    private final void initFields () {
      bShowDisk = false;
      nShowPreferred = 0;
    }

    public ImageRenderer ( ImageList il ) {
      imageList = il;
      initFields();
    }

    public ImageRenderer ( ImageList il, boolean bDisplayDisk ) {
      imageList = il;
      initFields();
      bShowDisk = bDisplayDisk;
    }

    public ImageRenderer ( ImageList il, int showPreferred ) {
      imageList = il;
      initFields();
      nShowPreferred = showPreferred;
    }
  }
}
