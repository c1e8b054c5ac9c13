package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e5", the same menu entry. */
public class EditStereotypesAction extends WorkbenchAction {

	public EditStereotypesAction() {
		super(ActionRegistry.ID_E5);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isEditStereotypesEnabled(this);
	}
}
