package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b37", the same menu entry. */
public class ImportBelriRenAction extends WorkbenchAction {

	public ImportBelriRenAction() {
		super(ActionRegistry.ID_B37);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isImportBelriRenEnabled(this);
	}
}
