package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e1", the same menu entry. */
public class ReportHTMLAction extends WorkbenchAction {

	public ReportHTMLAction() {
		super(ActionRegistry.ID_E1);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isReportHTMLEnabled(this);
	}
}
