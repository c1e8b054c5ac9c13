package com.vp.vpsde.ec.actions;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.IAction;

import app.action.SingleProjectAction;

/**
 * A popup action of the Eclipse integration on the resources of one project (plugin.xml's
 * popupMenus): it runs the workbench's command of the same menu entry as a {@link WorkbenchAction}
 * does, and is enabled while the selection is of one Java project and that action is.
 */
public abstract class WorkbenchPopupAction extends SingleProjectAction {

	private final WorkbenchAction command;

	protected WorkbenchPopupAction(String commandId) {
		command = new WorkbenchAction(commandId) {
			protected boolean isAllowed() {
				return WorkbenchPopupAction.this.isAllowed();
			}
		};
	}

	/** The action's own switch, as ActionEnablement gives it. */
	protected abstract boolean isAllowed();

	/** A Java element of the package explorer is taken as its resource. */
	public boolean isResourceSelectionAllowed() {
		return true;
	}

	@Override
	public boolean isApplicableTo(IResource[] selection) {
		return super.isApplicableTo(selection) && command.isEnabledFor(selection[0].getProject());
	}

	public void run(IAction action) {
		command.runAction(action);
	}
}
