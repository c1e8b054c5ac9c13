package app.dependents;

import java.awt.Component;
import java.awt.Container;

/**
 * The editor states a specification view holds, found by their names.
 */
public class EditorStates {

	private final DiagramView2 view;

	public EditorStates(DiagramView2 view) {
		this.view = view;
	}

	/**
	 * The view's editor state of that name; null when it holds none (a state that isn't shown yet
	 * can't be made here, whatever create says).
	 */
	public EditorState stateFor(String name, boolean create) {
		return find(view, name);
	}

	/** Shows the state and gives it the focus; nothing for null. */
	public void restoreState(EditorState state) {
		if (state != null) {
			state.setVisible(true);
			state.requestFocusInWindow();
		}
	}

	private static EditorState find(Container container, String name) {
		for (Component child : container.getComponents()) {
			if (child instanceof EditorState && name.equals(child.getName())) {
				return (EditorState) child;
			}
			if (child instanceof Container) {
				EditorState found = find((Container) child, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
