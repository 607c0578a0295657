package vrts.vxvm.ce.gui.dex;

import java.awt.Color;

import vrts.ob.ci.compat30.dom.DBNode;
import vrts.onegui.vm.util.VNumUtil;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmSubdisk;

/**
 * A subdisk in the layout view: a box with a coloured header and the subdisk's name, disk, size
 * and offset on the disk.
 */
public class DexSubdisk extends DexBox {

    public DexSubdisk(DBNode node) {
        objectType = SUBDISK;
        stroke = DEFAULT_RECT_STROKE;
        change(node);
    }

    /** Reads the subdisk again and fits the box to its text. */
    public void change(DBNode node) {
        setIData(node.getData());
        lines.removeAllElements();
        VmSubdisk sd;
        try {
            sd = VmObjectFactory.createSubdisk(idata);
        } catch (InvalidTypeException e) {
            return;
        }
        int block = VxVmCommon.getBlockSize(idata);
        lines.addElement(VxVmCommon.resource.getText("VmDexView_SUBDISK") + ' ' + sd.getName());
        // A layered subdisk lies on the volume below it, not on a disk.
        if (node.getChildren().size() == 0) {
            lines.addElement(VxVmCommon.resource.getText("VmDexView_DISK") + ' ' + sd.getDisk().getName());
        }
        lines.addElement(VxVmCommon.resource.getText("VmDexView_SIZE") + ' '
            + VNumUtil.sizeToGridDisplayUnits(sd.getSize(), (byte)5, VNumUtil.SHORT_DISPLAY, 3, block));
        lines.addElement(VxVmCommon.resource.getText("VmDexView_OFFSET") + ' '
            + VNumUtil.sizeToGridDisplayUnits(sd.getOffset(), (byte)5, VNumUtil.SHORT_DISPLAY, 3, block));
        fitLines();
    }

    protected Color headerColor() {
        return objectType == SUBDISK ? new Color(200, 120, 40) : new Color(235, 180, 120);
    }
}
