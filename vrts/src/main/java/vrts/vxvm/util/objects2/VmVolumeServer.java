/*
 * Wraps an IData record of the volume-server type and exposes its name and Apptype property; the
 * constructor throws InvalidTypeException for any other type.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;

/**
 * The VmVolumeServer object is object to hold VmVolume servers
 * 
  */
public class VmVolumeServer extends VmObject
{


    public String getApptype(){
	Property p = data.getProperty("Apptype");
	if (p != null){
	    return p.getValue().toString();
	}else{
	    // A missing Apptype property yields an empty string, not null, so callers can compare it
	    // without a null check.
	    return ("");
	}
    }


    public String getName() {
	return super.getName();
    }


    public VmVolumeServer(IData data) throws InvalidTypeException {
      super(data);
      if (!data.isA(Codes.vrts_gcspr_vs)) {
          throw new InvalidTypeException();
      }      
    }
}
