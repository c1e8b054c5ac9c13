package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b60", the same menu entry. */
public class ExportArchiMxAction extends WorkbenchAction {

	public ExportArchiMxAction() {
		super(ActionRegistry.ID_B60);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isExportArchiMxEnabled(this);
	}
}
