/*
 * Chooses the icon shown for a selected management object. A node-type generic group gets the
 * category icon, a "vrts_fs_basic" object gets an icon based on its mount, qlog and snapshot
 * state, and anything else gets null. The VISISObject overloads store the object's IData in the
 * shared field and then call the no-argument methods, so those methods must only run after
 * setCurrentObject.
 */
package vrts.vxfs.ce;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;

public class FSIcon extends vrts.ob.gui.extension.IconAdapter 
{
   private IData currentObject;

   public void setCurrentObject(IData data) 
   {
      currentObject = data;
   }

   public javax.swing.ImageIcon getIcon()
   {
      if (FSCommon.isGenericGroup(currentObject))
      {
         int type = FSCommon.getTypeOfGenericGroup(currentObject);
         if (type == FSCommon.FS_GROUP_NODE)
            return FSImages.FILESYS_CATEGORY;
      }

      if (currentObject.isA("vrts_fs_basic"))
      {
         // Figure out if the filesystem is mounted; if it is, figure out
         // if it is qlog or a snapshot. If none of these, it is a plain
         // mounted file system.
         vrts.vxfs.util.objects.VxFileSystem fs = null;
         // If the object can't be wrapped as a file system, the plain file system icon is used.
         try {
            fs = vrts.vxfs.util.objects.VxFileSystemObjectFactory.createFileSystem(currentObject);
         } catch (InvalidTypeException ite) {
            return vrts.vxfs.ce.FSImages.FILESYS;
         }

         if (fs == null)
            return vrts.vxfs.ce.FSImages.FILESYS;

         // This order sets precedence: an unmounted file system shows the unmounted icon whatever
         // its qlog or snapshot state, and qlog wins over snapshot.
         if(! fs.isMounted()) 
         {
            // Unmounted.
            return FSImages.UNMOUNTED_FILESYS;
         }

         if (fs.getQlogEnabled())
            return vrts.vxfs.ce.FSImages.FILESYS_QLOG;

         if (fs.isSnapshot())
            return vrts.vxfs.ce.FSImages.FILESYS_SNAP;

         // Must be mounted.
         return vrts.vxfs.ce.FSImages.FILESYS;
      }

      return null;
   }

   public int getOverlay()
   {
      return 0;
   }

   public boolean isOverrideable() 
   {
      return false;
   }

   public javax.swing.ImageIcon getIcon(vrts.util.objects.VISISObject dataobject) 
   {
      setCurrentObject(dataobject.getIData());
      return getIcon();
   }

   public int getOverlay(vrts.util.objects.VISISObject dataobject) 
   {
      setCurrentObject(dataobject.getIData());
      return getOverlay();
   }
}
