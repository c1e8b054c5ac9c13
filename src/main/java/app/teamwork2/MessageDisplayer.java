package app.teamwork2;

import java.awt.Component;

/**
 * Where the client actions show their messages: status text and errors, over a parent component.
 */
public interface MessageDisplayer {

	void showInfo(Component parent, String message);

	void showError(Component parent, String message);
}
