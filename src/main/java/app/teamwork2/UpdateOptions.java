package app.teamwork2;

/**
 * How an update runs: whether its messages are shown, whether the update panel is shown, and
 * whether conflicts are resolved without asking. Messages are shown by default.
 */
class UpdateOptions {
	final TeamworkClientActions owner;
	private boolean showMessage = true;
	private boolean showUpdatePanel;
	private boolean autoResolve;

	UpdateOptions(TeamworkClientActions owner) {
		this.owner = owner;
	}

	public boolean isShowMessage() {
		return showMessage;
	}

	public void setShowMessage(boolean showMessage) {
		this.showMessage = showMessage;
	}

	public boolean isShowUpdatePanel() {
		return showUpdatePanel;
	}

	public void setShowUpdatePanel(boolean showUpdatePanel) {
		this.showUpdatePanel = showUpdatePanel;
	}

	public boolean isAutoResolve() {
		return autoResolve;
	}
}
