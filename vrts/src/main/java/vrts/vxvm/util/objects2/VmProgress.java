/*
 * Wraps a VRTS_Task data object as a task progress entry, reading its display name, percent
 * complete, state, tag and task fields. Numeric getters unbox Int32 or Uint32 values and return 0
 * when the property is absent, the I18N getters return null and getTasktag returns an empty
 * string, so callers must check for null on the name getters. The four op methods return new
 * abort, pause, resume and throttle operations bound to this task, while VmProgressAbs adds
 * listeners, command and output lists and the interface check.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.I18N;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.util.exceptions.InvalidTypeException;

public class VmProgress extends VmProgressAbs {

    public String toString() {
        return new String(getName());
    }

    public I18N getDisplayname() {
        Property p = data.getProperty("DisplayName");
        if (p != null) {
            return (I18N)p.getValue();
        } else {
            return null;
        } 
    }


    public int getPercentcomplete() {
        Property p = data.getProperty("PercentComplete");
        if (p != null) {
            return ((Uint32)p.getValue()).intValue();
        } else {
            return 0;
        } 
    }


    public int getState() {
        // State and PercentComplete are stored as Uint32 but returned as int.
        Property p = data.getProperty("State");
        if (p != null) {
            return ((Uint32)p.getValue()).intValue();
        } else {
            return 0;
        } 
    }


    public String getTasktag() {
        Property p = data.getProperty("tasktag");
        if (p != null) {
            return p.getValue().toString();
        } else {
            return "";
        } 
    }


    public int getVxvmstate() {
        Property p = data.getProperty("vxvmstate");
        if (p != null) {
            return ((Int32)p.getValue()).intValue();
        } else {
            return 0;
        } 
    }


    public I18N getVxvmtaskname() {
        Property p = data.getProperty("vxvmtaskname");
        if (p != null) {
            return (I18N)p.getValue();
        } else {
            return null;
        } 
    }


    public int getVxvmtaskop() {
        Property p = data.getProperty("vxvmtaskop");
        if (p != null) {
            return ((Int32)p.getValue()).intValue();
        } else {
            return 0;
        } 
    }


    public int getVxvmthrottle() {
        Property p = data.getProperty("vxvmthrottle");
        if (p != null) {
            return ((Int32)p.getValue()).intValue();
        } else {
            return 0;
        } 
    }


    public VmProgressAbort abortOp() {
        return new VmProgressAbort(this);
    }


    public VmProgressPause pauseOp() {
        return new VmProgressPause(this);
    }


    public VmProgressResume resumeOp() {
        return new VmProgressResume(this);
    }


    public VmProgressThrottle throttleOp() {
        return new VmProgressThrottle(this);
    }


    public VmProgress(IData d) throws InvalidTypeException {
        // super(d) has already created the task listener list; any object not of type VRTS_Task
        // throws InvalidTypeException.
        super(d);
        if (!d.isA("VRTS_Task")) {
            throw new InvalidTypeException();
        }
    }
}
