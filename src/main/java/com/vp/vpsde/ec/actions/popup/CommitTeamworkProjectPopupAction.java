package com.vp.vpsde.ec.actions.popup;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e19", the same menu entry. */
public class CommitTeamworkProjectPopupAction extends WorkbenchAction {

	public CommitTeamworkProjectPopupAction() {
		super(ActionRegistry.ID_E19);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isCommitTeamworkProjectPopupEnabled(this);
	}
}
