package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b42", the same menu entry. */
public class ImportBizAgiAction extends WorkbenchAction {

	public ImportBizAgiAction() {
		super(ActionRegistry.ID_B42);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isImportBizAgiEnabled(this);
	}
}
