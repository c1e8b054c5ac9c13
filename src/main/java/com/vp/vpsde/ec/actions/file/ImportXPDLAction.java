package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b46", the same menu entry. */
public class ImportXPDLAction extends WorkbenchAction {

	public ImportXPDLAction() {
		super(ActionRegistry.ID_B46);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isImportXPDLEnabled(this);
	}
}
