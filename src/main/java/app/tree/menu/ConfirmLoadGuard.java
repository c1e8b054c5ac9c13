/*
 * Asks the user to confirm before a load that may pull in many diagram elements and take a long
 * time. After one yes answer, confirmLoad returns true without asking again until reset re-arms
 * the prompt.
 */
package app.tree.menu;

public class ConfirmLoadGuard {
    /**
     * Starts true and turns false only after a yes answer; reset sets it back to true.
     */
    private boolean needsConfirm = true;

    public boolean getNeedsConfirm() {
        return needsConfirm;
    }

    public void reset() {
        needsConfirm = true;
    }

    public boolean confirmLoad(java.awt.Component component) {
        if (!needsConfirm) {
            return true;
        }
        // Any answer other than yes, including closing the dialog, refuses and keeps asking
        // next time.
        if (javax.swing.JOptionPane.YES_OPTION != app.dialog.Dialogs.showConfirmDialog(javax.swing.SwingUtilities.getRoot(component),
                app.i18n.LanguageManager.getInstance().translate("This will cause lots of diagram/model elements to be loaded and may take a long time, are you sure?"),
                app.config2.ProductEnvironment.getProductDisplayName(),
                javax.swing.JOptionPane.YES_NO_OPTION)) {
            return false;
        }
        needsConfirm = false;
        return true;
    }
}
