package vrts.search;

import vrts.onegui.vm.widgets.VDecIntTextCombo;

/**
 * Size entry for a size property: a number and a unit, the first unit being the property's own unit
 * (unitSize bytes, named unitName) instead of sectors.
 */
public class VSizeFieldCombo extends VDecIntTextCombo {

    public VSizeFieldCombo(int unit, int unitSize, String unitName) {
	super(null, 8, unit);
	setBlockSize(unitSize);
	getCombobox().removeItemAt(SECTORS);
	getCombobox().insertItemAt(unitName, SECTORS);
    }

    /** The size in the property's units. */
    public long getUnitValue() {
	return getSectorValue();
    }

    public String toString() {
	return getText() + " " + getSelectedItem();
    }
}
