package vrts.vxvm.ce.gui.dex;

import java.awt.Color;

import vrts.ob.ci.compat30.dom.DBNode;
import vrts.onegui.vm.util.VNumUtil;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * A volume (or a DCO log volume) in the layout view: a box with a coloured header and the
 * volume's name, layout, state and size.
 */
public class DexVolume extends DexBox {

    public DexVolume(DBNode node) {
        objectType = VOLUME;
        stroke = DEFAULT_RECT_STROKE;
        change(node);
    }

    /** Reads the volume again and fits the box to its text. */
    public void change(DBNode node) {
        setIData(node.getData());
        lines.removeAllElements();
        VmObject vo = VmObjectFactory.findObject(idata);
        lines.addElement(VxVmCommon.resource.getText("VmDexView_VOLUME") + ' '
            + (vo != null ? vo.getName() : idata.toString()));
        if (vo instanceof VmVolume) {
            VmVolume vol = (VmVolume)vo;
            lines.addElement(VxVmCommon.resource.getText("VmDexView_TYPE") + ' ' + vol.getTypeString());
            lines.addElement(VxVmCommon.resource.getText("VmDexView_STATE") + ' ' + vol.getVxvmstateString());
            lines.addElement(VxVmCommon.resource.getText("VmDexView_SIZE") + ' '
                + VNumUtil.sizeToGridDisplayUnits(vol.getSize(), (byte)5, VNumUtil.SHORT_DISPLAY, 3,
                                                  VxVmCommon.getBlockSize(idata)));
        }
        fitLines();
    }

    protected Color headerColor() {
        return objectType == VOLUME ? new Color(70, 110, 190) : new Color(140, 170, 225);
    }
}
