package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b44", the same menu entry. */
public class ExportDefaultDiagramElementFormatAction extends WorkbenchAction {

	public ExportDefaultDiagramElementFormatAction() {
		super(ActionRegistry.ID_B44);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isExportDefaultDiagramElementFormatEnabled(this);
	}
}
