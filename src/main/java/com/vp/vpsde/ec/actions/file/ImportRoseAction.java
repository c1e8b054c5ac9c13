package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b9", the same menu entry. */
public class ImportRoseAction extends WorkbenchAction {

	public ImportRoseAction() {
		super(ActionRegistry.ID_B9);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isImportRoseEnabled(this);
	}
}
