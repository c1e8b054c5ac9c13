package com.vp.vpsde.ec.actions;

import org.eclipse.jface.action.IAction;

import app.action.ActionBase;
import ui.model.Item;
import v.workbench.WorkbenchActions;
import v.workbench.WorkbenchStarter;

/**
 * An action of the Eclipse integration's menus, which name its class as the handler to load: it
 * runs the workbench's command of the same menu entry (its id in ui.model.ActionRegistry), and is
 * enabled while its own switch (ActionEnablement) and that command are.
 */
public abstract class WorkbenchAction extends ActionBase {

	private final String commandId;

	protected WorkbenchAction(String commandId) {
		this.commandId = commandId;
	}

	/** The workbench's command; null while no workbench runs. */
	public Item getCommand() {
		WorkbenchActions actions = WorkbenchStarter.getActions();
		return actions == null ? null : actions.getItem(commandId);
	}

	/** The action's own switch, as ActionEnablement gives it. */
	protected abstract boolean isAllowed();

	@Override
	public boolean isEnabledFor(Object value) {
		Item command = getCommand();
		return isAllowed() && command != null && command.isEnabled() && super.isEnabledFor(value);
	}

	@Override
	public void doRun(IAction action) {
		getCommand().activate();
	}
}
