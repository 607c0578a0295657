/*
 * Sets task I/O delay values, each as an Int32 under its own key, for dispatch with code 6011
 * against the given object. Only the setters that are called add a key. Calling a setter twice
 * replaces the earlier value, because setParameter updates the key when insert rejects a
 * duplicate.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmMiscIODelaySet extends VmOperation {

    public void setGlobal( int i ) throws XError {
	// Values are sent as signed Int32 exactly as given; no range is checked.
	setParameter( "task_io_delay_global", i );
    }

    public void setMirrorCreate( int i ) throws XError {
	setParameter( "task_io_delay_mirror_create", i );
    }
    
    public void setMirrorAttach(int i) throws XError {
	setParameter( "task_io_delay_mirror_attached", i );
    }
    
    public void setVolumeZero(int i) throws XError {
	setParameter( "task_io_delay_volume_zero", i );
    }

    public void setResync(int i) throws XError {
	setParameter( "task_io_delay_resync", i );
    }	
    
    public void setRecover(int i) throws XError {
	setParameter( "task_io_delay_recover", i );
    }
    
    public void setParityVerity(int i) throws XError {
	setParameter( "task_io_delay_parity_verify", i );
    }

    public void setSubdiskMove( int i ) throws XError {
	setParameter( "task_io_delay_subdisk_move", i );
    }

    public void setDrlsync( int i ) throws XError {
	setParameter( "task_io_delay_drlsync", i );
    }
    
    public void setSnapshotAttach(int i) throws XError {
	setParameter( "task_io_delay_snapshot_attach", i );
    }	
   
    public VmMiscIODelaySet(VmObject o) {
        super( 0, 6011 );
	setObject(o);
    }
}
