package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b17", the same menu entry. */
public class PrintSDEDiagramAction extends WorkbenchAction {

	public PrintSDEDiagramAction() {
		super(ActionRegistry.ID_B17);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isPrintSDEDiagramEnabled(this);
	}
}
