package app.ui.actions;

/**
 * The status of the update.
 */
class UpdateStatus {

	/**
	 * The status indicates that the update is available.
	 */
	public static final UpdateStatus hasUpdates = new UpdateStatus("Has Updates");

	/**
	 * The status indicates that the update is not available.
	 */
	public static final UpdateStatus noUpdates = new UpdateStatus("No Updates");

	/**
	 * The status indicates that the upgrade is cancelled.
	 */
	public static final UpdateStatus cancelUpgrade = new UpdateStatus("Cancel Upgrade");

	/**
	 * The status indicates that the uninstall IDE integration is cancelled.
	 */
	public static final UpdateStatus cancelUninstallIdeIntegration = new UpdateStatus("Cancel Uninstall IDE Integration");

	/**
	 * The status indicates that the Uninstall IDE Integration is failed.
	 */
	public static final UpdateStatus uninstallIdeIntegrationFailed = new UpdateStatus("Failed to uninstall IDE Integration");

	/**
	 * The status indicates end of mainstream support.
	 */
	public static final UpdateStatus endOfMainstreamSupport = new UpdateStatus("End of Mainstream Support");

	/**
	 * The status indicates that the connection is failed.
	 */
	public static final UpdateStatus connectionFailed = new UpdateStatus("Connection Failed");

	/**
	 * The status indicates there is no write permission.
	 */
	public static final UpdateStatus noWritePermission = new UpdateStatus("No Write Permission");

	/**
	 * The status indicates there is no execute permission.
	 */
	public static final UpdateStatus noExecutePermission = new UpdateStatus("No Execute Permission");

	/**
	 * The status message used for the purpose of display.
	 */
	private final String message;

	/**
	 * The constructor.
	 * @param message   the status message used for the purpose of display.
	 */
	public UpdateStatus(final String message) {
		this.message = message;
	}

	/**
	 * Returns the display message, so a status prints as its readable text in logs and labels.
	 */
	public String toString() {
		return message;
	}
}
