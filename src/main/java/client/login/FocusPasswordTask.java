/*
 * Runnable queued by loadFromData that moves keyboard focus to the dialog's password field.
 */
package client.login;

class FocusPasswordTask implements Runnable {
	final LoginDialog dialog;
	FocusPasswordTask(LoginDialog dialog) {this.dialog = dialog;}
	public void run() { dialog.passwordField.requestFocus(); }
}
