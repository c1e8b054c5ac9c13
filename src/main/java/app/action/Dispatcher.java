package app.action;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JComponent;

/** Runs the action of a component's action map that a name stands for. */
public class Dispatcher {

	private Dispatcher() {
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
