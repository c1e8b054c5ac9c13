/*
 * Runnable queued by the LoginDialog constructor that runs the dialog's onLayoutReady afterwards.
 */
package client.login;

class DialogLayoutTask implements Runnable {
	final LoginDialog dialog;
	DialogLayoutTask(LoginDialog dialog) { this.dialog = dialog; }
	
	public void run() {
		dialog.onLayoutReady();
	}
}
