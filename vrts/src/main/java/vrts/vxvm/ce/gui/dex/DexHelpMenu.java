/*
 * Builds one item, Help Topics, with its localized text and mnemonic; clicking it calls
 * VxVmCommon.showDocument with "DexView" and the dex passed in.
 */
package vrts.vxvm.ce.gui.dex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.menus.VoMenu;
import vrts.vxvm.ce.VxVmCommon;

/**
 * The Help menu of the layout view: the help document of the view.
 */
public class DexHelpMenu extends VoMenu {
    /**
     * dex is final so the listener can capture it; text goes to VoMenu unchanged.
     */
    public DexHelpMenu(final Dex dex, String text) {
        super(text);
        JMenuItem topics = new JMenuItem(VxVmCommon.resource.getText("VmDexView_HELP_TOPICS"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmDexView_HELP_TOPICS"), topics);
        topics.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                VxVmCommon.showDocument("DexView", dex);
            }
        });
        add(topics);
    }
}
