/*
 * Runnable that resizes and repacks its login dialog once the event queue runs it.
 */
package teamwork.ui;

class LoginDialogResizer implements Runnable {

    final LoginDialog owner;

    LoginDialogResizer(LoginDialog loginDialog) {
        owner = loginDialog;
    }

    public void run() {
        owner.resizeAndRefresh();
    }
}
