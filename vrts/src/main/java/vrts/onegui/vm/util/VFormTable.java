/*
 * Tracks open forms in insertion order, without duplicates.
 */
package vrts.onegui.vm.util;

import java.util.Vector;

import vrts.onegui.vm.widgets.VForm;

/** The forms that are open. */
public class VFormTable {
    private final Vector forms = new Vector();

    public void addForm(VForm form) {
	if (!forms.contains(form)) {
	    forms.addElement(form);
	}
    }

    public void removeForm(VForm form) {
	// Removes the first equal entry; removing a form that is absent does nothing.
	forms.removeElement(form);
    }
}
