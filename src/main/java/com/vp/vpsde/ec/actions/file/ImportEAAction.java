package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b56", the same menu entry. */
public class ImportEAAction extends WorkbenchAction {

	public ImportEAAction() {
		super(ActionRegistry.ID_B56);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isImportEAEnabled(this);
	}
}
