package app.filebrowser;

import java.awt.Component;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import teamwork.ui.MessageSink;

/**
 * Commit dialog session handler.
 */
public abstract class CommitDialogHandler implements MessageSink {
    /**
     * Show an information message in notification dialog.
     * @param parent parent component.
     * @param message message to show.
     */
    @Override
    public void showInfo(Component parent, final String message) {
        // Null or empty messages show no dialog at all.
        if (message != null && !"".equals(message)) {
            final LanguageManager lm = LanguageManager.getInstance();
            // The parent argument is ignored; the dialog is parented to getParentComponent()
            // instead.
            Dialogs.showMessage(getParentComponent(), message, lm.translate("Commit..."), JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Show an error message.
     * @param message
     */
    @Override
    public void showError(Component parent, String message) {
        // As with showInfo, empty messages are dropped and the passed parent is ignored.
        if (message != null && !"".equals(message)) {
            final LanguageManager lm = LanguageManager.getInstance();
            Dialogs.showMessage(getParentComponent(), message, lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Get parent component.
     */
    protected abstract Component getParentComponent();
}
