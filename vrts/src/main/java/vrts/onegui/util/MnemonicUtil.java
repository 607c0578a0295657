package vrts.onegui.util;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

/** Gives a button or label the mnemonic read from a resource; a blank mnemonic sets none. */
public class MnemonicUtil {
    public static void setMnemonicToControl(char mnemonic, Component control) {
	if (mnemonic == ' ' || mnemonic == 0) {
	    return;
	}
	if (control instanceof AbstractButton) {
	    ((AbstractButton) control).setMnemonic(mnemonic);
	} else if (control instanceof JLabel) {
	    ((JLabel) control).setDisplayedMnemonic(mnemonic);
	}
    }
}
