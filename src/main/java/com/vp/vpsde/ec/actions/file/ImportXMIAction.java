package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b10", the same menu entry. */
public class ImportXMIAction extends WorkbenchAction {

	public ImportXMIAction() {
		super(ActionRegistry.ID_B10);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isImportXMIEnabled(this);
	}
}
