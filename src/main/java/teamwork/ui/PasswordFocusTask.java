/*
 * Queued by CvsRepositoryPanel with invokeLater to move keyboard focus to its password field.
 */
package teamwork.ui;

class PasswordFocusTask implements Runnable {
    final CvsRepositoryPanel panel;

    PasswordFocusTask(CvsRepositoryPanel panel) {
        this.panel = panel;
    }

    public void run() {
        panel.passwordField.requestFocus();
    }

}
