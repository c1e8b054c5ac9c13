package app.branch;

/**
 * Sets the message label text of a progress dialog.
 *
 */
/*package*/ class MessageRunnable implements Runnable {
    final String text;
	final ProgressDialog dialog;
	
	/*package*/ MessageRunnable(ProgressDialog dialog, String text) {
		this.dialog = dialog;
		this.text = text;
	}

	public void run() {
		// Must run on the event thread; ProgressDialog.updateMessage makes sure of this.
		dialog.messageLabel.setText(text);
	}
	
}
