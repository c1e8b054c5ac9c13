package app.editor2;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.i18n.Translator;

class ConfirmationWarning implements Runnable {

    final StatusItemListener listener;
    
    ConfirmationWarning(StatusItemListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the confirmation tab and the warning, then puts the combo back on the stored status.
     */
    public void run() {
        this.listener.owner.controller.showConfirmation();
        Dialogs.showMessage(this.listener.owner.statusCombo, Translator.translate(
                "Please confirm all the confirmation items first."),
                Translator.translate("Confirmations"), JOptionPane.WARNING_MESSAGE);
        this.listener.owner.selectCurrentStatus();
    }

}
