/*
 * Adds operation menu items for the selected object, either to the third menu of the menu bar or
 * to a popup menu. Both methods test the same object types in the same order and call the same
 * menu factories. Each type is checked on its own, so an object that matches several types gets
 * items from each matching factory in turn: file system, volume, partition, then task. If the
 * object can't be wrapped as the matching type, the InvalidTypeException is logged, that group of
 * items is skipped, and the later checks still run.
 */
package vrts.vxfs.ce;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.util.objects2.VmVolume;

public class FSMenuCustomizer extends vrts.ob.gui.extension.MenuCustomizerAdapter 
{

  public void update(IData currentObject, JMenuBar menubar) 
  {
    // Index 2 is the third menu of the bar, and every item added by update goes into it, so a
    // change to the menu bar layout moves where these items appear.
    JMenu jm = menubar.getMenu(2);
    if (currentObject.isA("vrts_fs_basic")) 
    {
      try 
      {
        vrts.vxfs.util.objects.VxFileSystem fs = vrts.vxfs.util.objects.VxFileSystemObjectFactory.createFileSystem(currentObject);
        vrts.vxfs.ce.gui.menus.FSMenuFactory.addMenuItems(jm, fs);
      } 
      catch (vrts.util.exceptions.InvalidTypeException ite)
      {
        vrts.util.Bug.log(ite); 
      }
    }
    
    if (currentObject.isA("vrts_fs_nt"))
    {
    }
    
    if (currentObject.isA(vrts.vxvm.util.Codes.vrts_vxvm_volume)) 
    {
      try 
      {
        VmVolume volume = vrts.vxvm.util.objects2.VmObjectFactory.createVolume(currentObject);
        vrts.vxfs.ce.gui.menus.VolumeMenuFactory.addMenuItems(jm, volume);
      } 
      catch (vrts.util.exceptions.InvalidTypeException ite)
      {
        vrts.util.Bug.log(ite); 
      }
    }


    if (currentObject.isA("vrts_dskpro_partition")) 
    {
      try 
      {
        vrts.sysdisk.util.objects.Partition partition = vrts.sysdisk.util.objects.SysDiskObjectFactory.createPartition(currentObject);
        vrts.vxfs.ce.gui.menus.PartitionMenuFactory.addMenuItems(jm, partition);
      } 
      catch (vrts.util.exceptions.InvalidTypeException ite)
      {
        vrts.util.Bug.log(ite); 
      }
    }

    if (currentObject.isA("VRTS_Task")) 
    {
        try 
        {
            vrts.vxvm.util.objects2.VmProgress task = vrts.vxvm.util.objects2.VmObjectFactory.createTask(currentObject);
            // A task gets items only when isVxVmTask() reports true; other tasks pass through
            // without items.
            if (task.isVxVmTask()) 
            {
                vrts.vxfs.ce.gui.menus.TaskMenuFactory.addMenuItems(jm, task);
            }
        } 
        catch (vrts.util.exceptions.InvalidTypeException ite) 
        {
            vrts.util.Bug.log(ite);
        }
    }    
  }//end of method

  /**
   * Uses the same checks and factories as update, but adds the items to the given popup menu
   * instead of the menu bar.
   */
  public void updatePopupMenu(IData currentObject, javax.swing.JPopupMenu jpmenu) 
  {
    if (currentObject.isA("vrts_fs_basic")) 
    {
      try 
      {
        vrts.vxfs.util.objects.VxFileSystem fs = vrts.vxfs.util.objects.VxFileSystemObjectFactory.createFileSystem(currentObject);
        vrts.vxfs.ce.gui.menus.FSMenuFactory.addMenuItems(jpmenu, fs);
      } 
      catch (vrts.util.exceptions.InvalidTypeException ite)
      {
        // The exception is only logged; the volume, partition and task checks below still run.
        vrts.util.Bug.log(ite); 
      }
    }

    if (currentObject.isA("vrts_fs_nt"))
    {
    }

    if (currentObject.isA(vrts.vxvm.util.Codes.vrts_vxvm_volume)) 
    {
      try 
      {
        VmVolume volume = vrts.vxvm.util.objects2.VmObjectFactory.createVolume(currentObject);
        vrts.vxfs.ce.gui.menus.VolumeMenuFactory.addMenuItems(jpmenu, volume);
      } 
      catch (vrts.util.exceptions.InvalidTypeException ite)
      {
        vrts.util.Bug.log(ite); 
      }
    }


    if (currentObject.isA("vrts_dskpro_partition")) 
    {
      try 
      {
        vrts.sysdisk.util.objects.Partition partition = vrts.sysdisk.util.objects.SysDiskObjectFactory.createPartition(currentObject);
        vrts.vxfs.ce.gui.menus.PartitionMenuFactory.addMenuItems(jpmenu, partition);
      } 
      catch (vrts.util.exceptions.InvalidTypeException ite)
      {
        vrts.util.Bug.log(ite); 
      }
    }

    if (currentObject.isA("VRTS_Task")) 
    {
        try 
        {
            vrts.vxvm.util.objects2.VmProgress task = vrts.vxvm.util.objects2.VmObjectFactory.createTask(currentObject);
            if (task.isVxVmTask()) 
            {
                vrts.vxfs.ce.gui.menus.TaskMenuFactory.addMenuItems(jpmenu, task);
            }
        } 
        catch (vrts.util.exceptions.InvalidTypeException ite) 
        {
            vrts.util.Bug.log(ite);
        }
    }  
  }// end of method    
}//end of class definition
