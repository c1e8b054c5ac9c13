/*
 * Runs one install attempt on its own thread: shows the progress card, then closes the dialog on
 * success or restores the options on failure.
 */
package app.dialog;

class DownloadThread extends Thread {

	final HelpSourceDialog dialog;

	DownloadThread(HelpSourceDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.getOkButton().setEnabled(false);
		dialog.showProgressPane();
		if (dialog.download()) {
			dialog.closeDialog();
		} else {
			dialog.showOptionPane();
			dialog.getOkButton().setEnabled(true);
		}
	}
}
