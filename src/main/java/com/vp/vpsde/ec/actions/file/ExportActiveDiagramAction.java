package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b13", the same menu entry. */
public class ExportActiveDiagramAction extends WorkbenchAction {

	public ExportActiveDiagramAction() {
		super(ActionRegistry.ID_B13);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isExportActiveDiagramEnabled(this);
	}
}
