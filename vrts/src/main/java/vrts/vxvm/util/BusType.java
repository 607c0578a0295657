/*
 * Turns a bus bit mask into localized bus name text. Each constant except UNKNOWN is a single bit.
 */
package vrts.vxvm.util;

public class BusType {

  /**
   * Zero means no bus bit is set.
   */
  public static final long UNKNOWN = 0;
  public static final long SCSI    = 1;
  public static final long IDE     = 2;
  public static final long FIBRE   = 4;
  public static final long SSA     = 8;
  // 1394 for Firewire
  public static final long T1394   = 16;
  // USB for Universal Serial Bus
  public static final long USB     = 32;

/**
 * return the bus type
 * @param busNumber the bus number
 * @return String
 *
 */

  public static String getBusType(long busNumber) {
    if (UNKNOWN != 0) {
      return VxVmLibCommon.resource.getText("UNKNOWN_BUS");
    }
    else if ((busNumber & SCSI) != 0)  {
      return VxVmLibCommon.resource.getText("SCSI_BUS");
    }
    else if ((busNumber & IDE) != 0)  {
      return VxVmLibCommon.resource.getText("IDE_BUS");
    }
    else if ((busNumber & FIBRE) != 0)  {
      return VxVmLibCommon.resource.getText("FIBRE_BUS");
    }
    else if ((busNumber & SSA) != 0)  {
      return VxVmLibCommon.resource.getText("SSA_BUS");
    }
    else if ((busNumber & T1394) != 0)  {
      return VxVmLibCommon.resource.getText("1394_BUS");
    }
    else if ((busNumber & USB) != 0)  {
      return VxVmLibCommon.resource.getText("USB_BUS");
    }
    else return VxVmLibCommon.resource.getText("UNKNOWN_BUS");
  }
}
