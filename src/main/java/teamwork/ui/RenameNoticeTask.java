package teamwork.ui;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;

/**
 * A Runnable that tells the user, in an information dialog over the controller, the name the
 * project will be renamed to.
 */
class RenameNoticeTask implements Runnable {
    final ProjectViewPanel controller;

    RenameNoticeTask(ProjectViewPanel controller) {
        this.controller = controller;
    }

    public void run() {
        Dialogs.showMessage(controller,
                LanguageManager.getInstance().translate("Project will be renamed to {0}.",
                        controller.context.getProject().getName()), controller.getTitle(),
                JOptionPane.INFORMATION_MESSAGE);
    }
}
