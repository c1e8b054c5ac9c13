/*
 * PermissionMessagePanel that sends its messages to AutoUpdate.showNotification, which posts only
 * when the enterprise flag is on.
 */
package app.ui.actions;

final class ServerSelection extends PermissionMessagePanel {
	ServerSelection(DialogHost dialogHost) {
		super(dialogHost);
	}

	@Override
	protected void showMessage(String message) {
		AutoUpdate.showNotification(message);
	}
}
