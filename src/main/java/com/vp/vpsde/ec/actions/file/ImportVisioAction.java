package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b35", the same menu entry. */
public class ImportVisioAction extends WorkbenchAction {

	public ImportVisioAction() {
		super(ActionRegistry.ID_B35);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isImportVisioEnabled(this);
	}
}
