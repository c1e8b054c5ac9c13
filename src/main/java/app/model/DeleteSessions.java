package app.model;

import java.awt.Component;

/**
 * Opens the session a list deletes its elements in.
 */
public class DeleteSessions {

	private static final DeleteSessions INSTANCE = new DeleteSessions();

	public static DeleteSessions getInstance() {
		return INSTANCE;
	}

	public DeleteSession open(Component root) {
		return new DeleteSession(root);
	}

	public DeleteSession create(Component root) {
		return open(root);
	}
}
