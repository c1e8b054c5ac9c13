/*
 * Unchecked exception that download throws to leave its copy loop after a cancel.
 */
package app.dialog;

class DownloadCancelledException extends RuntimeException {

	final HelpSourceDialog dialog;

	public DownloadCancelledException(HelpSourceDialog dialog, String message) {
		super(message);
		this.dialog = dialog;
	}
}
