package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b36", the same menu entry. */
public class ImportNetBeansAction extends WorkbenchAction {

	public ImportNetBeansAction() {
		super(ActionRegistry.ID_B36);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isImportNetBeansEnabled(this);
	}
}
