package app.editor.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * A tool bar or menu entry for an action: it shows the action's name and icon, asks the condition
 * before it runs, and runs the action with the target component (the editor) as the source.
 */
public class GuardedActionItem extends AbstractAction {

	private final Component target;
	private final Action action;
	private final ActionCondition condition;

	public GuardedActionItem(Component target, Action action, ActionCondition condition) {
		this.target = target;
		this.action = action;
		this.condition = condition;
	}

	@Override
	public Object getValue(String key) {
		Object own = super.getValue(key);
		return own != null ? own : action.getValue(key);
	}

	@Override
	public boolean isEnabled() {
		return super.isEnabled() && action.isEnabled();
	}

	public Action getAction() {
		return action;
	}

	public void actionPerformed(ActionEvent e) {
		if (condition != null && !condition.isAllowed())
			return;
		action.actionPerformed(new ActionEvent(target != null ? target : e.getSource(), e.getID(),
				e.getActionCommand(), e.getModifiers()));
	}
}
