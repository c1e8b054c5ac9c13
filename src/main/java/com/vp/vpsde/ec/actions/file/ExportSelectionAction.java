package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b15", the same menu entry. */
public class ExportSelectionAction extends WorkbenchAction {

	public ExportSelectionAction() {
		super(ActionRegistry.ID_B15);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isExportSelectionEnabled(this);
	}
}
