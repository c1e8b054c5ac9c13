/*
 * Menu that sets its Swing mnemonic and appends the letter in parentheses when the label lacks it.
 */
package actions2;

import javax.swing.JMenu;

public class MnemonicMenu extends JMenu {

    public MnemonicMenu(String text) {
        super(text);
    }

    public void setMenuMnemonic(char mnemonic) {
        super.setMnemonic(mnemonic);
        String label = getText();
        if (label != null) {
            label = MnemonicAction.applyMnemonic(label, mnemonic, false);
            setText(label);
        }
    }

}
