package com.vp.vpsde.ec.actions.edit;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "c44", the same menu entry. */
public class AddBookmarkAction extends WorkbenchAction {

	public AddBookmarkAction() {
		super(ActionRegistry.ID_C44);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isAddBookmarkEnabled(this);
	}
}
