/*
 * Shared static helpers for the volume manager GUI. They read properties of IData objects and
 * their parent containers, build allocation strings from selected and excluded disks, controllers
 * and enclosures, and turn operation results into log entries and error dialogs. Some results are
 * cached in static fields: the ISISSystem object with the server OS type, and whether any
 * vrts_gcspr_gcssys object exists. The first successful lookup fixes each value for all later
 * calls, whatever object is passed in. The OS type then steers isWinNTObject, the logging and
 * exit-code checks in handleTaskError, and getRootDisk. The getAllRelations methods walk the
 * object graph one level at a time, turning child or parent id vectors into IData and then into
 * wrapper objects through VmObjectFactory.
 */
package vrts.vxvm.util;

import java.net.InetAddress;
import java.util.Vector;
import javax.swing.JOptionPane;

import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.I18N;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.connection.IConnectionHandler;
import vrts.ob.gui.isis.ISISUtility;
import vrts.ob.gui.utils.I18NUtility;
import vrts.ob.gui.utils.XErrorHelper;
import vrts.onegui.util.VoStringUtil;
import vrts.onegui.vm.dialogs.VOptionScrollPanel;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.resource.VLocalizedResource;
import vrts.util.system.ISISSystem;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscGetrootdisk;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

public class VxVmLibCommon
{

    /**
     * Starts false and changes only through setSANVmRunning; nothing else in this class reads it.
     */
    private static boolean svmRunning = false;
    /**
     * Must be set before IsLocalHost, the dialog branch of handleTaskError, or cleanup is called,
     * because all three use it without a null check.
     */
    public static VLocalizedResource resource = null;
    /**
     * Built lazily by getOSType from the first IData it receives, then shared by all later calls
     * whatever object they pass.
     */
    public static ISISSystem system = null;
    /**
     * -1 means not yet read. Once getServerVersion has stored a value of zero or more, it is never
     * read again, not even after cleanup.
     */
    private static int OSType = -1;
    private static String hostname;
    /**
     * Codes returned by getFileSysType, which returns -1 when the type string matches none of its
     * cases.
     */
    public static int FSYS_RAW = 0;
    public static int FSYS_NT_FAT = 1;
    public static int FSYS_NT_FAT32 = 2;
    public static int FSYS_NT_NTFS = 3;
    public static int FSYS_VRTS_VXFS = 4;
    public static int FSYS_NT_CDFS = 5;
    /**
     * Tri-state cache for isEverestVM: 0 not yet looked up, 1 present, -1 absent or lookup failed.
     */
    private static int everestInd = 0;

    /**
     * Returns 512 when VmObjectFactory yields no misc object for the disk; otherwise the misc
     * object's value is returned unchecked.
     */
    public static int getBlockSize(IData disk_iobject)
    {
        int blockSize = 512;
        VmMisc misc = VmObjectFactory.getMiscObject(disk_iobject);
        if(misc != null)
            blockSize = misc.getBlocksize();
        return blockSize;
    }

    /**
     * If the ISISSystem constructor throws, the error is logged and the current OSType is
     * returned, -1 on a first call. Because system stays null, the next call tries again.
     */
    public static int getOSType(IData iobject)
    {
        try
        {
            if(system == null)
                system = new ISISSystem(iobject);
            if(OSType < 0)
                OSType = system.getServerVersion();
        }
        catch(InvalidTypeException e)
        {
            Bug.log("Unable to create System Object");
            Bug.log(e);
        }
        return OSType;
    }

    /**
     * Returns an empty string, not null, when iobject is null or no connection handler is found
     * for its parent container.
     */
    public static String getHostName(IData iobject)
    {
        String hostName = "";
        if(iobject != null)
        {
            IConnectionHandler ch;
            ch = ISISUtility.getConnectionData(iobject.getParentContainer());
            if(ch != null)
                hostName = ch.getServerName();
        }
        return hostName;
    }

    /**
     * True only when getOSType returns 0 and the object carries the property that matches its type
     * with an accepted value. A disk group needs LDM DG TYPE equal to 0, a volume needs LDM VOLUME
     * TYPE other than 10, and a disk needs LDM DEVICE TYPE other than 1. For example, a volume
     * whose type is 10 gives false. A missing property, or any other object type, also gives
     * false.
     */
    public static boolean isWinNTObject(IData iobject)
    {
        if(getOSType(iobject) != 0)
            return false;
        if(iobject.isA(Codes.vrts_vxvm_diskgroup))
        {
            Property len = iobject.getProperty("LDM DG TYPE");
            // Each property value is cast to Uint32, so a value of any other type throws
            // ClassCastException here.
            if(len != null && ((Uint32)len.getValue()).longValue() == 0)
                return true;
        } else
        if(iobject.isA(Codes.vrts_vxvm_volume))
        {
            Property len = iobject.getProperty("LDM VOLUME TYPE");
            if(len != null && ((Uint32)len.getValue()).longValue() != 10)
                return true;
        } else
        if(iobject.isA(Codes.vrts_vxvm_disk))
        {
            Property len = iobject.getProperty("LDM DEVICE TYPE");
            if(len != null && ((Uint32)len.getValue()).longValue() != 1)
                return true;
        }
        return false;
    }

    public static boolean isSANVmRunning()
    {
        return svmRunning;
    }

    public static void setSANVmRunning(boolean b)
    {
        svmRunning = b;
    }

    /**
     * Any XError from the container is swallowed and the result is null, so a caller must treat
     * null as "no objects".
     */
    private static final Vector getObjects(IData dataobject, String dtype)
    {
        Vector objList = null;
        try
        {
            objList = dataobject.getParentContainer().getObjects(dtype);
        }
        catch(XError _ex) { }
        return objList;
    }

    // Builds a comma separated allocation string; excluded objects are prefixed with '!'.
    public static String createAllocString(Vector disks, Vector excludeDisks)
    {
        StringBuffer allocStr = new StringBuffer();
        Vector enclosures = new Vector();
        Vector controllers = new Vector();
        Vector mdisks = new Vector();
        Vector excludeEnclosures = new Vector();
        Vector excludeControllers = new Vector();
        Vector excludeMdisks = new Vector();
        // Each object is tested against all three types independently, so one matching several
        // would land in several lists. A disk that VmObjectFactory cannot wrap is logged and left
        // out of the disk list.
        for(int i = 0; i < disks.size(); i++)
        {
            VmObject vmObj = (VmObject)disks.elementAt(i);
            IData iobject = vmObj.getIData();
            if(iobject.isA(Codes.vrts_vxvm_disk))
                try
                {
                    VmDisk vmDisk = VmObjectFactory.createDisk(iobject);
                    mdisks.add(vmDisk);
                }
                catch(InvalidTypeException _e)
                {
                    Bug.log(_e);
                }
            if(iobject.isA("vrts_dmp_controller"))
                controllers.add(vmObj);
            if(iobject.isA("vrts_dmp_enclosure"))
                enclosures.add(vmObj);
        }

        // Same sorting as above, applied to the exclusions, which later get a '!' prefix.
        for(int i = 0; i < excludeDisks.size(); i++)
        {
            VmObject vmObj = (VmObject)excludeDisks.elementAt(i);
            IData iobject = vmObj.getIData();
            if(iobject.isA(Codes.vrts_vxvm_disk))
                try
                {
                    VmDisk vmDisk = VmObjectFactory.createDisk(iobject);
                    excludeMdisks.add(vmDisk);
                }
                catch(InvalidTypeException _e)
                {
                    Bug.log(_e);
                }
            if(iobject.isA("vrts_dmp_controller"))
                excludeControllers.add(vmObj);
            if(iobject.isA("vrts_dmp_enclosure"))
                excludeEnclosures.add(vmObj);
        }

        // Enclosures come first, then controllers, then disks. Within each group the included
        // names come before the excluded ones, and each non-empty piece gets a trailing comma that
        // the end of the method trims. For example, disks = [enclosure E1, disk with dmname d1]
        // and excludeDisks = [controller c2] gives "enclr:E1,!ctrl:c2,d1".
        if(enclosures.size() > 0 || excludeEnclosures.size() > 0)
        {
            StringBuffer encsStr = new StringBuffer();
            StringBuffer excludeEnclStr = new StringBuffer();
            for(int i = 0; i < enclosures.size(); i++)
            {
                VmObject ep = (VmObject)enclosures.elementAt(i);
                if(encsStr.length() != 0)
                    encsStr.append(",");
                encsStr.append(new StringBuffer().append("enclr:").append(ep.getName()).toString());
            }

            for(int i = 0; i < excludeEnclosures.size(); i++)
            {
                VmObject ep = (VmObject)excludeEnclosures.elementAt(i);
                if(excludeEnclStr.length() != 0)
                    excludeEnclStr.append(",");
                excludeEnclStr.append(new StringBuffer().append("!enclr:").append(ep.getName()).toString());
            }

            if(encsStr.length() != 0)
            {
                allocStr.append(encsStr);
                allocStr.append(",");
            }
            if(excludeEnclStr.length() != 0)
            {
                allocStr.append(excludeEnclStr);
                allocStr.append(",");
            }
        }
        if(controllers.size() > 0 || excludeControllers.size() > 0)
        {
            StringBuffer contStr = new StringBuffer();
            StringBuffer excludeContStr = new StringBuffer();
            for(int i = 0; i < controllers.size(); i++)
            {
                VmObject vmc = (VmObject)controllers.elementAt(i);
                if(contStr.length() != 0)
                    contStr.append(",");
                contStr.append(new StringBuffer().append("ctrl:").append(vmc.getName()).toString());
            }

            for(int i = 0; i < excludeControllers.size(); i++)
            {
                VmObject vmc = (VmObject)excludeControllers.elementAt(i);
                if(excludeContStr.length() != 0)
                    excludeContStr.append(",");
                excludeContStr.append(new StringBuffer().append("!ctrl:").append(vmc.getName()).toString());
            }

            if(contStr.length() != 0)
            {
                allocStr.append(contStr);
                allocStr.append(",");
            }
            if(excludeContStr.length() != 0)
            {
                allocStr.append(excludeContStr);
                allocStr.append(",");
            }
        }
        if(mdisks.size() > 0 || excludeMdisks.size() > 0)
        {
            // Unlike the other groups, included and excluded disks share one buffer, which is
            // created lazily. Disk names carry no keyword prefix, and an exclusion-only list
            // starts straight with "!".
            StringBuffer mdisksStr = null;
            for(int i = 0; i < mdisks.size(); i++)
            {
                VmDisk vmDisk = (VmDisk)mdisks.elementAt(i);
                if(mdisksStr == null)
                {
                    mdisksStr = new StringBuffer();
                    mdisksStr.append(vmDisk.getDmname());
                } else
                {
                    mdisksStr.append(",");
                    mdisksStr.append(vmDisk.getDmname());
                }
            }

            for(int i = 0; i < excludeMdisks.size(); i++)
            {
                VmDisk excludeVmDisk = (VmDisk)excludeMdisks.elementAt(i);
                if(mdisksStr == null)
                {
                    mdisksStr = new StringBuffer();
                    mdisksStr.append("!");
                    mdisksStr.append(excludeVmDisk.getDmname());
                } else
                {
                    mdisksStr.append(",");
                    mdisksStr.append("!");
                    mdisksStr.append(excludeVmDisk.getDmname());
                }
            }

            if(mdisksStr != null)
            {
                allocStr.append(mdisksStr);
                allocStr.append(",");
            }
        }
        // Only one trailing comma is removed. If no object matches any type, the result is the
        // empty string.
        String returnedStr = allocStr.toString();
        if(!returnedStr.endsWith(","))
            return returnedStr;
        else
            return returnedStr.substring(0, returnedStr.length() - 1);
    }

    /**
     * resource must be non-null. system is cleared, but OSType and everestInd keep their cached
     * values, so a later getOSType builds a new system yet still returns the old type without
     * asking the server.
     */
    public static void cleanup()
    {
        resource.cleanup();
        resource = null;
        system = null;
        VmObjectFactory.cleanup();
    }

    /**
     * Maps 201 to 204 onto the allocation keywords ctrl, tray, target and enclr. Any other value
     * gives an empty string.
     */
    public static String getMirrorCommand(int param)
    {
        String cmd = "";
        switch(param)
        {
        case 201:
            cmd = "ctrl";
            break;

        case 202:
            cmd = "tray";
            break;

        case 203:
            cmd = "target";
            break;

        case 204:
            cmd = "enclr";
            break;

        default:
            cmd = "";
            break;
        }
        return cmd;
    }

    /**
     * Same keywords as getMirrorCommand, keyed by 101 to 104 instead. Any other value gives an
     * empty string.
     */
    public static String getStripeCommand(int param)
    {
        String cmd = "";
        switch(param)
        {
        case 101:
            cmd = "ctrl";
            break;

        case 102:
            cmd = "tray";
            break;

        case 103:
            cmd = "target";
            break;

        case 104:
            cmd = "enclr";
            break;

        default:
            cmd = "";
            break;
        }
        return cmd;
    }

    /**
     * Returns a new vector with the groups, in their original order, for which isWinNTObject is
     * false; the input vector is not modified. Every element must be a VmDiskGroup or the cast
     * fails.
     */
    public static Vector removeNTBasicGroup(Vector vdg)
    {
        Vector ret = new Vector();
        for(int i = 0; i < vdg.size(); i++)
        {
            VmDiskGroup vm = (VmDiskGroup)vdg.elementAt(i);
            if(!isWinNTObject(vm.getIData()))
                ret.addElement(vm);
        }

        return ret;
    }

    public static boolean IsLocalHost(IData dataObject)
    {
        InetAddress localHost = null;
        String host = getHostName(dataObject);
        if(host.equalsIgnoreCase(VxVmLibCommon.resource.getText("LOCAL_HOST")))
            return true;
        try
        {
            localHost = InetAddress.getLocalHost();
        }
        catch(Exception _ex)
        {
            // Falls back to resolving "localhost" when the local host cannot be resolved; a
            // failure there is also swallowed.
            try
            {
                localHost = InetAddress.getByName("localhost");
            }
            catch(Exception exception1) { }
        }
        String localHostName = localHost.toString();
        String localName = "";
        int i = localHostName.indexOf("/");
        // When the string starts with '/' (no name part), i is 0 and localName stays empty.
        if(i > 0)
            localName = localHostName.substring(0, i);
        if(localName.equalsIgnoreCase(host))
            return true;
        else
            return false;
    }

    /**
     * Pairs entry i of the mount path array with entry i of the MEMBERIDZ id vector. When that
     * member has a DRIVE LETTER, the letter and a backslash are put in front of the path: letter
     * "X" with path "mnt" becomes "X\mnt". The number of entries comes from NUMBER OF MOUNT
     * POINTS; it is 0 when that property is absent, which gives an empty result.
     */
    public static Vector getMountPoint(IData obj)
    {
        Vector vpaths;
        Vector vinst;
        int count;
        vpaths = null;
        vinst = null;
        count = 0;
        Vector mnpnt = new Vector();
        Property propPaths = obj.getProperty("ALL MOUNT POINTS ARRAY");
        Property propInst = obj.getProperty("MEMBERIDZ");
        Property propCount = obj.getProperty("NUMBER OF MOUNT POINTS");
        if(propCount != null)
        {
            Uint32 ucount = (Uint32)propCount.getValue();
            count = ucount.intValue();
        }
        IContainer contOfObj = obj.getParentContainer();
        Vector objMemberVect = new Vector();
        // Either array missing gives an empty vector, never null; the same happens when resolving
        // the member ids throws.
        if(propPaths == null || propInst == null)
            return mnpnt;
        vpaths = (Vector)propPaths.getValue();
        vinst = (Vector)propInst.getValue();
        try
        {
            objMemberVect = contOfObj.getObjects(vinst);
        }
        catch(XError e)
        {
            Bug.log(e);
            return mnpnt;
        }
        String mp;
        StringBuffer sb;
        Property pdl;
        // Relies on count not exceeding the size of either the path vector or the resolved member
        // vector.
        for(int i = 0; i < count; i++)
        {
            mp = vpaths.elementAt(i).toString();
            pdl = ((IData)objMemberVect.elementAt(i)).getProperty("DRIVE LETTER");
            if(pdl != null)
            {
                sb = new StringBuffer();
                sb.append(pdl.getValue().toString()).append('\\').append(mp);
                mp = sb.toString();
            }
            mnpnt.addElement(mp);
        }

        return mnpnt;
    }

    /**
     * Resolves the object's vrts_fs_nt children and reads "type of file system" from the first one
     * only, comparing it without regard to case. No child, no property, an unknown name or an
     * XError all give -1.
     */
    public static int getFileSysType(IData obj)
    {
        int fsysType = -1;
        try
        {
            Vector fsys_nt = obj.getParentContainer().getObjects(obj.getChildren("vrts_fs_nt"));
            if(fsys_nt == null || fsys_nt.size() <= 0)
                return fsysType;
            Property propFsType = ((IData)fsys_nt.elementAt(0)).getProperty("type of file system");
            if(propFsType == null)
                return fsysType;
            String fst = propFsType.getValue().toString();
            if(fst.equalsIgnoreCase("FAT"))
                fsysType = FSYS_NT_FAT;
            else
            if(fst.equalsIgnoreCase("FAT32"))
                fsysType = FSYS_NT_FAT32;
            else
            if(fst.equalsIgnoreCase("NTFS"))
                fsysType = FSYS_NT_NTFS;
            else
            if(fst.equalsIgnoreCase("CDFS"))
                fsysType = FSYS_NT_CDFS;
            else
            if(fst.equalsIgnoreCase("RAW"))
                fsysType = FSYS_RAW;
        }
        catch(XError _ex) { }
        return fsysType;
    }

    /**
     * Compares the string form of each GUID from queryInterfaces with interfaceName, ignoring
     * case, and stops at the first match.
     */
    public static boolean hasInterface(IData iobject, String interfaceName)
    {
        Vector intList = iobject.queryInterfaces();
        for(int i = 0; i < intList.size(); i++)
        {
            GUID g = (GUID)intList.elementAt(i);
            String script = g.toString();
            if(script.equalsIgnoreCase(interfaceName))
                return true;
        }

        return false;
    }

    /**
     * The numeric result's string form is the lookup key, resolved in the context of iobject.
     */
    public static String getMessageForResult(IData iobject, Uint32 result)
    {
        return I18NUtility.lookup(result.toString(), iobject);
    }

    /**
     * Only the first error parameter is used, and it must be an OperationResponse. With no
     * parameters the result is an empty string.
     */
    public static String getOutput(XError e)
    {
        OperationResponse res = null;
        Vector v = e.getErrorParameters();
        if(v != null && v.size() > 0)
            res = (OperationResponse)v.elementAt(0);
        return res == null ? "" : getOutput(res);
    }

    /**
     * Joins the entries of outputs_w, or of outputs when outputs_w is absent, with no separator,
     * then adds one newline. For example, ["a", "b"] gives "ab\n". With no property set, or
     * neither property present, the result is empty.
     */
    public static String getOutput(OperationResponse opResponse)
    {
        String outstr = new String();
        PropertySet psOutputs = opResponse.getPropertySet();
        if(psOutputs != null)
        {
            Property propOutputs = psOutputs.getProperty("outputs_w");
            if(propOutputs == null)
                propOutputs = psOutputs.getProperty("outputs");
            if(propOutputs != null)
            {
                Vector outvect = (Vector)propOutputs.getValue();
                for(int j = 0; j < outvect.size(); j++)
                {
                    String trs = outvect.elementAt(j).toString();
                    outstr = new StringBuffer().append(outstr).append(trs).toString();
                }

                outstr = new StringBuffer().append(outstr).append('\n').toString();
            }
        }
        return outstr;
    }

    /**
     * Passes no XError, so any error found is shown through the dialog branch rather than
     * XErrorHelper.
     */
    public static boolean handleTaskError(IData iobject, PropertySet psOutputs)
    {
        return handleTaskError(iobject, null, psOutputs);
    }

    /**
     * Returns true when an error is found: a non-zero Result, or a zero Result with a non-zero
     * lowercase result, or (when the OS type is not 0) any non-zero exit code. A null psOutputs
     * returns false and shows nothing. When e is given, the combined text and e always go to
     * XErrorHelper, whatever the flag says.
     */
    public static boolean handleTaskError(IData iobject, XError e, PropertySet psOutputs)
    {
        boolean isErrorFlag = false;
        if(psOutputs != null)
        {
            // The lowercase result is read only when Result exists and is zero; if Result is
            // absent, neither is checked. Result is cast to Uint32, result to Int32.
            Property propresult = psOutputs.getProperty("Result");
            String resultMsg = new String();
            if(propresult != null)
            {
                Uint32 result = (Uint32)propresult.getValue();
                if(result.longValue() != 0L)
                {
                    isErrorFlag = true;
                    resultMsg = getMessageForResult(iobject, result);
                } else
                {
                    Property resultLowerCase = psOutputs.getProperty("result");
                    if(resultLowerCase != null)
                    {
                        Int32 lowerCase = (Int32)resultLowerCase.getValue();
                        if(lowerCase.longValue() != 0L)
                            isErrorFlag = true;
                    }
                }
            }
            Property propException = psOutputs.getProperty("exception");
            String exceptionMsg = new String();
            if(propException != null)
            {
                I18N i18n = (I18N)propException.getValue();
                exceptionMsg = i18n.getMessageString();
            }
            // The OS type decides whether the detailed log below is written and whether exit codes
            // count toward the error flag.
            int OSType = getOSType(iobject);
            // Same output lookup as getOutput, but no newline is appended here.
            Property propOutputs = psOutputs.getProperty("outputs_w");
            if(propOutputs == null)
                propOutputs = psOutputs.getProperty("outputs");
            String outputMsg = new String();
            if(propOutputs != null)
            {
                Vector outvect = (Vector)propOutputs.getValue();
                for(int j = 0; j < outvect.size(); j++)
                {
                    String trs = outvect.elementAt(j).toString();
                    outputMsg = new StringBuffer().append(outputMsg).append(trs).toString();
                }

            }
            // Writes a framed log of the messages, the command counts, and each command with its
            // exit code. Exit codes are read only for indices present in both vectors, and any
            // non-zero code sets the flag even when Result was 0.
            if(OSType != 0)
            {
                Property propNcmd = psOutputs.getProperty("ncmds");
                int ncmds = 0;
                // The counts are the hashCode of the property values, and 0 when the property is
                // absent.
                if(propNcmd != null)
                    ncmds = propNcmd.getValue().hashCode();
                Property propNcmdExec = psOutputs.getProperty("ncmds_execd");
                int ncmdsExec = 0;
                if(propNcmdExec != null)
                    ncmdsExec = propNcmdExec.getValue().hashCode();
                StringBuffer bugMsg = new StringBuffer();
                bugMsg.append("\n");
                bugMsg.append("=========================== Operation Output Start ===========================");
                bugMsg.append("\nexception messages: ").append(exceptionMsg);
                bugMsg.append("\nvxassist messages: ").append(outputMsg);
                bugMsg.append("\nresult messages: ").append(resultMsg);
                bugMsg.append("\nnumber of commands: ").append(ncmds);
                bugMsg.append("\nnumber of command executed: ").append(ncmdsExec);
                Property propCommands = psOutputs.getProperty("commands_w");
                if(propCommands == null)
                    propCommands = psOutputs.getProperty("commands");
                if(propCommands != null)
                {
                    Vector cVect = (Vector)propCommands.getValue();
                    Property propExistcodes = psOutputs.getProperty("exitcodes");
                    if(propExistcodes != null)
                    {
                        Vector existcodes = (Vector)propExistcodes.getValue();
                        for(int i = 0; i < cVect.size(); i++)
                        {
                            String cmd = cVect.elementAt(i).toString();
                            bugMsg.append("\ncommand ").append(i);
                            bugMsg.append(" = ").append(cmd);
                            if(i < existcodes.size())
                            {
                                Int32 exitCode = (Int32)existcodes.elementAt(i);
                                if(exitCode.intValue() != 0)
                                    isErrorFlag = true;
                                bugMsg.append("\nexitcode ").append(i);
                                bugMsg.append(" = ").append(exitCode.toString());
                            }
                        }

                    }
                }
                bugMsg.append("\n============================ Operation Output End ============================");
                Bug.log(iobject, bugMsg.toString());
            }
            // Builds the text in this order: exception message plus newline, raw outputs with no
            // newline added, then result message plus newline.
            String outputStr = new String();
            if(exceptionMsg.length() > 0)
                outputStr = new StringBuffer().append(outputStr).append(exceptionMsg).append('\n').toString();
            if(outputMsg.length() > 0)
                outputStr = new StringBuffer().append(outputStr).append(outputMsg).toString();
            if(resultMsg.length() > 0)
                outputStr = new StringBuffer().append(outputStr).append(resultMsg).append('\n').toString();
            if(e != null)
            {
                XErrorHelper xerrorHelper = new XErrorHelper();
                xerrorHelper.processXError(outputStr, e);
            } else
            if(isErrorFlag && outputStr.length() > 0)
                if(VoStringUtil.numLines(outputStr) > 8)
                {
                    // Output longer than 8 lines goes into a scrolling panel so the dialog stays a
                    // usable size; shorter text is passed as a plain string.
                    VOptionScrollPanel panel = new VOptionScrollPanel(outputStr);
                    VOptionPane.showMessageDialog(Environment.getParentFrame(), panel, resource.getText("VxVmLibCommon_ERROR"), JOptionPane.ERROR_MESSAGE);
                } else
                {
                    VOptionPane.showMessageDialog(Environment.getParentFrame(), outputStr, resource.getText("VxVmLibCommon_ERROR"), JOptionPane.ERROR_MESSAGE);
                }
        }
        return isErrorFlag;
    }

    /**
     * Uses the first disk's IData as the lookup context for every id. Subdisks come from the
     * disks' children, and the method stops if there are none. Parents of the subdisks give
     * plexes, and parents of the plexes give volumes. Nothing is returned; the effect comes only
     * from the VmObjectFactory calls.
     */
    public static void getAllRelationsToDisks(Vector disks)
    {
        if(disks == null || disks.size() == 0)
            return;
        VmDisk disk = (VmDisk)disks.elementAt(0);
        Vector allSubdisk = null;
        Vector ids = VmObjectFactory.getChildren(disks);
        Vector objs = VmObjectFactory.getIDataFromId(disk.getIData(), ids);
        allSubdisk = VmObjectFactory.createSubdisks(objs);
        if(allSubdisk == null || allSubdisk.size() == 0)
            return;
        // The same child ids are resolved a second time for createGaps instead of reusing the
        // earlier objs vector.
        objs = VmObjectFactory.getIDataFromId(disk.getIData(), ids);
        VmObjectFactory.createGaps(objs);
        Vector allPlex = null;
        ids = VmObjectFactory.getParents(allSubdisk);
        objs = VmObjectFactory.getIDataFromId(disk.getIData(), ids);
        allPlex = VmObjectFactory.createPlexes(objs);
        ids = VmObjectFactory.getParents(allPlex);
        objs = VmObjectFactory.getIDataFromId(disk.getIData(), ids);
        VmObjectFactory.createVolumes(objs);
    }

    /**
     * Walks downward from volumes to plexes (their children) to subdisks, then up to disks (the
     * subdisks' parents), with the first volume's IData as lookup context. Nothing is returned,
     * and an empty level does not stop the walk.
     */
    public static void getAllRelationsToVolumes(Vector volumes)
    {
        if(volumes == null || volumes.size() == 0)
            return;
        VmVolume volume = (VmVolume)volumes.elementAt(0);
        Vector ids = VmObjectFactory.getChildren(volumes);
        Vector objs = VmObjectFactory.getIDataFromId(volume.getIData(), ids);
        ids = VmObjectFactory.getChildren(VmObjectFactory.createPlexes(objs));
        objs = VmObjectFactory.getIDataFromId(volume.getIData(), ids);
        ids = VmObjectFactory.getParents(VmObjectFactory.createSubdisks(objs));
        objs = VmObjectFactory.getIDataFromId(volume.getIData(), ids);
        VmObjectFactory.createDisks(objs);
    }

    /**
     * Builds plexes from the group's volume children, then subdisks from the plexes' children, all
     * resolved against the disk group's IData.
     */
    public static void getAllRelationsToDiskGroup(VmDiskGroup vmdg)
    {
        if(vmdg == null)
            return;
        Vector volumes = vmdg.getVolumes();
        vmdg.getDisks();
        Vector ids = VmObjectFactory.getChildren(volumes);
        Vector objs = VmObjectFactory.getIDataFromId(vmdg.getIData(), ids);
        Vector subdiskIds = VmObjectFactory.getChildren(VmObjectFactory.createPlexes(objs));
        objs = VmObjectFactory.getIDataFromId(vmdg.getIData(), subdiskIds);
        VmObjectFactory.createSubdisks(objs);
    }

    // The result is cached after the first lookup: 1 = present, -1 = absent.
    public static boolean isEverestVM(IData iobject)
    {
        // An XError is cached as absent too, so a failed first lookup is never retried.
        if(everestInd == 0)
        {
            try
            {
                Vector objects = iobject.getParentContainer().getObjects("vrts_gcspr_gcssys");
                if(objects != null && objects.size() > 0)
                    everestInd = 1;
                else
                    everestInd = -1;
            }
            catch(XError _ex)
            {
                everestInd = -1;
            }
        }
        if(everestInd == 1)
            return true;
        else
            return false;
    }

    /**
     * Runs the operation only when getOSType returns 5; otherwise it returns an empty string
     * without contacting the server. An XError is logged and also gives an empty string.
     */
    public static String getRootDisk(VmObject vmObject)
    {
        String rootDiskName = "";
        int OSType = getOSType(vmObject.getIData());
        if(OSType != 5)
            return rootDiskName;
        try
        {
            VmMiscGetrootdisk vmMRD = new VmMiscGetrootdisk(vmObject);
            vmMRD.doOperation();
            rootDiskName = vmMRD.getRootDiskName();
        }
        catch(XError e)
        {
            Bug.log(e);
        }
        return rootDiskName;
    }

    /**
     * Returns a new vector without every disk whose name equals rootDiskName exactly, with case
     * counted; the input is left unchanged.
     */
    public static Vector removeRootDisk(Vector disks, String rootDiskName)
    {
        Vector newDisks = new Vector();
        for(int i = 0; i < disks.size(); i++)
        {
            VmDisk disk = (VmDisk)disks.elementAt(i);
            if(!disk.getName().equals(rootDiskName))
                newDisks.add(disk);
        }

        return newDisks;
    }

}
