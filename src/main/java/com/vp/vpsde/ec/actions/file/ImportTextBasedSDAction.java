package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b55", the same menu entry. */
public class ImportTextBasedSDAction extends WorkbenchAction {

	public ImportTextBasedSDAction() {
		super(ActionRegistry.ID_B55);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isImportTextBasedSDEnabled(this);
	}
}
