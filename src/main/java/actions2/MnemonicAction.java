/*
 * Base Swing action that puts a mnemonic into its name and refuses to run while the project
 * session is closing. Subclasses supply canRun and performAction. The final isEnabled and
 * actionPerformed wrap these with the closing check, so a subclass cannot skip it.
 */
package actions2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JOptionPane;

import app.fileutil.ProjectFileHelper;
import app.config2.ProductEnvironment;
import app.menu3.ProjectSession;
import app.dialog.Dialogs;

public abstract class MnemonicAction extends AbstractAction {

    /**
     * Finds the mnemonic case-insensitively; e.g. "Open" with 'p' and applyWithText true gives
     * "O&pen", and with false stays "Open". A missing letter is appended: 'x' gives "Open (&x)" or
     * "Open (x)". Null text returns null.
     */
    public static String applyMnemonic(String text, char mnemonic,
                                       boolean applyWithText) {
        String result = text;
        if (result != null) {
            String lowerCaseText = text.toLowerCase();
            int index = lowerCaseText.indexOf(Character.toLowerCase(mnemonic));
            if (index > -1) {
                if (applyWithText) {
                    result = result.substring(0, index) + "&" + result.substring(index);
                }
            } else {
                if (applyWithText) {
                    result = result + " (&" + mnemonic + ")";
                } else {
                    result = result + " (" + mnemonic + ")";
                }
            }
        }
        return result;
    }

    /**
     * Chooses between Swing's MNEMONIC_KEY property (true) and an '&' marker written into the name
     * (false).
     */
    private boolean useMnemonicKey = false;

    public MnemonicAction(){
        super();
    }

    public MnemonicAction(String name) {
        super(name);
    }

    public MnemonicAction(String name, Icon icon) {
        super(name, icon);
    }

    public MnemonicAction(String name, Icon icon, boolean useMnemonicKey) {
        super(name, icon);
        this.useMnemonicKey = useMnemonicKey;
    }

    public void setMnemonicKey(char value) {
        Object nameObj = getValue(Action.NAME);
        if (nameObj instanceof String) {
            if (useMnemonicKey) {
                // The name only changes here when the letter is absent from it, since
                // applyMnemonic leaves a found letter alone when applyWithText is false.
                putValue(Action.MNEMONIC_KEY, new Integer(value));
                nameObj = applyMnemonic((String)nameObj, value, false);
                putValue(Action.NAME, nameObj);
            } else {
                nameObj = applyMnemonic((String)nameObj, value, true);
                putValue(Action.NAME, nameObj);
            }
        }
    }

    @Override
    public final boolean isEnabled() {
        return !ProjectSession.getInstance().isClosing() && canRun();
    }

    protected abstract boolean canRun();

    /**
     * While the session is closing, the user gets an error dialog and performAction is not called.
     */
    public final void actionPerformed(ActionEvent event) {
        if (ProjectSession.getInstance().isClosing()) {
            Dialogs.showError(ProjectFileHelper.getInstance().getMainFrame(),
                    "Failed to run " + ProductEnvironment.getProductDisplayName(),
                    ProductEnvironment.getProductDisplayName(),
                    JOptionPane.OK_OPTION);
        } else {
            performAction(event);
        }
    }

    protected abstract void performAction(ActionEvent event);

}
