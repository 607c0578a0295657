package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.GUID;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;

/**
 * This class represents a Vm Volume.
 * <p>
 * Every Vm object has the IData interface associated with it which
 * is used to extract information about the object.
 * @see vrts.ob.ci.dom.IData
 */
public class VmVolume extends VmVolumeAbs
{
    /**
     * Return the volume name.
     */
    public String toString()
    {
	// Returns a copy of the name; a null name would make this throw NullPointerException.
	return new String(getName());
    }



    /**
     * Return the name property value.
     */
    public String getName()
    {
	// This only delegates; the name lookup lives in the superclass.
	return super.getName();
    }




    /**
     * Return the alertflags property value.
     */
    public int getAlertflags()
    {
	// An absent property reads as 0, so a real zero cannot be told apart from an unset value. A
	// value that is not Int32 throws ClassCastException.
	Property p = data.getProperty("alertflags");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Int32)p.getValue()).intValue();
	else
	    return 0;
    }

    /**
     * Return the hasdco property value.
     */
    public boolean getHasdco()
    {
	// An absent property reads as false. The haslog and hassnap getters below follow the same
	// pattern.
	Property p = data.getProperty("hasdco");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Bool)p.getValue()).booleanValue();
	else
	    return false;
    }

    /**
     * Return the haslog property value.
     */
    public boolean getHaslog()
    {
	Property p = data.getProperty("haslog");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Bool)p.getValue()).booleanValue();
	else
	    return false;
    }

    /**
     * Return the hassnap property value.
     */
    public boolean getHassnap()
    {
	Property p = data.getProperty("hassnap");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Bool)p.getValue()).booleanValue();
	else
	    return false;
    }

    /**
     * Return the snapshot property value; without it, whether one of its volumes is a snapshot of it.
     */
    public boolean getHassnapshot()
    {
	Property p = data.getProperty("snapshot");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Bool)p.getValue()).booleanValue();
	Vector snaps = VmObjectFactory.createVolumes(getSnapShots());
	for (int i = 0; i < snaps.size(); i++)
	    if (((VmVolume)snaps.elementAt(i)).isSnap())
		return true;
	return false;
    }

    /**
     * Return the ncol property value.
     */
    public int getNcol()
    {
	Property p = data.getProperty("ncol");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Int32)p.getValue()).intValue();
	else
	    return 0;
    }

    /**
     * Return the nummirrors property value.
     */
    public int getNummirrors()
    {
	Property p = data.getProperty("nummirrors");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Int32)p.getValue()).intValue();
	else
	    return 0;
    }

    /**
     * Return the size property value.
     */
    public long getSize()
    {
	// Size is read as Uint64, unlike the Int32 fields; an absent property gives 0.
	Property p = data.getProperty("size");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Uint64)p.getValue()).longValue();
	else
	    return 0;
    }

    /**
     * Return the stripe_size property value.
     */
    public int getStripe_size()
    {
	Property p = data.getProperty("stripe_size");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Int32)p.getValue()).intValue();
	else
	    return 0;
    }

    /**
     * Return the type property value.
     */
    public int getType()
    {
	Property p = data.getProperty("type");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Int32)p.getValue()).intValue();
	else
	    return 0;
    }

    /**
     * Return the volguid property value.
     */
    public GUID getVolguid()
    {
	// This is the only getter here that can return null, so callers must check the result before
	// using the GUID.
	Property p = data.getProperty("volguid");
	if (p != null)
	    return (GUID)p.getValue();
	else
	    return null;
    }

    /**
     * Return the vxvmstate property value.
     */
    public int getVxvmstate()
    {
	// An absent property gives 0, the same default as type.
	Property p = data.getProperty("vxvmstate");
	if (p != null)
	    return ((vrts.ob.ci.lang.dom.Int32)p.getValue()).intValue();
	else
	    return 0;
    }


    /**
     * This method returns an operation which adds a log to a volume.
     * @return log operation for this volume
     */
    public VmVolumeAddlog addlogOp()
    {
	// Each factory call builds a new operation bound to this volume. Nothing is cached, so
	// parameters set on one operation do not carry over to the next.
	return new VmVolumeAddlog(this);
    }

    /**
     * This method returns an operation which adds a mirror to a volume.
     * @return addmirror operation for this volume.
     */
    public VmVolumeAddmirror addmirrorOp()
    {
	return new VmVolumeAddmirror(this);
    }

    /**
     * This method returns an operation that changes a volumes layout.
     * @return changelayout operation for this volume.
     */
    public VmVolumeChangelayout changelayoutOp()
    {
	return new VmVolumeChangelayout(this);
    }

    /**
     * This method returns an operation which prepares a volume for
     * restore.
     */
    public VmVolumePrepforrestore prepforrestoreOp()
    {
	return new VmVolumePrepforrestore(this);
    }

     /**
     * This method returns an operation which removes a log from
     * a volume.
     * @return remove log operation for this volume.
     */
    public VmVolumeRemovelog removelogOp()
    {
	return new VmVolumeRemovelog(this);
    }

    /**
     * This method returns an operation which remove a mirror 
     * from a volume.
     * @return remove mirror operation for volume.
     */
    public VmVolumeRemovemirror removemirrorOp()
    {
	return new VmVolumeRemovemirror(this);
    }

    /**
     * This method creates a rename operation for this volume.
     * @return the rename operation for this volume.
     */
    public VmVolumeRename renameOp()
    {
	return new VmVolumeRename(this);
    }

    /**
     * This method returns an operation that resizes the volume.
     * @return resize operation for this volume.
     * @see VmVolumeResize
     */
    public VmVolumeResize resizeOp()
    {
	return new VmVolumeResize(this);
    }

    /**
     * This method returns an operation which reverses a previously
     * executed relayout operation.
     * @return reverse relayout operation.
     */
    public VmVolumeReverserelayout reverserelayoutOp()
    {
	return new VmVolumeReverserelayout(this);
    }

    /**
     * This method returns an operation which sets a comment on a volume.
     * @return the set comment operation for this volume.
     */
    public VmVolumeSetcomment setcommentOp()
    {
	return new VmVolumeSetcomment(this);
    }

    /**
     * This method creates an operation which sets the read policy on a
     * volume.
     * @return set read policy operation for this volume.
     */
    public VmVolumeSetrdpol setrdpolOp()
    {
	return new VmVolumeSetrdpol(this);
    }

    /**
     * This operation creates a snap a abort operation for this volume.
     * @return the snap abort operation for this volume.
     */
    public VmVolumeSnapabort snapabortOp()
    {
	return new VmVolumeSnapabort(this);
    }

    /**
     * This methods creates and returns a snapback operation for this
     * volume.
     * @return a snapback operation for this volume.
     */
    public VmVolumeSnapback snapbackOp()
    {
	return new VmVolumeSnapback(this);
    }

    /**
     * This method returns a snap-clear operation against this volume.
     * @return the snap-clear operation for this volume.
     */
    public VmVolumeSnapclear snapclearOp()
    {
	return new VmVolumeSnapclear(this);
    }

    /**
     * this method returns the snapshot operation for this volume.
     * @return the snapshot operation for this volume.
     */
    public VmVolumeSnapshot snapshotOp()
    {
	return new VmVolumeSnapshot(this);
    }

    /**
     * This method creates a snap-start operation.
     * @return the snap-start operation for this volume.
     */
    public VmVolumeSnapstart snapstartOp()
    {
	return new VmVolumeSnapstart(this);
    }

    /**
     * This method returns the start operation for a volume.
     */
    public VmVolumeStart startOp()
    {
	return new VmVolumeStart(this);
    }

    /**
     * This method returns the start re-layout operation for this
     * volume.
     * @return the start re-layout for the volume
     * @see VmVolumeStartrelayout
     */
    public VmVolumeStartrelayout startrelayoutOp()
    {
	return new VmVolumeStartrelayout(this);
    }

    /**
     * Creates a stop operation for this volume.
     * @return the stop operation for this volume.
     */
    public VmVolumeStop stopOp()
    {
	return new VmVolumeStop(this);
    }

    /**
     * This method creates an operation to fetch the device paths
     * for this given volume.
     * @see VmVolumeGetdevpaths
     */
    public VmVolumeGetdevpaths getdevpathsOp()
    {
	return new VmVolumeGetdevpaths(this);
    }

    /**
     * This method creates a operation to return various parameters
     * about this volume.
     * @see VmVolumeGetfields
     */
    public VmVolumeGetfields getfieldsOp()
    {
	return new VmVolumeGetfields(this);
    }

    /**
     * This method will return a sub-objects hierachy for this object.
     * @return this volumes sub-object hierarchy.
     * @see VmVolumeGetstructure
     */
    public VmVolumeGetstructure getstructureOp()
    {
	return new VmVolumeGetstructure(this);
    }

    /**
     * This method returns an operation which checks whether the
     * volume is open.
     * @see VmVolumeIsopen
     */
    public VmVolumeIsopen isopenOp()
    {
	return new VmVolumeIsopen(this);
    }

    /**
     * This method returns an operation to find out the maximum grow
     * of the volume.
     * @see VmVolumeMaxgrow
     */
    public VmVolumeMaxgrow maxgrowOp()
    {
	// VmVolumeMaxSize uses the same code 3025, but this factory always returns the Maxgrow class.
	return new VmVolumeMaxgrow(this);
    }

    /**
     * This method returns an operation object which can return
     * the status of a volumes current relayout operation.
     * @return relayout status operation
     */
    public VmVolumeRelayoutstatus relayoutstatusOp()
    {
	return new VmVolumeRelayoutstatus(this);
    }

    /**
     * Throws InvalidTypeException unless the data is a base volume. super(data) has already run at
     * that point, because Java requires the super call first.
     */
    public VmVolume(IData data) throws InvalidTypeException 
    {
	super(data);
	if (!data.isA(Codes.vrts_vxvm_base_volume)) 
	{
	    throw new InvalidTypeException();
	}
    }
}
