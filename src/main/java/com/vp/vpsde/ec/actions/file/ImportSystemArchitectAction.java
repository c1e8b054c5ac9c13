package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b29", the same menu entry. */
public class ImportSystemArchitectAction extends WorkbenchAction {

	public ImportSystemArchitectAction() {
		super(ActionRegistry.ID_B29);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isImportSystemArchitectEnabled(this);
	}
}
