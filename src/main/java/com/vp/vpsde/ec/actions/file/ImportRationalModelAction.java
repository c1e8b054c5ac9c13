package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b30", the same menu entry. */
public class ImportRationalModelAction extends WorkbenchAction {

	public ImportRationalModelAction() {
		super(ActionRegistry.ID_B30);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isImportRationalModelEnabled(this);
	}
}
