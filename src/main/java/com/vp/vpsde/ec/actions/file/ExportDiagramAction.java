package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b14", the same menu entry. */
public class ExportDiagramAction extends WorkbenchAction {

	public ExportDiagramAction() {
		super(ActionRegistry.ID_B14);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isExportDiagramEnabled(this);
	}
}
