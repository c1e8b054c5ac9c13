package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b11", the same menu entry. */
public class ExportUMLModelAction extends WorkbenchAction {

	public ExportUMLModelAction() {
		super(ActionRegistry.ID_B11);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isExportUMLModelEnabled(this);
	}
}
