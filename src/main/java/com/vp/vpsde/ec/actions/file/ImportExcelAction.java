package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b32", the same menu entry. */
public class ImportExcelAction extends WorkbenchAction {

	public ImportExcelAction() {
		super(ActionRegistry.ID_B32);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isImportExcelEnabled(this);
	}
}
