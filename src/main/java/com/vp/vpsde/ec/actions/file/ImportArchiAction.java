package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b58", the same menu entry. */
public class ImportArchiAction extends WorkbenchAction {

	public ImportArchiAction() {
		super(ActionRegistry.ID_B58);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isImportArchiEnabled(this);
	}
}
