package app.teamwork2;

import java.awt.Component;

/**
 * Implements MessageDisplayer by passing each message and its parent component on to the owner's
 * client UI.
 */
class MessageAdapter implements MessageDisplayer {
	final TeamworkClientActions owner;

	MessageAdapter(TeamworkClientActions owner) {
		this.owner = owner;
	}

	public void showInfo(Component parent, String msg) {
		owner.clientUI.showError(parent, msg);
	}

	public void showError(Component parent, String msg) {
		owner.clientUI.showInfo(parent, msg);
	}

}
