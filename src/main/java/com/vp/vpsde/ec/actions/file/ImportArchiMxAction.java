package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b59", the same menu entry. */
public class ImportArchiMxAction extends WorkbenchAction {

	public ImportArchiMxAction() {
		super(ActionRegistry.ID_B59);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isImportArchiMxEnabled(this);
	}
}
