package teamwork.ui;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;

/**
 * A Runnable that shows up to two information dialogs over the controller, each titled with the
 * controller's title.
 */
class MessageTask implements Runnable {

    final boolean showCurrent;
    final String message;

    final ProjectViewPanel controller;

    MessageTask(ProjectViewPanel controller, boolean showCurrent, String message) {
        this.controller = controller;
        this.showCurrent = showCurrent;
        this.message = message;
    }

    public void run() {
        // The first dialog shows the controller's translated dialog title as its text, and only
        // when showCurrent is set.
        if (showCurrent) {
            Dialogs.showMessage(controller, LanguageManager.getInstance().translate(controller.getDialogTitle()),
                    controller.getTitle(), JOptionPane.INFORMATION_MESSAGE);
        }
        // The second dialog shows the message untranslated; with showCurrent false and a null
        // message, nothing appears.
        if (message != null) {
            Dialogs.showMessage(controller, message, controller.getTitle(), JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
