package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e42", the same menu entry. */
public class ReportWordAction extends WorkbenchAction {

	public ReportWordAction() {
		super(ActionRegistry.ID_E42);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isReportWordEnabled(this);
	}
}
