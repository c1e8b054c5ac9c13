/*
 * Queued step that resizes the login dialog by however much the message area's height changed
 * since heightDelta was recorded.
 */
package client.login;

class HeightAdjustTask implements Runnable {
	final int heightDelta;
	final LoginDialog dialog;
	HeightAdjustTask(LoginDialog dialog, int delta)	{ this.dialog = dialog; heightDelta = delta; }
	
	public void run() {
		int nd = dialog.getMessageArea().getHeight() - heightDelta;
		if (nd != 0) {
			dialog.setDialogSize(dialog.getDialogWidth(), dialog.getDialogHeight() + nd);
		}
	}
}
