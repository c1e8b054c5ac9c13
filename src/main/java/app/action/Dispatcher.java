package app.action;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JComponent;

/**
 * Runs the action of a component's action map that a name stands for; for a tree, on the row of
 * the index, which it selects first.
 */
public class Dispatcher {

	private static final Dispatcher INSTANCE = new Dispatcher();

	private Dispatcher() {
	}

	public static Dispatcher getInstance() {
		return INSTANCE;
	}

	/** Selects the tree's row of the index (where there is one) and runs the tree's action of that name. */
	public boolean dispatch(javax.swing.JTree tree, int index, String name) {
		if (index >= 0 && index < tree.getRowCount()) {
			tree.setSelectionRow(index);
		}
		return dispatch((Component) tree, name);
	}

	/** Runs the target's action of that name, where it has one; tells whether it did. */
	public static boolean dispatch(Component target, String name) {
		if (!(target instanceof JComponent))
			return false;
		Action action = ((JComponent) target).getActionMap().get(name);
		if (action == null || !action.isEnabled())
			return false;
		action.actionPerformed(new ActionEvent(target, ActionEvent.ACTION_PERFORMED, name));
		return true;
	}
}
