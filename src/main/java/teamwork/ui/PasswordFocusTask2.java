/*
 * Runnable that moves focus to the dialog's password field; loadFromAccount queues it with
 * invokeLater.
 */
package teamwork.ui;

class PasswordFocusTask2 implements Runnable {
    final LoginDialog owner;

    PasswordFocusTask2(LoginDialog loginDialog) {
        owner = loginDialog;
    }

    public void run() {
        owner.passwordField.requestFocus();
    }

}
