/*
 * Queued by loadFields to move focus to the dialog's password field.
 */
package app.branch;

class PasswordFocusRunner implements Runnable {
    final CvsRepositoryDialog dialog;

    PasswordFocusRunner(CvsRepositoryDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        dialog.passwordField.requestFocus();
    }
}
