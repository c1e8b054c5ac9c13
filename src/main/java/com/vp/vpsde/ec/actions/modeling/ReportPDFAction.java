package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e2", the same menu entry. */
public class ReportPDFAction extends WorkbenchAction {

	public ReportPDFAction() {
		super(ActionRegistry.ID_E2);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isReportPDFEnabled(this);
	}
}
