/*
 * Builds a read-only property page for one storage enclosure. The constructor stores the enclosure
 * and calls buildUI. buildUI places an icon and name header, a separator, and caption rows for the
 * type, the getSno value and the connected state. onConfirm has nothing to save because no field
 * is editable.
 */
package vrts.vxvm.ce.gui.props;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.Enclosure;

public class EnclosurePropertyPanel extends VPanel implements IPropertyPage {
    /*====================*/
    /* member variables   */
    /*====================*/
    private Enclosure enclosure;

    /**
     * Unlike the disk and disk group pages, the row numbers are fixed: header 0, separator 1, Type
     * 2, Sno 3, Connected 4.
     */
    private final void buildUI() {
        GridBagConstraints gbc;

        VContentPanel propPanel = new VContentPanel();
        gbc = new GridBagConstraints();
        setLayout(new GridBagLayout());

        VLabel enclosureIconLbl = new VLabel(null, VxVmImages.ENCLOSURE_LARGE, SwingConstants.LEFT);
        VLabel enclosureNameLbl = new VLabel(enclosure.getName());
        VLabel enclosureTypeLbl = new VLabel(enclosure.getType());
        VLabel enclosureSnoLbl = new VLabel(enclosure.getSno());
        VLabel enclosureConnectedLbl = new VLabel();

        // A connected enclosure shows YES_ID; any other state shows NO_ID.
        if (enclosure.getConnected())
            enclosureConnectedLbl.setText(VxVmCommon.resource.getText("YES_ID"));
        else
            enclosureConnectedLbl.setText(VxVmCommon.resource.getText("NO_ID"));

        VoSeparator separator = new VoSeparator();

        propPanel.add(enclosureIconLbl, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(6, 0, 3, 0), 0, 0));
        propPanel.add(enclosureNameLbl, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(6, 0, 3, 0), 0, 0));

        propPanel.placeComponent(separator, 0, 1, 2, 1);

        propPanel.placeComponentCaption(VxVmCommon.resource.getText("EnclosurePropertyPanel_TYPE"), enclosureTypeLbl, 0, 2, 1, 1,
            new Insets(6, 0, 6, 0));
        propPanel.placeComponentCaption(VxVmCommon.resource.getText("EnclosurePropertyPanel_SNO"), enclosureSnoLbl, 0, 3, 1, 1,
            new Insets(0, 0, 6, 0));
        propPanel.placeComponentCaption(VxVmCommon.resource.getText("EnclosurePropertyPanel_CONNECTED"), enclosureConnectedLbl, 0, 4, 1,
            1, new Insets(0, 0, 6, 0));

        // The content panel sits at the top-left of this panel with 10-pixel margins on every
        // side.
        add(propPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            new Insets(10, 10, 10, 10), 0, 0));
    }

    /**
     * Left empty because the page shows only labels, so confirming changes nothing.
     */
    public void onConfirm() {
    }

    public String getTitle() {
        return VxVmCommon.resource.getText("EnclosurePropertyPanel_TITLE");
    }

    public JComponent getComponent() {
        return this;
    }

    /**
     * The enclosure must be stored before buildUI, which reads it for every label.
     */
    public EnclosurePropertyPanel(Enclosure enclosure) {
        this.enclosure = enclosure;
        buildUI();
    }
}
